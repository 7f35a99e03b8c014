// Stand-in for androidx.room's DatabaseConfiguration: context, file name and migrations the builder hands to the database.
package support;

import android.content.Context;

import java.util.List;

import com.jalsaza.counter.AppStatsMigration;

public class DatabaseConfig {
	public final Context context;
	public final String name;
	public final List<AppStatsMigration> migrations;

	public DatabaseConfig(Context context, String name, List<AppStatsMigration> migrations) {
		this.context = context;
		this.name = name;
		this.migrations = migrations;
	}
}
