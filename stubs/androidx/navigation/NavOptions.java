// Stand-in for androidx.navigation's NavOptions (the animation ids are taken and not played).
package androidx.navigation;

public final class NavOptions {
	public final boolean singleTop, restoreState, popUpToInclusive, popUpToSaveState;
	public final int popUpToId;

	public NavOptions(boolean singleTop, boolean restoreState, int popUpToId, boolean popUpToInclusive, boolean popUpToSaveState,
			int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
		this.singleTop = singleTop;
		this.restoreState = restoreState;
		this.popUpToId = popUpToId;
		this.popUpToInclusive = popUpToInclusive;
		this.popUpToSaveState = popUpToSaveState;
	}
}
