// Stand-in for the Google Play billing helper's purchase (a billing service, not rebuilt).
package com.evsara.vegasslotfree.util;

public class Purchase {
    private final String sku;

    /**
     * Only the SKU is kept.
     */
    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return sku;
    }
}
