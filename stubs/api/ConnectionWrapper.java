// Stand-in for a Play services API client wrapper (compile-only).
package api;

public class ConnectionWrapper {
	public app.Logger logger;
}
