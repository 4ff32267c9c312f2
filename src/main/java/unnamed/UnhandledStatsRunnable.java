/*
 * When run, throws an AssertionError naming the message's what code; StatsHandler posts it for the
 * codes it does not handle.
 */
package unnamed;

import android.os.Message;

class UnhandledStatsRunnable implements Runnable {
    final StatsHandler handler;
    final Message message;

    UnhandledStatsRunnable(StatsHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        throw new AssertionError("Unhandled stats message." + message.what);
    }

}
