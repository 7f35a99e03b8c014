// Stand-in for Play services' BaseGmsClient (compile-only).
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public class BaseGmsClient {
	public Set scopes;
	public app.compat.CompatHolder onConnectionFailedListener;

	/**
	 * Does nothing; the real client requests the remote service.
	 */
	public void getRemoteService(Object accountAccessor, Set scopes) {
	}

	public interface BaseOnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public interface ConnectionProgressReportCallbacks {
		void onReportServiceBinding(ConnectionResult result);
	}
}
