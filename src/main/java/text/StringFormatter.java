/*
 * Static helpers that build display strings by plain Java concatenation, so a null argument
 * appears as "null".
 */
package text;

/**
 * Plain concatenation, e.g. concat("0", 5) gives "05".
 */
public final class StringFormatter {
	public static String concat(String prefix, int value) {
		return prefix + value;
	}

	public static String concat(String first, String second, String third) {
		return first + second + third;
	}
}
