/*
 * Builds error AlertDialogs with a fixed title, a fixed OK button and the caller's message. In the
 * two-argument form the button uses DismissClickListener, so it only closes the dialog; the
 * three-argument form uses the caller's listener instead. The dialogs are created but not shown,
 * so the caller must call show().
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fenvalin.letsplaydiy.R;

public class DialogFactory {

    public static Dialog createErrorDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_error_title)
                .setMessage(message)
                .setNeutralButton(R.string.dialog_ok_button, new DismissClickListener())
                .create();
    }

    public static Dialog createErrorDialog(Context context, String message, DialogInterface.OnClickListener callback) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_error_title)
                .setMessage(message)
                .setNeutralButton(R.string.dialog_ok_button, callback)
                .create();
    }
}
