/*
 * Pairs a peerId with a content string, both set by the single constructor.
 */
package com.altarel.base.pojo;

import java.io.Serializable;

public class NotePack implements Serializable {

    public String peerId;
    public String content;

    public NotePack(String peerId, String content) {
        this.peerId = peerId;
        this.content = content;
    }
}
