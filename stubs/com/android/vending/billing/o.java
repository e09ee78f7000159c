/*
 * Stand-in for the billing helper's inventory: the owned products and each product's details
 * (see f). Without a store no price is known.
 */
package com.android.vending.billing;

import java.util.Set;

public class o {
    final Set<String> owned;

    o(Set<String> owned) {
        this.owned = owned;
    }

    /** Whether the product is bought. */
    public boolean b(String sku) {
        return owned.contains(sku);
    }

    /** The product's details. */
    public Details a(String sku) {
        return new Details();
    }

    public static class Details {
        /** The price text. */
        public String b() {
            return "unavailable";
        }
    }
}
