/*
 * Declares an empty singleton object with no members.
 */
package com.altarel.soul.util

object DialogUtil
