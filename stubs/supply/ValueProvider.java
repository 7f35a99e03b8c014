// Stand-in for a library Provider<T> interface that ServiceHelper implements.
package supply;

public interface ValueProvider {
	Object get();
}
