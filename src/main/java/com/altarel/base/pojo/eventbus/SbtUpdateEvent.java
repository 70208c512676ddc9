/*
 * Pairs an integer sbtId with a path string, both set by the constructor.
 */
package com.altarel.base.pojo.eventbus;

public class SbtUpdateEvent {
    public int sbtId;
    public String path;

    public SbtUpdateEvent(int sbtId, String path) {
        this.sbtId = sbtId;
        this.path = path;
    }
}
