/*
 * Holds a path string and a fromRecent flag, both public fields filled by its constructor.
 */
package com.altarel.base.pojo.eventbus;

public class ApplyStickerEvent {
    public String path;
    public boolean fromRecent;

    public ApplyStickerEvent(String path, boolean fromRecent) {
        this.path = path;
        this.fromRecent = fromRecent;
    }
}
