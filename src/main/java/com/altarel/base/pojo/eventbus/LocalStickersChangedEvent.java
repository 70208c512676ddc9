/*
 * Carries a collectionId with an isRemove flag, both stored as public fields by the constructor.
 */
package com.altarel.base.pojo.eventbus;

public class LocalStickersChangedEvent {

    public String collectionId;
    public boolean isRemove;

    public LocalStickersChangedEvent(String collectionId, boolean isRemove) {
        this.collectionId = collectionId;
        this.isRemove = isRemove;
    }
}
