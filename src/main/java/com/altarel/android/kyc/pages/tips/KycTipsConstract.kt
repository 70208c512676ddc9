/*
 * Pairs the tips screen's view interface with a presenter that adds nothing to its base.
 */
package com.altarel.android.kyc.pages.tips

import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter

class KycTipsConstract {
    interface IView : BaseContractView
    class Presenter(view: IView) : BasePresenter<IView>(view)
}
