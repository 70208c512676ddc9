/*
 * Wraps one PubNub client for the app's instant messaging. init builds the client from
 * IMInitConfig, attaches a single listener and subscribes to the user's own channel. The later
 * subscribe, ack and publish calls use the pubnub field, so they need init to have run first. The
 * listener turns subscribe statuses into PNConnectionStatus values or an access-denied event for
 * the one registered state callback, and hands every incoming message to the one receive callback.
 * Each callback is a single slot, so registering again replaces the previous one. logout tears the
 * client down and clears inited so init can build a new one.
 */
package com.altarel.base.im.pubnub;

import android.text.TextUtils;

import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNLogVerbosity;
import com.pubnub.api.enums.PNOperationType;
import com.pubnub.api.enums.PNReconnectionPolicy;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult;
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult;
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;
import com.altarel.base.app.AppMgr;
import com.altarel.base.im.IMInitConfig;
import com.altarel.base.im.model.AckMessage;
import com.altarel.base.im.model.AckMessageReal;
import com.altarel.base.im.model.HeartBeatMessage;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.MessageMeta;
import com.altarel.base.im.model.PNBizError;
import com.altarel.base.im.model.PNConnectionStatus;
import com.altarel.base.im.utils.IMCryptor;
import com.altarel.base.log.RLog;
import com.altarel.base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PubnubMgr {
    private static final String TAG = "IMMgr-PubnubMgr";

    /**
     * Null until the first init; after logout it still holds the destroyed client until the next
     * init replaces it.
     */
    private PubNub pubnub;
    /**
     * Set at the end of init and cleared in logout; it stops a second init from creating a second
     * client.
     */
    private boolean inited = false;

    /**
     * One slot only: registStatueCallback overwrites it, and unRegistStatusCallback sets it to
     * null.
     */
    private PNStateCallback stateCallback;

    private PNReceiveMsgCallback receiveMsgCallback;

    private PubnubMgr() {
    }

    private static final class InstanceHolder {
        private static final PubnubMgr _instance = new PubnubMgr();
    }

    public static final PubnubMgr getInstance() {
        return InstanceHolder._instance;
    }

    /**
     * One shared instance for every heartbeat ack; it only logs whether the publish failed.
     */
    private PNCallback heartBeatPNCallback = new PNCallback<PNPublishResult>() {
        @Override
        public void onResponse(PNPublishResult result, PNStatus status) {
            RLog.d(TAG, "ackHeartBeatMessage result error? " + status.isError());
        }
    };

    /**
     * The same listener object is added in init and removed in logout, so removeListener finds it.
     */
    private MyPubnubListener listener = new MyPubnubListener();

    public void init(final IMInitConfig config) {

        // A repeat init returns at once and ignores the new config; changing user or token needs
        // logout first.
        if (inited) {
            return;
        }

        PNConfiguration pnConfiguration = new PNConfiguration();
        pnConfiguration.setPublishKey(config.pnPub);
        pnConfiguration.setSubscribeKey(config.pnSub);
        pnConfiguration.setAuthKey(config.accessToken);
        pnConfiguration.setLogVerbosity(PNLogVerbosity.NONE);
        pnConfiguration.setUuid(config.userId);
        pnConfiguration.setReconnectionPolicy(PNReconnectionPolicy.LINEAR);
        // altarel.pubnub points the SDK at a PubNub network on this machine, e.g. stubs/server's (http://host:port/pn/)
        String origin = System.getProperty("altarel.pubnub");
        if (origin != null) {
            pnConfiguration.setSecure(origin.startsWith("https:"));
            pnConfiguration.setOrigin(origin.replaceFirst("^https?://", ""));
        }
        pubnub = new PubNub(pnConfiguration);
        // The listener is added before subscribing, so the first connected status of the subscribe
        // reaches it.
        pubnub.addListener(listener);


        // The user's channel is "chat." plus the user id, e.g. "chat.42" for id "42"; no channel
        // group is subscribed here.
        String channel = getUserChannel(config.userId);
        subscribe(channel, null);
        // Set only after subscribe returns; if building or subscribing throws, inited stays false
        // and init can be retried.
        inited = true;
        RLog.d(TAG, "pubnub inited subscribe channel " + channel + " ");
    }

    public void registStatueCallback(PNStateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    public void unRegistStatusCallback() {
        this.stateCallback = null;
    }

    public void registReceiveMsgCallback(PNReceiveMsgCallback receiveMsgCallback) {
        this.receiveMsgCallback = receiveMsgCallback;
    }

    public void unRegistReceiveMsgCallback() {
        this.receiveMsgCallback = null;
    }

    private String getUserChannel(String uid) {
        return "chat." + uid;
    }

    private String getUserGroupChannel(String uid) {
        return "chat.group."+uid;
    }

    /**
     * Group channels use the prefix "group-channel.", e.g. "group-channel.7".
     */
    private String getGroupChannel(String groupId) {
        return "group-channel."+groupId;
    }

    /**
     * The channel is always subscribed; the channel group is subscribed in a second, separate
     * call, and only when it is non-empty.
     */
    public void subscribe(String channel, String chanelGroup) {
        List<String> channels = new ArrayList<>();
        channels.add(channel);
        pubnub.subscribe().channels(channels).execute();

        if (!TextUtils.isEmpty(chanelGroup)) {
            List<String> channelGroups = new ArrayList<>();
            channelGroups.add(chanelGroup);
            pubnub.subscribe().channelGroups(channelGroups).execute();
        }
    }

    public void unSubscribe(List<String> channels) {
        pubnub.unsubscribe().channels(channels).execute();
    }

    public void logout() {
        // The null check lets logout run before any init. Removing the listener first keeps the
        // statuses raised by the teardown from reaching the callbacks.
        if (pubnub!=null) {
            pubnub.removeListener(listener);
            pubnub.unsubscribeAll();
            pubnub.disconnect();
            pubnub.destroy();
        }
        // Cleared even when there is no client, so the next init builds a fresh one; the
        // registered callbacks stay set.
        inited = false;
    }

    public void ackHeartBeatMessage(HeartBeatMessage message, String channelId) {
        RLog.d(TAG, "ackHeartBeatMessage? " + GsonUtils.toJsonString(message) + " channel = " + channelId);
        // The publish is asynchronous; the outcome is only logged through heartBeatPNCallback,
        // with no retry.
        pubnub.publish().channel(channelId).message(message).async(heartBeatPNCallback);
    }

    public void ackMessage(AckMessage message, String channelId) {
        RLog.d(TAG, "ackMessage? " + GsonUtils.toJsonString(message) + " channel " + channelId);
        // Each ack gets its own callback, which only logs the error flag; a failed ack is not
        // reported or retried.
        pubnub.publish().channel(channelId).message(message).async(new PNCallback<PNPublishResult>() {
            @Override
            public void onResponse(PNPublishResult result, PNStatus status) {
                RLog.d(TAG, "ackMessage result error? " + status.isError());
            }
        });
    }

    public void ackMessageReal(AckMessageReal message, String channelId) {
        RLog.d(TAG, "ackMessage? " + GsonUtils.toJsonString(message) + " channel " + channelId);
        pubnub.publish().channel(channelId).message(message).async(new PNCallback<PNPublishResult>() {
            @Override
            public void onResponse(PNPublishResult result, PNStatus status) {
                RLog.d(TAG, "ackMessage result error? " + status.isError());
            }
        });
    }

    /**
     * Sends one chat message encrypted with channelKey and reports the outcome to sendMsgCallback.
     * createTime is changed in place on the caller's Message object.
     */
    public void publish(final Message message, String channelKey, String extraToken, final PNSendMsgCallback sendMsgCallback) {
        try {
            //expect create time 16 to 17
            message.createTime = message.createTime * 10000l;

            String messageText = message.toSendJson();
            RLog.d(TAG, "doPublish message" + messageText);
            //pubnub decide sender uid
            MessageMeta meta = message.getMeta(extraToken);
            RLog.d(TAG, " meta?" + GsonUtils.toJsonString(meta));
            // Only the encrypted text is sent, wrapped as {"data": <ciphertext>}.
            String encryped = IMCryptor.encrypt(messageText, channelKey);
            RLog.d(TAG, " encryped?" + encryped);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", encryped);
            // The target is message.channelId, not channelKey; the result arrives asynchronously
            // in this lambda.
            pubnub.publish().channel(message.channelId).message(jsonObject).meta(meta).async((result, status) -> {
                RLog.d(TAG, " send result? " + status.toString());
                if (status.isError()) {
                    // On failure, dividing by the same 10000 restores the caller's original
                    // createTime exactly.
                    message.createTime = message.createTime / 10000l;
                    int errorCode = status.getStatusCode();
                    // The status code is turned into display text by PNBizError and kept as the
                    // error code.
                    String errorMsg = PNBizError.getErrorMsgByCode(errorCode);

                    if (sendMsgCallback != null) {
                        sendMsgCallback.onPublishResult(message, false, new PNBizError(errorCode, errorMsg));
                    }
                    // The send callback is told first; only then is an auth failure treated as an
                    // expired token app-wide.
                    if (errorCode == PNBizError.CODE_AUTH_ERROR) {
                        AppMgr.getInstance().onTokenExpired();
                    }
                } else {
                    // On success the server timetoken, divided by 10000, replaces the local time,
                    // so the caller sees the server's ordering time.
                    message.createTime = result.getTimetoken() / 10000l;

                    if (sendMsgCallback != null) {
                        sendMsgCallback.onPublishResult(message, true, null);
                    }
                }
            });
        } catch (JSONException e) {
            // Only JSONException from building the wrapper lands here, reported as code -2; with
            // no callback the failure is silent.
            if (sendMsgCallback != null) {
                sendMsgCallback.onPublishResult(message, false, new PNBizError(-2, "send failed,bad message format."));
            }
        }
    }

    //重连
    public void reconnect(){
        // No-op before the first init.
        if(pubnub != null){
           pubnub.reconnect();
        }
    }


    class MyPubnubListener extends SubscribeCallback {

        @Override
        public void status(PubNub pubnub, PNStatus pnStatus) {

            RLog.d(TAG, "MyPubnubListener status " + (pnStatus == null ? "pnStatus is null " : "pnStatus is not null"));
            // Statuses with no operation are ignored, as are null statuses.
            if (pnStatus != null && pnStatus.getOperation() != null) {
                switch (pnStatus.getOperation()) {
                    // Subscribe and unsubscribe statuses share one category switch.
                    case PNSubscribeOperation:
                    case PNUnsubscribeOperation:
                        RLog.d(TAG, " getCategory " + pnStatus.getCategory());
                        switch (pnStatus.getCategory()) {
                            case PNConnectedCategory: {
                                RLog.d(TAG, "pubnub connected");
                                if (stateCallback != null) {
                                    stateCallback.onConnectionStatusChanged(PNConnectionStatus.STATUS_CONNECTED);
                                }
                                break;
                            }
                            // A reconnect is reported with the same CONNECTED value as a first
                            // connect.
                            case PNReconnectedCategory: {
                                RLog.d(TAG, "pubnub reconnected");
                                if (stateCallback != null) {
                                    stateCallback.onConnectionStatusChanged(PNConnectionStatus.STATUS_CONNECTED);
                                }
                                RLog.d(TAG, "pubnub unSubscribed");
                                break;
                            }
                            // A planned disconnect is only logged; the state callback hears
                            // nothing.
                            case PNDisconnectedCategory: {
                                RLog.d(TAG, "pubnub unSubscribed");
                                break;
                            }
                            case PNUnexpectedDisconnectCategory: {
                                RLog.e(TAG, "pubnub disconnected with unknown error " + pnStatus.getErrorData().toString());
                                // Only a dropped subscribe counts as DISCONNECTED; an unexpected
                                // disconnect during unsubscribe is logged only.
                                if (pnStatus.getOperation() == PNOperationType.PNSubscribeOperation && stateCallback != null) {
                                    stateCallback.onConnectionStatusChanged(PNConnectionStatus.STATUS_DISCONNECTED);
                                }
                                break;
                            }

                            case PNTimeoutCategory: {
                                RLog.e(TAG, "pubnub timeout");
                                // A subscribe timeout triggers a reconnect on the client handed to
                                // the listener, without telling the state callback.
                                if (pnStatus.getOperation() == PNOperationType.PNSubscribeOperation) {
                                    pubnub.reconnect();
                                }
                                break;
                            }

                            case PNAccessDeniedCategory: {

                                RLog.d(TAG, "pubnub access denied");
                                if (stateCallback != null) {
                                    stateCallback.onAccessDenied();
                                }
                                break;
                            }

                            // Categories not named in this switch get no handling and go straight
                            // to the log line below.
                            case PNUnknownCategory:
                                RLog.e(TAG, "PNUnknownCategory " + pnStatus.getErrorData().toString());
                                break;
                        }
                        break;

                    // Heartbeat statuses skip the category handling but still reach the log line
                    // below.
                    case PNHeartbeatOperation:
                        break;

                    default:
                        // Any other operation returns before the log line.
                        return;
                }
                // logged for every subscribe, unsubscribe and heartbeat status
                RLog.d(TAG, "PNHeartbeatOperation error? " + pnStatus.isError() + " " + GsonUtils.toJsonString(pnStatus.getErrorData()));
                pnStatus.isError();
            }
        }

        @Override
        public void message(PubNub pubnub, PNMessageResult message) {
            // Handle new message stored in message.message
            RLog.d(TAG, "receive message " + GsonUtils.toJsonString(message) + "  " + message.getTimetoken() + " " + System.currentTimeMillis());
            // Every message on every subscribed channel is forwarded, with its channel; with no
            // receive callback it is dropped after logging.
            if (receiveMsgCallback != null) {
                receiveMsgCallback.onReceiveMessage(message.getChannel(), message);
            }
        }

        @Override
        public void presence(PubNub pubnub, PNPresenceEventResult event) {
            RLog.d(TAG, "Presence Event: " + event.getEvent());
            RLog.d(TAG, "Presence Channel: " + event.getChannel());
            RLog.d(TAG, "Presence Occupancy: " + event.getOccupancy());
            RLog.d(TAG, "Presence State: " + event.getState());
            RLog.d(TAG, "Presence UUID: " + event.getUuid());
            event.getJoin();
            event.getLeave();
            event.getTimeout();
            event.getHereNowRefresh();
        }

        @Override
        public void signal(PubNub pubnub, PNSignalResult result) {
            // handle incoming signal here.
            RLog.d(TAG, "Signal publisher: " + result.getPublisher());
            RLog.d(TAG, "Signal payload: " + result.getMessage());
            RLog.d(TAG, "Signal subscription: " + result.getSubscription());
            RLog.d(TAG, "Signal channel: " + result.getChannel());
            RLog.d(TAG, "Signal timetoken: " + result.getTimetoken());
        }

        @Override
        public void messageAction(PubNub pubnub, PNMessageActionResult messageAction) {
            // Handle incoming message actions here.
            RLog.d(TAG, "Message action: " + messageAction.getMessageAction().toString());
        }

        @Override
        public void channel(PubNub pubnub, PNChannelMetadataResult pnChannelMetadataResult) {
            // handle incoming channel metadata event here.
        }

        @Override
        public void uuid(PubNub pubnub, PNUUIDMetadataResult pnUUIDMetadataResult) {
            // handle incoming UUID metadata event here.
        }

        @Override
        public void membership(PubNub pubnub, PNMembershipResult pnMembershipResult) {
            // handle incoming membership here.
        }

        @Override
        public void file(PubNub pubnub, PNFileEventResult pnFileEventResult) {
            // handle incoming file event notification here.
        }
    }


}
