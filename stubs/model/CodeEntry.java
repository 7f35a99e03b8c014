// Stand-in for a library code entry (compile-only).
package model;

public class CodeEntry {
	public boolean enabled;
	public int code;
}
