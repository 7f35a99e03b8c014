// Stand-in for appcompat's DropDownListView (compile-only).
package androidx.appcompat.widget;

/**
 * setListSelectionHidden ignores its argument here, unlike appcompat's.
 */
public class DropDownListView extends android.widget.ListView {
	public DropDownListView(android.content.Context context) {
		super(context);
	}

	public void setListSelectionHidden(boolean hidden) {
	}
}
