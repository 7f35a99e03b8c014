// Stand-in for appcompat's ListPopupWindow (compile-only).
package widgets;

public class DropDownHolder {
	public ListPopup dropDownList;
}
