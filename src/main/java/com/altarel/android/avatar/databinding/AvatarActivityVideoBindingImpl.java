/*
 * Binds the video screen layout, whose one observed child is an included title binding. Static
 * tables give the title include slot 1 and seven views with ids slots 2 to 8, mapBindings fills a
 * nine-slot array from them, and the private constructor casts each slot into a superclass field.
 * A bit mask records what needs rebinding: bit 0x1 for a whole-object change in the title binding
 * and bit 0x2 for invalidateAll. executeBindings clears the mask and then runs the title's own
 * pending bindings.
 */
package com.altarel.android.avatar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altarel.android.avatar.BR;

public class AvatarActivityVideoBindingImpl extends AvatarActivityVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include tagged view_title whose binding lands in slot 1; the
        // 9 must match the array size given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.altarel.base.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.altarel.android.avatar.R.id.video_view, 2);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.layout_touch, 3);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.lottie_touch, 4);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.layout_volume, 5);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.layout_shake, 6);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.lottie_view, 7);
        sViewsWithIds.put(com.altarel.android.avatar.R.id.layout_exit, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AvatarActivityVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AvatarActivityVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for observing the title binding, the one case
        // onFieldChange handles; each cast below must match the slot numbers in the static table.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.VideoView) bindings[2]
            , (com.altarel.base.databinding.ViewTitleBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root; setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        // Registers the title binding as a child so that its changes reach this binding.
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        // Changes still waiting inside the title binding count as pending, even when this
        // binding's own mask is 0.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are kept: the id and value are ignored and true comes back for any input.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewTitle((com.altarel.base.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTitle(com.altarel.base.databinding.ViewTitleBinding ViewTitle, int fieldId) {
        // Only a whole-object title change (BR._all) sets a bit and returns true to request a
        // rebind; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the title is bound, so a change that arrives during the
            // pass sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
