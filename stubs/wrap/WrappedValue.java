// Stand-in for Play services' ObjectWrapper: a binder holding a value (compile-only).
package wrap;

public class WrappedValue extends android.os.Binder {
	public final Object value;

	public WrappedValue(Object value) {
		this.value = value;
	}
}
