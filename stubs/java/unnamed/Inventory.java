package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the billing sample's Inventory (Google Play billing's client): the purchases
 * owned, by SKU.
 */
public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /** Null when the SKU is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
