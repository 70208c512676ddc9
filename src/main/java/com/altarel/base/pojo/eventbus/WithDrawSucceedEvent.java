/*
 * Carries one exchangeName string, assigned by the constructor to a public field.
 */
package com.altarel.base.pojo.eventbus;

public class WithDrawSucceedEvent {
    public String exchangeName;

    public WithDrawSucceedEvent(String exchangeName) {
        this.exchangeName = exchangeName;
    }
}
