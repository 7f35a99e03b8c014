// Stand-in for Play services' context initializer (compile-only; does nothing).
package app.services;

public final class ContextInitializer {
	public static void initialize(android.content.Context context) {
	}
}
