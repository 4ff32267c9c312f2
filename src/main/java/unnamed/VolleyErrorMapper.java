/*
 * Maps a Volley exception to an ErrorType ordinal so it can travel in result bundles, and turns
 * such an ordinal back into the constant. Because both directions use ordinals, they depend on the
 * enum's declaration order.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class VolleyErrorMapper {

    public static int getErrorType(VolleyError e) {
        // NoConnectionError is a NetworkError, so it is asked for first.
        if (e instanceof NoConnectionError) {
            return ErrorType.NoConnectionError.ordinal();
        } else if (e instanceof NetworkError) {
            return ErrorType.NetworkError.ordinal();
        } else if (e instanceof ServerError) {
            return ErrorType.ServerError.ordinal();
        } else if (e instanceof AuthFailureError) {
            return ErrorType.AuthFailureError.ordinal();
        } else if (e instanceof ParseError) {
            return ErrorType.ParseError.ordinal();
        } else if (e instanceof TimeoutError) {
            return ErrorType.TimeoutError.ordinal();
        } else {
            // Anything else, including a plain VolleyError or null, maps to UnknownError;
            // ApiError, ClientError and UnsupportedEncodingError are never returned here.
            return ErrorType.UnknownError.ordinal();
        }
    }

    /**
     * values() builds a new array on each call; an index outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ErrorType fromIndex(int index) {
        return ErrorType.values()[index];
    }
}
