/*
 * Static wrappers over android.util.Log at four levels; each one drops a null message instead of
 * passing it to Log.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

public class AppLogger {
  private static String externalPath = Environment.getExternalStorageDirectory().toString() + "/";

  /**
   * Only msg is checked; tag goes to Log as given.
   */
  public static void debug(String tag, String msg) {
    if (msg != null) {
      Log.d(tag, msg);
    }
  }

  public static void info(String tag, String msg) {
    if (msg != null) {
      Log.i(tag, msg);
    }
  }

  public static void error(String tag, String msg) {
    if (msg != null) {
      Log.e(tag, msg);
    }
  }

  public static void warn(String tag, String msg) {
    if (msg != null) {
      Log.w(tag, msg);
    }
  }
}
