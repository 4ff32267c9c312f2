/*
 * A callback with no arguments, so success and failure look the same.
 */
package unnamed;

/**
 * Told when the device's push registration has ended, whether or not it reached the server.
 */
public interface RegistrationCallback {
    void onRegistrationComplete();
}
