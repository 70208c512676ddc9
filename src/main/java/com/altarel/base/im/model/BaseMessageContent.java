/*
 * Base type for message bodies; each subclass renders itself as JSON in two forms, one for local
 * storage and one for sending.
 */
package com.altarel.base.im.model;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseMessageContent implements Serializable {
    public abstract JSONObject toDBJson();
    public abstract JSONObject toSendJson();
}
