/*
 * Shows an email and password login dialog. Input is checked locally first, and only valid input
 * starts a request whose listeners either save the user and close the activity or show the
 * server's message. The progress window and the pending request are kept in fields so they can be
 * dismissed and cancelled when the view goes away. Email suggestions come from the device's
 * accounts.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.model.User;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialogFragment extends DialogFragment {
	private AutoCompleteTextView emailField;
	private EditText passwordField;
	private Button signupButton;
	private TextView emailErrorText;
	private TextView passwordErrorText;
	/**
	 * Package-visible because the listeners show, fill or hide it.
	 */
	TextView requestMessageText;
	private ProgressDialog progressDialog;
	/**
	 * Kept so onDestroyView can cancel a login still in flight.
	 */
	private JsonPostRequest loginRequest;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// The title bar must be removed before content is set, so this runs on the new dialog.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dialog_login, container, false);
		Rect displayFrame = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
		// The view is at least 90% as wide as the visible window area; a 1080-pixel frame gives
		// 972.
		int minWidth = (int)(displayFrame.width() * 0.9);
		view.setMinimumWidth(minWidth);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		emailField = (AutoCompleteTextView) view.findViewById(R.id.email_edit_text);
		passwordField = (EditText) view.findViewById(R.id.password_edit_text);
		signupButton = (Button) view.findViewById(R.id.signup_button);
		emailErrorText = (TextView) view.findViewById(R.id.email_error_text);
		passwordErrorText = (TextView) view.findViewById(R.id.password_error_text);
		requestMessageText = (TextView) view.findViewById(R.id.request_message_text_view);
		emailField.setAdapter(buildEmailAdapter(getActivity().getBaseContext()));
		passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));
		signupButton.setOnClickListener(new SignupClickListener(this));
		// Created once per view and reused for every attempt.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(getString(R.string.dialog_generic_progress_message));
	}

	private ArrayAdapter<String> buildEmailAdapter(Context context) {
		// Each account's name becomes one suggestion; with no accounts the list is empty.
		Account[] accounts = AccountManager.get(context).getAccounts();
		String[] listItems = new String[accounts.length];
		for (int i = 0; i < accounts.length; i++) listItems[i] = accounts[i].name;
		return new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, listItems);
	}

	void saveUser(JSONObject obj) {
		User user = User.getInstance();
		// A missing id, email or name throws, which skips save; fields set before the failing key
		// stay changed on the in-memory user.
		try {
			user.setUserId(obj.getInt("id"));
			user.setUsername(obj.getString("email"));
			// The password comes from the field, not from the server answer.
			user.setPassword(passwordField.getText().toString());
			user.setName(obj.getString("name"));
			user.setProfileImageUrl(obj.optString("profile_image"));
			user.save();
		} catch (JSONException ignored) {
		}
	}

	final void attemptLogin() {
		if (validateInput()) {
			// Progress is shown only after validation passes, so a rejected form never leaves it
			// open.
			progressDialog.show();
			// Each attempt replaces the stored request, so only the latest can be cancelled.
			loginRequest = RequestFactory.getInstance()
					.loginUser(emailField.getText().toString(), passwordField.getText().toString(),
							new LoginDialogResponseListener(this), new LoginDialogErrorListener(this));
			LetsPlayDiyApplication.getInstance().getRequestQueue().add(loginRequest);
		}
	}

	/**
	 * The progress window goes with the view, and a login still under way is dropped.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		hideProgress();
		if (loginRequest != null) loginRequest.cancel();
	}

	private boolean validateInput() {
		boolean isValid = true;
		// Any earlier server message is hidden before each check.
		requestMessageText.setVisibility(View.GONE);
		if (!isValidEmail(emailField.getText())) {
			isValid = false;
			emailErrorText.setVisibility(View.VISIBLE);
			setFieldError(emailField, true);
		} else {
			emailErrorText.setVisibility(View.GONE);
			emailField.getBackground().setColorFilter(null);
			setFieldError(emailField, false);
		}
		// Both fields are always checked, so both errors can show at once.
		String password = passwordField.getText().toString();
		if (TextUtils.isEmpty(password)) {
			isValid = false;
			passwordErrorText.setVisibility(View.VISIBLE);
			setFieldError(passwordField, true);
		} else {
			passwordErrorText.setVisibility(View.GONE);
			setFieldError(passwordField, false);
		}
		return isValid;
	}

	private void setFieldError(EditText field, boolean error) {
		Drawable background = field.getBackground();
		// A field with no background is left alone.
		if (background != null) {
			if (error) {
				background.setColorFilter(getResources().getColor(R.color.error_text_view_color),
						PorterDuff.Mode.SRC_IN);
			} else background.setColorFilter(null);
		}
	}

	public static final boolean isValidEmail(CharSequence target) {
		// Null or empty input fails before the pattern runs.
		return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	final void hideProgress() {
		// Does nothing before onViewCreated or when the window is already closed.
		if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
	}

}
