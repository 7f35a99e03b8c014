// Stand-in for material's TextInputLayout (compile-only: no layout of this app has one): i holds the end icon view m.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
	public static class EndIcons {
		public View m;
	}

	public final EndIcons i = new EndIcons();

	public TextInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
