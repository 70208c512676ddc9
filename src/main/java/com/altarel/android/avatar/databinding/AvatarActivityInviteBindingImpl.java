/*
 * Concrete binding for avatar_activity_invite that also drives three child bindings. Static tables
 * tell mapBindings what to collect into a 24-slot array: nineteen id-mapped views in slots 5 to
 * 23, the two poster includes in slots 2 and 3 under the root in slot 0, and view_title in slot 4
 * under layoutContent in slot 1. The constructor casts the slots into base fields and links the
 * children with setContainedBinding; afterwards invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the children, and a whole-object change of
 * a child sets its own dirty bit.
 */
package com.altarel.android.avatar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.avatar.BR;
import com.altarel.android.avatar.R;

public class AvatarActivityInviteBindingImpl extends AvatarActivityInviteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 counts the root, layoutContent, three include roots and nineteen mapped views: 1 + 1
        // + 3 + 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The first argument is the parent slot: slot 0 holds both poster includes, stored in
        // slots 2 and 3 with their layout ids in the same order.
        sIncludes.setIncludes(0, 
            new String[] {"avatar_invite_poster1", "avatar_invite_poster2"},
            new int[] {2, 3},
            new int[] {R.layout.avatar_invite_poster1,
                R.layout.avatar_invite_poster2});
        // Slot 1, layoutContent, holds view_title from the base module, stored in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"view_title"},
            new int[] {4},
            new int[] {com.altarel.base.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.invite_friends, 5);
        sViewsWithIds.put(R.id.share_card, 6);
        sViewsWithIds.put(R.id.invite_title, 7);
        sViewsWithIds.put(R.id.invite_friends_bg, 8);
        sViewsWithIds.put(R.id.invite_info, 9);
        sViewsWithIds.put(R.id.view_line, 10);
        sViewsWithIds.put(R.id.layout_qr, 11);
        sViewsWithIds.put(R.id.qr_code, 12);
        sViewsWithIds.put(R.id.save_scan, 13);
        sViewsWithIds.put(R.id.view_toast, 14);
        sViewsWithIds.put(R.id.send_invitation, 15);
        sViewsWithIds.put(R.id.layout_share, 16);
        sViewsWithIds.put(R.id.copy_link, 17);
        sViewsWithIds.put(R.id.snap_chat, 18);
        sViewsWithIds.put(R.id.twitter, 19);
        sViewsWithIds.put(R.id.instagram, 20);
        sViewsWithIds.put(R.id.instagram_stories, 21);
        sViewsWithIds.put(R.id.download, 22);
        sViewsWithIds.put(R.id.more, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AvatarActivityInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AvatarActivityInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one per child; onFieldChange maps field 0 to viewTitle, 1 to poster2 and
        // 2 to poster1.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (com.altarel.android.avatar.databinding.AvatarInvitePoster1Binding) bindings[2]
            , (com.altarel.android.avatar.databinding.AvatarInvitePoster2Binding) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[10]
            , (com.altarel.base.databinding.ViewTitleBinding) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        this.layoutContent.setTag(null);
        // The root FrameLayout is kept only in this private field, not as a public one.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setContainedBinding makes each child forward its rebind requests to this binding, so
        // parent and children are rebound in one pass.
        setContainedBinding(this.poster1);
        setContainedBinding(this.poster2);
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the binding's own bit above the child bits 0x1, 0x2 and 0x4; the children
                // are invalidated too so all of them rebind.
                mDirtyFlags = 0x8L;
        }
        poster1.invalidateAll();
        poster2.invalidateAll();
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts here, so this returns true even when this binding's own
        // flags are already clear.
        if (poster1.hasPendingBindings()) {
            return true;
        }
        if (poster2.hasPendingBindings()) {
            return true;
        }
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same lifecycle owner as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        poster1.setLifecycleOwner(lifecycleOwner);
        poster2.setLifecycleOwner(lifecycleOwner);
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewTitle((com.altarel.base.databinding.ViewTitleBinding) object, fieldId);
            case 1 :
                return onChangePoster2((com.altarel.android.avatar.databinding.AvatarInvitePoster2Binding) object, fieldId);
            case 2 :
                return onChangePoster1((com.altarel.android.avatar.databinding.AvatarInvitePoster1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTitle(com.altarel.base.databinding.ViewTitleBinding ViewTitle, int fieldId) {
        // Only BR._all, a whole-object change, sets viewTitle's bit 0x1; any other field id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoster2(com.altarel.android.avatar.databinding.AvatarInvitePoster2Binding Poster2, int fieldId) {
        // Same rule for poster2, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoster1(com.altarel.android.avatar.databinding.AvatarInvitePoster1Binding Poster1, int fieldId) {
        // Same rule for poster1, with bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the children run, so a change raised during the
        // pass sets a fresh bit for the next one.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The children's bindings run inside this pass, in the order poster1, poster2, viewTitle.
        executeBindingsOn(poster1);
        executeBindingsOn(poster2);
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
