// Stand-in for Play services' ConnectionResult (compile-only).
package connection;

public class ServiceResult {
	public int statusCode;
}
