/*
 * Shows a circular avatar made of an image layer and a text layer, inflated from a layout and
 * stretched to fill this FrameLayout. setAvatar drives both layers: the user's name feeds the text
 * and the planet type picks the background drawable. A null user falls back to empty text and the
 * default branch. Both child views sit in nullable fields that setters can swap out, so every
 * update goes through safe calls.
 */
package com.altarel.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.altarel.base.R
import com.altarel.base.pojo.User
import com.altarel.base.utils.StrUtils

class AvatarCircleView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private var textView: TextView? = null
	private var imageView: ImageView? = null

	init {
		// The layout is inflated with no parent, so its root layout params are dropped; the
		// MATCH_PARENT params passed to addView make it fill this view.
		val rootView = LayoutInflater.from(context).inflate(R.layout.layout_avatar_circle, null)
		imageView = rootView.findViewById(R.id.img)
		textView = rootView.findViewById(R.id.text)
		addView(rootView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
	}

	fun setNickText(text: String?) {
		// The label shows whatever StrUtils.getTopChar returns for the name, not the full name.
		textView?.text = StrUtils.getTopChar(text)
	}

	fun setPlanetColor(planetColor: Int) {
		// Any value other than the four listed types lands in else and shows bg_default_avatar.
		when (planetColor) {
			User.VISIONARY -> {// 梦想家
				imageView?.setImageResource(R.drawable.bg_color_avatar_visionary_oval)
			}
			User.THERAPIST -> {// 疗愈者
				imageView?.setImageResource(R.drawable.bg_color_avatar_therapist_oval)
			}
			User.PHILOSOPHER -> {// 哲学家
				imageView?.setImageResource(R.drawable.bg_color_avatar_philosopher_oval)
			}
			User.PERFORMER -> {// 表演者
				imageView?.setImageResource(R.drawable.bg_color_avatar_performer_oval)
			}
			else -> {
				imageView?.setImageResource(R.drawable.bg_default_avatar)
			}
		}
	}

	/**
	 * Unlike setPlanetColor, the fallback here is a colored oval shared by PERFORMER and every
	 * unknown value, so this method has no neutral default.
	 */
	fun setSpaceColor(planetColor: Int) {
		when (planetColor) {
			User.VISIONARY -> {// 梦想家
				imageView?.setImageResource(R.drawable.bg_color_aef1a1_oval)
			}
			User.THERAPIST -> {// 疗愈者
				imageView?.setImageResource(R.drawable.bg_color_6feaf3_oval)
			}
			User.PHILOSOPHER -> {// 哲学家
				imageView?.setImageResource(R.drawable.bg_color_f1e78a_oval)
			}
			else -> {//表演者、以及其他
				imageView?.setImageResource(R.drawable.bg_color_94e7ed_oval)
			}
		}
	}

	fun getTextView(): TextView? {
		return textView
	}

	fun setTextView(textView: TextView?) {
		this.textView = textView
	}

	fun getImageView(): ImageView? {
		return imageView
	}

	fun setImageView(imageView: ImageView?) {
		this.imageView = imageView
	}

	fun setImageResource(resId: Int) {
		// Hides the text layer so only the image shows; setNickText and setAvatar change only the
		// text, so the label stays hidden after this.
		textView?.visibility = View.GONE
		imageView?.setImageResource(resId)
	}

	fun setAvatar(user: User?) {
		if (user == null) {//default
			setDefaultAvatar()
		} else {
			setNickText(user.userName)
			// A user without a planet keeps whatever image was set before, because no drawable is
			// applied.
			user.planet?.let {
				setPlanetColor(it.planetType)
			}
		}
	}

	fun setTextSize(textSize: Float) {
		textView?.textSize = textSize
	}

	private fun setDefaultAvatar() {
		setNickText("")
		setPlanetColor(User.PLANET_GRAY)
	}
}
