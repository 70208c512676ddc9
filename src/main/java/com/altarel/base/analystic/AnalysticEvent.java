/*
 * Holds the name of an analytics event and an optional Bundle of parameters, which stays null
 * until assigned, and prints both for logging.
 */
package com.altarel.base.analystic;

import android.os.Bundle;

public class AnalysticEvent {

    public String event;
    public Bundle bundle;

    public AnalysticEvent(String event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return "AnalysticEvent{" +
                "event='" + event + '\'' +
                ", bundle=" + bundle +
                '}';
    }
}
