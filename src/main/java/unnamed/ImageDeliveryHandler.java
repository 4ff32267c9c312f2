/*
 * Brings finished loads back to the main looper: each message's obj is cast to Action and given to
 * its loader's deliver method.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The main thread handler of ArticleImageLoader: each message carries a finished Action.
 */
final class ImageDeliveryHandler extends Handler {

    ImageDeliveryHandler(Looper mainLooper) {
        super(mainLooper);
    }

    @Override
    public void handleMessage(final Message msg) {
        Action<?> action = (Action<?>) msg.obj;
        action.loader.deliver(action);
    }

}
