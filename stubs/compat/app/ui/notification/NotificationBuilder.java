// Stand-in for the support library's notification builder under this name; android's Notification.Builder.
package compat.app.ui.notification;

import android.app.Notification;
import android.content.Context;

public class NotificationBuilder extends Notification.Builder {

	public NotificationBuilder(Context context) {
		super(context);
	}
}
