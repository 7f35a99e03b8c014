// Stand-in for androidx.room's DatabaseConfiguration: context, file name and migrations the builder hands to the database.
package androidx.room;

import android.content.Context;

import com.jalsaza.counter.AppStatsMigration;

import java.util.List;

public class DatabaseConfiguration {
	public final Context context;
	public final String name;
	public final List<AppStatsMigration> migrations;

	public DatabaseConfiguration(Context context, String name, List<AppStatsMigration> migrations) {
		this.context = context;
		this.name = name;
		this.migrations = migrations;
	}
}
