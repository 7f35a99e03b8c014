// Stand-in for a Play services connection callback (compile-only).
package connection;

public interface Callback {
}
