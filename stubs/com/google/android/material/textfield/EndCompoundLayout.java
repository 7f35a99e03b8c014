// Stand-in for material's EndCompoundLayout, the end part of a TextInputLayout (compile-only): the end icon view.
package com.google.android.material.textfield;

import android.view.View;

public class EndCompoundLayout {
	public View endIconView;
}
