/*
 * Loads the chat sessions on a pool thread: it reads the cache first, uses the database when the
 * cache returns null or an empty list, sorts the result, and reports it to the view as a success.
 */
package com.altarel.base.pages.chat.session;

import com.altarel.base.im.IMMgr;
import com.altarel.base.im.cache.IMCacheMgr;
import com.altarel.base.im.model.IMSession;
import com.altarel.base.im.utils.IMSessionsCompartor;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.utils.ThreadPool;

import java.util.Collections;
import java.util.List;

public class IMSessionContract {

    private static final String TAG = IMSessionContract.class.getSimpleName();

    public interface IView extends BaseContractView {
        void onGetChatListResult(boolean isSuccess, List<IMSession> imSessions, String msg);

    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView mView) {
            super(mView);
        }

        public void getSessions() {
            ThreadPool.getInstance().execute(() -> {
                List<IMSession> sessionList = IMCacheMgr.getInstance().getSessions();
                if (sessionList == null || sessionList.isEmpty()) {
                    sessionList = IMMgr.getInstance().getSessionsFromDB();
                }
                // Sorts the list in place with the session comparator before it is handed to the
                // view.
                Collections.sort(sessionList, new IMSessionsCompartor());
                // Always reports success, and it calls the view from the pool worker thread.
                mView.onGetChatListResult(true, sessionList, "");
            });
        }
    }
}
