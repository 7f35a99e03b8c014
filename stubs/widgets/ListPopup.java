// Stand-in for appcompat's DropDownListView (compile-only).
package widgets;

public class ListPopup extends android.widget.ListView {
	public ListPopup(android.content.Context context) {
		super(context);
	}

	public void setListSelectionHidden(boolean hidden) {
	}
}
