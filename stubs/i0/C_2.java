// Stand-in for androidx.navigation's NavController with its fragment navigator: back stack g of entries over the graph; the top entry's fragment is shown in the container through the activity's fragment manager (animations are not played).
package i0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import navigation.NavOptions;
import navui.NavGraphUtils;
import navui.NavigationUiUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArrayDeque;

public class C_2 {
	public final Context context;
	public Activity b;
	// an explicit deep link from the activity's intent was followed
	public boolean f_2;
	public final ArrayDeque g = new ArrayDeque();
	public final Lazy B;
	private A_2 graph;
	private final ArrayList<DestinationListener> listeners = new ArrayList<>();
	private final ViewGroup container;
	private final FragmentManager fragments;

	public C_2(FragmentActivity activity, ViewGroup container) {
		this.context = activity;
		this.b = activity;
		this.container = container;
		this.fragments = activity.getSupportFragmentManager();
		this.B = LazyKt.lazy(() -> new D_2(context));
		// the back key pops the back stack while more than one destination is on it
		activity.setBackHandler(() -> i() > 1 && p(h().h, true, false) && c());
	}

	// setGraph: the graph and its start destination (or the path of an explicit deep link)
	public void v(A_2 newGraph, Bundle startArgs) {
		ArrayList<Fragment> popped = new ArrayList<>();
		if (!g.isEmpty()) pop(((g_2) g.get(0)).destination.h, true, popped);
		graph = newGraph;
		g.add(new g_2(newGraph, startArgs));
		if (!followDeepLink()) push(NavGraphUtils.findStartDestination(newGraph), startArgs);
		showTop(popped);
		c();
	}

	public void b(DestinationListener listener) {
		listeners.add(listener);
		g_2 top = (g_2) g.lastOrNull();
		if (top != null) listener.a(this, top.destination, top.arguments);
	}

	public void removeListener(DestinationListener listener) {
		listeners.remove(listener);
	}

	// id: an action of the current destination or a destination; options (else the action's) pop first
	public void navigate(int id, Bundle args, NavOptions options) {
		y_2 current = h();
		int[] action = current != null ? current.actions.get(id) : null;
		int destinationId = action != null ? action[0] : id;
		y_2 destination = graph == null ? null : f(destinationId, current != null ? current : graph, null, false);
		if (destination == null) {
			throw new IllegalArgumentException("Navigation action/destination " + NavigationUiUtils.resourceName(context, id)
					+ " cannot be found from the current destination " + current);
		}
		int popUpTo = options != null ? options.popUpToId : action != null ? action[1] : -1;
		boolean inclusive = options != null ? options.popUpToInclusive : action != null && action[2] == 1;
		ArrayList<Fragment> popped = new ArrayList<>();
		if (popUpTo != -1) pop(popUpTo, inclusive, popped);
		g_2 top = (g_2) g.lastOrNull();
		if (options != null && options.singleTop && top != null && top.destination == destination) {
			top.arguments = destination.e(args);
		} else {
			push(destination, args);
		}
		showTop(popped);
		c();
	}

	// popBackStack to destinationId (saved states are not kept); true if anything was popped
	public boolean p(int destinationId, boolean inclusive, boolean saveState) {
		ArrayList<Fragment> popped = new ArrayList<>();
		if (!pop(destinationId, inclusive, popped)) return false;
		showTop(popped);
		return true;
	}

	// tells the listeners about the current destination
	public boolean c() {
		g_2 top = (g_2) g.lastOrNull();
		if (top == null) return false;
		for (DestinationListener listener : new ArrayList<>(listeners)) listener.a(this, top.destination, top.arguments);
		return true;
	}

	public y_2 h() {
		g_2 top = (g_2) g.lastOrNull();
		return top == null ? null : top.destination;
	}

	// entries that are not graphs
	public int i() {
		int count = 0;
		for (Object entry : g) if (!(((g_2) entry).destination instanceof A_2)) count++;
		return count;
	}

	public A_2 j() {
		if (graph == null) throw new IllegalStateException("You must call setGraph() before calling getGraph()");
		return graph;
	}

	// the node with id: node itself, else in its graph (nested graphs too when searchChildren) and the graphs above
	public static y_2 f(int id, y_2 node, Object unused, boolean searchChildren) {
		if (node.h == id) return node;
		A_2 parent = node instanceof A_2 ? (A_2) node : node.b;
		return parent == null ? null : parent.find(id, searchChildren);
	}

	// the innermost graph on a back stack
	public A_2 l(ArrayDeque backStack) {
		for (int k = backStack.size() - 1; k >= 0; k--) {
			y_2 destination = ((g_2) backStack.get(k)).destination;
			if (destination instanceof A_2) return (A_2) destination;
		}
		return graph;
	}

	private void push(y_2 destination, Bundle args) {
		while (destination instanceof A_2) {
			g.add(new g_2(destination, args));
			destination = ((A_2) destination).nodes.get(((A_2) destination).m);
		}
		g_2 entry = new g_2(destination, destination.e(args));
		try {
			entry.fragment = (Fragment) Class.forName(destination.className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Unable to instantiate fragment " + destination.className, e);
		}
		entry.fragment.setArguments(entry.arguments);
		g.add(entry);
	}

	private boolean pop(int destinationId, boolean inclusive, ArrayList<Fragment> popped) {
		int index = g.size() - 1;
		while (index >= 0 && ((g_2) g.get(index)).destination.h != destinationId) index--;
		if (index < 0) {
			Log.i("NavController", "Ignoring popBackStack to destination " + NavigationUiUtils.resourceName(context, destinationId)
					+ " as it was not found on the current back stack");
			return false;
		}
		int keep = inclusive ? index : index + 1;
		if (keep >= g.size()) return false;
		while (g.size() > keep) {
			g_2 entry = (g_2) g.remove(g.size() - 1);
			if (entry.fragment != null) popped.add(entry.fragment);
		}
		return true;
	}

	// one fragment transaction: popped fragments end, the others below are kept without views, the top one shows
	private void showTop(ArrayList<Fragment> popped) {
		g_2 top = (g_2) g.lastOrNull();
		Fragment shown = top != null ? top.fragment : null;
		ArrayList<Fragment> kept = new ArrayList<>();
		for (Object entry : g) {
			Fragment fragment = ((g_2) entry).fragment;
			if (fragment != null && fragment != shown) kept.add(fragment);
		}
		fragments.execute(() -> {
			for (Fragment fragment : popped) fragments.hide(fragment, true);
			for (Fragment fragment : kept) fragments.hide(fragment, false);
			if (shown != null) fragments.show(shown, container);
		});
	}

	// the ids (and arguments) put into the intent by J0.a_2
	private boolean followDeepLink() {
		Intent intent = b != null ? b.getIntent() : null;
		Bundle extras = intent != null ? intent.getExtras() : null;
		int[] ids = extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null;
		if (ids == null) return false;
		ArrayList<Bundle> args = extras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
		for (int id : ids) if (f(id, graph, null, true) == null) return false;
		for (int k = 0; k < ids.length; k++) {
			y_2 destination = f(ids[k], graph, null, true);
			if (!(destination instanceof A_2)) push(destination, args != null && k < args.size() ? args.get(k) : null);
		}
		f_2 = true;
		return true;
	}
}
