// Stand-in for Play services' binder stub base (compile-only).
package binder;

import android.os.Parcel;

public class BinderStub {
	public BinderStub(String descriptor) {
	}

	public boolean onTransact(int code, Parcel data, Parcel reply) {
		return false;
	}
}
