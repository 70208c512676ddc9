/*
 * Result of PubnubMgr.publish: on success error is null, and on failure it carries code and text.
 */
package com.altarel.base.im.pubnub;

import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.PNBizError;

public interface PNSendMsgCallback {
    void onPublishResult(Message meg, boolean success, PNBizError error);
}
