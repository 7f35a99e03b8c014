// Stand-in for androidx.navigation's NavDeepLinkBuilder: destinations i (i0.v_2) of graph g, put as id paths into the launch intent j; f() gives the task stack that starts it.
package J0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import i0.A_2;
import i0.C_2;
import i0.v_2;
import i0.y_2;

import java.util.ArrayList;

import navui.NavigationUiUtils;

import androidx.core.app.TaskStackBuilder;

public final class a_2 {
	public final ArrayList i = new ArrayList();
	public A_2 g;
	public final Intent j;
	private final Context context;

	public a_2(C_2 controller) {
		context = controller.context;
		g = controller.j();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		j = launch != null ? launch : new Intent().setClassName(context, controller.b.getClass().getName());
	}

	// every destination must be in the graph
	public void u() {
		for (Object destination : i) {
			int id = ((v_2) destination).a;
			if (C_2.f(id, g, null, true) == null) {
				throw new IllegalArgumentException("Navigation destination " + NavigationUiUtils.resourceName(context, id)
						+ " cannot be found in the navigation graph " + g);
			}
		}
	}

	public TaskStackBuilder f() {
		if (g == null) throw new IllegalStateException("You must call setGraph() before constructing the deep link");
		ArrayList<Integer> ids = new ArrayList<>();
		ArrayList<Bundle> args = new ArrayList<>();
		for (Object entry : i) {
			v_2 destination = (v_2) entry;
			int at = ids.size();
			for (y_2 node = C_2.f(destination.a, g, null, true); node != null; node = node.b) {
				ids.add(at, node.h);
				args.add(at, node.h == destination.a ? destination.b : null);
			}
		}
		int[] path = new int[ids.size()];
		for (int k = 0; k < path.length; k++) path[k] = ids.get(k);
		Intent intent = new Intent(j).putExtra("android-support-nav:controller:deepLinkIds", path)
				.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", args)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		TaskStackBuilder stack = new TaskStackBuilder(context);
		stack.builder.addNextIntentWithParentStack(intent);
		return stack;
	}
}
