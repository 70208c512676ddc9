/*
 * Intercepts router navigation: a request for the task center path is sent to the task center
 * entry screen until a per-user preference flag shows it was already displayed, and every other
 * path continues unchanged.
 */
package com.altarel.wallet.router

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.app.AppMgr
import com.altarel.base.utils.PrefsUtils

class RouterInterceptor : IInterceptor {
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        when (postcard?.path) {
            "/task/taskCenterActivity" -> {
                val hasTokenActivityShow = PrefsUtils.isHasTokenActivityShow(AppMgr.getInstance().user?.user?.userId)
                if (!hasTokenActivityShow) {
                    ARouter.getInstance().build("/wallet/taskCenterEnterActivity").navigation()
                    // The flag is set right after the entry screen is launched, so the next task
                    // center request for this user id goes through.
                    PrefsUtils.setTokenActivityShow(AppMgr.getInstance().user?.user?.userId)
                    // Passing null to onInterrupt cancels the original task center navigation.
                    callback?.onInterrupt(null)
                } else {
                    callback?.onContinue(postcard)
                }
            }
            else -> {
                callback?.onContinue(postcard)
            }
        }
    }

    override fun init(context: Context) {
    }

    companion object {
        private val TAG = RouterInterceptor::class.java.toString()
        const val MIN_CLICK_DELAY_TIME = 900

    }

    private fun isContainsUrl(url: String): Boolean {
        return false
    }
}
