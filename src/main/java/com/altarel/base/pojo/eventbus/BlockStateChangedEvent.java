/*
 * Pairs a userId with an integer blockState, both copied from constructor arguments into public
 * fields.
 */
package com.altarel.base.pojo.eventbus;

public class BlockStateChangedEvent {
    public String userId;
    public int blockState;

    public BlockStateChangedEvent(String userId, int blockState) {
        this.userId = userId;
        this.blockState = blockState;
    }
}
