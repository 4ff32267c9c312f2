/*
 * Off the main thread, creates the messaging instance if needed, registers with the sender id,
 * stores the registration id on the activity, then has the activity send it to the server.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;

import java.io.IOException;

public class GcmRegistrationTask extends AsyncTask<Object, Object, Object> {
	final LoginActivity activity;
	final RegistrationCallback callback;
	public GcmRegistrationTask(LoginActivity activity, RegistrationCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	@Override
	protected Object doInBackground(Object[] params) {
		try {
			// The instance is created only on first use and kept on the activity.
			if (LoginActivity.getGcm(activity) == null) {
				LoginActivity.setGcm(activity, GoogleCloudMessaging.getInstance(activity));
			}
			LoginActivity.setRegistrationId(activity, LoginActivity.getGcm(activity).register(LoginActivity.getSenderId(activity)));
			activity.sendRegistrationToServer(LoginActivity.getRegistrationId(activity), callback);
		} catch (IOException ex) {
			// A failed registration still signals completion, so the waiting flow can finish.
			if(callback != null) callback.onRegistrationComplete();
		}
		return null;
	}
}
