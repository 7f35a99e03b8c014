// Stand-in for androidx.room's RoomDatabase.Builder (R8 name r0.i_2): creates <database class>_Impl over the named file with the given migrations.
package r0;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.jalsaza.counter.AppStatsMigration;

import support.DatabaseConfig;

public class i_2 {
	final Context context;
	final Class<?> databaseClass;
	final String name;
	final List<AppStatsMigration> migrations = new ArrayList<>();

	public i_2(Context context, Class<?> databaseClass, String name) {
		this.context = context;
		this.databaseClass = databaseClass;
		this.name = name;
	}

	public i_2 a(AppStatsMigration migration) {
		migrations.add(migration);
		return this;
	}

	public j_2 b() {
		try {
			j_2 database = (j_2) Class.forName(databaseClass.getName() + "_Impl", true, databaseClass.getClassLoader()).getDeclaredConstructor().newInstance();
			database.init(new DatabaseConfig(context, name, migrations));
			return database;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot create an instance of " + databaseClass.getName() + "_Impl", e);
		}
	}
}
