// Stand-in for androidx.arch's ArchTaskExecutor: runs main-thread work at once when already on the main thread, else posts it to the main Looper.
package executor;

import android.os.Handler;
import android.os.Looper;

public class TaskRunner {
	static final TaskRunner INSTANCE = new TaskRunner();

	public static TaskRunner getInstance() {
		return INSTANCE;
	}

	public void postToMainThread(Runnable runnable) {
		if (Looper.getMainLooper().isCurrentThread()) runnable.run();
		else new Handler(Looper.getMainLooper()).post(runnable);
	}
}
