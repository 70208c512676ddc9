/*
 * Declares an empty public class that has no fields or methods.
 */
package com.altarel.base.pages.chat;

public class GiftPlayUtil {
}
