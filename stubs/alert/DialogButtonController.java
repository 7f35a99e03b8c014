// Stand-in for appcompat's AlertController buttons (compile-only).
package alert;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class DialogButtonController {
	public View positiveButton, negativeButton, neutralButton;
	public Message positiveMessage, negativeMessage, neutralMessage;
	public Handler handler;
	public Object dialog;
}
