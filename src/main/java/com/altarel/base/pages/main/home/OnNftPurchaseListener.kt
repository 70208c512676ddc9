/*
 * Callback for the success or failure of an NFT purchase.
 */
package com.altarel.base.pages.main.home

interface OnNftPurchaseListener {
    fun onSuccessful()
    fun onFail()
}
