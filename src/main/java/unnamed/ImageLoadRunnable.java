/*
 * Wraps one Action so that an executor can run it, calling download on the action's own loader.
 */
package unnamed;

/**
 * Runs one action's download on a loader thread.
 */
class ImageLoadRunnable implements Runnable {
    final Action<?> action;

    ImageLoadRunnable(Action<?> action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.loader.download(action);
    }

}
