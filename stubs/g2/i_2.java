// Stand-in for Kotlin's CollectionsKt.throwIndexOverflow().
package g2;

public final class i_2 {
	public static void w() {
		throw new ArithmeticException("Index overflow has happened.");
	}
}
