/*
 * Response wrapper whose nullable items list holds country code entries.
 */
package com.altarel.wallet.pojo.resp

import java.util.ArrayList

data class CountryCode(
    val items: ArrayList<CountryCodeDetails>?
)
