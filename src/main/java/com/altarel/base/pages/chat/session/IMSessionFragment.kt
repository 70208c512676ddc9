/*
 * Lists the user's chat sessions and keeps that list current from three sources: the presenter's
 * fetch result, the IM manager's session callbacks, and EventBus events for cached user profiles
 * and gift updates. sessionData is the one list that the adapter also reads. Every source edits it
 * in place and then notifies the adapter, and the empty view is recomputed from its size. initData
 * registers this fragment with the IM manager and EventBus and asks for sessions, and onDestroy
 * unregisters both. The header buttons open user search or a third-party app and log an analytics
 * event for each click.
 */
package com.altarel.base.pages.chat.session

import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.R
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.databinding.FragmentMainSessionBinding
import com.altarel.base.im.IMMgr
import com.altarel.base.im.cache.IMCacheMgr
import com.altarel.base.im.cache.UserCache
import com.altarel.base.im.model.IMSession
import com.altarel.base.im.model.Message
import com.altarel.base.im.notifier.callbacks.OnSessionCallback
import com.altarel.base.im.utils.IMSessionsCompartor
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.pojo.eventbus.OnUserCachedEvent
import com.altarel.base.pojo.eventbus.SessionGiftUpdateEvent
import com.altarel.base.utils.MediaShareUtils

import java.util.Collections

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IMSessionFragment : BaseDBPFragment<FragmentMainSessionBinding, IMSessionContract.Presenter>(),
    IMSessionContract.IView, OnSessionCallback, View.OnClickListener {

    /**
     * The adapter gets this same instance, so clear, addAll and moves show up in the list once a
     * notify call follows.
     */
    private val sessionData: ArrayList<IMSession> by lazy { ArrayList<IMSession>() }
    private val adapter: IMSessionAdapter by lazy { IMSessionAdapter(sessionData) }
    /**
     * The first onResume only sets this, since initData has already asked for sessions. Each later
     * resume fetches again, so coming back to the page reloads the list.
     */
    var isCanRefresh = false

    companion object {
        @JvmStatic
        fun newInstance(): IMSessionFragment {
            return IMSessionFragment()
        }
    }

    override fun getLayoutDBId(): Int {
        return R.layout.fragment_main_session
    }

    override fun createPresenter(): IMSessionContract.Presenter {
        return IMSessionContract.Presenter(this)
    }

    override fun initDBView() {
        super.initDBView()
        mBinding?.let {
            it.addFriend.setOnClickListener(this)
            it.tiktok.setOnClickListener(this)
            it.instagram.setOnClickListener(this)
            it.discord.setOnClickListener(this)
            it.twitter.setOnClickListener(this)
            // Paging and pull-to-refresh are off because the whole list arrives in one call from
            // the presenter or the callbacks.
            it.sessionRecycler.setLoadMoreEnabled(false)
            it.sessionRecycler.setRefreshEnabled(false)
            it.sessionRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val dividerItemDecoration =
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(
                    resources.getDrawable(R.drawable.shape_session_vertical_divider))
            it.sessionRecycler.addItemDecoration(dividerItemDecoration)
            it.sessionRecycler.adapter = adapter
            // After the adapter reports a deletion, the recycler or the empty view is shown again
            // to match sessionData.
            adapter.setDeleteListener(object : IMSessionAdapter.OnSessionDeleteListener{
                override fun onDelete() {
                    analysisEmptyDisplay()
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        IMMgr.getInstance().addSessionCallback(this)
        EventBus.getDefault().register(this)
        mPresenter.getSessions()
    }

    /**
     * Each branch compares the clicked view with a binding view. Each branch performs its action
     * and then logs an event named after its button.
     */
    override fun onClick(v: View?) {
        val context = context
        val activity = activity
        if (v == mBinding.addFriend) {
            ARouter.getInstance().build("/profile/userSearchActivity").navigation()
            RealAnalystic.logBothEvent(context, AnalysticEvent("C_chat_add_click"))
        } else if (v == mBinding.tiktok) {
            MediaShareUtils.toThirdApp(
                activity,
                "com.ss.android.ugc.trill",
                "https://www.tiktok.com/@sampleapp"
            )
            RealAnalystic.logBothEvent(
                context,
                AnalysticEvent("C_chat_tiktok_click")
            )
        } else if (v == mBinding.twitter) {
            MediaShareUtils.toThirdApp(
                activity,
                "com.twitter.android",
                "https://twitter.com/sampleapp"
            )
            RealAnalystic.logBothEvent(
                context,
                AnalysticEvent("C_chat_twitter_click")
            )
        } else if (v == mBinding.instagram) {
            MediaShareUtils.toThirdApp(
                activity,
                "com.instagram.android",
                "https://www.instagram.com/sampleapp/"
            )
            RealAnalystic.logBothEvent(
                context,
                AnalysticEvent("C_chat_ins_click")
            )
        } else if (v == mBinding.discord) {
            MediaShareUtils.toThirdApp(
                activity,
                "com.discord",
                "https://discord.gg/sampleinvite"
            )
            RealAnalystic.logBothEvent(
                context,
                AnalysticEvent("C_chat_discord_click")
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This stays true between onResume and onPause and is cleared again in onPause.
        IMMgr.getInstance().getChatState().inSessionListPage = true
        if(isCanRefresh) {
            mPresenter.getSessions()
        }
        isCanRefresh = true
    }

    override fun onPause() {
        super.onPause()
        IMMgr.getInstance().getChatState().inSessionListPage = false
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        IMMgr.getInstance().removeSessionCallback(this)
        super.onDestroy()
    }

    /**
     * The post runs the check on the main thread after any queued list changes. Exactly one of the
     * two views is visible: an empty list hides the recycler and shows emptyView.
     */
    private fun analysisEmptyDisplay() {
        mBinding?.root?.post {
            mBinding?.let {
                it.sessionRecycler?.visibility =
                    if (sessionData.isNullOrEmpty()) View.GONE else View.VISIBLE
                it.emptyView?.visibility =
                    if (!sessionData.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Only the first session whose peerId equals the user's id gets the new profile. For example,
     * a match at index 2 redraws row 2 alone. When nothing matches, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCachedEvent(event: OnUserCachedEvent) {
        if (sessionData.isNullOrEmpty()) {
            return
        }

        var updatePosition = -1
        for (index in 0 until sessionData.size) {
            if (sessionData[index].peerId == event.user.userId) {
                updatePosition = index
                sessionData[updatePosition].peerUser = event.user
                break
            }
        }

        if (updatePosition != -1) {
            adapter.notifyItemChanged(updatePosition)
        }
    }

    /**
     * An event with a null peerId matches no session. The first match takes the gift time and
     * info, then the whole list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionGiftUpdate(sessionGiftUpdateEvent: SessionGiftUpdateEvent) {
        for (session in sessionData) {
            if (sessionGiftUpdateEvent.peerId != null && sessionGiftUpdateEvent.peerId.equals(session.peerId)) {
                session.lastUnreadGiftTime = sessionGiftUpdateEvent.time
                session.lastUnreadGiftMsg = sessionGiftUpdateEvent.giftInfo

                adapter?.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * A known peer's session is updated and moved to the front. For example, [A, B, C, D] with a
     * message for D becomes [D, A, B, C]. An unknown peer gets a new P2P session, built from the
     * cached user and unread count, saved through addNewSessionToDB and put at index 0. The list
     * is edited on the calling thread; only the redraw is posted.
     */
    override fun onSessionChanged(peerIdentifier: String, lastMessage: Message) {
        var updatePosition = -1
        sessionData?.run {
            for (index in 0 until sessionData.size) {
                val session = sessionData[index]
                if (session.peerId != peerIdentifier) {
                    continue
                }
                sessionData[index].timeStamp = lastMessage.createTime
                sessionData[index].lastMsg = lastMessage
                sessionData[index].unReadCount =
                    IMCacheMgr.getInstance().getUnReadCountById(session.peerId)
                // session is the same object as sessionData[index], so lastMsg here is the message
                // just stored. The session is written to the database only when its peer differs
                // from the app's own chat id (ignoring case) and that message is a gift.
                if (null != session.peerId && !session.peerId.equals(
                        AppMgr.getInstance().getChatId(),
                        true
                    )
                    && null != session.lastMsg && session.lastMsg.msgType == Message.MSG_TYPE_GIFT
                ) {
                    IMMgr.getInstance().updateSessionToDB(session)
                }

                updatePosition = index
                break
            }

            if (updatePosition == -1) {
                val peerSession = IMSession.prepareP2PSession(peerIdentifier)
                peerSession.lastMsg = lastMessage
                peerSession.peerUser = UserCache.getInstance().get(peerIdentifier)?.user
                peerSession.unReadCount =
                    IMCacheMgr.getInstance().getUnReadCountById(peerSession.peerId)
                peerSession.timeStamp = lastMessage.createTime
                IMMgr.getInstance().addNewSessionToDB(peerSession)
                sessionData.add(0, peerSession)
            } else {
                // The row is removed and inserted again at 0, so every other row keeps its
                // relative order.
                val session = sessionData.removeAt(updatePosition)
                sessionData.add(0, session)
            }
        }

        // analysisEmptyDisplay posts again itself, so the visibility change runs one main-loop
        // turn after this notify.
        mBinding.root?.post {
            analysisEmptyDisplay()
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onSessionsReseted() {
        // The list is changed on the main thread, where the adapter reads it; this may run on
        // another thread.
        mBinding.root?.post {
            sessionData.clear()
            if (!IMMgr.getInstance().getSessions().isEmpty()) {
                sessionData.addAll(IMMgr.getInstance().getSessions())
            }
            // After a reset the list is ordered by IMSessionsCompartor. onGetChatListResult keeps
            // resp in the order it arrives.
            Collections.sort(sessionData, IMSessionsCompartor())
            analysisEmptyDisplay()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * On failure the method returns at once, so the list shown before stays as it was.
     */
    override fun onGetChatListResult(success: Boolean, resp: List<IMSession>?, failReason: String?) {
        if (!success) {
            return
        }
        // The presenter answers on its pool thread, so the list is changed on the main thread,
        // where the adapter reads it.
        mBinding.root?.post {
            sessionData.clear()
            if (!resp.isNullOrEmpty()) {
                sessionData.addAll(resp)
            }
            // The loading indicator is hidden only after the new list is in place. The empty check
            // runs after the notify and is posted one turn later.
            hideLoading()
            adapter.notifyDataSetChanged()
            analysisEmptyDisplay()
        }
    }
}
