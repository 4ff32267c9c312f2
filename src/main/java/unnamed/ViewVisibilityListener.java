package unnamed;

import android.view.View;

class ViewVisibilityListener implements PanelListener {
    final AnimatedListAdapter owner;

    ViewVisibilityListener(AnimatedListAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onHidden(View view) {
        // Hides the view first, then reports state 0 to the owner.
        view.setVisibility(View.GONE);
        owner.updateState(0);
    }

    @Override
    public void onStateChanged(int newState) {
        // State 0 resumes tracking of the list. States 1 and 2 stop it, and any other value is
        // ignored.
        switch (newState) {

        case 0:
            ViewTracker.getInstance().startTracking(owner.listView);
            break;
        case 1:
        case 2:
            ViewTracker.getInstance().stopTracking(owner.listView);
            break;
        default:
            break;
        }
    }
}
