// Stand-in for androidx's OnApplyWindowInsetsListener.
package viewcompat;

public interface WindowInsetsListener {
	WindowInsetsCompat onApplyWindowInsets(android.view.View view, WindowInsetsCompat insets);
}
