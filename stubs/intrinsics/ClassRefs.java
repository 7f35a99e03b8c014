// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass: the KClassRef of a Java class.
package intrinsics;

public final class ClassRefs {
	public static KClassRef of(Class jClass) {
		return new KClassRef(jClass);
	}
}
