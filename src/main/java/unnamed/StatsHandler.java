/*
 * Dispatches messages on the given looper to a StatsCallback by their what code: 0 flush, 1 reset,
 * 2 record arg1, 3 trace arg1, 4 track the Long in obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class StatsHandler extends Handler {

    private final StatsCallback callback;

    public StatsHandler(Looper looper, StatsCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 2:
                callback.record(msg.arg1);
                break;
            case 3:
                callback.trace(msg.arg1);
                break;
            case 4:
                callback.track((Long) msg.obj);
                break;
            case 0:
                callback.flush();
                break;
            case 1:
                callback.reset();
                break;
            default:
                // An unknown code posts a runnable that throws AssertionError on the main-thread
                // handler, so the failure surfaces there, not on this looper.
                ArticleImageLoader.mainThreadHandler.post(new UnhandledStatsRunnable(this, msg));
                break;
        }
    }

}
