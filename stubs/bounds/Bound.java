// Stand-in for a library bound type (compile-only).
package bounds;

public class Bound {
}
