/*
 * Carries a single path string, assigned by the constructor to a public field.
 */
package com.altarel.base.pojo.eventbus;

public class OnRecordVideoEvent {

    public String path;

    public OnRecordVideoEvent(String path) {
        this.path = path;
    }

}
