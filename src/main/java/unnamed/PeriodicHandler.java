/*
 * Each handled message queues a fresh one a second later, so one message keeps it ticking every
 * second.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PeriodicHandler extends Handler {

    PeriodicHandler(Looper mainLooper) {
        super(mainLooper);
    }

    @Override
    public void handleMessage(final Message msg) {
        sendMessageDelayed(obtainMessage(), 1000L);
    }

}
