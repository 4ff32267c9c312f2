package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches show and dismiss messages to the bar carried by the message.
 */
final class TaskMessageHandler implements Handler.Callback {

    @Override
    public boolean handleMessage(Message message) {
        // what 0 shows the bar and what 1 dismisses it. In both cases obj must be a
        // BaseTransientBar, otherwise the cast throws.
        switch (message.what) {
            case 0:
                ((BaseTransientBar) message.obj).show();
                return true;
            case 1:
                ((BaseTransientBar) message.obj).dismiss(message.arg1);
                return true;
            default:
                // Returning false lets the Handler fall back to its own handleMessage for any
                // other codes.
                return false;
        }
    }
}
