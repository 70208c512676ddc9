// Stand-in for the Qonversion SDK's QPermission (not served): a granted permission, known by its key in the callback map.
package com.qonversion.android.sdk.dto;

public class QPermission {
}
