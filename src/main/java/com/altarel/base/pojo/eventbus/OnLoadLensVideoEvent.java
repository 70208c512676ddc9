/*
 * Reports an outcome for one lensId: a success flag plus a failReason string, all set through the
 * constructor.
 */
package com.altarel.base.pojo.eventbus;

public class OnLoadLensVideoEvent {
    public boolean success;
    public String failReason;
    public int lensId;

    public OnLoadLensVideoEvent(boolean success, String failReason, int lensId) {
        this.success = success;
        this.failReason = failReason;
        this.lensId = lensId;
    }
}
