/*
 * Declares the 26 view fields of the avatar_fragment_data layout and the static inflate and bind
 * methods for it. The subclass finds each view by id and passes it through the protected
 * constructor, whose parameters are in name order rather than slot order. Because of this, a view
 * that is added or renamed must be placed consistently in both this parameter list and the
 * subclass's argument list. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and the non-deprecated ones
 * pass DataBindingUtil's default component.
 */
package com.altarel.android.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.widgets.stateView.StateView;

public abstract class AvatarFragmentDataBinding extends ViewDataBinding {

    @NonNull
    public final TextView announce;
    @NonNull
    public final ImageView avatarDataIcon;
    /**
     * avatarDay, avatarHour, avatarMinute and avatarSecond each pair with a ...Vale view of the
     * same unit. The subclass takes them from slots 5 to 12, with each ...Vale view one slot
     * before its partner; for example, avatarDayVale is slot 5 and avatarDay is slot 6.
     */
    @NonNull
    public final TextView avatarDay;
    @NonNull
    public final TextView avatarDayVale;
    /**
     * The similar names refer to different views of different types: avatarDraw is a
     * RelativeLayout (slot 20), avatarDrawInfo is a FrameLayout (slot 19), and avatarDrawValue and
     * drawValue are separate TextViews (slots 21 and 16).
     */
    @NonNull
    public final RelativeLayout avatarDraw;
    @NonNull
    public final FrameLayout avatarDrawInfo;
    @NonNull
    public final TextView avatarDrawValue;
    @NonNull
    public final TextView avatarHour;
    @NonNull
    public final TextView avatarHourVale;
    @NonNull
    public final TextView avatarInvited;
    @NonNull
    public final TextView avatarInvitedNum;
    @NonNull
    public final TextView avatarMinute;
    @NonNull
    public final TextView avatarMinuteVale;
    @NonNull
    public final ConstraintLayout avatarPer;
    @NonNull
    public final TextView avatarPerDraw;
    @NonNull
    public final TextView avatarSecond;
    @NonNull
    public final TextView avatarSecondVale;
    @NonNull
    public final TextView coming;
    @NonNull
    public final LinearLayout dataView;
    @NonNull
    public final TextView download;
    @NonNull
    public final TextView drawValue;
    @NonNull
    public final RelativeLayout layoutAvatarDraw;
    @NonNull
    public final LinearLayout layoutDraw;
    @NonNull
    public final LinearLayout layoutTime;
    /**
     * The subclass casts slot 26 to this StateView from the base widgets package; if the view in
     * that slot is of another class, construction fails with a ClassCastException.
     */
    @NonNull
    public final StateView stateView;
    @NonNull
    public final LinearLayout updateView;

    /**
     * Parameters arrive in name order and are stored one-to-one into final fields;
     * _localFieldCount goes to the base class as the number of observed fields.
     */
    protected AvatarFragmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView announce
        , ImageView avatarDataIcon
        , TextView avatarDay
        , TextView avatarDayVale
        , RelativeLayout avatarDraw
        , FrameLayout avatarDrawInfo
        , TextView avatarDrawValue
        , TextView avatarHour
        , TextView avatarHourVale
        , TextView avatarInvited
        , TextView avatarInvitedNum
        , TextView avatarMinute
        , TextView avatarMinuteVale
        , ConstraintLayout avatarPer
        , TextView avatarPerDraw
        , TextView avatarSecond
        , TextView avatarSecondVale
        , TextView coming
        , LinearLayout dataView
        , TextView download
        , TextView drawValue
        , RelativeLayout layoutAvatarDraw
        , LinearLayout layoutDraw
        , LinearLayout layoutTime
        , StateView stateView
        , LinearLayout updateView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.announce = announce;
        this.avatarDataIcon = avatarDataIcon;
        this.avatarDay = avatarDay;
        this.avatarDayVale = avatarDayVale;
        this.avatarDraw = avatarDraw;
        this.avatarDrawInfo = avatarDrawInfo;
        this.avatarDrawValue = avatarDrawValue;
        this.avatarHour = avatarHour;
        this.avatarHourVale = avatarHourVale;
        this.avatarInvited = avatarInvited;
        this.avatarInvitedNum = avatarInvitedNum;
        this.avatarMinute = avatarMinute;
        this.avatarMinuteVale = avatarMinuteVale;
        this.avatarPer = avatarPer;
        this.avatarPerDraw = avatarPerDraw;
        this.avatarSecond = avatarSecond;
        this.avatarSecondVale = avatarSecondVale;
        this.coming = coming;
        this.dataView = dataView;
        this.download = download;
        this.drawValue = drawValue;
        this.layoutAvatarDraw = layoutAvatarDraw;
        this.layoutDraw = layoutDraw;
        this.layoutTime = layoutTime;
        this.stateView = stateView;
        this.updateView = updateView;
    }


    @NonNull
    public static AvatarFragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarFragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AvatarFragmentDataBinding>inflateInternal(inflater, com.altarel.android.avatar.R.layout.avatar_fragment_data, root, attachToRoot, component);
    }

    @NonNull
    public static AvatarFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarFragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent together with false means the view returns detached.
        return ViewDataBinding.<AvatarFragmentDataBinding>inflateInternal(inflater, com.altarel.android.avatar.R.layout.avatar_fragment_data, null, false, component);
    }

    @NonNull
    public static AvatarFragmentDataBinding bind(@NonNull View view) {
        // view must already be the root of an inflated avatar_fragment_data layout for the cast in
        // the overload below to hold.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarFragmentDataBinding bind(@NonNull View view, @Nullable Object component) {
        return (AvatarFragmentDataBinding)bind(component, view, com.altarel.android.avatar.R.layout.avatar_fragment_data);
    }
}
