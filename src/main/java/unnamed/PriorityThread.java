package unnamed;

import android.os.Process;

/**
 * Runs its runnable at background priority, set inside run so that it applies to the new thread.
 */
class PriorityThread extends Thread {

    public PriorityThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }

}
