// Stand-in for Kotlin's Lazy (the type of C_2.B).
package i0;

public interface Lazy {
	Object getValue();
}
