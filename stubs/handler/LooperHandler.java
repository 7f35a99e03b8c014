// Stand-in for Play services' handler base (compile-only).
package handler;

public class LooperHandler extends android.os.Handler {
	public LooperHandler(android.os.Looper looper, int flags) {
		super(looper);
	}
}
