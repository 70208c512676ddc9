/*
 * Holds the view interface a presenter drives, set once by the constructor.
 */
package com.altarel.base.pages.base;

public abstract class BasePresenter<V extends BaseContractView> {
	
	public BasePresenter(V view) {
		this.mView = view;
	}

	protected V mView; //MVP中的（V）接口---连接各种视图和Activity
}
