/*
 * A Handler on the given Looper that forwards every message to AdContainer.onHandlerMessage,
 * ignoring the message's contents.
 */
package ad.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakHandler extends Handler {
    /**
     * Weak, so queued messages do not keep the container alive; once it is collected, messages are
     * dropped.
     */
    private WeakReference<AdContainer> viewRef;

    WeakHandler(Looper looper, AdContainer container) {
        super(looper);
        this.viewRef = new WeakReference<>(container);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        AdContainer container = this.viewRef.get();
        if (container != null) {
            container.onHandlerMessage();
        }

    }
}
