package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK (not served here): Facebook can't be reached, so sign-in reports
 * an error, unless a test has handed it a result with {@link #setResultForTest(LoginResult)}.
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;
    private LoginResult testResult;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * For tests only: the next sign-in succeeds with this result.
     */
    public void setResultForTest(LoginResult result) {
        testResult = result;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final LoginResult result = testResult;
        testResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    callback.onError(new FacebookException("Facebook sign-in is not available"));
                } else {
                    AccessToken.setCurrentAccessToken(result.getAccessToken());
                    callback.onSuccess(result);
                }
            }
        });
    }
}
