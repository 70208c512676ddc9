/*
 * Empty marker class; it defines neither fields nor a constructor of its own.
 */
package com.altarel.base.pojo.eventbus;

public class OnKeyboardHideEvent {
}
