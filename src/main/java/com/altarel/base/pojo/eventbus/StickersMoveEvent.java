/*
 * Keeps a private isInMove flag, set by the constructor and later readable and changeable through
 * accessors.
 */
package com.altarel.base.pojo.eventbus;

public class StickersMoveEvent {

    private boolean isInMove;

    public StickersMoveEvent(boolean value){
        this.isInMove = value;
    }

    public boolean isInMove() {
        return isInMove;
    }

    public void setInMove(boolean inMove) {
        this.isInMove = inMove;
    }
}
