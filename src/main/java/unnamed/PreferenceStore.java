/*
 * Process-wide wrapper over one private SharedPreferences file opened from the application
 * context. getInstance creates it on first use, so LetsPlayDiyApplication must already exist; from
 * then on, every caller shares the same preferences and editor. Apart from the ads-free flag, the
 * values here are only read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;

public class PreferenceStore {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private static PreferenceStore instance = null;

    private PreferenceStore() {
        preferences = LetsPlayDiyApplication.getInstance().getApplicationContext().getSharedPreferences(
                "com.fenvalin.letsplaydiy.prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized PreferenceStore getInstance() {

        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public boolean isAdsFree() {
        return preferences.getBoolean("is_ads_free", false);
    }

    public void setAdsFree(boolean value) {
        editor.putBoolean("is_ads_free", value);
        // commit writes synchronously on the calling thread and returns only when the write has
        // finished.
        editor.commit();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * When a key was never stored, the registration id defaults to null and the app version to 0.
     */
    public String getGcmRegId() {
        return preferences.getString("gcm_reg_id", null);
    }

    public int getAppVersion() {
        return preferences.getInt("appVersion", 0);
    }
}
