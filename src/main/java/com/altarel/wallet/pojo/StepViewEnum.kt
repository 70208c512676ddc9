/*
 * Names four steps, each carrying a lowercase string key.
 */
package com.altarel.wallet.pojo

enum class StepViewEnum(var step: String) {
    DOWNLOAD_APP("download_app"),
    SIGN_UP("sign_up"),
    FIND_USDT("find_usdt"),
    COPY_ADDRESS("copy_wallet_address")
}
