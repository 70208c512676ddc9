/*
 * Concrete binding for nft_activity_nft. A static table gives each identified view a slot, and the
 * included title layout gets slot 1. mapBindings fills an array from those tables, the private
 * constructor casts each slot into the parent's fields, and dirty flags drive rebinding. No
 * variables are declared, so executeBindings only clears the flags and runs the title binding. A
 * change to the title's local field 0 sets flag 0x1, and hasPendingBindings stays true until the
 * next pass.
 */
package com.altarel.android.nft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.altarel.android.nft.BR;
import com.altarel.android.nft.R;

public class NftActivityNftBindingImpl extends NftActivityNftBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots are used: 0 is the root LinearLayout, 1 is the view_title include declared on
        // slot 0, and 2 to 4 are the three ids put below.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.altarel.base.R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cr_refresh_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.state_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NftActivityNftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an Object[5] filled per sIncludes and
        // sViewsWithIds, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NftActivityNftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot, 0, which onFieldChange maps
        // to viewTitle.
        super(bindingComponent, root, 1
            , (com.muheda.customrefreshlayout.MRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.altarel.base.widgets.stateView.StateView) bindings[4]
            , (com.altarel.base.databinding.ViewTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of viewTitle before invalidateAll below first asks both
        // to rebind.
        setContainedBinding(this.viewTitle);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // The field initialiser set every bit of mDirtyFlags; this narrows it to 0x2 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 has no variable behind it, yet being nonzero it is enough to make
                // hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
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
        // Work pending in the title counts here too, because executeBindings runs it.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes with the same owner.
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout, so the id is not checked and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is in use; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewTitle((com.altarel.base.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTitle(com.altarel.base.databinding.ViewTitleBinding ViewTitle, int fieldId) {
        switch (fieldId) {
            // Only a change reported as _all marks the title dirty, setting 0x1; any single field
            // id returns false and leaves the flags alone.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before work runs, so a change during the pass sets
            // a fresh bit rather than being lost.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work now, inside this pass.
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
