/*
 * Base activity that turns on automatic analytics activity tracking at creation, prepares an
 * indeterminate progress dialog that subclasses can show, and tracks whether the activity is
 * currently resumed.
 */
package com.fenvalin.letsplaydiy.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;

public class BaseActivity extends AppCompatActivity {

    protected ProgressDialog progressDialog;

    /**
     * True only between onResume and onPause; it starts false, so it reads false before the first
     * resume.
     */
    private boolean resumed;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LetsPlayDiyApplication.getInstance().getTracker().enableAutoActivityTracking(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.dialog_generic_progress_message));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    public boolean isActivityResumed() {
        return resumed;
    }
}
