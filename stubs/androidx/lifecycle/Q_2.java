// Stand-in for a small androidx.lifecycle view model (R8 name Q_2) that a factory creates.
package androidx.lifecycle;

public final class Q_2 extends ViewModel {
}
