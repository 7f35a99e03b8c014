// Stand-in for Play services' shared flag (compile-only).
package app.services;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ServiceFlags {
	public static AtomicBoolean enabled = new AtomicBoolean();
}
