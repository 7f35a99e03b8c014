// Stand-in for androidx's TaskStackBuilder, on the framework's android.app.TaskStackBuilder.
package B;

import android.app.TaskStackBuilder;
import android.content.Context;

public final class G_2 {
	public final TaskStackBuilder builder;

	public G_2(Context context) {
		builder = TaskStackBuilder.create(context);
	}

	// startActivities
	public void f() {
		builder.startActivities();
	}
}
