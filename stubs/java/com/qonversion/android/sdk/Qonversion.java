// Stand-in for the Qonversion SDK (not served): no store behind it, so every purchase and product query reports BillingUnavailable; only a test's own call to setTestPurchaseResult makes purchases succeed.
package com.qonversion.android.sdk;

import android.app.Activity;

import com.qonversion.android.sdk.dto.QPermission;

import java.util.Map;

public class Qonversion {
    private static Map<String, QPermission> testPurchaseResult;

    /** For tests only: the permissions that later purchases report, or null for unpaid again. */
    public static void setTestPurchaseResult(Map<String, QPermission> permissions) {
        testPurchaseResult = permissions;
    }

    /** There is no Qonversion user to attach properties to; they are dropped. */
    public static void setProperty(QUserProperties key, String value) {
    }

    public static void setUserProperty(String key, String value) {
    }

    public static void purchase(Activity context, String id, QonversionPermissionsCallback callback) {
        if (testPurchaseResult != null) {
            callback.onSuccess(testPurchaseResult);
        } else {
            callback.onError(unavailable());
        }
    }

    public static void products(QonversionProductsCallback callback) {
        callback.onError(unavailable());
    }

    private static QonversionError unavailable() {
        return new QonversionError(QonversionErrorCode.BillingUnavailable, "Billing is not available");
    }
}
