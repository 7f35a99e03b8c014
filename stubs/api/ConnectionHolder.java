// Stand-in for a Play services connection holder (compile-only).
package api;

public class ConnectionHolder {
}
