// Stand-in for Play Billing's internal empty list.
package com.google.android.gms.internal.play_billing;

public class h_2 extends e_2 {
	public static final e_2 e = new h_2();

	@Override
	public Object get(int index) {
		throw new IndexOutOfBoundsException("Index: " + index);
	}

	@Override
	public int size() {
		return 0;
	}
}
