// Stand-in for androidx.navigation's NavController with its fragment navigator: back stack of entries over the graph; the top entry's fragment is shown in the container through the activity's fragment manager (animations are not played).
package androidx.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.ui.NavigationUI;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArrayDeque;

public class NavController {
	public final Context context;
	public Activity activity;
	// an explicit deep link from the activity's intent was followed
	public boolean deepLinkHandled;
	public final ArrayDeque backQueue = new ArrayDeque();
	public final Lazy<NavInflater> navInflater;
	private NavGraph graph;
	private final ArrayList<OnDestinationChangedListener> listeners = new ArrayList<>();
	private final ViewGroup container;
	private final FragmentManager fragments;

	public NavController(FragmentActivity activity, ViewGroup container) {
		this.context = activity;
		this.activity = activity;
		this.container = container;
		this.fragments = activity.getSupportFragmentManager();
		this.navInflater = LazyKt.lazy(() -> new NavInflater(context));
		// the back key pops the back stack while more than one destination is on it
		activity.setBackHandler(() -> getDestinationCountOnBackStack() > 1 && popBackStack(getCurrentDestination().id, true, false) && dispatchOnDestinationChanged());
	}

	// setGraph: the graph and its start destination (or the path of an explicit deep link)
	public void setGraph(NavGraph newGraph, Bundle startArgs) {
		ArrayList<Fragment> popped = new ArrayList<>();
		if (!backQueue.isEmpty()) pop(((NavBackStackEntry) backQueue.get(0)).destination.id, true, popped);
		graph = newGraph;
		backQueue.add(new NavBackStackEntry(newGraph, startArgs));
		if (!followDeepLink()) push(NavGraph.findStartDestination(newGraph), startArgs);
		showTop(popped);
		dispatchOnDestinationChanged();
	}

	public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
		listeners.add(listener);
		NavBackStackEntry top = (NavBackStackEntry) backQueue.lastOrNull();
		if (top != null) listener.onDestinationChanged(this, top.destination, top.arguments);
	}

	public void removeOnDestinationChangedListener(OnDestinationChangedListener listener) {
		listeners.remove(listener);
	}

	// id: an action of the current destination or a destination; options (else the action's) pop first
	public void navigate(int id, Bundle args, NavOptions options) {
		NavDestination current = getCurrentDestination();
		int[] action = current != null ? current.actions.get(id) : null;
		int destinationId = action != null ? action[0] : id;
		NavDestination destination = graph == null ? null : findDestination(destinationId, current != null ? current : graph, null, false);
		if (destination == null) {
			throw new IllegalArgumentException("Navigation action/destination " + NavigationUI.getDisplayName(context, id)
					+ " cannot be found from the current destination " + current);
		}
		int popUpTo = options != null ? options.popUpToId : action != null ? action[1] : -1;
		boolean inclusive = options != null ? options.popUpToInclusive : action != null && action[2] == 1;
		ArrayList<Fragment> popped = new ArrayList<>();
		// restoreState and popUpToSaveState are ignored here, where the library saves the popped
		// entries' state and brings a saved stack back when restoreState is set.
		if (popUpTo != -1) pop(popUpTo, inclusive, popped);
		NavBackStackEntry top = (NavBackStackEntry) backQueue.lastOrNull();
		if (options != null && options.singleTop && top != null && top.destination == destination) {
			top.arguments = destination.addInDefaultArgs(args);
		} else {
			push(destination, args);
		}
		showTop(popped);
		dispatchOnDestinationChanged();
	}

	// popBackStack to destinationId (saved states are not kept); true if anything was popped
	public boolean popBackStack(int destinationId, boolean inclusive, boolean saveState) {
		ArrayList<Fragment> popped = new ArrayList<>();
		// Listeners are not told here, so callers such as the back handler call
		// dispatchOnDestinationChanged() themselves; the library's popBackStack dispatches on its
		// own and returns true only once it has.
		if (!pop(destinationId, inclusive, popped)) return false;
		showTop(popped);
		return true;
	}

	// tells the listeners about the current destination
	public boolean dispatchOnDestinationChanged() {
		NavBackStackEntry top = (NavBackStackEntry) backQueue.lastOrNull();
		if (top == null) return false;
		for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) listener.onDestinationChanged(this, top.destination, top.arguments);
		return true;
	}

	public NavDestination getCurrentDestination() {
		NavBackStackEntry top = (NavBackStackEntry) backQueue.lastOrNull();
		return top == null ? null : top.destination;
	}

	// entries that are not graphs
	public int getDestinationCountOnBackStack() {
		int count = 0;
		for (Object entry : backQueue) if (!(((NavBackStackEntry) entry).destination instanceof NavGraph)) count++;
		return count;
	}

	public NavGraph getGraph() {
		if (graph == null) throw new IllegalStateException("You must call setGraph() before calling getGraph()");
		return graph;
	}

	// the node with id: node itself, else in its graph (nested graphs too when searchChildren) and the graphs above
	public static NavDestination findDestination(int id, NavDestination node, Object unused, boolean searchChildren) {
		if (node.id == id) return node;
		NavGraph parent = node instanceof NavGraph ? (NavGraph) node : node.parent;
		return parent == null ? null : parent.findNode(id, searchChildren);
	}

	// the innermost graph on a back stack
	public NavGraph getTopGraph(ArrayDeque backStack) {
		for (int k = backStack.size() - 1; k >= 0; k--) {
			NavDestination destination = ((NavBackStackEntry) backStack.get(k)).destination;
			if (destination instanceof NavGraph) return (NavGraph) destination;
		}
		return graph;
	}

	private void push(NavDestination destination, Bundle args) {
		while (destination instanceof NavGraph) {
			backQueue.add(new NavBackStackEntry(destination, args));
			destination = ((NavGraph) destination).nodes.get(((NavGraph) destination).startDestId);
		}
		NavBackStackEntry entry = new NavBackStackEntry(destination, destination.addInDefaultArgs(args));
		try {
			// Dialog destinations are made the same way and shown in the container like any other
			// fragment, where the library shows them as a DialogFragment.
			entry.fragment = (Fragment) Class.forName(destination.className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Unable to instantiate fragment " + destination.className, e);
		}
		entry.fragment.setArguments(entry.arguments);
		backQueue.add(entry);
	}

	private boolean pop(int destinationId, boolean inclusive, ArrayList<Fragment> popped) {
		int index = backQueue.size() - 1;
		while (index >= 0 && ((NavBackStackEntry) backQueue.get(index)).destination.id != destinationId) index--;
		if (index < 0) {
			Log.i("NavController", "Ignoring popBackStack to destination " + NavigationUI.getDisplayName(context, destinationId)
					+ " as it was not found on the current back stack");
			return false;
		}
		int keep = inclusive ? index : index + 1;
		if (keep >= backQueue.size()) return false;
		while (backQueue.size() > keep) {
			NavBackStackEntry entry = (NavBackStackEntry) backQueue.remove(backQueue.size() - 1);
			if (entry.fragment != null) popped.add(entry.fragment);
		}
		return true;
	}

	// one fragment transaction: popped fragments end, the others below are kept without views, the top one shows
	private void showTop(ArrayList<Fragment> popped) {
		NavBackStackEntry top = (NavBackStackEntry) backQueue.lastOrNull();
		Fragment shown = top != null ? top.fragment : null;
		ArrayList<Fragment> kept = new ArrayList<>();
		for (Object entry : backQueue) {
			Fragment fragment = ((NavBackStackEntry) entry).fragment;
			if (fragment != null && fragment != shown) kept.add(fragment);
		}
		fragments.execute(() -> {
			for (Fragment fragment : popped) fragments.hide(fragment, true);
			for (Fragment fragment : kept) fragments.hide(fragment, false);
			if (shown != null) fragments.show(shown, container);
		});
	}

	// the ids (and arguments) put into the intent by NavDeepLinkBuilder
	private boolean followDeepLink() {
		Intent intent = activity != null ? activity.getIntent() : null;
		Bundle extras = intent != null ? intent.getExtras() : null;
		// Only these explicit id extras are followed, where the library also matches the intent's
		// data URI against the graph's deep links.
		int[] ids = extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null;
		if (ids == null) return false;
		ArrayList<Bundle> args = extras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
		for (int id : ids) if (findDestination(id, graph, null, true) == null) return false;
		for (int k = 0; k < ids.length; k++) {
			NavDestination destination = findDestination(ids[k], graph, null, true);
			if (!(destination instanceof NavGraph)) push(destination, args != null && k < args.size() ? args.get(k) : null);
		}
		deepLinkHandled = true;
		return true;
	}

	// told about each new current destination
	public interface OnDestinationChangedListener {
		void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
	}
}
