package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.design.R;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.List;

/**
 * Base for bars that slide in at the bottom of a container and are dismissed again.
 */
public abstract class BaseTransientBar<B extends BaseTransientBar<B>> {

	/*package*/ static final Handler handler;

	static {
		handler = new Handler(Looper.getMainLooper(), new TaskMessageHandler());
	}

	/*package*/ TransientView view;
	ViewKey trackingKey;
	private ViewGroup containerView;
	ContentViewCallback contentCallback;
	private List<TransientCallback<B>> callbacks;
	private AccessibilityManager accessibilityManager;

	void dispatchDismiss(final int event) {
		ViewTracker.getInstance().dismiss(trackingKey, event);
	}

	/**
	 * Checks whether this transient bar is currently being shown.
	 */
	public boolean isShown() {
		return ViewTracker.getInstance().isShown(trackingKey);
	}

	/**
	 * Show the bar.
	 */
	final void show() {
		if (view.getParent() == null) {
			final ViewGroup.LayoutParams lp = view.getLayoutParams();

			if (lp instanceof CoordinatorParams) {
				// Set up swipe-to-dismiss on coordinator layout params
				final CoordinatorParams clp = (CoordinatorParams) lp;

				final BarSwipeBehavior behavior = new BarSwipeBehavior(this);
				behavior.setStartDistance(0.1f);
				behavior.setEndDistance(0.6f);
				behavior.setSwipeDirection(0);
				behavior.setListener(new ViewVisibilityListener(this));

				clp.setBehavior(behavior);
				clp.insetEdge = Gravity.BOTTOM;
			}

			containerView.addView(view);
		}

		view.setAttachListener(new AttachListener(this));

		if (ViewSupport.isLaidOut(view)) {
			if (isAccessibilityEnabled()) {
				animateIn();
			} else {
				onShown();
			}
		} else {
			// Not laid out yet: wait for the layout pass
			view.setLayoutListener(new LayoutListener(this));
		}
	}

	void animateIn() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ViewSupport.setTranslationY(view, view.getHeight());
			ViewSupport.animate(view)
					.translationY(0f)
					.setInterpolator(Interpolators.fastOutSlowIn)
					.setDuration(250L)
					.setListener(
							new AnimatorShowListener(this)
							)
					.start();
		} else {
			Animation anim =
					AnimationUtils.loadAnimation(view.getContext(), R.anim.design_snackbar_in);
			anim.setInterpolator(Interpolators.fastOutSlowIn);
			anim.setDuration(250L);
			anim.setAnimationListener(
					new AnimationShowListener(this));
			view.startAnimation(anim);
		}
	}

	private void animateOut(final int event) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ViewSupport.animate(view)
					.translationY(view.getHeight())
					.setInterpolator(Interpolators.fastOutSlowIn)
					.setDuration(250L)
					.setListener(
							new AnimatorHideListener(this, event)
							)
					.start();
		} else {
			Animation anim =
					AnimationUtils.loadAnimation(view.getContext(), R.anim.design_snackbar_out);
			anim.setInterpolator(Interpolators.fastOutSlowIn);
			anim.setDuration(250L);
			anim.setAnimationListener(
					new AnimationEndListener(this, event));
			view.startAnimation(anim);
		}
	}

	final void dismiss(int event) {
		if (isAccessibilityEnabled() && view.getVisibility() == View.VISIBLE) {
			animateOut(event);
		} else {
			onDismissed(event);
		}
	}

	void onShown() {
		ViewTracker.getInstance().onShown(trackingKey);
		if (callbacks != null) {
			// Notify the callbacks, in reverse order.
			for (int i = callbacks.size() - 1; i >= 0; i--) {
				((TransientCallback) callbacks.get(i)).onShown(this);
			}
		}
	}

	void onDismissed(int event) {
		ViewTracker.getInstance().onDismissed(trackingKey);
		if (callbacks != null) {
			// Notify the callbacks, in reverse order.
			for (int i = callbacks.size() - 1; i >= 0; i--) {
				((TransientCallback) callbacks.get(i)).onDismissed(this, event);
			}
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			view.setVisibility(View.GONE);
		}
		// Lastly, remove ourselves from our parent
		final ViewParent parent = view.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(view);
		}
	}

	boolean isAccessibilityEnabled() {
		return !accessibilityManager.isEnabled();
	}
}
