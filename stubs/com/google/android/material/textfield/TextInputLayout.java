// Stand-in for material's TextInputLayout (compile-only: no layout of this app has one): the end layout holds the end icon view.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
	public final EndCompoundLayout endLayout = new EndCompoundLayout();

	public TextInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
