/*
 * Carries a sceneName string, set by the constructor into a public field.
 */
package com.altarel.base.pojo.eventbus;

public class OnUnityInitializeCompleteEvent {
    public String sceneName;

    public OnUnityInitializeCompleteEvent(String sceneName) {
        this.sceneName = sceneName;
    }
}
