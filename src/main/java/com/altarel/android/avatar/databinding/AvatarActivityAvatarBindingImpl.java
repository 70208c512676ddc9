/*
 * Concrete binding for avatar_activity_avatar. A static table assigns fifteen view ids to slots 1
 * to 15; mapBindings walks the inflated tree into a 16-slot array, and the private constructor
 * casts each slot into the matching base-class field, slot 0 being the root ConstraintLayout.
 * There are no variables, observed fields or expressions, so the dirty flag only records that a
 * rebind was asked for and executeBindings just clears it.
 */
package com.altarel.android.avatar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.avatar.R;

public class AvatarActivityAvatarBindingImpl extends AvatarActivityAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers must match the indexes the private constructor reads: R.id.view_pager
        // goes to slot 6, and bindings[6] becomes viewPager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_video_play, 1);
        sViewsWithIds.put(R.id.title_center, 2);
        sViewsWithIds.put(R.id.social_discord, 3);
        sViewsWithIds.put(R.id.social_twitter, 4);
        sViewsWithIds.put(R.id.layout_share, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.lottie_scroll, 7);
        sViewsWithIds.put(R.id.mint_now, 8);
        sViewsWithIds.put(R.id.layout_dot, 9);
        sViewsWithIds.put(R.id.dot1, 10);
        sViewsWithIds.put(R.id.dot2, 11);
        sViewsWithIds.put(R.id.dot3, 12);
        sViewsWithIds.put(R.id.dot4, 13);
        sViewsWithIds.put(R.id.dot5, 14);
        sViewsWithIds.put(R.id.dot6, 15);
    }

    public AvatarActivityAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root plus the fifteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AvatarActivityAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // The root's layout tag is cleared and setRootTag then tags the root with this binding, so
        // a later bind on the same view finds it.
        this.layout_2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole binding, since nothing is tracked separately.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // Only the flag is reset; there is nothing to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
