/*
 * Carries one integer height value, copied into a public field when constructed.
 */
package com.altarel.base.pojo.eventbus;

public class OnKeyboardShow {
    public int height;

    public OnKeyboardShow(int height) {
        this.height = height;
    }
}
