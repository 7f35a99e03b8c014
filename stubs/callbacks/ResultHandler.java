// Stand-in for Play services' connection-failed listener (compile-only).
package callbacks;

public interface ResultHandler {
	void handleResult(connection.ServiceResult result);
}
