// Stand-in for androidx's Insets (compile-only): the empty value.
package androidx.core.graphics;

public final class Insets {
	public static final Insets NONE = new Insets();
}
