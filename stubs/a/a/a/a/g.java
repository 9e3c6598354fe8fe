// Stand-in for the support library's NotificationCompat.Builder (obfuscated as a.a.a.a.g). Called members only.
// Each call sets the same thing on a real android.app.Notification.Builder; a() builds the Notification.
package a.a.a.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class g {

	private final Notification.Builder builder;

	public g(Context context) {
		builder = new Notification.Builder(context);
	}

	/** Content intent. */
	public g a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** Small icon. */
	public g a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	/** Content title. */
	public g a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** Content text. */
	public g b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	/** Ticker text. */
	public g c(CharSequence ticker) {
		builder.setTicker(ticker);
		return this;
	}

	/** Ongoing. */
	public g a(boolean ongoing) {
		builder.setOngoing(ongoing);
		return this;
	}

	/** Auto-cancel. */
	public g b(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
		return this;
	}

	/** Builds the notification. */
	public Notification a() {
		return builder.build();
	}
}
