/*
 * Callback that NetError calls when its error view is tapped.
 */
package com.altarel.base.pages.base.netstateview;

public interface ReplaceInterface {
    void replace();
}
