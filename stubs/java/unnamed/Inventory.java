package unnamed;

/**
 * Stand-in for the billing sample's Inventory (Google Play billing's client): the purchases
 * owned. Billing is unavailable here, so nothing is owned.
 */
public class Inventory {

    /** Null: the SKU is not owned. */
    public Purchase getPurchase(String sku) {
        return null;
    }
}
