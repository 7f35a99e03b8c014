// Stand-in for a touch helper holding its view (compile-only).
package widgets;

public class TouchHolder {
	public android.view.View view;
}
