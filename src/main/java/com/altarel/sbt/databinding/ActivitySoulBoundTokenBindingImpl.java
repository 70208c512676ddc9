package com.altarel.sbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.altarel.sbt.R;

/**
 * Binding for activity_soul_bound_token; the layout declares no variables, so the only state is one dirty bit.
 */
public class ActivitySoulBoundTokenBindingImpl extends ActivitySoulBoundTokenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tip, 2);
        sViewsWithIds.put(R.id.pre_pag, 3);
        sViewsWithIds.put(R.id.sbt_container, 4);
        sViewsWithIds.put(R.id.sbt_card, 5);
        sViewsWithIds.put(R.id.iv_nuwa, 6);
        sViewsWithIds.put(R.id.pag_card, 7);
        sViewsWithIds.put(R.id.qrcode_container, 8);
        sViewsWithIds.put(R.id.qrcode, 9);
        sViewsWithIds.put(R.id.username, 10);
        sViewsWithIds.put(R.id.sbt_time, 11);
        sViewsWithIds.put(R.id.sbt_id, 12);
        sViewsWithIds.put(R.id.sbt_mint, 13);
        sViewsWithIds.put(R.id.state_view, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySoulBoundTokenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySoulBoundTokenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (org.libpag.PAGView) bindings[7]
            , (org.libpag.PAGView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (com.altarel.base.widgets.stateView.StateView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
