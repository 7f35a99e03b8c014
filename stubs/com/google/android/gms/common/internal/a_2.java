// Stand-in for Play services' BaseGmsClient (compile-only).
package com.google.android.gms.common.internal;

import java.util.Set;

public class a_2 {
	public Set w;
	public app.compat.CompatHolder o;

	public void h(Object accountAccessor, Set scopes) {
	}
}
