/*
 * Its static methods take the activity as first argument so the separate listener classes can
 * drive the login steps. fetchFacebookProfileFor asks Facebook for the profile, loginUser sends it
 * to the content server and storeUserFrom saves the answer. register then starts the push
 * registration, and sendRegistrationToServer needs the user to be saved first. Facebook's sign-in
 * result comes back through onActivityResult to callbackManager.
 */
package com.fenvalin.letsplaydiy.activity.login;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.BaseActivity;
import com.fenvalin.letsplaydiy.model.User;

import org.json.JSONObject;

import unnamed.AuthenticatedJsonPostRequest;
import unnamed.EmailLoginClickListener;
import unnamed.FacebookGraphCallback;
import unnamed.FacebookLoginCallback;
import unnamed.FacebookLoginClickListener;
import unnamed.GcmErrorListener;
import unnamed.GcmRegistrationTask;
import unnamed.GcmSuccessListener;
import unnamed.JsonPostRequest;
import unnamed.LoginFinishCallback;
import unnamed.LoginResponseListener;
import unnamed.RegistrationCallback;
import unnamed.RequestFactory;
import unnamed.SocialLoginErrorListener;

/**
 * Logs the user in by e-mail (LoginDialogFragment) or Facebook, registers the device for push
 * with the content server, then finishes with RESULT_OK.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Collects Facebook's activity results. It must stay the one registered in onCreate, since
     * onActivityResult forwards results to it.
     */
    private CallbackManager callbackManager;
    private GoogleCloudMessaging gcm;
    /**
     * The push registration id, written and read through the static accessors.
     */
    private String registrationId;
    /**
     * Read from resources in onCreate, so it is null until onCreate has run.
     */
    private String senderId;

    /**
     * These static accessors let the separate listener classes read and change this activity's
     * private state.
     */
    public static GoogleCloudMessaging getGcm(LoginActivity activity) {
        return activity.gcm;
    }

    public static void setGcm(LoginActivity activity, GoogleCloudMessaging gcm) {
        activity.gcm = gcm;
    }

    public static String getRegistrationId(LoginActivity activity) {
        return activity.registrationId;
    }

    public static void setRegistrationId(LoginActivity activity, String registrationId) {
        activity.registrationId = registrationId;
    }

    public static String getSenderId(LoginActivity activity) {
        return activity.senderId;
    }

    public static void dismissProgress(LoginActivity activity) {
        // Checking for null and for showing makes a second call, or a call before the dialog was
        // shown, do nothing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    /**
     * The answer gives a user when it holds a non-zero id. The social id is kept as the password,
     * which is what registerWithSocial sent.
     */
    public static boolean storeUserFrom(LoginActivity activity, JSONObject json, String name, String email, String id, String photoUrl) {
        // A null answer, or one without a numeric "id" field, gives 0 through optInt, so both
        // count as a failed login.
        int userId = json == null ? 0 : json.optInt("id");
        if (userId == 0) {
            return false;
        }
        User user = User.getInstance();
        user.setUserId(userId);
        // The e-mail serves as the username.
        user.setUsername(email);
        user.setPassword(id);
        user.setName(name);
        user.setProfileImageUrl(photoUrl);
        // Saved before returning true, so a later sendRegistrationToServer can use these
        // credentials.
        user.save();
        return true;
    }

    /**
     * Registers the social user, or logs in one the server knows already, with the social id as
     * the password.
     */
    public static void loginUser(LoginActivity activity, String name, String email, String id, String photoUrl) {
        activity.progressDialog.show();
        // The response listener is given the same name, e-mail, id and photo URL that the request
        // sends.
        JsonPostRequest request = RequestFactory.getInstance().registerWithSocial(name, email, id, photoUrl,
                new LoginResponseListener(activity, name, email, id, photoUrl), new SocialLoginErrorListener(activity));
        LetsPlayDiyApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * Asks Facebook for the signed-in user's id, name and e-mail; FacebookGraphCallback gets the
     * answer.
     */
    public static void fetchFacebookProfileFor(LoginActivity activity) {
        activity.progressDialog.show();
        // Uses the token Facebook holds after sign-in. executeAsync runs the request off the main
        // thread, and the callback gets the answer.
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new FacebookGraphCallback(activity));
        Bundle parameters = new Bundle();
        // Only these three fields are asked for.
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Read here, so getSenderId has a value once the screen exists.
        senderId = getString(R.string.gcm_sender_id);

        callbackManager = CallbackManager.Factory.create();
        // Registered once per creation; results reach it only through onActivityResult below.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        findViewById(R.id.email_login_button).setOnClickListener(new EmailLoginClickListener(this));
        findViewById(R.id.facebook_login_button).setOnClickListener(new FacebookLoginClickListener(this));
    }

    /**
     * Facebook's sign-in answers here; the callback manager passes it on to FacebookLoginCallback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the callback registered in onCreate would never be called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Gets a push token in the background and sends it to the server; LoginFinishCallback ends the
     * screen with RESULT_OK once that is done.
     */
    public void register() {
        // LoginFinishCallback receives the outcome of the task.
        new GcmRegistrationTask(this, new LoginFinishCallback(this)).execute();
    }

    /**
     * The request carries the stored user's credentials, so the user must be saved before this.
     */
    public void sendRegistrationToServer(String id, RegistrationCallback callback) {
        // Both listeners get the same callback, so success and failure each report back to it.
        AuthenticatedJsonPostRequest request = RequestFactory.getInstance().registerDevice(id,
                new GcmSuccessListener(this, callback), new GcmErrorListener(this, callback));
        LetsPlayDiyApplication.getInstance().getRequestQueue().add(request);
    }
}
