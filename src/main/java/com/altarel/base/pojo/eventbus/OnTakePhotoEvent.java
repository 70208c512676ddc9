/*
 * Wraps one path string, which the constructor writes to a public field.
 */
package com.altarel.base.pojo.eventbus;

public class OnTakePhotoEvent {

    public String path;

    public OnTakePhotoEvent(String path) {
        this.path = path;
    }

}
