package compat.app.ui.notification;

import android.app.Notification;
import android.content.Context;

/**
 * The notification builder AlarmTestActivity uses: android's Notification.Builder under this name.
 */
public class NotificationBuilder extends Notification.Builder {

	public NotificationBuilder(Context context) {
		super(context);
	}
}
