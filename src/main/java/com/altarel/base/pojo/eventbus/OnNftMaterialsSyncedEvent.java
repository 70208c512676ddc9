/*
 * Dataless class: an instance holds nothing, so only its type distinguishes it.
 */
package com.altarel.base.pojo.eventbus;

public class OnNftMaterialsSyncedEvent {
    public OnNftMaterialsSyncedEvent() {
    }
}
