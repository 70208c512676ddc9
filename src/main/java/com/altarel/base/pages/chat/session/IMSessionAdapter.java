/*
 * Draws each chat session as a row with avatar, name, gender, time, last-message preview and
 * unread badge. A click opens the chat with that peer; a long press asks for confirmation and then
 * deletes the session. The adapter works on the list instance it was given, so removals here
 * change the caller's list too. The peer profile comes from the session, or from UserCache when
 * the session has none.
 */
package com.altarel.base.pages.chat.session;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.analystic.AnalysticEvent;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.im.cache.IMCacheMgr;
import com.altarel.base.im.cache.UserCache;
import com.altarel.base.im.model.IMSession;
import com.altarel.base.im.model.Message;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.utils.StrUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.ViewUtil;
import com.altarel.base.widgets.AvatarCircleView;

import java.util.List;

public class IMSessionAdapter extends RecyclerView.Adapter<IMSessionAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy; the owning screen adds and removes items in it
     * and then notifies this adapter.
     */
    private List<IMSession> sessions;
    private String giftSend = "[Gift] You send a gift";
    private String giftReceive = "[Gift] \uD83C\uDF81 You received a gift";
    /**
     * Prefix put before the last message text when the session has an unread gift message.
     */
    private String unGiftReceive = "[Gift] \uD83C\uDF81 ";
    private OnSessionDeleteListener deleteListener;

    public IMSessionAdapter(List<IMSession> sessions) {
        this.sessions = sessions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_im_session, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.bindData(sessions.get(i));
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    public void setDeleteListener(OnSessionDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Holds the row views and the session last bound to it, which the click and long-click
     * handlers act on.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        IMSession session;
        AvatarCircleView avatar;
        TextView name;
        TextView time;
        TextView desc;
        TextView redDot;
        ImageView gender;
        ImageView noteIcon;
        View layoutTop;
        View layoutContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.session_avatar);
            avatar.setTextSize(20);
            name = itemView.findViewById(R.id.session_name);
            gender = itemView.findViewById(R.id.gender);
            noteIcon = itemView.findViewById(R.id.session_note_icon);
            time = itemView.findViewById(R.id.session_time);
            desc = itemView.findViewById(R.id.session_content);
            redDot = itemView.findViewById(R.id.session_dot);
            layoutContent = itemView.findViewById(R.id.layout_content);
            layoutTop = itemView.findViewById(R.id.layout_top);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void bindData(IMSession session) {
            // Stored before the null check, so the handlers always refer to the most recently
            // bound session.
            this.session = session;

            if (session == null) {
                return;
            }

            noteIcon.setVisibility(session.hasNote ? View.VISIBLE : View.GONE);

            User user = session.peerUser;

            // Falls back to UserCache when the session has no peer user yet; the owning screen
            // fills peerUser later when a user-cached event arrives.
            if (user == null) {
                ProfileCompose profileCompose = UserCache.getInstance().get(session.peerId);
                user = profileCompose == null ? null : profileCompose.user;
            }

            if (user != null) {
                avatar.setAvatar(user);
                // Posted so the widths are read after layout. layoutTop is measured unconstrained
                // to get its natural width; if that exceeds the content width, the name is
                // narrowed by the overflow. For example, with content 300, top 360 and name 200,
                // sub is 60 and the name's max width becomes 140.
                name.post(new Runnable() {
                    @Override
                    public void run() {
                        int layoutContentWidth = layoutContent.getMeasuredWidth();

                        layoutTop.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                        int layoutTopMeasuredWidth = layoutTop.getMeasuredWidth();

                        if (layoutTopMeasuredWidth > layoutContentWidth) {
                            int sub = layoutTopMeasuredWidth - layoutContentWidth;

                            name.setMaxWidth(name.getMeasuredWidth() - sub);
                        }
                    }
                });

                name.setText(user.userName);

                gender.setVisibility(View.VISIBLE);
                // Male and female get their icons; any other value hides the icon and clears its
                // image, so a recycled row shows no stale icon.
                switch (user.gender) {
                    case User.GENDER_MALE:
                        gender.setImageResource(R.mipmap.icon_gender_male);
                        break;
                    case User.GENDER_FEMALE:
                        gender.setImageResource(R.mipmap.icon_gender_female);
                        break;
                    default:
                        gender.setVisibility(View.GONE);
                        gender.setImageResource(0);
                        break;
                }
            } else {
                // A recycled row must not keep the previous peer's avatar, name and gender.
                avatar.setAvatar(null);
                name.setText("");
                gender.setVisibility(View.GONE);
            }

            Message msg = session.lastMsg;
            if (msg != null) {
                time.setText(SysUtils.getTimeDisplayNew(msg.createTime));
                // A failed send takes priority over every other preview and is shown in red.
                if (msg.status == Message.SEND_STATUS_FAILED) {
                    desc.setText("[Not Delivered]");
                    desc.setTextColor(0xFFFF0000);
                } else if (msg.msgType == Message.MSG_TYPE_GIFT) {// gift type

                    if (msg.isSelfMsg()) {
                        desc.setText(giftSend);
                        desc.setTextColor(desc.getResources().getColor(R.color.color_7C7C80));
                    } else {
                        desc.setText(giftReceive);
                    }
                } else {
                    // Adds the gift prefix to the text whenever the session holds an unread gift
                    // message, even though the last message itself is not a gift.
                    if (TextUtils.isEmpty(session.lastUnreadGiftMsg)) {
                        desc.setText(msg.sendText);
                    } else {
                        desc.setText(unGiftReceive + msg.sendText);
                    }

                    // Unread text gets the gradient colour and read text turns grey, which resets
                    // the colour a recycled row may carry.
                    if (session.unReadCount > 0) {
                        ViewUtil.setTextColorGradient(desc, null, null);
                    } else {
                        desc.setTextColor(desc.getResources().getColor(R.color.color_7C7C80));
                    }
                }
            }

            // The badge shows only for a positive count; its text and gradient background are set
            // only in that case.
            redDot.setVisibility(session.unReadCount > 0 ? View.VISIBLE : View.GONE);

            if (session.unReadCount > 0) {
                redDot.setText(StrUtils.getUnReadCountDisplay(session.unReadCount));
                ViewUtil.setViewGradientBg(redDot, null, SysUtils.dip2px(14f));
            }
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                // Opens the chat with this row's peer, passing the note flag, and logs the click
                // to analytics.
                SingleChatActivity.start(v.getContext(), session.peerId, session.hasNote);

                RealAnalystic.logBothEvent(v.getContext(), new AnalysticEvent("C_chat_search_profile_click"));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // On confirm, the session is removed from the shared list, the rows are refreshed, the
            // cached session is deleted by peer id, and the listener is told.
            CommomConfirmCancelDialog dialog = new CommomConfirmCancelDialog("Delete Chat", "All chat records with the user will be cleared after deleting the chat", () -> {
                sessions.remove(session);
                notifyDataSetChanged();
                IMCacheMgr.getInstance().deleteSession(session.peerId);
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }
            });
            dialog.setCancelable(true);
            // The item's context must be a FragmentActivity for this cast to succeed.
            dialog.showDialog(((FragmentActivity)v.getContext()).getSupportFragmentManager());
            // Returning true consumes the long press.
            return true;
        }
    }

    /**
     * Called after a confirmed deletion has updated the list and the cache.
     */
    public interface OnSessionDeleteListener {
        void onDelete();
    }
}
