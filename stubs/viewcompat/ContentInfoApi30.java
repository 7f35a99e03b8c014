// Stand-in for androidx's SDK 30 insets controller compat (compile-only).
package viewcompat;

public class ContentInfoApi30 extends app.compat.CompatHolder {
	public android.view.View view;
	public android.view.WindowInsetsController controller;

	public ContentInfoApi30(int kind, android.view.View view) {
		super(kind, view);
	}
}
