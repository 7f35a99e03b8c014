// Stand-in for androidx.sqlite's open-helper configuration: schema version, database configuration, open callback.
package support;

import callback.OpenCallback;

public class OpenConfig {
	public int version;
	public DatabaseConfig databaseConfig;
	public OpenCallback callback;
}
