/*
 * Lists the supported exchanges, each paired with its display name.
 */
package com.altarel.wallet.pojo

enum class ExchangeEnum(var exchangeName: String) {
    BINANCE("Binance"),
    OKX("OKX"),
    BYBIT("Bybit")
}
