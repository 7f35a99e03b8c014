// Stand-in for the billing service connection: reports nothing, so setup never succeeds.
package C0;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class p_2 implements ServiceConnection {
	public final Object a = new Object();
	public boolean b;
	public Object c;
	public final c_2 connection;

	public p_2(c_2 client, Object listener) {
		connection = client;
		c = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	public void deliverResult(g_2 result) {
	}
}
