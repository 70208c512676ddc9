/*
 * A presenter and view contract pair that adds nothing to its bases.
 */
package com.altarel.base.pages.base

object DefaultContract {
    private const val TAG = "DefaultContract"

    interface IView : BaseContractView

    class Presenter(mView: IView) : BasePresenter<IView>(mView)
}
