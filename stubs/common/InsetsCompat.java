// Stand-in for androidx's Insets (compile-only): the empty value.
package common;

public final class InsetsCompat {
	public static final InsetsCompat NONE = new InsetsCompat();
}
