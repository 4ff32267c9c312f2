package unnamed;

/**
 * Stand-in for the billing sample's Purchase (Google Play billing's client): an owned SKU.
 * Billing is unavailable here, so none is ever made.
 */
public class Purchase {

    private String sku;

    public String getSku() {
        return sku;
    }
}
