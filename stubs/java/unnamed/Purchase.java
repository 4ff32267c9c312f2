package unnamed;

/**
 * Stand-in for the billing sample's Purchase (Google Play billing's client): an owned SKU.
 */
public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku;
    }
}
