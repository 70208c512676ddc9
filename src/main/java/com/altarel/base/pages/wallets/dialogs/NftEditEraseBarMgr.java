/*
 * Connects the erase toolbar controls inside a given parent view to an OnEraseEditCallback.
 * initialize must run first; it registers this object as the listener for five buttons, the
 * erase/restore radio group and the brush-size seek bar. The host pushes state back through the
 * update, reset and onRemoveBgFinished methods, which all use parentView. Those methods are
 * therefore only valid between initialize and onDestory. While a background removal runs,
 * isRemovingBg blocks every button click, but not radio or seek changes, until onRemoveBgFinished
 * clears it.
 */
package com.altarel.base.pages.wallets.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.altarel.base.R;
import com.altarel.base.utils.AnimUtil;

public class NftEditEraseBarMgr implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    public interface OnEraseEditCallback {
        void onEraseClose();
        void onEraseSave();
        void onEraseUndo();
        void onEraseRedo();
        void onEraseRemoveBg();
        void onEraseModeChanged(boolean eraseMode);
        void onEraseSeekChanged(int value);
        void onEraseSeekStart(int value);
        void onEraseSeekStop(int value);
    }
    private View parentView;
    private OnEraseEditCallback callback;
    /**
     * Set true when removal starts and cleared only by onRemoveBgFinished. If the host never calls
     * that method, all five buttons stay ignored.
     */
    private boolean isRemovingBg = false;

    public void initialize(View parentView, OnEraseEditCallback c) {
        this.parentView = parentView;
        callback = c;
        this.parentView.findViewById(R.id.erase_close).setOnClickListener(this);
        this.parentView.findViewById(R.id.erase_save).setOnClickListener(this);
        this.parentView.findViewById(R.id.erase_undo).setOnClickListener(this);
        this.parentView.findViewById(R.id.erase_redo).setOnClickListener(this);
        this.parentView.findViewById(R.id.erase_bg_remove).setOnClickListener(this);
        ((RadioGroup)this.parentView.findViewById(R.id.radio_erase_restore)).setOnCheckedChangeListener(this);
        ((SeekBar)this.parentView.findViewById(R.id.seekbar)).setOnSeekBarChangeListener(this);
    }

    public void onDestory() {
        // After this, listener methods skip the callback through their null checks.
        parentView = null;
        callback = null;
    }

    /**
     * Progress set here fires onProgressChanged with fromUser false, so the value is not echoed
     * back through onEraseSeekChanged.
     */
    public void updateBrushSizeSeek(int value) {
        ((SeekBar)this.parentView.findViewById(R.id.seekbar)).setProgress(value);
    }

    public void updateUndoRedoStatus(int undoCount, int redoCount) {
        ImageView undoView = this.parentView.findViewById(R.id.erase_undo);
        ImageView redoView = this.parentView.findViewById(R.id.erase_redo);
        // An icon is white when its count is above zero and grey at zero. For example, undo 3 and
        // redo 0 give a white undo icon and a grey redo icon.
        undoView.setImageResource((undoCount>0)?(R.drawable.icon_undo_white):(R.drawable.icon_undo_grey));
        redoView.setImageResource((redoCount>0)?(R.drawable.icon_redo_white):(R.drawable.icon_redo_grey));
    }

    /**
     * If erase was not already checked, the group listener fires and reports
     * onEraseModeChanged(true).
     */
    public void resetEraseStatus() {
        ((RadioButton)this.parentView.findViewById(R.id.erase)).setChecked(true);
    }

    public void onRemoveBgFinished() {
        changeRemoveBgAnimations(false);
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks while background removal is running
        if (isRemovingBg) return;
        if (v.getId() == R.id.erase_close) {
            if (callback !=null) callback.onEraseClose();
        } else if(v.getId() == R.id.erase_save) {
            if (callback !=null) callback.onEraseSave();
        } else if(v.getId() == R.id.erase_undo) {
            if (callback !=null) callback.onEraseUndo();
        } else if(v.getId() == R.id.erase_redo) {
            if (callback !=null) callback.onEraseRedo();
        } else if(v.getId() == R.id.erase_bg_remove) {
            // The flag and spinner are set before the host is told. They are set even when no
            // callback exists.
            changeRemoveBgAnimations(true);
            if (callback !=null) callback.onEraseRemoveBg();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (callback != null) {
            // True only for the erase button. Any other checked id, including -1 after a cleared
            // check, reports false.
            callback.onEraseModeChanged((checkedId == R.id.erase));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user are forwarded as changes. Start and stop events report the bar's
        // current progress.
        if (fromUser){
            if (callback != null) {
                callback.onEraseSeekChanged(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (callback != null) {
            callback.onEraseSeekStart(seekBar.getProgress());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (callback != null) {
            callback.onEraseSeekStop(seekBar.getProgress());
        }
    }

    /**
     * The flag changes at once on the calling thread. The icon swap is posted to the view's queue,
     * so it runs on the UI thread even when removal finishes elsewhere.
     */
    private void changeRemoveBgAnimations(boolean start) {
        isRemovingBg = start;
        parentView.post(() -> {
            ImageView img = parentView.findViewById(R.id.erase_bg_remove);
            if (start) {
                img.setImageResource(R.drawable.icon_img_loading);
                img.startAnimation(AnimUtil.getLoadingAnimation());
            } else {
                img.clearAnimation();
                img.setImageResource(R.drawable.icon_ai_fix);
            }
        });
    }
}
