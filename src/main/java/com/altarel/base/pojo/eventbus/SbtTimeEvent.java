/*
 * Carries one int named date, assigned from the constructor argument.
 */
package com.altarel.base.pojo.eventbus;

public class SbtTimeEvent {

    public int date;

    public SbtTimeEvent(int date) {
        this.date = date;
    }
}
