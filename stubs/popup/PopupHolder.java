// Stand-in for appcompat's ActionBarContextView popup holder (compile-only).
package popup;

public class PopupHolder {
	public android.widget.PopupWindow popupWindow;
	public android.view.View contentView, parentView;
	public viewcompat.ViewAnimator fadeAnimator;
	public boolean fadeIn;
}
