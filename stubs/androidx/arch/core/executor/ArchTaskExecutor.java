// Stand-in for androidx.arch's ArchTaskExecutor: runs main-thread work at once when already on the main thread, else posts it to the main Looper.
package androidx.arch.core.executor;

import android.os.Handler;
import android.os.Looper;

public class ArchTaskExecutor {
	static final ArchTaskExecutor INSTANCE = new ArchTaskExecutor();

	public static ArchTaskExecutor getInstance() {
		return INSTANCE;
	}

	public void postToMainThread(Runnable runnable) {
		// Runs at once when already on the main thread, while androidx's default executor always
		// posts.
		if (Looper.getMainLooper().isCurrentThread()) runnable.run();
		else new Handler(Looper.getMainLooper()).post(runnable);
	}
}
