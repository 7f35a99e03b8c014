// Stand-in for Play services' ConnectionResult (compile-only).
package com.google.android.gms.common;

public class ConnectionResult {
	public int statusCode;
}
