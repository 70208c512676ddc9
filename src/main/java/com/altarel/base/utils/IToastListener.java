/*
 * Generic one-method callback that passes a value of type T.
 */
package com.altarel.base.utils;

/**
 * 自定义Toast
 */
public interface IToastListener<T> {
    public void toastListener(T obj);
}
