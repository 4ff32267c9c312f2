package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK (not served here): sign-in results arrive straight from
 * LoginManager, so activity results carry nothing for it.
 */
public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
