// Stand-in for the Qonversion SDK's QonversionErrorCode (not served): the codes the callers test and the one this stand-in reports.
package com.qonversion.android.sdk;

public enum QonversionErrorCode {
    BillingUnavailable,
    CanceledPurchase,
    PurchasePending
}
