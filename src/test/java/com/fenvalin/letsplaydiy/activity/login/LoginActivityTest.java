/*
 * Tests the login screen under Robolectric against the local server that AppHost starts, through
 * e-mail login and Facebook login. Each test clears the User singleton and sets up a fresh
 * activity. Success is judged by the activity finishing with RESULT_OK, by the User fields and by
 * a device-registration message in Robolectric's captured log. Failure is judged by dialog and
 * error-text visibility and by a user id that stays 0. The Facebook tests feed LoginManager a
 * prepared LoginResult in place of the real Facebook flow.
 */
package com.fenvalin.letsplaydiy.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fenvalin.letsplaydiy.AppHost;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.model.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.LoginDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @BeforeClass
    public static void startServer() {
        AppHost.startServer();
    }

    @Before
    public void openScreen() {
        User.getInstance().clear();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    /** Opens the e-mail dialog, fills it in and presses its button. */
    private View loginByEmail(String email, String password) {
        activity.findViewById(R.id.email_login_button).performClick();
        // Showing the dialog commits a fragment transaction that is still pending; without running
        // it here, findFragmentByTag would not yet find "login_dialog".
        activity.getSupportFragmentManager().executePendingTransactions();
        View view = ((LoginDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("login_dialog")).getView();
        ((TextView) view.findViewById(R.id.email_edit_text)).setText(email);
        ((TextView) view.findViewById(R.id.password_edit_text)).setText(password);
        // The dialog's signup_button is the one that submits the form; the view is returned so
        // tests can inspect error texts and edit fields again.
        view.findViewById(R.id.signup_button).performClick();
        return view;
    }

    /** True once the server has answered the device registration. */
    private static boolean deviceRegistered() {
        // Registration is only visible through the activity's log, so Robolectric's captured log
        // for the "LoginActivity" tag is searched for the response message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LoginActivity")) {
            if (item.msg.startsWith("sendGCMRegistrationIdToBackend - > onResponse")) return true;
        }
        return false;
    }

    /**
     * Looks through every dialog Robolectric has recorded as shown, including ones since
     * dismissed.
     */
    private boolean progressShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) return true;
        }
        return false;
    }

    @Test
    public void emailLoginSavesTheUserRegistersTheDeviceAndFinishesOk() {
        loginByEmail(AppHost.USER_EMAIL, AppHost.USER_PASSWORD);
        // Both conditions are needed: finishing happens on login, while registration is answered
        // by a later request.
        assertTrue(AppHost.idleUntil(() -> activity.isFinishing() && deviceRegistered(), 10000));
        User user = User.getInstance();
        assertEquals(AppHost.USER_ID, user.getUserId());
        assertEquals(AppHost.USER_EMAIL, user.getUsername());
        assertEquals(AppHost.USER_NAME, user.getName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void closingTheScreenDuringLoginEndsItsProgressAndTheLogin() {
        loginByEmail(AppHost.USER_EMAIL, AppHost.USER_PASSWORD);
        // The progress dialog appears as soon as the request is sent, before any answer.
        assertTrue(progressShown());
        controller.pause().stop().destroy();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A ProgressDialog may still be in the shown list, but none may still be showing after
            // destroy.
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        // The server's answer, had it been taken, would have logged the user in.
        AppHost.idleUntil(() -> false, 1000);
        // A user id of 0 is the cleared, logged-out state.
        assertEquals(0, User.getInstance().getUserId());
    }

    @Test
    public void badInputShowsItsErrorTextsAndSendsNothing() {
        // With both fields empty, both error texts become visible.
        View view = loginByEmail("", "");
        assertEquals(View.VISIBLE, view.findViewById(R.id.email_error_text).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.password_error_text).getVisibility());

        ((TextView) view.findViewById(R.id.email_edit_text)).setText("ana@");
        ((TextView) view.findViewById(R.id.password_edit_text)).setText("x");
        // The e-mail "ana@" is still refused, while the one-character password "x" clears the
        // password error.
        view.findViewById(R.id.signup_button).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.email_error_text).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.password_error_text).getVisibility());
        // No progress dialog means no request was sent for the invalid input.
        assertFalse(progressShown());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        View view = loginByEmail(AppHost.USER_EMAIL, "not-the-password");
        TextView message = view.findViewById(R.id.request_message_text_view);
        // The refusal text is shown in the dialog once the server answers, within 10 seconds.
        assertTrue(AppHost.idleUntil(() -> message.getVisibility() == View.VISIBLE, 10000));
        assertEquals("Wrong e-mail or password.", message.getText().toString());
        assertEquals(0, User.getInstance().getUserId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void facebookUnavailableShowsTheFacebookError() {
        // No test result is set for LoginManager here, so the Facebook login cannot complete and
        // an alert with the Facebook error is expected.
        activity.findViewById(R.id.facebook_login_button).performClick();
        assertTrue(AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_facebook_error), shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void facebookProfileFailureShowsTheFacebookErrorAndEndsTheProgress() {
        // A token built with a null profile makes the profile step fail; the progress started for
        // it must be dismissed along with the error.
        LoginManager.getInstance().setResultForTest(new LoginResult(new AccessToken(null)));
        activity.findViewById(R.id.facebook_login_button).performClick();
        assertTrue(AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        assertEquals(activity.getString(R.string.dialog_facebook_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void facebookProfileIsRegisteredWithTheServerAndFinishesOk() throws Exception {
        // A profile with id, e-mail and name is sent to the server for registration, and the User
        // is expected to take these values.
        JSONObject profile = new JSONObject().put("id", "4711").put("email", "fb.user@example.com").put("name", "Fb User");
        LoginManager.getInstance().setResultForTest(new LoginResult(new AccessToken(profile)));
        activity.findViewById(R.id.facebook_login_button).performClick();
        assertTrue(AppHost.idleUntil(() -> activity.isFinishing() && deviceRegistered(), 10000));
        User user = User.getInstance();
        assertTrue(user.getUserId() != 0);
        assertEquals("fb.user@example.com", user.getUsername());
        assertEquals("Fb User", user.getName());
        // The profile image URL is built from the profile's id.
        assertEquals("https://graph.facebook.com/4711/picture?type=large", user.getProfileImageUrl());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
