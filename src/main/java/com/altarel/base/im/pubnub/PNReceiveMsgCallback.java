/*
 * PubnubMgr's listener calls this for every received message, with its channel.
 */
package com.altarel.base.im.pubnub;

import com.pubnub.api.models.consumer.pubsub.PNMessageResult;

public interface PNReceiveMsgCallback {
    void onReceiveMessage(String channel, PNMessageResult message);
}
