/*
 * Empty class whose only information is its own type.
 */
package com.altarel.base.pojo.eventbus;

public class ChangAvatarTabEvent {
}
