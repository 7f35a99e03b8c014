// Stand-in for Play services' Preconditions: null check.
package common;

public final class Checks {
	public static <T> T check(T value) {
		if (value == null) {
			throw new NullPointerException("null reference");
		}
		return value;
	}
}
