/*
 * Callback that receives a result code and a Bundle of result values.
 */
package unnamed;

import android.os.Bundle;

public interface ResultCallback {
    void onResult(int resultCode, Bundle resultData);
}
