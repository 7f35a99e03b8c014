// Stand-in for appcompat's ListPopupWindow (compile-only).
package androidx.appcompat.widget;

public class ListPopupWindow {
	public DropDownListView mDropDownList;
}
