// Stand-in for Kotlin's Function1 as a view-model initializer: creates a model from the creation extras.
package functions;

public interface Initializer {
	Object invoke(Object extras);
}
