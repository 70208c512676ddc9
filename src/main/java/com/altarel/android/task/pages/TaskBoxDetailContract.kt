/*
 * Pairs a view callback with a presenter that claims a box reward. The presenter builds a request
 * body from the mission id and runs the call off the main thread. It then reports either success
 * with the rewards or failure with a code and message through the view's single callback.
 */
package com.altarel.android.task.pages

import com.altarel.android.task.http.ReqBodyGen
import com.altarel.android.task.http.TaskRequestMgr
import com.altarel.android.task.model.TaskRewards
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TaskBoxDetailContract {

    interface IView : BaseContractView {
        /**
         * 领取奖励返回
         */
        fun onRequestRewardResult(
            success: Boolean,
            errCode: Int,
            errorMsg: String?,
            data: TaskRewards?
        )
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {

        /**
         * missionId may be null and is passed to ReqBodyGen.genRewardBody as is.
         */
        fun requestReward(missionId: String?) {
            // The call runs on the io scheduler and results arrive on the main thread. The
            // subscription ends once mView.lifeCycleSubject emits ActivityEvent.DESTROY, so no
            // callback reaches the view after that event.
            TaskRequestMgr.getInstance()
                .getReward(ReqBodyGen.genRewardBody(missionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                    RxLifecycle.bindUntilEvent(
                        mView.lifeCycleSubject,
                        ActivityEvent.DESTROY
                    )
                )
                .subscribe(object : BaseObserver<TaskRewards>() {
                    override fun success(t: TaskRewards) {
                        // The 200 is a fixed code, not one read from the response.
                        mView.onRequestRewardResult(true, 200, "", t)
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.onRequestRewardResult(false, code, msg, null)
                    }

                })
        }
    }

}
