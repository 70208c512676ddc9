/*
 * Declares an empty class with no members or behavior.
 */
package com.altarel.base.analystic

class FirebaseMgr {
}
