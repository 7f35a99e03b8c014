// Stand-in for a Play services client that can be disconnected (compile-only).
package app;

public class Logger {
	public void disconnect(String reason) {
	}
}
