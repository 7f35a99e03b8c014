// Stand-in for androidx's TaskStackBuilder, on the framework's android.app.TaskStackBuilder.
package androidx.core.app;

import android.content.Context;

public final class TaskStackBuilder {
	public final android.app.TaskStackBuilder builder;

	public TaskStackBuilder(Context context) {
		builder = android.app.TaskStackBuilder.create(context);
	}

	public void startActivities() {
		builder.startActivities();
	}
}
