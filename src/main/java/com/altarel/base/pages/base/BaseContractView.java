/*
 * Contract a screen implements for loading display, messages and its lifecycle event subject;
 * BaseActivity implements it.
 */
package com.altarel.base.pages.base;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

public interface BaseContractView {
    void showLoading();

    void showMsg(String pMsg);

    BehaviorSubject<ActivityEvent> getLifeCycleSubject();

    void hideLoading();
}
