// Stand-in for the socket client's event listener.
package b2;

public interface a_2 {
	void a(Object... args);
}
