// Stand-in for Play services' parcel constant (compile-only).
package binder;

public final class ParcelConstants {
	public static int value;
}
