/*
 * Models one chat message on the client, from creation through storage to sending. Each factory
 * method goes through generateP2PMessage, which fills in ids, channel, sender and a list label;
 * the factory then attaches its typed content. fromDBJson rebuilds a message from its stored JSON
 * and picks the content subclass from msgType. toSendJson builds the outgoing JSON and delegates
 * the body to the content's own toSendJson. Transient fields hold send and read state, and both
 * Gson and Java serialization skip them.
 */
package com.altarel.base.im.model;

import android.text.TextUtils;
import android.util.Size;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.UserSimple;
import com.altarel.base.pojo.gift.Gift;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.ImageUtils;
import com.altarel.base.utils.formatutil.TypeConversionUtils;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Message implements Serializable {
    public static final int MSG_TYPE_TEXT = 1;
    public static final int MSG_TYPE_AUDIO = 2;
    public static final int MSG_TYPE_IMAGE = 3;
    public static final int MSG_TYPE_VIDEO = 4;
    public static final int MSG_TYPE_FILE = 5;
    public static final int MSG_TYPE_NOTE = 6;
    public static final int MSG_TYPE_COMMUNITY_CONVENTION = 7;
    public static final int MSG_TYPE_GIFT = 8;
    public static final int MSG_TYPE_GIFT_REPLY = 9;

    public static final int CHANNEL_TYPE_SINGLE = 1;
    public static final int CHANNEL_TYPE_GROUP = 2;

    public static final int READ_STATUS_UNREAD = 0;
    public static final int READ_STATUS_READED = 1;

    public static final int SEND_STATUS_SENDING = 0;
    public static final int SEND_STATUS_SUCCESS = 1;
    public static final int SEND_STATUS_FAILED = -1;

    public static final int ACTION_NONE = 0;
    public static final int ACTION_RESEND = 1;

    private static final String TAG = "Message";

    @SerializedName("msg_id")
    public String msgId;
    @SerializedName("msg_type")
    public int msgType; //消息类型
    @SerializedName("channel_type")
    public int channelType; //频道类型 单聊 群聊
    @SerializedName("channel_id")
    public String channelId; //频道id
    /**
     * The field is declared as the abstract base type, so parsing needs a concrete subclass;
     * fromDBJson picks that subclass from msgType.
     */
    @SerializedName("content")
    public BaseMessageContent content;//消息体
    @SerializedName("send_text")
    public String sendText; //会话列表显示内容
    @SerializedName("uid")
    public String uid; //消息推送者
    @SerializedName("user_info")
    public UserSimple userInfo; //消息推送者信息
    @SerializedName("to_id")
    public String toId;
    @SerializedName("ext")
    public String ext; //客户端扩展
    @SerializedName("create_time")
    public long createTime; //消息创建时间
    /**
     * error, chatState and pubnubTimeToken have no SerializedName, so Gson maps them by their
     * field names.
     */
    public PNBizError error;
    /**
     * Gson excludes transient fields by default, as does Java serialization, so read state, send
     * status, sender user, failure reason and action exist only in memory.
     */
    public transient int readed = READ_STATUS_UNREAD;
    public transient int status = SEND_STATUS_SENDING; //客户端发送
    public transient User fromUser;
    public transient String failReason = "";
    public transient int action = ACTION_NONE;
    public MessageChatState chatState;
    /**
     * Zero means unset; AckMessage uses createTime as the ack timestamp only while this value is
     * 0.
     */
    public long pubnubTimeToken = 0;

    /**
     * Parses the stored JSON form. Every key read here is required, so a missing content object or
     * any other missing key throws JSONException, which is printed and makes the result null. ext,
     * error, chatState and pubnubTimeToken are not read, so they keep their defaults.
     */
    public static Message fromDBJson(String message) {
        try {
            JSONObject context = new JSONObject(message);
            JSONObject json = context.getJSONObject("content");
            Message msg = new Message();
            msg.uid = context.getString("uid");
            msg.msgId = context.getString("msg_id");
            msg.msgType = context.getInt("msg_type");
            msg.channelType = context.getInt("channel_type");
            msg.channelId = context.getString("channel_id");
            msg.sendText = context.getString("send_text");
            msg.toId = context.getString("to_id");
            msg.createTime = context.getLong("create_time");
            // createTime values above 10^13 are divided by 10000: 17000000000000000 becomes
            // 1700000000000, while smaller values pass through unchanged.
            if (msg.createTime > 10000000000000L) {
                msg.createTime = msg.createTime / 10000;
            }
            String userInfoStr = context.getString("user_info");
            // An empty user_info string leaves userInfo null.
            if (!TextUtils.isEmpty(userInfoStr)) {
                msg.userInfo = GsonUtils.parse(userInfoStr, UserSimple.class);
            }

            // Text and note share MessageContentText; community convention and any unknown type
            // leave content null.
            if (msg.msgType == MSG_TYPE_TEXT || msg.msgType == MSG_TYPE_NOTE) {
                msg.content = GsonUtils.parse(json.toString(), MessageContentText.class);
            } else if (msg.msgType == MSG_TYPE_IMAGE) {
                msg.content = GsonUtils.parse(json.toString(), MessageContentImage.class);
            } else if (msg.msgType == MSG_TYPE_AUDIO) {
                msg.content = GsonUtils.parse(json.toString(), MessageContentAudio.class);
            } else if (msg.msgType == MSG_TYPE_VIDEO) {
                msg.content = GsonUtils.parse(json.toString(), MessageContentVideo.class);
            } else if (msg.msgType == MSG_TYPE_FILE) {
                msg.content = GsonUtils.parse(json.toString(), MessageContentFile.class);
            } else if (msg.msgType == MSG_TYPE_GIFT) {
                msg.content = GsonUtils.parse(json.toString(), MessageContentGift.class);
            } else if (msg.msgType == MSG_TYPE_GIFT_REPLY) {
                msg.content = GsonUtils.parse(json.toString(), MessageContentGiftReply.class);
            }

            return msg;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the wire JSON from the same keys the stored form is read with, plus ext. content and
     * userInfo are both dereferenced, so both must be non-null. A JSONException is printed, and
     * the keys put so far are still returned.
     */
    public String toSendJson() {
        JSONObject json = new JSONObject();


        try {
            json.put("msg_id", msgId);
            json.put("msg_type", msgType);
            json.put("channel_type", channelType);
            json.put("channel_id", channelId);
            json.put("content", content.toSendJson());
            json.put("send_text", sendText);
            json.put("uid", uid);
            json.put("user_info", userInfo.toJson());
            json.put("to_id", toId);
            json.put("ext", ext);
            json.put("create_time", createTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Passes an empty receiver, so channelId becomes "chat." and toId becomes ""; getMessageDesc
     * gives an empty label and content stays null.
     */
    public static Message prepareCommunityConventionMessage() {
        return generateP2PMessage(Message.MSG_TYPE_COMMUNITY_CONVENTION, "");
    }


    /**
     * The typed text replaces the generated label as sendText and also becomes the body.
     */
    public static Message prepareTextMessage(String receiverId, String content) {
        Message msg = generateP2PMessage(Message.MSG_TYPE_TEXT, receiverId);
        msg.sendText = content;

        MessageContentText messageContent = new MessageContentText();
        messageContent.text = content;
        msg.content = messageContent;
        return msg;
    }

    public static Message prepareGiftMessage(String receiverId, Gift gift, int sendGiftInfoType) {
        Message msg = generateP2PMessage(Message.MSG_TYPE_GIFT, receiverId);

        // A null gift still yields a gift message with the "[Gift]" label but with content left
        // null.
        if (gift == null) {
            return msg;
        }

        msg.sendText = gift.getName();

        MessageContentGift messageContent = new MessageContentGift();
        MessageGift messageGift = new MessageGift();
        // The gift id is converted to an int, with 0 passed as the default argument.
        messageGift.setGiftId(TypeConversionUtils.convertToInt(gift.getId(), 0));
        messageGift.setIcon(gift.getIcon());
        messageGift.setText(gift.getName());
        // sendGiftInfoType is stored as the gift's pay method.
        messageGift.setPayMethod(sendGiftInfoType);
        messageContent.setGift(messageGift);
        msg.content = messageContent;
        return msg;
    }


    public static Message prepareNoteMessage(String receiverId, String content) {
        Message msg = generateP2PMessage(Message.MSG_TYPE_NOTE, receiverId);
        msg.sendText = content;

        MessageContentText messageContent = new MessageContentText();
        messageContent.text = content;
        msg.content = messageContent;
        return msg;
    }

    /**
     * Width and height are read from the file at path, and the label stays "[Picture]".
     */
    public static Message prepareImageMessage(String receiverId, String path) {
        Message msg = generateP2PMessage(Message.MSG_TYPE_IMAGE, receiverId);
        MessageContentImage messageContent = new MessageContentImage();
        messageContent.path = path;
        Size size = ImageUtils.getImageSize1(path);
        messageContent.width = size.getWidth();
        messageContent.height = size.getHeight();
        msg.content = messageContent;
        return msg;
    }

    /**
     * The given path is stored in url, not in the content's path field; duration passes through
     * unchanged.
     */
    public static Message prepareAudioMessage(String receiverId, String path, int duration) {
        Message msg = generateP2PMessage(Message.MSG_TYPE_AUDIO, receiverId);
        MessageContentAudio messageContent = new MessageContentAudio();
        messageContent.url = path;
        messageContent.duration = duration;
        msg.content = messageContent;
        return msg;
    }


    /**
     * As with audio, the path goes into url; the thumb and dimensions come from the caller and are
     * not read from the file.
     */
    public static Message prepareVideoMessage(String receiverId, String path, String thumb, int width, int height, int duration) {
        Message msg = generateP2PMessage(Message.MSG_TYPE_VIDEO, receiverId);
        MessageContentVideo messageContent = new MessageContentVideo();
        messageContent.url = path;
        messageContent.thumb = thumb;
        messageContent.width = width;
        messageContent.height = height;
        messageContent.duration = duration;
        msg.content = messageContent;
        return msg;
    }

    /**
     * Stores path as the content url, together with the MIME type and display name.
     */
    public static Message prepareFileMessage(String receiverId, String path, String mimeType, String name) {
        Message msg = generateP2PMessage(Message.MSG_TYPE_FILE, receiverId);
        MessageContentFile messageContent = new MessageContentFile();
        messageContent.url = path;
        messageContent.mimeType = mimeType;
        messageContent.name = name;
        msg.content = messageContent;
        return msg;
    }

    /**
     * Shared skeleton for every factory. It assigns a fresh random UUID as msgId, the current time
     * in milliseconds, and a channel of "chat." plus the receiver, so "42" gives "chat.42". It
     * reads the sender from AppMgr's user, so a user must be present. The message starts in
     * SEND_STATUS_SENDING with an empty failure reason.
     */
    private static Message generateP2PMessage(int msgType, String receiverId) {
        Message message = new Message();
        message.channelId = message.getUserChannel(receiverId);
        message.channelType = CHANNEL_TYPE_SINGLE;
        message.msgId = UUID.randomUUID().toString();
        message.msgType = msgType;
        message.createTime = System.currentTimeMillis();
        message.sendText = getMessageDesc(msgType);
        message.uid = AppMgr.getInstance().getUser().user.userId;
        message.userInfo = AppMgr.getInstance().getUser().user.toUserSimple();
        message.ext = "";
        message.toId = receiverId;

        message.status = SEND_STATUS_SENDING;
        // The literal 1 is READ_STATUS_READED.
        message.readed = 1; //消息默认已读
        message.failReason = "";
        return message;
    }

    /**
     * This is an instance method called on the new message, but it only prefixes the id and reads
     * no fields.
     */
    private String getUserChannel(String toId) {
        return "chat." + toId;
    }


    /**
     * isLogin is checked first, so getUser is not dereferenced when logged out; a null uid gives
     * false.
     */
    public boolean isSelfMsg() {
        return AppMgr.getInstance().isLogin() && AppMgr.getInstance().getUser().user.userId.equals(this.uid);
    }

    /**
     * appType becomes the meta's keyId, and MessageMeta's constructor fixes appVersion.
     */
    public MessageMeta getMeta(String appType) {
        return new MessageMeta(toId, msgType, msgId, appType);
    }

    /**
     * Lists every field, transient ones included, and relies on the toString of content and
     * userInfo.
     */
    @Override
    public String toString() {
        return "Message{" +
                "msgId='" + msgId + '\'' +
                ", msgType=" + msgType +
                ", channelType=" + channelType +
                ", channelId='" + channelId + '\'' +
                ", content=" + content +
                ", sendText='" + sendText + '\'' +
                ", uid='" + uid + '\'' +
                ", userInfo=" + userInfo +
                ", toId='" + toId + '\'' +
                ", ext='" + ext + '\'' +
                ", createTime=" + createTime +
                ", error=" + error +
                ", readed=" + readed +
                ", status=" + status +
                ", fromUser=" + fromUser +
                ", failReason='" + failReason + '\'' +
                ", action=" + action +
                ", chatState=" + chatState +
                ", pubnubTimeToken=" + pubnubTimeToken +
                '}';
    }

    /**
     * Label shown in the conversation list for a type. Text and gift-reply keep "[Text]".
     * Unlisted types such as community convention get an empty string.
     */
    private static String getMessageDesc(int msgType) {
        String messageText = "[Text]";
        switch (msgType) {
            case MSG_TYPE_TEXT:
            case MSG_TYPE_GIFT_REPLY:
                break;
            case MSG_TYPE_AUDIO:
                messageText = "[Audio]";
                break;
            case MSG_TYPE_IMAGE:
                messageText = "[Picture]";
                break;
            case MSG_TYPE_VIDEO:
                messageText = "[Video]";
                break;
            case MSG_TYPE_FILE:
                messageText = "[File]";
                break;
            case MSG_TYPE_NOTE:
                messageText = "[Note]";
                break;
            case MSG_TYPE_GIFT:
                messageText = "[Gift]";
                break;
            default:
                messageText = "";
                break;
        }
        return messageText;
    }
}
