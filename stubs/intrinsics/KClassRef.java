// Stand-in for Kotlin's KClass: a class reference, equal when the Java classes are.
package intrinsics;

public final class KClassRef {
	public final Class jClass;

	public KClassRef(Class jClass) {
		this.jClass = jClass;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof KClassRef && ((KClassRef) o).jClass == jClass;
	}

	@Override
	public int hashCode() {
		return jClass.hashCode();
	}
}
