// Stand-in for material's NavigationView: shows the menu named by its `menu` attribute (and `headerLayout`) as one clickable row per visible item; a row click goes to CompatHolder kind 2, which navigates.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import app.compat.CompatHolder;

import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.internal.ScrimInsetsFrameLayout;

public class NavigationView extends ScrimInsetsFrameLayout {
	public OnNavigationItemSelectedListener listener;
	public final NavigationMenuPresenter presenter = new NavigationMenuPresenter();
	private final Menu menu;
	private final LinearLayout list;

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		menu = new PopupMenu(context, this).getMenu();
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		presenter.headerLayout = new LinearLayout(context);
		((LinearLayout) presenter.headerLayout).setOrientation(LinearLayout.VERTICAL);
		list.addView(presenter.headerLayout);
		presenter.menuView = list;
		ScrollView scroll = new ScrollView(context);
		scroll.addView(list);
		addView(scroll);
		if (getBackground() == null) setBackgroundColor(Color.WHITE);
		// Only the menu and headerLayout attributes take effect; material's item colours and other
		// attributes are ignored.
		for (int k = 0; attrs != null && k < attrs.getAttributeCount(); k++) {
			int res = attrs.getAttributeResourceValue(k, 0);
			if (res == 0) continue;
			if (attrs.getAttributeName(k).equals("menu")) new MenuInflater(context).inflate(res, menu);
			else if (attrs.getAttributeName(k).equals("headerLayout")) LayoutInflater.from(context).inflate(res, presenter.headerLayout, true);
		}
		showMenu();
	}

	public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
		this.listener = listener;
	}

	public Menu getMenu() {
		return menu;
	}

	// (re)builds the rows; the checked item's row is highlighted
	public void showMenu() {
		// Keeps child 0, the header; menu edits such as setChecked show only after another call
		// here, while material's view follows its menu itself.
		list.removeViews(1, list.getChildCount() - 1);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		for (int k = 0; k < menu.size(); k++) {
			MenuItem item = menu.getItem(k);
			if (!item.isVisible()) continue;
			TextView row = new TextView(getContext());
			row.setText(item.getTitle());
			row.setTextSize(16);
			row.setTextColor(Color.BLACK);
			row.setPadding(pad, pad, pad, pad);
			// Icons keep their intrinsic size; material sizes them to its item icon size.
			row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
			row.setCompoundDrawablePadding(pad);
			row.setBackgroundColor(item.isChecked() ? 0x3300796B : Color.TRANSPARENT);
			row.setEnabled(item.isEnabled());
			row.setOnClickListener(v -> new CompatHolder(2, this).onMenuItemSelected(null, item));
			list.addView(row);
		}
	}

	// CompatHolder kind 2 reads the implementation's fields
	public interface OnNavigationItemSelectedListener {
	}
}
