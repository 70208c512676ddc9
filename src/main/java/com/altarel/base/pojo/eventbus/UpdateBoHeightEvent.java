/*
 * Carries one integer height, assigned to a public field by the constructor.
 */
package com.altarel.base.pojo.eventbus;

public class UpdateBoHeightEvent {
    public int height;

    public UpdateBoHeightEvent(int height) {
        this.height = height;
    }
}
