// Stand-in for the Qonversion SDK's QProduct (not served): a store product and its store details (the price shown).
package com.qonversion.android.sdk.dto.products;

public class QProduct {
    public SkuDetails skuDetail;

    public static class SkuDetails {
        public String price;
    }
}
