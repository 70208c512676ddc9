package com.altarel.base.im;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.altarel.base.app.AppMgr;
import com.altarel.base.im.cache.IMCacheMgr;
import com.altarel.base.im.cache.UserCache;
import com.altarel.base.im.db.IMP2PDBManager;
import com.altarel.base.im.db.IMSessionDBManager;
import com.altarel.base.im.model.AckMessage;
import com.altarel.base.im.model.AckMessageReal;
import com.altarel.base.im.model.ChatState;
import com.altarel.base.im.model.HeartBeatMessage;
import com.altarel.base.im.model.IMSession;
import com.altarel.base.im.model.LoveRingMessage;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.MessageChatState;
import com.altarel.base.im.model.MessageContentGift;
import com.altarel.base.im.model.MessageContentImage;
import com.altarel.base.im.model.PNBizError;
import com.altarel.base.im.model.PNConnectionStatus;
import com.altarel.base.im.notifier.IMMessageDispatcher;
import com.altarel.base.im.notifier.callbacks.OnConnectionStateChangeCallback;
import com.altarel.base.im.notifier.callbacks.OnLoadedMsgProcessFinishedCallback;
import com.altarel.base.im.notifier.callbacks.OnMessageCallback;
import com.altarel.base.im.notifier.callbacks.OnSessionCallback;
import com.altarel.base.im.notifier.callbacks.OnUnreadCallback;
import com.altarel.base.im.pubnub.PNConfig;
import com.altarel.base.im.pubnub.PNReceiveMsgCallback;
import com.altarel.base.im.pubnub.PNSendMsgCallback;
import com.altarel.base.im.pubnub.PNStateCallback;
import com.altarel.base.im.pubnub.PubnubMgr;
import com.altarel.base.im.utils.IMCryptor;
import com.altarel.base.im.utils.IMKeyPair;
import com.altarel.base.im.utils.IMMediaProcessor;
import com.altarel.base.im.utils.IMNotificationMgr;
import com.altarel.base.im.utils.IMRequestService;
import com.altarel.base.log.RLog;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.utils.CommonReqUtils;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.ThreadPool;
import com.altarel.base.widgets.dialog.DialogLoadingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description IM管理器
 */
public class IMMgr {
    private static final String TAG = "IMMgr";
    private PubnubMgr pnMgr;
    private int connectionStatus = PNConnectionStatus.STATUS_CONNECTING;
    private IMInitConfig config;

    private PNStateCallback pnStateCallback = new PNStateCallback() {
        @Override
        public void onConnectionStatusChanged(int status) {
            setConnectionStatus(status);
        }

        @Override
        public void onAccessDenied() {
            RLog.d(TAG, "onAccessDenied ");
            AppMgr.getInstance().onTokenExpired();
        }
    };

    private PNReceiveMsgCallback receiveMsgCallback = new PNReceiveMsgCallback() {
        @Override
        public void onReceiveMessage(String channelName, PNMessageResult pnMessageResult) {
            // Gson's getAsJsonObject throws if the payload is not a JSON object, so only object
            // payloads get past this line.
            JsonObject result = pnMessageResult.getMessage().getAsJsonObject();
            RLog.d(TAG, "onReceiveMessage " + channelName + " " + result + " ");
            String d;
            String payloadType;
            JSONObject jsonObject = null;
            try {
                // The payload is re-parsed with org.json so that optString returns "" rather than
                // throwing when "data" or "payload_type" is missing.
                jsonObject = new JSONObject(result.toString());
                d = jsonObject.optString("data");
                payloadType = jsonObject.optString("payload_type");
                RLog.e(" data " + d);
            } catch (JSONException e) {
                RLog.e(" process receive message error " + e.toString());
                return;
            }
            // Payload type "1" is parsed as a LoveRingMessage without decryption. Every other
            // payload is decrypted with the client private key, so init must have run first.
            if ("1".equals(payloadType)) {
                LoveRingMessage loveRingMessage = GsonUtils.parse(d, LoveRingMessage.class);
                AppMgr.getInstance().sendLoveRingMessage(loveRingMessage);
            } else {
                String decryptData = IMCryptor.decrypt(d, config.clientPrivateKey);
                if (TextUtils.isEmpty(decryptData)) {
                    RLog.e(TAG, "decrypt message failed ");
                    return;
                }
                RLog.d(TAG, "decrypted length " + decryptData.length());
                Message message = Message.fromDBJson(decryptData);
                if (message == null) {
                    RLog.e(TAG, "parse message failed ");
                    return;
                }
                // PubNub timetokens count 100-nanosecond units, so dividing by 10000 gives epoch
                // milliseconds, e.g. 17000000000000000 / 10000 = 1700000000000. The raw token is
                // kept separately at full precision.
                message.createTime = pnMessageResult.getTimetoken() / 10000;
                message.pubnubTimeToken = pnMessageResult.getTimetoken();
                // Receiving a gift message refreshes the wallet. This happens before the channel
                // check, so it runs even for messages that are not stored.
                if (message.msgType == Message.MSG_TYPE_GIFT)
                    CommonReqUtils.syncWalletCurrency();
                // A malformed chat_state is only logged, and the message is still delivered
                // without it.
                try {
                    if (jsonObject.has("chat_state")) {
                        JSONObject chatStateJsonStr = jsonObject.getJSONObject("chat_state");
                        MessageChatState chatState = GsonUtils.parse(chatStateJsonStr.toString(), MessageChatState.class);
                        if (chatState != null)
                            message.chatState = chatState;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only CHANNEL_TYPE_SINGLE messages are stored and notified. Any other decrypted
                // message is dropped after parsing.
                if (message.channelType == Message.CHANNEL_TYPE_SINGLE) {
                    // The peer is whichever side is not the local user. A message sent by this
                    // user from elsewhere is therefore filed under its recipient.
                    String uid = message.uid.equals(config.userId) ? message.toId : message.uid;
                    // The message counts as read only when that peer's chat is the open one.
                    // getChatState never returns null, so this line cannot fail on a missing
                    // state.
                    message.readed = getChatState().peer.equals(uid) ? 1 : 0;
                    message.status = Message.SEND_STATUS_SUCCESS;
                    ProfileCompose profileCompose = UserCache.getInstance().get(uid);
                    if (profileCompose == null) {
                        // If the sender profile is not cached it is fetched first. The message is
                        // stored and notified even if the fetch fails, just without fromUser.
                        CommonReqUtils.getAndCacheUser(uid, (result1, data) -> {
                            if (result1) {
                                message.fromUser = data.user;
                            }
                            cacheP2PMsgAndNotify(uid, message);
                        });
                    } else {
                        message.fromUser = profileCompose.user;
                        cacheP2PMsgAndNotify(uid, message);
                    }
                }
            }
        }
    };

    /**
     * The holder class defers creation until the first getInstance call, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static final class Holder {
        public static final IMMgr instance = new IMMgr();
    }

    public static IMMgr getInstance() {
        return Holder.instance;
    }

    private IMMgr() {
    }

    public void init(IMInitConfig config) {
        this.config = config;
        RLog.d(TAG, "IMInitConfig: " + config.toString());
        IMKeyPair clientPair = PrefsUtils.getClientKeyPair();
        RLog.d(TAG, "pair: pub:" + clientPair.publicKey);
        IMP2PDBManager.getInstance().init(config.userId);
        // Messages still marked as sending are set to failed here, before any new publish can
        // start, because no publish result from an earlier run can arrive anymore.
        IMP2PDBManager.getInstance().setAllSendingMsgFailed(config.userId);
        IMSessionDBManager.getInstance().init(config.userId);
        //pns
        PubnubMgr.getInstance().init(config);
        PubnubMgr.getInstance().registStatueCallback(pnStateCallback);
        PubnubMgr.getInstance().registReceiveMsgCallback(receiveMsgCallback);
        // IM相关请求
        IMRequestService.getInstance().init(config.userId);
        // The chat list is also synced from setConnectionStatus each time the status becomes 1.
        if (AppMgr.getInstance().isLogin()) {
            syncChatList();
        }
    }

    public IMInitConfig getConfig() {
        return config;
    }

    /**
     * This is ignored when not initialised or after logout. Each publish reads these fields at
     * call time, so the new key applies to the next send.
     */
    public void resetServerKey(String publicKey, String keyId) {
        if (this.config != null) {
            this.config.serverKeyId = keyId;
            this.config.serverPublicKey = publicKey;
        }
    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    private void setConnectionStatus(int status) {
        this.connectionStatus = status;
        RLog.d(TAG, "onConnectionStatusChanged " + connectionStatus);
        IMMessageDispatcher.getInstance().onConnectionStateChanged(status);
        // Every transition to STATUS_CONNECTED, including a reconnect, triggers a full chat list sync.
        if (connectionStatus == PNConnectionStatus.STATUS_CONNECTED) {
            syncChatList();
        }
    }

    public void tryReconnect() {
        RLog.d(TAG, "tryReconnect....");
        if (this.config != null) {
            PubnubMgr.getInstance().reconnect();
        }
    }

    /**
     * Listeners see an unread count of 0 and a session reset before PubNub is shut down. config is
     * cleared last, and after this any method that reads config.userId will throw until init runs
     * again.
     */
    public void logout() {
        notifyUnReadChanged(0);
        IMP2PDBManager.getInstance().destory();
        IMSessionDBManager.getInstance().destory();
        IMCacheMgr.getInstance().clearAll();
        notifySessionReset();
        PubnubMgr.getInstance().unRegistStatusCallback();
        PubnubMgr.getInstance().unRegistReceiveMsgCallback();
        PubnubMgr.getInstance().logout();
        this.config = null;
    }

    private PNConfig generatePNConfig() {
        PNConfig pnConfig = new PNConfig();
        pnConfig.pubnubPub = "YOUR_PUBNUB_PUBLISH_KEY";
        pnConfig.pubnubSub = "YOUR_PUBNUB_SUBSCRIBE_KEY";
        pnConfig.uid = AppMgr.getInstance().getUser().user.userId;
        pnConfig.token = AppMgr.getInstance().getAccessToken();
        return pnConfig;
    }

    /**
     * Non-gift type 1 messages are written and shown before publishing, then rewritten with the
     * result. Gift messages (type 8) are written only after a successful publish. Types other than
     * 1, 3, 6 and 8 are stored locally but never published.
     */
    public void sendMessage(Message toSendMessage, PNSendMsgCallback pnSendMsgCallback) {
        RLog.d(TAG, "sendMessage " + GsonUtils.toJsonString(toSendMessage));
        //先更新数据库 然后更新UI 然后再判断是否发送成功
        if (toSendMessage.channelType == Message.CHANNEL_TYPE_SINGLE && toSendMessage.msgType != Message.MSG_TYPE_GIFT) {
            updateP2PDBMessageAndNotifySession(toSendMessage);
        }
        if (toSendMessage.msgType == Message.MSG_TYPE_TEXT || toSendMessage.msgType == Message.MSG_TYPE_NOTE) {
            doSendMessageWhenReady(toSendMessage, pnSendMsgCallback);
        } else if (toSendMessage.msgType == Message.MSG_TYPE_IMAGE) {
            MessageContentImage messageContentImage = (MessageContentImage) toSendMessage.content;
            // The image is uploaded only when the thumb or the URL is missing, so a resend that
            // already has both reuses them.
            if (TextUtils.isEmpty(messageContentImage.thumb) || TextUtils.isEmpty(messageContentImage.url)) {
                IMMediaProcessor.processAndUploadImage(messageContentImage.path, new IMMediaProcessor.OnImageProcessCallback() {
                    @Override
                    public void onImageProcessResult(boolean result, String localFile, String remoteFile, String remoteThumb, int w, int h) {
                        // The dimensions are recorded even when processing fails.
                        messageContentImage.width = w;
                        messageContentImage.height = h;
                        if (!result) {
                            // A failed image is stored with status -1 and an empty failReason. The
                            // caller gets error code -3.
                            toSendMessage.status = Message.SEND_STATUS_FAILED;
                            toSendMessage.failReason = "";
                            updateP2PDBMessageAndNotifySession(toSendMessage);
                            if (pnSendMsgCallback != null) {
                                pnSendMsgCallback.onPublishResult(toSendMessage, false, new PNBizError(-3, "Failed to process image."));
                            }
                        } else {
                            messageContentImage.url = remoteFile;
                            messageContentImage.thumb = remoteThumb;
                            doSendMessageWhenReady(toSendMessage, pnSendMsgCallback);
                        }
                    }
                });
            } else {
                doSendMessageWhenReady(toSendMessage, pnSendMsgCallback);
            }
        } else if (toSendMessage.msgType == Message.MSG_TYPE_GIFT) {
            doSendGiftMessageWhenReady(toSendMessage, pnSendMsgCallback);
        }
    }

    private void doSendMessageWhenReady(Message toSendMessage, PNSendMsgCallback pnSendMsgCallback) {
        PubnubMgr.getInstance().publish(toSendMessage, config.serverPublicKey, config.serverKeyId, new PNSendMsgCallback() {
            @Override
            public void onPublishResult(Message message, boolean success, PNBizError status) {
                RLog.d(TAG, "onPublishResult" + "? " + success + " ");
                toSendMessage.status = success ? 1 : -1;
                // The local time is replaced with the time from the publish result, so the stored
                // order matches the server's order.
                toSendMessage.createTime = message.createTime;//修改前端存储的时间
                if (!success) {
                    toSendMessage.error = status;
                    toSendMessage.failReason = GsonUtils.toJsonString(status);
                }
                if (toSendMessage.channelType == Message.CHANNEL_TYPE_SINGLE) {
                    updateP2PDBMessageAndNotifySession(toSendMessage);
                }
                if (pnSendMsgCallback != null)
                    pnSendMsgCallback.onPublishResult(toSendMessage, success, status);
            }
        });
    }

    private void doSendGiftMessageWhenReady(Message toSendMessage, PNSendMsgCallback pnSendMsgCallback) {
        PubnubMgr.getInstance().publish(toSendMessage, config.serverPublicKey, config.serverKeyId, new PNSendMsgCallback() {
            @Override
            public void onPublishResult(Message message, boolean success, PNBizError status) {
                // The loading dialog is dismissed whatever the outcome. A failed gift is never
                // written to the database, because it was not stored before publishing.
                DialogLoadingUtil.dismissDialogLoading();
                RLog.d(TAG, "onPublishResult" + "? " + success + " ");
                toSendMessage.status = success ? 1 : -1;
                toSendMessage.createTime = message.createTime;//修改前端存储的时间
                if (!success) {
                    toSendMessage.error = status;
                    toSendMessage.failReason = GsonUtils.toJsonString(status);
                }
                if (toSendMessage.channelType == Message.CHANNEL_TYPE_SINGLE && success) {
                    updateP2PDBMessageAndNotifySession(toSendMessage);
                    CommonReqUtils.syncWalletCurrency();
                }
                if (pnSendMsgCallback != null)
                    pnSendMsgCallback.onPublishResult(toSendMessage, success, status);
            }
        });
    }

    private void updateP2PDBMessageAndNotifySession(Message message) {
        RLog.d(TAG, "updateP2PDBMessageAndNotifySession ");
        // The session is keyed by toId, which for an outgoing message is the peer.
        IMSessionDBManager.getInstance().insertOrUpdateP2PSession(message.toId, message.createTime);
        IMP2PDBManager.getInstance().insertOrUpdateP2PMessage(message);
        IMCacheMgr.getInstance().reformatSession(message.toId, message.isSelfMsg(), message);
        notifySessionChanged(message.toId, message);
    }

    public void syncChatList() {
        IMRequestService.getInstance().loadChatList();
    }

    public void syncChatDetail(String chatId, long after) {
        IMRequestService.getInstance().loadMessageList(chatId, after);
    }

    /**
     * Sorting makes the id independent of argument order, and null counts as "". For example,
     * ("b", "a") and ("a", "b") both hash "ab".
     */
    public String getChatId(String userId1, String userId2) {
        if (userId1 == null)
            userId1 = "";
        if (userId2 == null)
            userId2 = "";
        List<String> ids = new ArrayList<>();
        ids.add(userId1);
        ids.add(userId2);
        Collections.sort(ids);
        String uid = ids.get(0) + ids.get(1);
        RLog.d(TAG, "joined uid " + uid);
        return SysUtils.getMD5(uid);
    }

    /**
     * This runs on the thread pool, so the callback is invoked off the calling thread. The
     * callback is invoked on every path, including when there is nothing to ack.
     */
    public void updateMessagesAndAck(String peerId, List<Message> needToDBMessages, OnLoadedMsgProcessFinishedCallback needProcessedSessionCallback) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (needToDBMessages != null && !needToDBMessages.isEmpty())
                    IMP2PDBManager.getInstance().insertOrUpdateP2PMessages(needToDBMessages);
                // The ack covers both the newly loaded messages and every message still unread for
                // this peer in the database. The same message may appear in both lists.
                List<Message> messageToAck = new ArrayList<>();
                if (needToDBMessages != null)
                    messageToAck.addAll(needToDBMessages);
                List<Message> history = IMP2PDBManager.getInstance().getAllUnReadMessagesByPeer(peerId, config.userId);
                if (history != null) {
                    messageToAck.addAll(history);
                }
                if (messageToAck.isEmpty()) {
                    if (needProcessedSessionCallback != null)
                        needProcessedSessionCallback.onLoadedMsgProcessed();
                    return;
                }
                AckMessage ackMessage = AckMessage.prepareAckMessages(messageToAck, peerId);
                PubnubMgr.getInstance().ackMessage(ackMessage, ACK_CHANNEL);
                // The messages are marked read in the database before the session and unread
                // listeners are notified, so those listeners see the cleared count.
                IMP2PDBManager.getInstance().setMessagesReadedByPeerId(peerId, config.userId);
                notifySessionChanged(peerId, IMP2PDBManager.getInstance().getLastMessageByPeerId(peerId, config.userId));
                IMCacheMgr.getInstance().clearPeerUnReadCount(peerId);
                notifyUnReadChanged(IMCacheMgr.getInstance().getUnReadCount());
                if (needProcessedSessionCallback != null)
                    needProcessedSessionCallback.onLoadedMsgProcessed();
            }
        });
    }

    /**
     * A single received message is acked immediately, addressed to its sender's uid.
     */
    public void ackMessages(Message message) {
        List<Message> msgs = new ArrayList<>();
        msgs.add(message);
        AckMessageReal ackMessage = AckMessageReal.prepareAckMessages(msgs, message.uid);
        PubnubMgr.getInstance().ackMessageReal(ackMessage, ACK_CHANNEL);
    }

    /**
     * This is posted to the pool so that the publish does not run on the caller's thread.
     */
    public void ackLoveRingMessages(LoveRingMessage message) {
        ThreadPool.getInstance().execute(() -> {
            AckMessageReal ackMessage = AckMessageReal.prepareAckMessages(message);
            PubnubMgr.getInstance().ackMessageReal(ackMessage, ACK_CHANNEL);
        });
    }

    private ChatState chatState;

    public void setChatState(ChatState chatState) {
        this.chatState = chatState;
    }

    /**
     * A default state is created lazily, so callers never get null. resetChatState makes the next
     * call create a fresh one.
     */
    public ChatState getChatState() {
        if (this.chatState == null) {
            this.chatState = new ChatState(ChatState.CHAT_TYPE_SINGLE, "");
        }
        return this.chatState;
    }

    public void resetChatState() {
        chatState = null;
    }

    public void addUnReadCallback(OnUnreadCallback unReadCallback) {
        IMMessageDispatcher.getInstance().addUnReadCallback(unReadCallback);
    }

    public void removeUnReadCallback(OnUnreadCallback unReadCallback) {
        IMMessageDispatcher.getInstance().removeUnReadCallback(unReadCallback);
    }

    public void clearUnreadCallbacks() {
        IMMessageDispatcher.getInstance().clearUnreadCallbacks();
    }

    public void notifyUnReadChanged(int count) {
        IMMessageDispatcher.getInstance().notifyUnReadChanged(count);
    }

    public void addSessionCallback(OnSessionCallback onUnreadCallback) {
        IMMessageDispatcher.getInstance().addSessionCallback(onUnreadCallback);
    }

    public void removeSessionCallback(OnSessionCallback onUnreadCallback) {
        IMMessageDispatcher.getInstance().removeSessionCallback(onUnreadCallback);
    }

    public void clearSessionCallbacks() {
        IMMessageDispatcher.getInstance().clearSessionCallbacks();
    }

    public void notifySessionChanged(String peerId, Message message) {
        IMMessageDispatcher.getInstance().notifySessionChanged(peerId, message);
    }

    public void notifySessionReset() {
        IMMessageDispatcher.getInstance().notifySessionReset();
    }

    public void addMessageCallback(OnMessageCallback onUnreadCallback) {
        IMMessageDispatcher.getInstance().addMessageCallback(onUnreadCallback);
    }

    public void removeMessageCallback(OnMessageCallback onUnreadCallback) {
        IMMessageDispatcher.getInstance().removeMessageCallback(onUnreadCallback);
    }

    public void clearMessageCallbacks() {
        IMMessageDispatcher.getInstance().clearMessageCallbacks();
    }

    public void notifyMessageUpdated(Message needUpdateMessage) {
        IMMessageDispatcher.getInstance().notifyMessageUpdated(needUpdateMessage);
    }

    public void notifyNewMessage(Message newMessage) {
        IMMessageDispatcher.getInstance().notifyNewMessage(newMessage);
    }

    public void notifyUnReadMessageLoaded(String peerId, List<Message> messages) {
        IMMessageDispatcher.getInstance().notifyUnReadMsgLoaded(peerId, messages);
    }

    public void onLoadP2pUnReadFinished(String chatId, List<Message> data) {
        notifyUnReadMessageLoaded(chatId, data);
    }

    public void addOnConnectionStateChangeCallback(OnConnectionStateChangeCallback callback) {
        IMMessageDispatcher.getInstance().addOnConnectionStateChangeCallback(callback);
    }

    public void removeOnConnectionStateChangeCallback(OnConnectionStateChangeCallback callback) {
        IMMessageDispatcher.getInstance().removeOnConnectionStateChangeCallback(callback);
    }

    public Message getLastMessageByPeerId(String peerId) {
        return IMP2PDBManager.getInstance().getLastMessageByPeerId(peerId, config.userId);
    }

    public int getUnreadCountByPeerId(String peerId) {
        return IMP2PDBManager.getInstance().getUnreadCountByPeerId(peerId, config.userId);
    }

    public void addNewSessionToDB(IMSession session) {
        if (session == null || session.lastMsg == null || session.peerId == null)
            return;
        // Gift content is stored with the session only when that peer's chat is not the current
        // one, so the gift can be read back later as unread gift info.
        if (session.lastMsg.msgType == Message.MSG_TYPE_GIFT && !session.peerId.equalsIgnoreCase(AppMgr.getInstance().getChatId())) {
            IMSessionDBManager.getInstance().insertOrUpdateP2PSession(session.peerId, session.lastMsg.createTime, GsonUtils.toJsonString(session.lastMsg.content), session.lastMsg.createTime);
        } else {
            IMSessionDBManager.getInstance().insertOrUpdateP2PSession(session.peerId, session.lastMsg.createTime);
        }
    }

    public void updateSessionToDB(IMSession session) {
        if (session == null || session.lastMsg == null || session.peerId == null)
            return;
        // Nothing is written while this peer's chat is current and resumed. Otherwise only gift
        // messages update the session.
        if (session.peerId.equalsIgnoreCase(AppMgr.getInstance().getChatId()) && AppMgr.getInstance().isChatOnResume())
            return;
        if (session.lastMsg.msgType == Message.MSG_TYPE_GIFT) {
            IMSessionDBManager.getInstance().insertOrUpdateP2PSession(session.peerId, session.lastMsg.createTime, GsonUtils.toJsonString(session.lastMsg.content), session.lastMsg.createTime);
        }

    }

    public List<IMSession> getSessionsFromDB() {
        return IMSessionDBManager.getInstance().getSessions(config.userId);
    }

    public void getSessionLastUnreadGiftInfo(String peerId, OnSessionGiftCallBack onSessionGiftCallBack) {
        // The callback is skipped when the stored text does not parse as MessageContentGift.
        IMSessionDBManager.getInstance().getLastUnreadGiftInfo(peerId, s -> {
            MessageContentGift giftInfo = GsonUtils.parse(s, MessageContentGift.class);
            if (giftInfo != null && onSessionGiftCallBack != null) {
                onSessionGiftCallBack.onGiftInfoBack(giftInfo);
            }
        });
    }

    public List<Message> getMessagesByPeer(String chatId, long time) {
        return IMP2PDBManager.getInstance().getMessagesByPeerId(chatId, config.userId, time);
    }

    public List<Message> getMessagesByPeer(String chatId, long time, int limit) {
        return IMP2PDBManager.getInstance().getMessagesByPeerId(chatId, config.userId, time, limit);
    }

    public boolean hasNoteMsg(String chatId) {
        return IMP2PDBManager.getInstance().hasNoteMessage(chatId, config.userId);
    }

    public boolean isMsgExists(String msgId) {
        return IMP2PDBManager.getInstance().isMsgExists(msgId);
    }

    public Message getMsgExists(String msgId) {
        return IMP2PDBManager.getInstance().getMsgExists(msgId);
    }

    public void resetSessions(List<IMSession> sessions) {
        IMCacheMgr.getInstance().setSessions(sessions);
        notifySessionReset();
        notifyUnReadChanged(IMCacheMgr.getInstance().getUnReadCount());
    }

    public List<IMSession> getSessions() {
        return IMCacheMgr.getInstance().getSessions();
    }

    public List<Message> getMessagesFromCache(String peerId) {
        return IMCacheMgr.getInstance().get(peerId);
    }

    private void cacheP2PMsgAndNotify(String chatId, Message message) {
        // The message is acked before it is stored, so the ack is sent even if later steps fail.
        ackMessages(message);
        IMP2PDBManager.getInstance().insertOrUpdateP2PMessage(message);
        // Gift content is stored for a gift message from the peer when either its chat is not
        // the current one or no chat screen is resumed. In every other case only the timestamp is
        // updated.
        if ((message != null && message.msgType == Message.MSG_TYPE_GIFT && !message.isSelfMsg() && chatId != null && !chatId.equalsIgnoreCase(AppMgr.getInstance().getChatId()))
                || (message != null && message.msgType == Message.MSG_TYPE_GIFT && !message.isSelfMsg() && !AppMgr.getInstance().isChatOnResume())) {
            IMSessionDBManager.getInstance().insertOrUpdateP2PSession(chatId, message.createTime, GsonUtils.toJsonString(message.content), message.createTime);
        } else {
            IMSessionDBManager.getInstance().insertOrUpdateP2PSession(chatId, message.createTime);
        }
        // The unread count grows only for messages not marked read on arrival, that is, when the
        // peer's chat was not open. It is counted before the message joins the cache, which
        // counts a message once.
        if (message.readed == 0) {
            IMCacheMgr.getInstance().addSessionUnReadCount(chatId, message.msgId);
            notifyUnReadChanged(IMCacheMgr.getInstance().getUnReadCount());
            IMNotificationMgr.getInstance().showMessageNoti(message);
        }
        IMCacheMgr.getInstance().addMessage(chatId, message);
        notifyNewMessage(message);
        notifySessionChanged(chatId, message);
    }

    public void insertOrUpdateP2PMessage(String chatId, Message toInsertMessage) {
        IMP2PDBManager.getInstance().insertOrUpdateP2PMessage(toInsertMessage);
    }


    public interface OnSessionGiftCallBack {
        void onGiftInfoBack(MessageContentGift giftContent);
    }

    //================================================== 心跳包========================

    private static final String HEART_BEAT_CHANNEL = "crushe:user:heart:beat:channel";
    private static final String ACK_CHANNEL = "real:chat:ack:channel";

    private volatile Timer timer;
    private String heartBeatSession;

    /**
     * The null check sits inside the lock, so concurrent calls start at most one timer. The first
     * heartbeat comes after 1 s and later ones every 30 s.
     */
    public void scheduleTimer() {
        if (!AppMgr.getInstance().isLogin())
            return;
        synchronized (this) {
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sendHeartBeatMessage();
                    }
                }, 1000, 30000);
            }
        }
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * While no activity is alive, the tick only records when the app went to background. It does
     * not record the tick time.
     */
    private void sendHeartBeatMessage() {
        int cou = AppMgr.getInstance().getActivityCount();
        if (cou <= 0) {
            lastInterruptTime = AppMgr.getInstance().getLastToBackTime();
            RLog.d(TAG, "sendHeartBeatMessage background");
            return;
        }
        RLog.d(TAG, "sendHeartBeatMessage foreground");
        // On return to the foreground, an absence of more than 60 s starts a new heartbeat
        // session. For example, 90 s away gives a new UUID, while 40 s away keeps the old one.
        if (lastInterruptTime > 0) {
            if (System.currentTimeMillis() - lastInterruptTime > 60 * 1000) {
                RLog.d(TAG, "sendHeartBeatMessage reset session");
                heartBeatSession = null;
            }
            lastInterruptTime = 0;
        }

        String userId = AppMgr.getInstance().getUser().user.userId;
        if (heartBeatSession == null) {
            heartBeatSession = UUID.randomUUID().toString();
        }
        // The session id is read when the pool task runs, not when it is queued.
        ThreadPool.getInstance().execute(() -> {
            RLog.d(TAG, "sendHeartBeatMessage " + "ackHeartBeatMessage" + "  heartBeatSession: " + heartBeatSession);
            PubnubMgr.getInstance().ackHeartBeatMessage(HeartBeatMessage.createMessage(userId, heartBeatSession), HEART_BEAT_CHANNEL);
        });
    }

    /**
     * 0 means no background gap is waiting to be checked.
     */
    long lastInterruptTime = 0;
}
