package com.altarel.wallet.pojo.resp

import java.util.ArrayList

/**
 * items has no default, so a missing key leaves it null.
 */
data class ExchangeList(var items: ArrayList<ExchangeDetails>?)
