/*
 * A login button image that swaps to a loading icon and plays the login_loading animation while
 * work runs. It starts disabled. onLoading disables it and starts the animation with a linear
 * interpolator. onDismissLoading enables it again and restores the normal image.
 */
package com.altarel.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.altarel.base.R

class LoadingImageView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
	var isLoading = false

	init {
		isEnabled = false
		setImageResource(R.drawable.btn_login)
	}

	fun onLoading() {
		// Repeat calls while loading are ignored, so the animation is not restarted.
		if (isLoading) return
		isLoading = true
		isEnabled = false
		setImageResource(R.mipmap.ic_login_btn_loading)
		val loadingAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.login_loading)
		loadingAnim.interpolator = LinearInterpolator()
		startAnimation(loadingAnim)
	}

	fun onDismissLoading() {
		// The button starts disabled, so it first becomes clickable here.
		isEnabled = true
		isLoading = false
		setImageResource(R.drawable.btn_login)
		clearAnimation()
	}

}
