/*
 * Binds the phone-verification layout, which has no variables or expressions. A static table tells
 * the base class's mapBindings which of 11 slots receive the root FrameLayout, a LinearLayout, an
 * included title binding and eight views with ids. The constructor then hands those slots to the
 * parent's typed fields. The only binding work left is keeping the included title in step, so
 * invalidation, pending checks, lifecycle owner and execution are all forwarded to it, while a
 * long of dirty flags guarded by synchronized(this) records whether a rebind is due.
 */
package com.altarel.android.kyc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altarel.android.kyc.BR;

public class KycVerifyPhoneActivityBindingImpl extends KycVerifyPhoneActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the LinearLayout) hosts an include of view_title whose binding lands in slot 2;
        // the three arrays are parallel, with one entry per include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"view_title"},
            new int[] {2},
            new int[] {com.altarel.base.R.layout.view_title});
        // Maps each view id to its slot, 3 to 10, so mapBindings can place these views; slots 0 to
        // 2 are the root, the LinearLayout and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.altarel.android.kyc.R.id.kyc_country_code, 3);
        sViewsWithIds.put(com.altarel.android.kyc.R.id.kyc_code_edit_arrow, 4);
        sViewsWithIds.put(com.altarel.android.kyc.R.id.kyc_phone_edit, 5);
        sViewsWithIds.put(com.altarel.android.kyc.R.id.kyc_code_edit, 6);
        sViewsWithIds.put(com.altarel.android.kyc.R.id.kyc_get_code, 7);
        sViewsWithIds.put(com.altarel.android.kyc.R.id.kyc_verify_voice, 8);
        sViewsWithIds.put(com.altarel.android.kyc.R.id.kyc_verify, 9);
        sViewsWithIds.put(com.altarel.android.kyc.R.id.state_view, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public KycVerifyPhoneActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private KycVerifyPhoneActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only title, which is watched as field 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.altarel.base.widgets.stateView.StateView) bindings[10]
            , (com.altarel.base.databinding.ViewTitleBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers title as contained in this binding, so its rebind requests go through the
        // parent.
        setContainedBinding(this.title);
        setRootTag(root);
        // The field initializer set every dirty bit; this narrows them to 0x2 and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) forces a rebind; the title keeps its own flags, so it is
                // invalidated separately below.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending for this layout.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title uses the same lifecycle owner.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.altarel.base.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.altarel.base.databinding.ViewTitleBinding TitleIn, int fieldId) {
        // Only a whole-binding change (BR._all) on title sets flag 0x1 and returns true; other
        // field ids return false and schedule nothing.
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
            // Flags are cleared before delegating, so a change arriving during the title pass sets
            // them again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
