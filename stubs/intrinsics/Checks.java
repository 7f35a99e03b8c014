// Stand-in for Kotlin's Intrinsics: null checks and equality.
package intrinsics;

import java.util.Objects;

public final class Checks {
	public static void checkParameter(Object value, String name) {
		if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
	}

	public static void checkNotNull(Object value) {
		if (value == null) throw new NullPointerException();
	}

	public static boolean equal(Object a, Object b) {
		return Objects.equals(a, b);
	}
}
