// Stand-in for Play services' version constant (compile-only).
package app.services;

public final class ServiceConstants {
	public static int versionCode;
}
