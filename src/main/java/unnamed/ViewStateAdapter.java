package unnamed;

import android.view.View;

/**
 * Listens for events on the content view to know when it has been removed from the view hierarchy.
 */
class ViewStateAdapter implements ViewStateListener {

    final BaseTransientBar delayController;

    ViewStateAdapter(BaseTransientBar baseTransientBar) {
        delayController = baseTransientBar;
    }

    @Override
    public void onViewAttached(View view) {
        // Do nothing
    }

    @Override
    public void onViewDetached(View view) {
        // Only react when the view is detached while the bar is still shown
        if (delayController.isShown()) {
            // Posting defers the reaction to a later turn of the handler's looper instead of
            // running inside the detach callback.
            BaseTransientBar.handler.post(new DelayedRunnable(this));
        }
    }
}
