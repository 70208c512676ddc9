/*
 * Concrete label binding. It maps six view ids to slots, reads each view from the array that
 * mapBindings fills, and hands them to the parent constructor. One dirty bit records a pending
 * rebind. No binding expressions exist, so executeBindings just clears it.
 */
package com.altarel.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.widgets.stateView.StateView;
import com.altarel.customtitleview.StatusBarHeightView;
import com.altarel.profile.R;

public class ActivityLoginEditLabelBindingImpl extends ActivityLoginEditLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. The root takes slot 0, so the six ids use slots 1 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.label_like, 2);
        sViewsWithIds.put(R.id.label_hint, 3);
        sViewsWithIds.put(R.id.labels, 4);
        sViewsWithIds.put(R.id.next, 5);
        sViewsWithIds.put(R.id.state_view, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityLoginEditLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 7 is the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginEditLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. LabelHint is slot 3 and statusBar is slot
        // 1, exactly as put in the static table.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (StateView) bindings[6]
            , (StatusBarHeightView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root tag so that setRootTag can attach this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the fields are set, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the one dirty bit under the lock, then schedules a rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, for example from the constructor's invalidateAll until
     * executeBindings runs.
     */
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
        // Takes no variables. Every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
