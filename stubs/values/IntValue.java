// Stand-in for a library boxed int value (compile-only).
package values;

public class IntValue {
	public final int value;

	public IntValue(int value) {
		this.value = value;
	}
}
