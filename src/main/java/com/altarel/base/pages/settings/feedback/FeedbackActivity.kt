/*
 * Runs the feedback screen, where the user types a message and attaches picked images, then sends
 * both through FeedbackContract.Presenter. imageLists is the same list object FeedbackAdapter
 * draws. Each entry is a picked path, or an empty string that stands for the add-image tile and is
 * kept last. Picked paths come back through onActivityResult, are inserted before that tile, and
 * initReachMaximum removes the tile once the list outgrows maxSize. The title-bar submit view is
 * enabled only while the trimmed text is non-empty. onClick disables it while a request runs, and
 * onFeedbackResult or toast enables it again.
 */
package com.altarel.base.pages.settings.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.altarel.base.R
import com.altarel.base.databinding.ActivityFeedbackBinding
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.settings.view.RightSubmitView
import com.altarel.base.utils.SysUtils

class FeedbackActivity : BaseDBActivity<ActivityFeedbackBinding, FeedbackContract.Presenter>(),
        FeedbackContract.IView,
        TextWatcher,
        View.OnClickListener {

    /**
     * Running total of attached images shown in the counter label, raised by the size of each
     * inserted batch.
     */
    private var imageCount: Int = 0

    /**
     * Shared by reference with FeedbackAdapter, so every change here must be followed by a
     * matching adapter notify call.
     */
    private var imageLists: ArrayList<String> = ArrayList()

    /**
     * Set once the add tile has been removed; from then on initReachMaximum returns immediately.
     */
    private var isReachTheMaximum = false

    /**
     * Compared against a list that still holds the add tile, so 4 images plus the tile (size 5) is
     * what triggers the limit.
     */
    private val maxSize = 4

    private var adapter: FeedbackAdapter ?= null

    private var rightTitle: RightSubmitView?= null

    companion object {
        /**
         * Used only to build the "n/600" counter text below the input.
         */
        private const val MAX_LENGTH = 600
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    override fun getLayoutDBId(): Int {
        return R.layout.activity_feedback
    }

    override fun overridePendingTransition() {
        super.overridePendingTransition()
        // Makes the screen slide in from the bottom, paired with the exit animation set in finish.
        overridePendingTransition(R.anim.anim_bottom_activity_in, R.anim.anim_bottom_silent)
    }

    override fun createPresenter(): FeedbackContract.Presenter {
        return FeedbackContract.Presenter(this)
    }

    override fun initDBView() {
        rightTitle = RightSubmitView(this)
        mBinding.viewTitle.baseTitle.setTitle(getString(R.string.title_feedback))
        mBinding.viewTitle.baseTitle.setTitleRightLayout(rightTitle)
        mBinding.viewTitle.baseTitle.setLeftImage(com.muheda.customtitleview.R.mipmap.title_img_left_close)
        // Starts disabled because the text box is empty, and onTextChanged turns it on.
        rightTitle?.isEnabled = false
        rightTitle?.setOnClickListener(this)
        mBinding.textEdit.addTextChangedListener(this)
        // Images are laid out three per row, with IItemDecoration adding spacing on the right.
        mBinding.rvImages.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvImages.addItemDecoration(IItemDecoration())
    }

    override fun initDB() {
        mBinding.feedbackImageCount.text = getString(R.string.feedback_image_count, imageCount)
        adapter = FeedbackAdapter(imageLists)
        mBinding.rvImages.adapter = adapter
        // The adapter already holds this list, so this append makes the add-image tile its first
        // and only item.
        imageLists.add("")
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.textEdit.removeTextChangedListener(this)
    }

    override fun initStateMapConfig(stateMapConfig: HashMap<String, Class<out Any>>) {
        super.initStateMapConfig(stateMapConfig)
    }

    override fun showLoading() {

        showDialogLoading()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        rightTitle?.run {
            val text = mBinding.textEdit.text.toString().trim()
            // Whitespace-only input such as "   " trims to empty and keeps submit disabled.
            this.isEnabled = text.isNotEmpty()
        }

        val text = mBinding.textEdit.text?.toString()?.length
        text?.let {
            // Counts the untrimmed text, so "ab " shows "3/600".
            mBinding.limit.text = "$text/$MAX_LENGTH"
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun finish() {
        super.finish()
        // Plays the reverse of the bottom entry animation when the screen closes.
        overridePendingTransition(R.anim.anim_bottom_silent, R.anim.anim_bottom_activity_out)
    }

    override fun onFeedbackResult(success: Boolean, data: Any?, failReason: String?) {

        // Re-enables submit, which onClick disabled before sending.
        rightTitle?.isEnabled = true

        when (success) {
            true -> {
                showGreenSnack("Successful")
                // Waits 2000 ms so the success snackbar is visible before the screen closes.
                mBinding.textEdit.postDelayed({ this.finish() }, 2000)
            }
            else -> {

            }
        }
    }

    /**
     * Reached from both upload failures and request errors, so submit is re-enabled for a retry.
     */
    override fun toast(code: Int, failReason: String?) {
        showGreenSnack(failReason)
        rightTitle?.isEnabled = true
    }

    /************************ BEGIN: View.OnClickListener ************************/
    override fun onClick(v: View?) {
        when {
            v?.id == R.id.right_submit -> {
                // Filters out the empty add-tile entry so only real paths go to the presenter.
                val datas = ArrayList<String>().apply {
                    imageLists.forEach {
                        if (it.isNotEmpty()) {
                            add(it)
                        }
                    }
                }
                // Blocks repeat submits until onFeedbackResult or toast runs.
                rightTitle?.isEnabled = false
                mPresenter.feedback(mBinding.textEdit.text.toString(), datas)
            }
        }
    }
    /************************ END: View.OnClickListener ************************/

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return

        if (resultCode == Activity.RESULT_OK && requestCode == 4137) {
            data.getStringArrayListExtra(Intent.EXTRA_RETURN_RESULT)?.let {
                if (it.isNotEmpty()) {
                    // Places new paths just before the last entry, the add tile: with [a, ""] the
                    // insert index is 1.
                    var insert = imageLists.size - 1
                    if (insert < 0) {
                        insert = 0
                    }

                    // Only the first returned path is compared, ignoring case; if it already
                    // exists, the whole batch is dropped.
                    if (it.size > 0) {
                        val unitFile = it[0]
                        imageLists.forEach { first ->
                            if (unitFile.equals(first, true)) {
                                // Non-local return from the inline forEach, which leaves
                                // onActivityResult without inserting anything.
                                return
                            }
                        }
                    }

                    imageLists.addAll(insert, it)
                    adapter?.notifyItemRangeInserted(insert, it.size)
                    // Passes the batch size so the counter grows by the number of paths just
                    // inserted.
                    initReachMaximum(it.size)
                }
            }
        }
    }

    private fun initReachMaximum(size: Int) {
        if (isReachTheMaximum) {
            return
        }

        // With ["a","b","c","d",""] the size is 5 > 4 and the last entry is empty, so the tile is
        // removed and no more images can be picked.
        if (imageLists.size > maxSize) {
            val first = imageLists[imageLists.size - 1]
            if (first.isEmpty()) {
                isReachTheMaximum = true
                val last = imageLists.size - 1
                imageLists.removeAt(last)
                adapter?.notifyItemRemoved(last)
            }
        }

        imageCount += size
        mBinding.feedbackImageCount.text = getString(R.string.feedback_image_count, imageCount)
    }

    /**
     * 空出一些距离出来。
     */
    class IItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Gives each grid cell 8dp of space on its right only.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = SysUtils.dip2px(8f)
        }
    }
}
