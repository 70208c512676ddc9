/*
 * Renders a chat history in a RecyclerView, picking each row's layout from the message type and
 * from whether the current user sent it. getItemViewType maps type and sender side to a view-type
 * code. onCreateViewHolder inflates a sender or receiver row shell and places a content layout
 * inside it. onBindViewHolder fills the shared avatar, time and send-status views, then calls the
 * binder for that type. A community-convention message at index 0 appears as a profile card filled
 * from the ProfileCard passed to setProfileCard, and it moves the position treated as the first
 * real message. Resend and say-thanks taps go to listeners set by the host.
 */
package com.altarel.base.pages.chat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.im.IMMgr;
import com.altarel.base.im.cache.UserCache;
import com.altarel.base.im.model.BaseMessageContent;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.MessageContentGift;
import com.altarel.base.im.model.MessageContentImage;
import com.altarel.base.im.model.MessageContentText;
import com.altarel.base.im.model.MessageGift;
import com.altarel.base.im.model.PNBizError;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.pages.preview.SinglePhotoPreviewActivity;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.UserInterest;
import com.altarel.base.pojo.resp.ProfileCard;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.utils.AnimUtil;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.LayoutManagerUtil;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.imageloader.ImageLoader;
import com.altarel.base.widgets.AvatarCircleView;

import java.util.ArrayList;
import java.util.List;

public class BaseChatAdapter extends RecyclerView.Adapter<BaseChatAdapter.ViewHolder> {

    private static final String TAG = "BaseChatAdapter";

    /**
     * The adapter keeps the caller's list reference rather than a copy, so getItemCount and
     * binding always read the caller's current contents; the caller must notify the adapter after
     * changing the list.
     */
    private List<Message> msgs; /*需要被更新的数据列表*/

    /**
     * getItemViewType returns this for any msgType it does not list, and onCreateViewHolder then
     * falls through to its default branch and inflates the unsupported row.
     */
    private static final int VIEW_TYPE_UNSUPPORTED = -1;

    private static final int VIEW_TYPE_TEXT_RECEIVE = 1;
    private static final int VIEW_TYPE_TEXT_SEND = 2;

    private static final int VIEW_TYPE_IMAGE_RECEIVE = 3;
    private static final int VIEW_TYPE_IMAGE_SEND = 4;

    private static final int VIEW_TYPE_VIDEO_RECEIVE = 5;
    private static final int VIEW_TYPE_VIDEO_SEND = 6;

    private static final int VIEW_TYPE_AUDIO_RECEIVE = 7;
    private static final int VIEW_TYPE_AUDIO_SEND = 8;

    private static final int VIEW_TYPE_FILE_RECEIVE = 9;
    private static final int VIEW_TYPE_FILE_SEND = 10;

    private static final int VIEW_TYPE_NOTE_RECEIVE = 11;
    private static final int VIEW_TYPE_NOTE_SEND = 12;
    private static final int VIEW_TYPE_COMMUNITY_CONVENTION = 13;
    private static final int VIEW_TYPE_GIFT_RECEIVE = 14;
    private static final int VIEW_TYPE_GIFT_SEND = 15;

    /**
     * These are layout-param sizes in pixels: image frames get a fixed width, and their height
     * follows the image's aspect ratio up to IMAGE_MAX_HEIGHT.
     */
    private static final int IMAGE_WIDTH = 350;
    private static final int IMAGE_MAX_HEIGHT = 622;


    private OnResendClickedListener resendClickedListener;
    private OnGiftSayThanksClickListener giftSayThanksClickListener;

    /**
     * Static, so it is shared by every adapter instance; this class only ever sets it to true,
     * each time a profile screen is opened from an avatar or from the card.
     */
    public static boolean needRefresh;
    private ProfileCard profileCard;

    /**
     * Index of the first real message: 0 by default, set to 1 by onBindViewHolder once a
     * convention card sits at index 0. bindAvatarAndTime always shows the time at this index and
     * never compares it with the item before.
     */
    private int realMsgPosition = 0;
    /**
     * When true, the time label of the first real message gets a line saying the message was sent
     * through Note.
     */
    private boolean isNote = false;
    private static final String SPARK = "Spark";
    private static final String HEART = "Heart";

    public BaseChatAdapter(List<Message> msgs) {
        this.msgs = msgs;
    }

    /**
     * Stores the card data used to bind the community-convention row and requests a rebind of
     * position 1; any exception thrown by the notify call is caught and ignored.
     */
    public void setProfileCard(ProfileCard profileCard) {
        this.profileCard = profileCard;
        try {
            notifyItemChanged(1);
        } catch (Exception e) {
        }
    }

    public void setOnResendListener(OnResendClickedListener l) {
        this.resendClickedListener = l;
    }

    public void setGiftSayThanksClickListener(OnGiftSayThanksClickListener l) {
        this.giftSayThanksClickListener = l;
    }

    public void setIsNote(boolean note) {
        this.isNote = note;
    }

    /**
     * Every row except the convention card is a shell (receiver or sender) plus a content view
     * placed in the shell's row_content_container FrameLayout; the convention card uses its own
     * standalone layout and holder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = null, contentView = null;
        switch (viewType) {
            case VIEW_TYPE_TEXT_RECEIVE:
                // With a null parent the shell's root layout_* attributes are not applied at
                // inflation, and the RecyclerView gives the row default layout params when it
                // attaches it.
                rowView = inflater.inflate(R.layout.im_row_receiver_base, null);
                contentView = inflater.inflate(R.layout.im_content_text_receive, null);
                break;
            case VIEW_TYPE_TEXT_SEND:
                rowView = inflater.inflate(R.layout.im_row_sender_base, null);
                contentView = inflater.inflate(R.layout.im_content_text_send, null);
                break;
            case VIEW_TYPE_IMAGE_RECEIVE:
                rowView = inflater.inflate(R.layout.im_row_receiver_base, null);
                contentView = inflater.inflate(R.layout.im_content_image, null);
                break;
            case VIEW_TYPE_IMAGE_SEND:
                rowView = inflater.inflate(R.layout.im_row_sender_base, null);
                contentView = inflater.inflate(R.layout.im_content_image, null);
                break;
            // Note rows reuse the text layouts, so bindTextAndNote serves both text and note rows.
            case VIEW_TYPE_NOTE_RECEIVE:
                /*Note 使用文本的布局*/
                rowView = inflater.inflate(R.layout.im_row_receiver_base, null);
                contentView = inflater.inflate(R.layout.im_content_text_receive, null);
                break;
            case VIEW_TYPE_NOTE_SEND:
                rowView = inflater.inflate(R.layout.im_row_sender_base, null);
                contentView = inflater.inflate(R.layout.im_content_text_send, null);
                break;
            case VIEW_TYPE_COMMUNITY_CONVENTION:
                // Inflated against the parent with attachToRoot false so its layout params are
                // kept; it returns at once and skips the content-container step below.
                View root = inflater.inflate(R.layout.im_row_community_convention, parent, false);
                return new CardViewHolder(root);
            case VIEW_TYPE_GIFT_RECEIVE:
                rowView = inflater.inflate(R.layout.im_row_receiver_base, null);
                // Gift content is inflated against the row so its layout_* attributes resolve; if
                // the row root is not a ViewGroup, contentView stays null and the row shows no
                // gift content.
                if (rowView instanceof ViewGroup) {
                    contentView = inflater.inflate(R.layout.im_content_gift_receive, ((ViewGroup) rowView), false);
                }
                break;
            case VIEW_TYPE_GIFT_SEND:
                rowView = inflater.inflate(R.layout.im_row_sender_base, null);
                if (rowView instanceof ViewGroup) {
                    contentView = inflater.inflate(R.layout.im_content_gift_send, ((ViewGroup) rowView), false);
                }
                break;
            default:
                rowView = inflater.inflate(R.layout.im_row_unsupported, null);
                break;
        }
        // Only the unsupported row has no content view and skips this; every other shell must
        // contain row_content_container, or findViewById returns null and addView throws.
        if (null != contentView) {
            FrameLayout contentContainerView = rowView.findViewById(R.id.row_content_container);
            contentContainerView.addView(contentView);
        }
        return new ViewHolder(rowView);
    }

    /**
     * Binding runs in a fixed order: set the first-message offset, fill the shared avatar, time
     * and status views, then call the per-type binder.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message m = msgs.get(position);
        int itemType = getItemViewType(position);
        // When index 0 holds the convention card, the first real message is index 1, so its time
        // is always shown and it is never compared with the card.
        boolean hasCommunityConvention = isHasCommunityConvention();
        if (hasCommunityConvention) {
            realMsgPosition = 1;
        }
        // The convention card is bound only through CardViewHolder and never through the shared
        // avatar, time and status step.
        if (itemType != VIEW_TYPE_COMMUNITY_CONVENTION) {
            bindCommonPart(holder, m, position);
        }
        switch (itemType) {
            case VIEW_TYPE_TEXT_SEND:
            case VIEW_TYPE_TEXT_RECEIVE:
            case VIEW_TYPE_NOTE_SEND:
            case VIEW_TYPE_NOTE_RECEIVE:
                bindTextAndNote(holder, m, position);
                break;
            case VIEW_TYPE_IMAGE_RECEIVE:
            case VIEW_TYPE_IMAGE_SEND:
                bindImage(holder, m, position);
                break;
            case VIEW_TYPE_COMMUNITY_CONVENTION:
                // The card row stays unbound until a ProfileCard has been set.
                if (holder instanceof CardViewHolder && profileCard != null) {
                    ((CardViewHolder) holder).bindData(profileCard);
                }
                break;
            case VIEW_TYPE_GIFT_RECEIVE:
                bindGiftReceive(holder, m, position);
                break;
            case VIEW_TYPE_GIFT_SEND:
                bindGiftSend(holder, m, position);
                break;
            default:
                bindUnSupported(holder, m, position);
                break;
        }
    }

    /**
     * True only when the list is non-null and non-empty and its first item is a convention
     * message; no other index is checked.
     */
    private boolean isHasCommunityConvention() {
        return msgs != null && !msgs.isEmpty() && msgs.get(0).msgType == Message.MSG_TYPE_COMMUNITY_CONVENTION;
    }

    private void bindCommonPart(ViewHolder holder, Message m, int position) {
        // The time label is hidden first so a recycled holder does not keep an earlier row's
        // label; bindAvatarAndTime then decides whether to show it.
        TextView timeTv = holder.itemView.findViewById(R.id.row_time);
        AvatarCircleView avatarView = holder.itemView.findViewById(R.id.row_avatar);
        avatarView.setTextSize(14);
        timeTv.setVisibility(View.GONE);

        bindAvatarAndTime(timeTv, avatarView, m, position);

        // Status views are looked up only for self messages, which use the sender shell that
        // contains them.
        if (m.isSelfMsg()) {
            ImageView iconView = holder.itemView.findViewById(R.id.row_status);
            ImageView progressV = holder.itemView.findViewById(R.id.row_progress);
            TextView errTv = holder.itemView.findViewById(R.id.row_fail_reason);

            // The listener and the visibility are reset because the holder may be recycled from a
            // row in another state.
            iconView.setOnClickListener(null);
            iconView.setVisibility(View.GONE);
            progressV.setVisibility(View.GONE);

            // A message still sending shows only the spinning progress view.
            if (m.status == Message.SEND_STATUS_SENDING) {
                iconView.setVisibility(View.GONE);
                progressV.setVisibility(View.VISIBLE);
                progressV.startAnimation(AnimUtil.getLoadingAnimation());
                errTv.setVisibility(View.GONE);
            } else if (m.status == Message.SEND_STATUS_FAILED) {
                iconView.setVisibility(View.VISIBLE);
                progressV.setVisibility(View.GONE);
                progressV.clearAnimation();
                if (m.error != null && (m.error.errCode == PNBizError.CODE_BLOCKED ||
                        m.error.errCode == PNBizError.CODE_UNFOLLOW ||
                        m.error.errCode == PNBizError.CODE_ACCOUNT_DELETED ||
                        m.error.errCode == PNBizError.CODE_ACCOUNT_MUTE)
                ) {
                    errTv.setText(m.error.getErrorMsg());
                    errTv.setVisibility(View.VISIBLE);
                } else {
                    // 其他异常，不显示
                    errTv.setVisibility(View.GONE);
                }
                // The listener receives the message and the position captured when this row was
                // bound.
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resendClickedListener != null) {
                            resendClickedListener.onResendClicked(m, position);
                        }
                    }
                });
            } else {
                // 隐藏状态
                progressV.clearAnimation();
                iconView.setVisibility(View.GONE);
                progressV.setVisibility(View.GONE);
                errTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 当前item需要显示头像 和 时间的几种情况：
     * 1. 第一条消息
     * 2. 与上一条消息是同一个人，但时间距离较长
     * 3. 与上一条消息不是同一个人
     */
    private void bindAvatarAndTime(TextView timeTv, AvatarCircleView avatarView, Message m, int position) {
        if (position == realMsgPosition) {
            timeTv.setVisibility(View.VISIBLE);
            if (isNote) {
                timeTv.setText(
                        String.format("This message was sent through Note.\n\n%s", SysUtils.getTimeDisplayNew(m.createTime)));
            } else {
                timeTv.setText(SysUtils.getTimeDisplayNew(m.createTime));
            }
        } else {
            // Reached only past the first real message, so position - 1 is valid; lastMsg.uid must
            // be non-null for equals.
            Message lastMsg = msgs.get(position - 1);
            // Example: two messages from the same uid whose createTimes isCloseEnough judges near
            // hide the second time label; a different uid always shows it.
            if (lastMsg.uid.equals(m.uid)) {
                //上一个msg和自己是同一个人，如果时间距离较远，才显示时间
                if (SysUtils.isCloseEnough(m.createTime, lastMsg.createTime)) {
                    timeTv.setVisibility(View.GONE);
                } else {
                    timeTv.setText(SysUtils.getTimeDisplayNew(m.createTime));
                    timeTv.setVisibility(View.VISIBLE);
                }
            } else {
                //需要始终显示时间
                timeTv.setText(SysUtils.getTimeDisplayNew(m.createTime));
                timeTv.setVisibility(View.VISIBLE);
            }
        }

        // Own messages use the logged-in user's avatar from AppMgr.
        if (m.isSelfMsg()) {
            avatarView.setAvatar(AppMgr.getInstance().getUser().user);
        } else {
            // With no userInfo the cache lookup by uid may fill fromUser; if the cache has
            // nothing, the avatar is set from whatever fromUser already holds.
            if (m.userInfo == null) {
                ProfileCompose profile = UserCache.getInstance().get(m.uid);
                if (profile != null) {
                    m.fromUser = profile.user;
                }
                avatarView.setAvatar(m.fromUser);
            } else {
                // With userInfo the avatar shows the nickname and planet colour instead of a user
                // picture.
                avatarView.setNickText(m.userInfo.userName);
                avatarView.setPlanetColor(m.userInfo.planetType);
            }

        }

        // The avatar follows the time label, so in a quick run of three messages from one uid only
        // the first shows an avatar.
        avatarView.setVisibility(timeTv.getVisibility());

        // Taps on your own avatar do nothing; for others the static refresh flag is set and that
        // user's profile opens.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!m.isSelfMsg()) {
                    // Open target profile
                    needRefresh = true;
                    UserProfileActivity.start(v.getContext(), m.uid);
                }
            }
        });
    }

    private void bindImage(ViewHolder holder, Message m, int position) {
        MessageContentImage content = (MessageContentImage) m.content;
        FrameLayout frameLayout = holder.itemView.findViewById(R.id.row_content_image_frame);
        ImageView imageView = holder.itemView.findViewById(R.id.row_content_image);
        ImageView imageFailedView = holder.itemView.findViewById(R.id.row_content_image_failed);
        ImageView loading = holder.itemView.findViewById(R.id.row_content_image_progress);
        imageFailedView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // Null content is replaced by an empty one so sizing and loading still run.
        if (null == content) {
            content = new MessageContentImage();
        }

        // Width is raised to at least 1 so the height calculation below never divides by zero.
        if (content.width <= 0) {
            content.width = 1;
        }

        int viewWidth = IMAGE_WIDTH;
        // Multiplying before dividing keeps integer precision: a 1080x1920 image gives
        // 1920*350/1080 = 622; a 1000x3000 image gives 1050, capped to 622.
        int viewHeight = content.height * viewWidth / content.width;
        if (viewHeight > IMAGE_MAX_HEIGHT) {
            viewHeight = IMAGE_MAX_HEIGHT;
        }

        // The cast requires the frame's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        l.width = viewWidth;
        l.height = viewHeight;
        frameLayout.setLayoutParams(l);

        // The spinner runs until one of the load callbacks stops it.
        loading.startAnimation(AnimUtil.getLoadingAnimation());
        loading.setVisibility(View.VISIBLE);
        // content is reassigned above, so this final copy is what the click listener captures.
        MessageContentImage image = content;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview opens the local path when it is set, otherwise the url.
                SinglePhotoPreviewActivity.start(frameLayout.getContext(), TextUtils.isEmpty(image.path) ? image.url : image.path);
            }
        });
        // A local path is preferred; without one the thumb is loaded instead.
        if (!TextUtils.isEmpty(content.path)) {
            ImgLoader.getInstance().loadImageView(imageView.getContext(), content.path, imageView, new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    loading.clearAnimation();
                    loading.setVisibility(View.GONE);
                    imageFailedView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    // Returning false leaves Glide's own handling of the target in place after
                    // these visibility changes.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    imageFailedView.setVisibility(View.GONE);
                    loading.clearAnimation();
                    loading.setVisibility(View.GONE);
                    return false;
                }
            });
        } else {
            // Same callbacks as the local-path branch, but loading the thumb.
            ImgLoader.getInstance().loadImageView(imageView.getContext(), content.thumb, imageView, new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    loading.clearAnimation();
                    loading.setVisibility(View.GONE);
                    imageFailedView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    imageFailedView.setVisibility(View.GONE);
                    loading.clearAnimation();
                    loading.setVisibility(View.GONE);
                    return false;
                }
            });
        }
    }

    private void bindGiftSend(ViewHolder holder, Message message, int position) {
        // Non-gift content or a missing gift leaves the row's views as they are.
        if (!(message.content instanceof MessageContentGift)) {
            return;
        }
        MessageGift gift = ((MessageContentGift) message.content).getGift();
        if (gift == null) {
            return;
        }
        ImageView iconView = holder.itemView.findViewById(R.id.gift_icon);
        TextView giftText = holder.itemView.findViewById(R.id.gift_text);
        View root = holder.itemView.findViewById(R.id.root);

        if (iconView != null && iconView.getContext() != null) {
            ImageLoader.loadImageView(iconView.getContext(), gift.getIcon(), iconView);
        }
        giftText.setText("Send " + gift.getText());
        // A tap replays the gift animation only when the row's context is SingleChatActivity.
        root.setOnClickListener(
                v -> {
                    if (holder.itemView.getContext() instanceof SingleChatActivity) {
                        ((SingleChatActivity) holder.itemView.getContext())
                                .showGiftAnimation(message, true);
                    }
                });
    }

    private void bindGiftReceive(ViewHolder holder, Message message, int position) {
        // Returns without binding if the content is not a gift or the row has no context.
        if (!(message.content instanceof MessageContentGift) || holder.itemView.getContext() == null) {
            return;
        }
        MessageGift gift = ((MessageContentGift) message.content).getGift();
        if (gift == null) {
            return;
        }
        ImageView iconView = holder.itemView.findViewById(R.id.gift_icon);
        TextView giftText = holder.itemView.findViewById(R.id.gift_text);
        ImageView coinType = holder.itemView.findViewById(R.id.coin_type);
        TextView coinBonus = holder.itemView.findViewById(R.id.coin_bonus);
        View sayThanks = holder.itemView.findViewById(R.id.say_thanks);
        View layoutGift = holder.itemView.findViewById(R.id.layout_gift);
        if (iconView != null && iconView.getContext() != null) {
            ImageLoader.loadImageView(iconView.getContext(), gift.getIcon(), iconView);
        }
        giftText.setText("Sent you " + gift.getText());
        // The match ignores case; any other coin value, including null, shows the spark icon.
        if (HEART.equalsIgnoreCase(gift.getCoin())) {
            coinType.setImageResource(R.mipmap.main_icon_heart);
        } else {
            coinType.setImageResource(R.mipmap.main_icon_spark);
        }
        // The bonus text comes from a formatted string resource filled with gift.getBonus().
        coinBonus.setText(holder.itemView.getContext().getResources().getString(R.string.gift_coin_bonus_value, gift.getBonus()));
        // A value of 0 shows the say-thanks button; any other value hides it.
        if (gift.isThanks() == 0) {
            sayThanks.setVisibility(View.VISIBLE);
        } else {
            sayThanks.setVisibility(View.GONE);
        }
        layoutGift.setOnClickListener(
                v -> {
                    if (holder.itemView.getContext() instanceof SingleChatActivity) {
                        ((SingleChatActivity) holder.itemView.getContext()).showGiftAnimation(message, true);
                    }
                });
        // On tap the gift is marked thanked in memory, the listener is told, the message is saved
        // under the current chat id, and then the button is hidden.
        sayThanks.setOnClickListener(
                v -> {
                    gift.setThanks(1);
                    if (giftSayThanksClickListener != null) {
                        giftSayThanksClickListener.onGiftSayThanksClick(message);
                    }
                    IMMgr.getInstance().insertOrUpdateP2PMessage(AppMgr.getInstance().getChatId(), message);
                    sayThanks.setVisibility(View.GONE);
                });
    }

    private void bindUnSupported(ViewHolder holder, Message m, int position) {

    }

    private void bindTextAndNote(ViewHolder holder, Message m, int position) {
        // The cast requires text and note messages to carry MessageContentText.
        MessageContentText content = (MessageContentText) m.content;
        TextView textView = holder.itemView.findViewById(R.id.row_content_text);
        textView.setText(content.text);
    }

    @Override
    public int getItemViewType(int position) {
        // Each type maps to a send or receive code by sender side, for example an image the
        // current user sent gives VIEW_TYPE_IMAGE_SEND.
        Message m = msgs.get(position);
        BaseMessageContent content = m.content;
        int msgType = m.msgType;
        boolean isMine = m.isSelfMsg();
        // Only the community convention card ignores the sender side.
        switch (msgType) {
            case Message.MSG_TYPE_TEXT:
                return isMine ? VIEW_TYPE_TEXT_SEND : VIEW_TYPE_TEXT_RECEIVE;
            case Message.MSG_TYPE_IMAGE:
                return isMine ? VIEW_TYPE_IMAGE_SEND : VIEW_TYPE_IMAGE_RECEIVE;
            case Message.MSG_TYPE_VIDEO:
                return isMine ? VIEW_TYPE_VIDEO_SEND : VIEW_TYPE_VIDEO_RECEIVE;
            case Message.MSG_TYPE_AUDIO:
                return isMine ? VIEW_TYPE_AUDIO_SEND : VIEW_TYPE_AUDIO_RECEIVE;
            case Message.MSG_TYPE_FILE:
                return isMine ? VIEW_TYPE_FILE_SEND : VIEW_TYPE_FILE_RECEIVE;
            case Message.MSG_TYPE_NOTE:
                return isMine ? VIEW_TYPE_NOTE_SEND : VIEW_TYPE_NOTE_RECEIVE;
            case Message.MSG_TYPE_COMMUNITY_CONVENTION:
                return VIEW_TYPE_COMMUNITY_CONVENTION;
            case Message.MSG_TYPE_GIFT:
                return isMine ? VIEW_TYPE_GIFT_SEND : VIEW_TYPE_GIFT_RECEIVE;
            default:
                return VIEW_TYPE_UNSUPPORTED;
        }
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }

    /**
     * Implemented by the host to resend a failed message when its status icon is tapped.
     */
    public interface OnResendClickedListener {

        void onResendClicked(Message message, int position);
    }

    /**
     * Implemented by the host to react when the say-thanks button on a received gift is tapped.
     */
    public interface OnGiftSayThanksClickListener {

        void onGiftSayThanksClick(Message message);
    }


    /**
     * Holds the views of the community-convention profile card, looked up once when the holder is
     * created.
     */
    class CardViewHolder extends ViewHolder {

        View card;
        AvatarCircleView avatar;
        ImageView gender;
        TextView age;
        TextView country;
        TextView guideTalk;
        View commonContainer;
        RecyclerView recyclerView;
        View countryContainer;
        View genderContainer;

        public CardViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            avatar.setTextSize(20);
            gender = itemView.findViewById(R.id.gender_icon);
            age = itemView.findViewById(R.id.age);
            country = itemView.findViewById(R.id.country);
            guideTalk = itemView.findViewById(R.id.guide_talk);
            genderContainer = itemView.findViewById(R.id.gender_container);
            card = itemView.findViewById(R.id.card);
            commonContainer = itemView.findViewById(R.id.cl_common);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            countryContainer = itemView.findViewById(R.id.country_container);
        }

        /**
         * Fills the card from the profile's user and returns with nothing changed if the card or
         * its user is null.
         */
        private void bindData(ProfileCard profileCard) {
            if (profileCard == null) {
                return;
            }

            User u = profileCard.user;
            if (u == null) {
                return;
            }

            guideTalk.setText(profileCard.conversationTopic);
            avatar.setAvatar(u);

            // Country and city are joined with a dot, for example "France.Paris"; with no country,
            // the whole country row is hidden.
            if (!TextUtils.isEmpty(u.country)) {
                countryContainer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(u.city)) {
                    country.setText(u.country + "." + u.city);
                } else {
                    country.setText(u.country);
                }
            } else {
                countryContainer.setVisibility(View.GONE);
            }
            // The country text's own visibility follows country, matching countryContainer.
            country.setVisibility(TextUtils.isEmpty(u.country) ? View.GONE : View.VISIBLE);

            // A stored age of 1 is replaced by the age computed from birthDate; an age of 0 leaves
            // the text empty.
            int userAge = u.userAge;
            if (userAge == 1) {
                userAge = SysUtils.getAgeFromBirthday(u.birthDate);
            }
            age.setText(userAge == 0 ? "" : (userAge + ""));

            switch (u.gender) {
                case User.GENDER_FEMALE:
                    gender.setImageResource(R.mipmap.icon_gender_female);
                    gender.setVisibility(View.VISIBLE);
                    break;
                case User.GENDER_MALE:
                    gender.setImageResource(R.mipmap.icon_gender_male);
                    gender.setVisibility(View.VISIBLE);
                    break;
                default:
                    gender.setVisibility(View.GONE);
                    break;
            }

            // The gender row shows if either the age text or the gender icon is visible.
            genderContainer.setVisibility(!TextUtils.isEmpty(age.getText()) || gender.getVisibility() == View.VISIBLE ?
                    View.VISIBLE : View.GONE);

            ArrayList<UserInterest> tags = new ArrayList<>();
            // A quoted planet-label tag is put first, only when planetType is 1 to 4.
            if (u.planet != null && u.planet.planetType > 0 && u.planet.planetType < 5) {
                UserInterest tag = new UserInterest();
                tag.label = "\"" + u.planet.label + "\"";
                tag.type = 2;
                tags.add(tag);
            }
            // u.interests must be non-null, because addAll throws on null.
            tags.addAll(u.interests);
            if(tags.size() > 0) {
                Context ctx = recyclerView.getContext();
                commonContainer.setVisibility(View.VISIBLE);
                DividerItemDecoration divider = new DividerItemDecoration(ctx, DividerItemDecoration.HORIZONTAL);
                DividerItemDecoration divider2 = new DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ctx.getDrawable(R.drawable.tag_horizontal_divider));
                divider2.setDrawable(ctx.getDrawable(R.drawable.tag_vertical_divider));
                recyclerView.setLayoutManager(LayoutManagerUtil.INSTANCE.createLayoutManager(ctx, 2));
                // Old decorations are removed so dividers do not pile up when the holder is bound
                // again.
                while (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                recyclerView.addItemDecoration(divider);
                recyclerView.addItemDecoration(divider2);
                recyclerView.setAdapter(new CommonTagAdapter(tags));
            } else {
                commonContainer.setVisibility(View.GONE);
            }

            // A tap on the card sets the static refresh flag and opens the card user's profile.
            card.setOnClickListener(v -> {
                needRefresh = true;
                UserProfileActivity.start(card.getContext(), profileCard.user.userId);
            });

            // The card fades in over 800 ms each time it is bound.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(card, "alpha", 0, 1);
            card.setVisibility(View.VISIBLE);
            alpha.setDuration(800).start();
        }
    }

    /**
     * A plain holder; binders look up views by id on each bind rather than caching them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
