/*
 * Launches two outside actions from any Context: an email chooser with a feedback subject built
 * from the app name and installed version, and the app's store page, where a boolean resource
 * picks the store. Both methods build an Intent and pass it straight to startActivity, so the
 * caller gets nothing back.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import com.fenvalin.letsplaydiy.R;

public class AppIntents {

    public static void sendFeedbackEmail(Context context) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        Intent i = new Intent( Intent.ACTION_SENDTO,
                Uri.fromParts( "mailto", "feedback@mail.example", null));

        String version = null;
        try {
            // The app looks up its own package; if the lookup throws, version stays null and the
            // subject leaves it out.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        // Name and version are joined with no space between them, e.g. name "Demo" and version
        // "1.2" give "Feedback Demo1.2 android".
        i.putExtra( Intent.EXTRA_SUBJECT, "Feedback " + context.getString(R.string.app_name) + (version == null ? "" : version) +  " android");
        context.startActivity( Intent.createChooser( i, "Send email..."));
    }

    public static void openAppStore(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        Resources res = context.getResources();
        // A boolean resource chooses the store URI scheme, so builds with different resource
        // values open different stores with no code change.
        if (res.getBoolean(R.bool.is_on_amazon)) {
            intent.setData(Uri.parse("amzn://apps/android?p=com.fenvalin.letsplaydiy"));
        }
        else {
            intent.setData(Uri.parse("market://details?id=com.fenvalin.letsplaydiy"));
        }
        context.startActivity(intent);
    }
}
