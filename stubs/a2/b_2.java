// Stand-in for the socket client's factory: returns an inert socket, contacts no address.
package a2;

public final class b_2 {
	public static e_2 a() throws java.net.URISyntaxException {
		return new e_2();
	}
}
