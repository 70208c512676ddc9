/*
 * Binds the avatar_fragment_data layout, which has no binding expressions. A static table gives
 * each of 26 view ids a slot from 1 to 26, mapBindings fills a 27-slot array with the root
 * FrameLayout in slot 0, and the private constructor casts each slot into the matching superclass
 * parameter. After that wiring, the only state is a one-bit dirty mask: invalidateAll sets it and
 * requests a rebind, and executeBindings just clears it, so hasPendingBindings turns false after
 * one pass.
 */
package com.altarel.android.avatar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AvatarFragmentDataBindingImpl extends AvatarFragmentDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, and slot numbers run from 1 to 26 in table order, not in
        // the superclass's field order.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.altarel.android.avatar.R.id.data_view, 1);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_data_icon, 2);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.announce, 3);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.layout_time, 4);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_day_vale, 5);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_day, 6);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_hour_vale, 7);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_hour, 8);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_minute_vale, 9);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_minute, 10);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_second_vale, 11);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_second, 12);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.coming, 13);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.layout_draw, 14);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.layout_avatar_draw, 15);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.draw_value, 16);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_per, 17);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_per_draw, 18);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_draw_info, 19);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_draw, 20);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_draw_value, 21);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_invited_num, 22);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.avatar_invited, 23);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.update_view, 24);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.download, 25);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.state_view, 26);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AvatarFragmentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 covers the root in slot 0 plus the ids in slots 1 to 26, so adding an id to the table
        // means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private AvatarFragmentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slot numbers jump around:
        // announce is slot 3 but comes first, and avatarDataIcon, slot 2, comes second. Swapping
        // two arguments of the same type, such as two TextViews, would still compile but would
        // wire the wrong views into the fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (com.altarel.base.widgets.stateView.StateView) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            );
        // The root FrameLayout is kept privately because no superclass field names it; its tag is
        // cleared, and setRootTag then ties this binding to the root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set, but this call in the constructor replaces
                // that value with 0x1, because instance initializers run right after super
                // returns.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are kept: the id and value are ignored and true comes back for any input.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and every call reports no
        // change.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view properties are set in this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
