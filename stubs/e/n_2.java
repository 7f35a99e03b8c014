// Stand-in for AppCompatActivity's context-available listener: would install the appcompat delegate; this stand-in has none, so there is nothing to do.
package e;

import android.content.Context;

import appcompat.CompatActivity;
import appcompat.ContextAvailableListener;

public final class n_2 implements ContextAvailableListener {
	final CompatActivity activity;

	public n_2(CompatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Context context) {
	}
}
