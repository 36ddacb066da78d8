/*
 * Eager singleton that reads gaming.product_id from the manifest through GameSDK. A numeric value
 * such as 1001 comes back as the text "1001", and an absent value gives null.
 */
package com.milefen.gaming.manager;

import android.content.Context;

import com.milefen.gaming.GameSDK;

/**
 * The product id, set as <meta-data> in the app's manifest.
 */
public class ProductIdProvider {
    private static final ProductIdProvider instance = new ProductIdProvider();

    public static ProductIdProvider getInstance() {
        return instance;
    }

    public String getProductId(Context context) {
        return GameSDK.getMetaData(context, "gaming.product_id");
    }
}
