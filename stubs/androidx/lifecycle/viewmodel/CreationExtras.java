// Stand-in for androidx.lifecycle's CreationExtras: the extras handed to a view-model factory (this app passes none).
package androidx.lifecycle.viewmodel;

/**
 * Empty and concrete; androidx's CreationExtras is abstract and keyed.
 */
public class CreationExtras {
}
