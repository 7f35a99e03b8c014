// Stand-in for Play services' ConnectionProgressReportCallbacks (compile-only).
package base;

public interface ConnectionReportCallback {
	void onResult(connection.ServiceResult result);
}
