/*
 * Base for bottom sheet dialogs whose content comes from a data-binding layout. Every constructor
 * calls initView, which inflates the getLayoutId layout, binds it, sets it as the content and
 * passes the binding to initDBView. Each onStart then calls initDBData and stretches the window to
 * the full display size with a transparent, unpadded decor view. Subclasses supply the three
 * abstract hooks.
 */
package com.altarel.base.widgets.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.altarel.base.pages.base.StateViewConfig
import com.altarel.base.widgets.stateView.StateView

abstract class BaseBottomSheetDialog<VB : ViewDataBinding> :
    BottomSheetDialog, View.OnClickListener {
    private var dialogView: StateView? = null
    protected var mBinding: VB? = null
    private var next: TextView? = null
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, theme: Int) : super(context, theme) {
        mContext = context
        initView()
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    ) {
        mContext = context
        initView()
    }

    /**
     * Runs from the superclass constructors, so subclass overrides of getLayoutId and initDBView
     * execute before the subclass's own properties are initialized.
     */
    private fun initView() {
        mBinding = DataBindingUtil.bind(
            layoutInflater.inflate(
                getLayoutId(),
                null,
                false
            )
        )
        // If binding fails, the dialog gets no content view and initDBView is skipped.
        if (mBinding?.root == null) {
            return
        }
        setContentView(mBinding!!.root)
        initDBView(mBinding)
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so initDBData can run more than once per dialog.
        initDBData()
        val params: WindowManager.LayoutParams? = window?.attributes
        // The window is sized to the whole display in pixels, for example 1080 by 2340 on such a
        // screen, rather than to the sheet's default size.
        val width = context.resources.displayMetrics.widthPixels.toFloat()
        val height = context.resources.displayMetrics.heightPixels.toFloat()
        params?.width = width.toInt()
        params?.height = height.toInt()
        window?.attributes = params
        window?.decorView?.background = ColorDrawable(Color.TRANSPARENT)
        window?.decorView?.setPadding(0, 0, 0, 0)
    }

    protected abstract fun getLayoutId(): Int
    protected abstract fun initDBData()
    protected abstract fun initDBView(mBinding: VB?)
    /**
     * True when there is no context, or when the context is not an Activity (the as? cast yields
     * null, and null != false), or when the Activity is finishing.
     */
    protected val isActivityFinishing: Boolean
        get() = if (mContext == null) {
            true
        } else (mContext as? Activity)?.isFinishing != false

    /**
     * 显示加载中
     */
    private fun showDialogLoading() {
        dialogView?.visibility = View.VISIBLE
        dialogView?.setData("NET_DIALOG_LOADING", StateViewConfig.stateMapConfig)
    }

    /**
     * 隐藏加载中
     */
    private fun hindDialogLoading() {
        dialogView?.visibility = View.GONE
        dialogView?.setData("NET_DIALOG_LOADING", StateViewConfig.stateMapConfig)
    }

    /**
     * Empty by default, and subclasses override it to handle clicks.
     */
    override fun onClick(v: View) {

    }
}
