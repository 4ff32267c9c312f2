/*
 * CustomTabsManager notifies this when its custom tabs service connects or disconnects.
 */
package unnamed;

public interface CustomTabsListener {
    void onConnected();
    void onDisconnected();
}
