// Stand-in for androidx.navigation's NavDeepLinkBuilder: destinations of the graph, put as id paths into the launch intent; createTaskStackBuilder() gives the task stack that starts it.
package androidx.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;
import androidx.navigation.ui.NavigationUI;

import java.util.ArrayList;

/**
 * Builds the deep-link intent and task stack as navigation does, but createTaskStackBuilder never
 * checks that a destination was added, so an empty list gives an empty id path instead of the
 * library's IllegalStateException.
 */
public final class NavDeepLinkBuilder {
	public final ArrayList destinations = new ArrayList();
	public NavGraph graph;
	public final Intent intent;
	private final Context context;

	public NavDeepLinkBuilder(NavController controller) {
		context = controller.context;
		graph = controller.getGraph();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		intent = launch != null ? launch : new Intent().setClassName(context, controller.activity.getClass().getName());
	}

	// every destination must be in the graph
	public void verifyAllDestinations() {
		for (Object destination : destinations) {
			int id = ((DeepLinkDestination) destination).destinationId;
			if (NavController.findDestination(id, graph, null, true) == null) {
				throw new IllegalArgumentException("Navigation destination " + NavigationUI.getDisplayName(context, id)
						+ " cannot be found in the navigation graph " + graph);
			}
		}
	}

	public TaskStackBuilder createTaskStackBuilder() {
		if (graph == null) throw new IllegalStateException("You must call setGraph() before constructing the deep link");
		ArrayList<Integer> ids = new ArrayList<>();
		ArrayList<Bundle> args = new ArrayList<>();
		for (Object entry : destinations) {
			DeepLinkDestination destination = (DeepLinkDestination) entry;
			int at = ids.size();
			for (NavDestination node = NavController.findDestination(destination.destinationId, graph, null, true); node != null; node = node.parent) {
				ids.add(at, node.id);
				args.add(at, node.id == destination.destinationId ? destination.arguments : null);
			}
		}
		int[] path = new int[ids.size()];
		for (int k = 0; k < path.length; k++) path[k] = ids.get(k);
		Intent intent = new Intent(this.intent).putExtra("android-support-nav:controller:deepLinkIds", path)
				.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", args)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		TaskStackBuilder stack = new TaskStackBuilder(context);
		stack.builder.addNextIntentWithParentStack(intent);
		return stack;
	}

	// a deep-link destination: an id with its arguments
	public static final class DeepLinkDestination {
		public final int destinationId;
		public final Bundle arguments;

		public DeepLinkDestination(int destinationId, Bundle arguments) {
			this.destinationId = destinationId;
			this.arguments = arguments;
		}
	}
}
