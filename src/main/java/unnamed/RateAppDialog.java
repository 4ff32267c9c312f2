/*
 * Asks the user to rate the app, using two shared preferences to decide how often it appears: a
 * call counter and a show flag. Callers build it with an activity and call checkAndShow, which
 * displays the dialog on every fifth call while the flag is true. Each of the three buttons logs
 * an analytics event, updates the preferences, dismisses the dialog and reports a code to the
 * optional listener: 0 for rate, 1 for later, 2 for never.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.fenvalin.letsplaydiy.R;

@SuppressLint("ValidFragment")
public class RateAppDialog extends DialogFragment implements View.OnClickListener {

    public RateAppListener listener;

    private Button laterButton;
    private Button neverShowButton;
    private Button rateButton;
    private FragmentActivity activity;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * The system re-creates a showing dialog through this one, after a rotation or a restore; the
     * new instance has no activity, which only checkAndShow needs.
     */
    public RateAppDialog() {
        this(null);
    }

    /**
     * The activity arrives through this constructor instead of arguments.
     */
    @SuppressLint("ValidFragment")
    public RateAppDialog(FragmentActivity activity) {
        this.activity = activity;
        // The preferences are read in the constructor, so PreferenceStore must be ready before any
        // instance exists, including one the system re-creates.
        this.prefs = PreferenceStore.getInstance().getPreferences();
        // One editor serves the whole dialog, and each setter commits synchronously right after
        // putting its value.
        this.editor = prefs.edit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // dont show a title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rate_app, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rateButton = (Button)view.findViewById(R.id.button_rate);
        rateButton.setOnClickListener(this);

        laterButton = (Button)view.findViewById(R.id.button_later);
        laterButton.setOnClickListener(this);

        neverShowButton = (Button)view.findViewById(R.id.button_never_show);
        neverShowButton.setOnClickListener(this);
    }

    /**
     * If the dialog may still be shown, increments the stored counter and shows the dialog
     * once the counter reaches 5, resetting it to 0.
     *
     * @return whether the dialog was shown
     */
    public boolean checkAndShow() {
        boolean showed = false;
        if (shouldShow()) {
            // Example: a stored counter of 3 becomes 4, which is saved and nothing is shown; a
            // stored 4 becomes 5, so the counter resets to 0 and the dialog shows. While the flag
            // is false, the counter is left unchanged.
            int counter = getCounter() + 1;
            if (counter >= 5) {
                setCounter(0);
                // Needs the activity given to the constructor, which an instance made with the
                // no-argument constructor does not have.
                show(activity.getSupportFragmentManager(), "fragment_register");
                showed = true;
            } else {
                setCounter(counter);
            }
        }
        return showed;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_rate:
                ArticleAnalytics.trackRateApp("Rate");
                setShowRateApp(false);
                // Uses the attached host from getActivity rather than the stored field, so a
                // re-created dialog still has an activity here.
                AppIntents.openAppStore(getActivity());
                // dismissAllowingStateLoss still dismisses after the host has saved its state,
                // where a plain dismiss would throw IllegalStateException.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onResult(0);
                }
                break;
            case R.id.button_later:
                ArticleAnalytics.trackRateApp("Later");
                // Later leaves the show flag true and only restarts the count, so the dialog comes
                // back after five more checks.
                setCounter(0);
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onResult(1);
                }
                break;
            case R.id.button_never_show:
                ArticleAnalytics.trackRateApp("Never");
                setShowRateApp(false);
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onResult(2);
                }
                break;
        }
    }

    public void setListener(RateAppListener listener) {
        this.listener = listener;
    }

    private int getCounter() {
        // Reads as 0 until a value has been stored.
        return prefs.getInt("rate_app_condition_counter", 0);
    }

    private void setCounter(int count) {
        editor.putInt("rate_app_condition_counter", count);
        editor.commit();
    }

    public boolean shouldShow() {
        // Defaults to true, so the dialog stays eligible until a rate or never-show click stores
        // false.
        return prefs.getBoolean("show_rate_app", true);
    }

    public void setShowRateApp(boolean shouldShow) {
        editor.putBoolean("show_rate_app", shouldShow);
        editor.commit();
    }

    /**
     * Reads the same key as shouldShow, so callers can check the flag without constructing a
     * dialog.
     */
    public static boolean shouldShowRateApp() {
        SharedPreferences prefs = PreferenceStore.getInstance().getPreferences();
        return prefs.getBoolean("show_rate_app", true);
    }
}
