/*
 * Turns a request result Bundle into a user-facing toast. A status of 1 marks a failure, and its
 * errorCode is mapped to an ErrorType by VolleyErrorMapper.fromIndex. Connection, server and
 * timeout errors are rate-limited by a process-wide static map of the last time each type was
 * shown, with network errors counted under the no-connection entry. A time is recorded only when
 * the show method reports success. handleError returns true when a rate-limited type was past its
 * cooldown, and false in all other cases.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.fenvalin.letsplaydiy.R;

import java.util.HashMap;
import java.util.Map;

public class ErrorHandler {
    /**
     * Static, so the cooldowns hold across every activity and call. A type has no entry until it
     * is first recorded.
     */
    private static Map<ErrorType, Long> errorTimestamps = new HashMap<>();

    public static boolean handleError(FragmentActivity activity, Bundle resultData) {
        // getInt yields 0 for a missing key, so a bundle without a status counts as no error and
        // returns false.
        int status = resultData.getInt("status");
        if (status == 1) {
            int errorCode = resultData.getInt("errorCode");
            ErrorType errorType = VolleyErrorMapper.fromIndex(errorCode);
            switch (errorType) {
                case ApiError:
                    // ApiError has no cooldown and ends at break, so handleError returns false for
                    // it whether or not a message is shown.
                    String apiErrorDescription = resultData.getString("apiErrorDescription");
                    if (apiErrorDescription == null) {
                        showServerErrorToast(activity);
                    } else {
                        showApiError(activity, apiErrorDescription);
                    }
                    break;
                case NoConnectionError:
                case NetworkError:
                    // Network errors share the NoConnectionError cooldown slot.
                    if (isErrorCooldownOver(ErrorType.NoConnectionError)) {
                        if (showNoConnectionToast(activity)) {
                            recordErrorTime(ErrorType.NoConnectionError);
                        }
                        // Returns true once the cooldown is over even if the toast reported
                        // failure; in that case no time is recorded, so the next call may try
                        // again at once.
                        return true;
                    }
                    // While a cooldown is active, nothing is shown and the method returns false.
                    break;
                case ServerError:
                    if (isErrorCooldownOver(ErrorType.ServerError)) {
                        if (showServerErrorToast(activity)) {
                            recordErrorTime(ErrorType.ServerError);
                        }
                        return true;
                    }
                    break;
                case TimeoutError:
                    if (isErrorCooldownOver(ErrorType.TimeoutError)) {
                        if (showTimeoutToast(activity)) {
                            recordErrorTime(ErrorType.TimeoutError);
                        }
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    public static boolean showApiError(FragmentActivity activity, String errorDescription) {
        return false;
    }

    /**
     * All three toast methods show the same string resource and return true, so each shown toast
     * starts its type's cooldown.
     */
    public static boolean showNoConnectionToast(FragmentActivity activity) {
        Toast.makeText(activity, R.string.dialog_connection_error, Toast.LENGTH_SHORT).show();
        return true;
    }

    public static boolean showServerErrorToast(FragmentActivity activity) {
        Toast.makeText(activity, R.string.dialog_connection_error, Toast.LENGTH_SHORT).show();
        return true;
    }

    public static boolean showTimeoutToast(FragmentActivity activity) {
        Toast.makeText(activity, R.string.dialog_connection_error, Toast.LENGTH_SHORT).show();
        return true;
    }

    // The same error is reported again only after ten seconds have passed
    public static boolean isErrorCooldownOver(ErrorType errorType) {
        if (errorTimestamps.containsKey(errorType)) {
            long timestamp = errorTimestamps.get(errorType);
            // The comparison is strictly greater. For example, if the last time is 1000 ms, a call
            // at 11000 gives 10000 and is still blocked, while a call at 11001 is allowed.
            return System.currentTimeMillis() - timestamp > 10000;
        } else {
            return true;
        }
    }

    public static void recordErrorTime(ErrorType errorType) {
        // Overwrites the previous time for this type, so the cooldown restarts from now.
        errorTimestamps.put(errorType, System.currentTimeMillis());
    }
}
