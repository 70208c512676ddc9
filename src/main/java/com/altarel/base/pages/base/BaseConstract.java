/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package com.altarel.base.pages.base;

public abstract class BaseConstract {

}
