/*
 * Holds the views of avatar_activity_invite as public final fields: the share targets, QR image,
 * texts and containers as views, and the three included layouts as their own binding objects,
 * poster1, poster2 and viewTitle. Each static inflate and bind overload resolves to
 * ViewDataBinding's inflateInternal or bind with this layout id, and
 * AvatarActivityInviteBindingImpl fills every field once through the protected constructor.
 */
package com.altarel.android.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.avatar.R;

public abstract class AvatarActivityInviteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout copyLink;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final LinearLayout instagram;

  @NonNull
  public final LinearLayout instagramStories;

  @NonNull
  public final TextView inviteFriends;

  @NonNull
  public final ImageView inviteFriendsBg;

  @NonNull
  public final TextView inviteInfo;

  @NonNull
  public final TextView inviteTitle;

  /**
   * layoutContent is the parent of the included view_title, per the Impl's include table.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutQr;

  /**
   * The same field name is a LinearLayout in AvatarActivityAvatarBinding, so code cannot treat the
   * two through one type.
   */
  @NonNull
  public final HorizontalScrollView layoutShare;

  @NonNull
  public final LinearLayout more;

  /**
   * poster1 and poster2 bind the included avatar_invite_poster1 and avatar_invite_poster2 layouts;
   * their views are reached through these objects, and each included root through getRoot().
   */
  @NonNull
  public final com.altarel.android.avatar.databinding.AvatarInvitePoster1Binding poster1;

  @NonNull
  public final com.altarel.android.avatar.databinding.AvatarInvitePoster2Binding poster2;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView saveScan;

  @NonNull
  public final TextView sendInvitation;

  @NonNull
  public final ConstraintLayout shareCard;

  @NonNull
  public final LinearLayout snapChat;

  @NonNull
  public final LinearLayout twitter;

  @NonNull
  public final View viewLine;

  /**
   * viewTitle binds view_title from the com.altarel.base module, so its fields are those of that
   * module's binding class.
   */
  @NonNull
  public final com.altarel.base.databinding.ViewTitleBinding viewTitle;

  @NonNull
  public final TextView viewToast;

  /**
   * The Impl passes 3 as _localFieldCount, one observed slot for each child binding, and must pass
   * the views in exactly this parameter order.
   */
  protected AvatarActivityInviteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout copyLink, LinearLayout download,
      LinearLayout instagram, LinearLayout instagramStories, TextView inviteFriends,
      ImageView inviteFriendsBg, TextView inviteInfo, TextView inviteTitle,
      LinearLayout layoutContent, RelativeLayout layoutQr, HorizontalScrollView layoutShare,
      LinearLayout more,
      com.altarel.android.avatar.databinding.AvatarInvitePoster1Binding poster1,
      com.altarel.android.avatar.databinding.AvatarInvitePoster2Binding poster2, ImageView qrCode,
      TextView saveScan, TextView sendInvitation, ConstraintLayout shareCard,
      LinearLayout snapChat, LinearLayout twitter, View viewLine,
      com.altarel.base.databinding.ViewTitleBinding viewTitle, TextView viewToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyLink = copyLink;
    this.download = download;
    this.instagram = instagram;
    this.instagramStories = instagramStories;
    this.inviteFriends = inviteFriends;
    this.inviteFriendsBg = inviteFriendsBg;
    this.inviteInfo = inviteInfo;
    this.inviteTitle = inviteTitle;
    this.layoutContent = layoutContent;
    this.layoutQr = layoutQr;
    this.layoutShare = layoutShare;
    this.more = more;
    this.poster1 = poster1;
    this.poster2 = poster2;
    this.qrCode = qrCode;
    this.saveScan = saveScan;
    this.sendInvitation = sendInvitation;
    this.shareCard = shareCard;
    this.snapChat = snapChat;
    this.twitter = twitter;
    this.viewLine = viewLine;
    this.viewTitle = viewTitle;
    this.viewToast = viewToast;
  }

  @NonNull
  public static AvatarActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil; a specific one can be passed only through
    // the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AvatarActivityInviteBinding>inflateInternal(inflater, R.layout.avatar_activity_invite, root, attachToRoot, component);
  }

  @NonNull
  public static AvatarActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no layout params from a parent are applied.
    return ViewDataBinding.<AvatarActivityInviteBinding>inflateInternal(inflater, R.layout.avatar_activity_invite, null, false, component);
  }

  public static AvatarActivityInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarActivityInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from avatar_activity_invite; the result is the Impl
    // instance typed as this class.
    return (AvatarActivityInviteBinding)bind(component, view, R.layout.avatar_activity_invite);
  }
}
