// Stand-in for two helpers under one R8 name: androidx.core's bundleOf(pairs) and a null check that throws NullPointerException with the message.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class A_2 {
	public static Bundle h(Pair... pairs) {
		Bundle bundle = new Bundle(pairs.length);
		for (Pair pair : pairs) {
			String key = (String) pair.getFirst();
			Object value = pair.getSecond();
			// Numbers and booleans go in as Serializable, where androidx's bundleOf uses typed
			// puts such as putInt.
			if (value == null) bundle.putString(key, null);
			else if (value instanceof Parcelable) bundle.putParcelable(key, (Parcelable) value);
			else if (value instanceof CharSequence) bundle.putCharSequence(key, (CharSequence) value);
			else if (value instanceof Serializable) bundle.putSerializable(key, (Serializable) value);
			else throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + "\"");
		}
		return bundle;
	}

	public static void o(Object value, String message) {
		if (value == null) throw new NullPointerException(message);
	}
}
