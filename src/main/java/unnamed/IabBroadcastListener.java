/*
 * Single-method callback; the broadcast itself is not passed on to the implementer.
 */
package unnamed;

/**
 * Told by IabBroadcastReceiver when a purchases-updated broadcast arrives.
 */
public interface IabBroadcastListener {

    void receivedBroadcast();
}
