/*
 * Declares an empty class with no fields or methods.
 */
package com.altarel.base.im.db;

public class IMDBMgr {
}
