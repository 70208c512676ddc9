/*
 * Marker object with no fields; its type alone carries the signal.
 */
package com.altarel.base.pojo.eventbus;

public class AlbumsChangedEvent {
}
