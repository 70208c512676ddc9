/*
 * Wraps a single AdjustResult reference; the constructor stores it as given, without copying.
 */
package com.altarel.base.pojo.eventbus;

import com.altarel.base.pages.camera.model.AdjustResult;

public class MaskAdjustChangedEvent {

    public AdjustResult result;

    public MaskAdjustChangedEvent(AdjustResult result) {
        this.result = result;
    }
}
