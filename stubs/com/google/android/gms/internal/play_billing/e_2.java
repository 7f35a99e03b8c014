// Stand-in for Play Billing's internal immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class e_2 extends AbstractList<Object> {
	public static final c_2 b = new c_2();
}
