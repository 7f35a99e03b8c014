// Stand-in for material's NavigationMenuPresenter: the header and the menu list of a NavigationView.
package com.google.android.material.internal;

import android.view.View;
import android.view.ViewGroup;

public class NavigationMenuPresenter {
	public int topInset;
	public ViewGroup headerLayout;
	public boolean behindStatusBar;
	// holds the header and one row per visible item
	public View menuView;
}
