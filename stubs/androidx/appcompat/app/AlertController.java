// Stand-in for appcompat's AlertController buttons (compile-only).
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class AlertController {
	public View positiveButton, negativeButton, neutralButton;
	public Message positiveMessage, negativeMessage, neutralMessage;
	public Handler handler;
	public Object dialog;
}
