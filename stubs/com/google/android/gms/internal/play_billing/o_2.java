// Stand-in for Play Billing's internal logger and response-bundle reader.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class o_2 {
	public static void e(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void f(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void g(String tag, String msg, Throwable t) {
		Log.w(tag, msg, t);
	}

	// No response bundle is ever read: always the general error code.
	public static int a(String tag, Bundle response) {
		return 6;
	}

	public static String d(String tag, Bundle response) {
		return "";
	}
}
