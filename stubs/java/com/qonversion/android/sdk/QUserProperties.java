// Stand-in for the Qonversion SDK's QUserProperties (not served): the user property keys called.
package com.qonversion.android.sdk;

public enum QUserProperties {
    CustomUserId
}
