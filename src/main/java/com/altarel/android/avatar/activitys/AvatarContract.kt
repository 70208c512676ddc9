/*
 * Pairs the avatar page's view interface with a presenter class that has no members of its own
 * beyond BasePresenter.
 */
package com.altarel.android.avatar.activitys

import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter

object AvatarContract {

    private const val TAG = "AvatarContract"

    interface IView : BaseContractView

    class Presenter(mView: IView) : BasePresenter<IView>(mView)

}
