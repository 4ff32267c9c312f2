/*
 * Builds the add-article prompt as a slightly transparent alert dialog. Its proceed button calls
 * sendArticleRequestEmail and then dismisses the dialog, while its cancel button only dismisses
 * it. sendArticleRequestEmail opens an email chooser filled in with a recipient and a subject. It
 * then records the request twice: once as an analytics button-click event and once through
 * ArticleAnalytics.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.analytics.HitBuilders;
import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;

public class AddArticleDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.new_article_dialog_text).setTitle(R.string.new_article_dialog_title)
                .setPositiveButton(R.string.dialog_proceed_button, new AddArticleProceedListener(this))
                .setNegativeButton(R.string.dialog_cancel_button, new AddArticleCancelListener(this));

        AlertDialog addArticleDialog = builder.create();

        // make it slightly transparent
        addArticleDialog.getWindow().getAttributes().alpha = 0.85f;

        // Create the AlertDialog object and return it
        return addArticleDialog;
    }

    final void sendArticleRequestEmail() {
        // ACTION_SENDTO with a bare mailto URI limits the chooser to apps that handle email.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"editor@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Add new article request");
        startActivity(Intent.createChooser(emailIntent, "Send article material by email"));
        // track add article button click action
        LetsPlayDiyApplication.getInstance().getTracker()
                .send(new HitBuilders.EventBuilder()
                        .setCategory("Button").setAction("Click").setLabel("Add new Article").build());
        // Both tracking calls run as soon as the chooser has started, whether or not the user
        // actually sends the email.
        ArticleAnalytics.trackAddNewArticleRequest();
    }
}
