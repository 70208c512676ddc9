/*
 * Binds the activity_mate views to the ActivityMateBinding fields using the same scheme as the
 * filter screen. A 5-slot array holds the root at 0, the included title at 1 and the three
 * id-mapped views at 2 to 4. There are no binding variables, so mDirtyFlags is the only state, and
 * executing bindings just clears it and runs the title binding.
 */
package com.altarel.space.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.altarel.base.R;
import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.base.widgets.stateView.StateView;
import com.altarel.space.BR;

import org.libpag.PAGView;

public class ActivityMateBindingImpl extends ActivityMateBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Value 2 marks a full invalidation, value 1 a change from the title binding, and zero nothing
     * pending.
     */
    private long mDirtyFlags;

    static {
        // The size 5 must match the count passed to mapBindings in the public constructor.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"view_title"}, new int[]{1}, new int[]{R.layout.view_title});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // For example R.id.pagview maps to slot 2, which the constructor casts to PAGView.
        sparseIntArray.put(com.altarel.space.R.id.pagview, 2);
        sparseIntArray.put(com.altarel.space.R.id.tip, 3);
        sparseIntArray.put(com.altarel.space.R.id.state_view, 4);
    }

    public ActivityMateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in constructor order, not slot order: pagview from 2, root from 0,
        // stateView from 4, tip from 3 and the title from 1.
        super(bindingComponent, root, 1, (PAGView) bindings[2], (ConstraintLayout) bindings[0], (StateView) bindings[4], (TextView) bindings[3], (ViewTitleBinding) bindings[1]);
        // Starts fully dirty; invalidateAll then sets the flags to 2.
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        // Makes the title a child binding so that it runs and updates together with this one.
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Cascades the invalidation so the included title also refreshes on the next pass.
        this.viewTitle.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewTitle((ViewTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewTitle(ViewTitleBinding object, int fieldId) {
        // Only BR._all marks the title change; any other field id returns false and requests no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The flags are cleared first, so a change raised while the title executes stays pending
        // for the next pass.
        executeBindingsOn(this.viewTitle);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every id and value is ignored and true is returned.
        return true;
    }
}
