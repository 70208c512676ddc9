/*
 * Shows a profile bio that starts collapsed, with a "more" view that expands it to three lines
 * when tapped. A text watcher on the bio shows that view once the text spans more than one line,
 * unless the user has already expanded it. setText hides the whole widget for empty text, while
 * setTextTip shows a placeholder string in a muted color.
 */
package com.altarel.base.widgets

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.altarel.base.R

class BioView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private var bioText: TextView? = null
	private var showView: TextView? = null
	/**
	 * Once set to true it is never reset, so the "more" view stays hidden for every later text.
	 */
	private var isMoreGone = false

	companion object {
		const val MIN_LINE = 1
		const val MAX_LINE = 3
	}

	init {
		val rootView = LayoutInflater.from(context).inflate(R.layout.layout_person_bio, null)
		bioText = rootView.findViewById(R.id.tv_bio)
		showView = rootView.findViewById(R.id.tv_more)
		showView?.setOnClickListener {
			isMoreGone = true
			showView?.visibility = GONE
			// Expands to at most MAX_LINE (3) lines; nothing here collapses the bio again.
			bioText?.maxLines = MAX_LINE
		}
		bioText?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

			}

			override fun afterTextChanged(s: Editable?) {
				// With more than MIN_LINE lines and no earlier expand, the toggle appears. For
				// example, 2 lines shows it and 1 line leaves it unchanged.
				val lineCount = bioText!!.lineCount
				if (lineCount > MIN_LINE && !isMoreGone) {
					showView?.visibility = VISIBLE
				}
			}
		})
		addView(rootView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
	}

	fun setText(text: String) {
		if (TextUtils.isEmpty(text)) {
			// Hidden while empty; shown again when non-empty text is set.
			visibility = GONE
		} else {
			visibility = VISIBLE
			// The color is set again because setTextTip may have switched it to the auxiliary
			// color.
			bioText?.setTextColor(resources.getColor(R.color.textSecondary))
			bioText?.text = text
		}

	}

	fun setTextTip() {
		visibility = VISIBLE
		bioText?.setTextColor(resources.getColor(R.color.textAuxiliarySecondary))
		bioText?.text = resources.getString(R.string.person_bio_tip)
	}

}
