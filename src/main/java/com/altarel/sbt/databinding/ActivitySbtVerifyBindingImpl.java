/*
 * Concrete binding for activity_sbt_verify that finds each view once and keeps a dirty flag, but
 * binds no data. mapBindings fills a 30-slot array from the id table, and the constructor passes
 * those slots to the parent's fields. invalidateAll then marks the binding dirty so the first pass
 * runs. That pass, executeBindings, only clears the flag. onFieldChange never reports a change,
 * because no field is observed.
 */
package com.altarel.sbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.altarel.sbt.R;

public class ActivitySbtVerifyBindingImpl extends ActivitySbtVerifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include, so mapBindings gets null here and resolves views only by id
        // and by the root's tag.
        sIncludes = null;
        // Slot 0 is the root parentContainer and ids fill slots 1 to 29, so the array handed to
        // mapBindings needs 30 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.iv_coin1, 5);
        sViewsWithIds.put(R.id.iv_coin5, 6);
        sViewsWithIds.put(R.id.sbt_card, 7);
        sViewsWithIds.put(R.id.iv_nuwa, 8);
        sViewsWithIds.put(R.id.level, 9);
        sViewsWithIds.put(R.id.pag_card, 10);
        sViewsWithIds.put(R.id.qrcode_container, 11);
        sViewsWithIds.put(R.id.qrcode, 12);
        sViewsWithIds.put(R.id.username, 13);
        sViewsWithIds.put(R.id.sbt_time, 14);
        sViewsWithIds.put(R.id.sbt_id, 15);
        sViewsWithIds.put(R.id.state_view, 16);
        sViewsWithIds.put(R.id.iv_coin2, 17);
        sViewsWithIds.put(R.id.iv_coin3, 18);
        sViewsWithIds.put(R.id.iv_coin4, 19);
        sViewsWithIds.put(R.id.verify_container, 20);
        sViewsWithIds.put(R.id.btn_tweet_to_claim, 21);
        sViewsWithIds.put(R.id.btn_verify_tweet, 22);
        sViewsWithIds.put(R.id.verify_tip, 23);
        sViewsWithIds.put(R.id.verified_container, 24);
        sViewsWithIds.put(R.id.btn_verified, 25);
        sViewsWithIds.put(R.id.tv_verified_txt, 26);
        sViewsWithIds.put(R.id.discord, 27);
        sViewsWithIds.put(R.id.twitter, 28);
        sViewsWithIds.put(R.id.activities_tip, 29);
    }

    /**
     * The count 30 covers slots 0 to 29; a smaller count would leave no room for the highest slot,
     * 29.
     */
    public ActivitySbtVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot from the id table, e.g. activitiesTip is R.id.activities_tip in
     * slot 29; the 0 passed up means no local fields are observed.
     */
    private ActivitySbtVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (org.libpag.PAGView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.altarel.base.widgets.stateView.StateView) bindings[16]
            , (com.altarel.customtitleview.StatusBarHeightView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[23]
            );
        // Only the root lacks an id entry, so its tag is the only one cleared after mapping.
        this.parentContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-set initial flags with the single bit 0x1 and asks for the first pass.
        invalidateAll();
    }

    /**
     * Flag 0 is the only bit this binding uses, so setting it marks everything dirty;
     * requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending only while the flag is nonzero; with no nested binding, nothing else is checked.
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

    /**
     * Accepts any id and stores nothing, since this binding has no variable fields to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The switch has no cases because no field is registered, so every notification returns false
     * and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clearing the flag is the whole pass: nothing is bound, so afterwards hasPendingBindings
     * returns false and no view changes.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
