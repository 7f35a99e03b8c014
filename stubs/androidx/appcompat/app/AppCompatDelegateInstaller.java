// Stand-in for AppCompatActivity's context-available listener: would install the appcompat delegate; this stand-in has none, so there is nothing to do.
package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AppCompatDelegateInstaller implements OnContextAvailableListener {
	final AppCompatActivity activity;

	public AppCompatDelegateInstaller(AppCompatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
	}
}
