// Stand-in for appcompat's popup fade-in listener (compile-only).
package popup;

public class ShowListener {
	public ShowListener(int kind, Object owner) {
	}
}
