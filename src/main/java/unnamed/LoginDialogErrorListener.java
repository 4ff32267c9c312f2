package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginDialogErrorListener implements Response.ErrorListener {
	final LoginDialogFragment dialog;
	LoginDialogErrorListener(LoginDialogFragment dialog) {
		this.dialog = dialog;
	}
	@Override public void onErrorResponse(VolleyError error) {
		ArticleAnalytics.trackToggle("email", false);
		dialog.hideProgress();
		dialog.requestMessageText.setText(error.getMessage());
		dialog.requestMessageText.setVisibility(View.VISIBLE);
		AppLogger.debug("LoginDialogFragment", "login onErrorResponse: " + error);
	}
}
