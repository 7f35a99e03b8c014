// Stand-in for AppCompatActivity's saved-state provider: the appcompat delegate's state; this stand-in has no delegate, so its bundle is empty.
package e;

import android.os.Bundle;

import appcompat.CompatActivity;
import appcompat.SavedStateRegistry;

public final class m_2 implements SavedStateRegistry.Provider {
	final CompatActivity activity;

	public m_2(CompatActivity activity) {
		this.activity = activity;
	}

	@Override
	public Bundle a() {
		return new Bundle();
	}
}
