/*
 * Country entry from a response, shown in picker views by name.
 */
package com.altarel.wallet.pojo.resp

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

data class CountryCodeDetails(
    @SerializedName("country_code")
    val code: String = "",
    @SerializedName("country_name")
    val name: String? = ""
) : IPickerViewData {

    /**
     * The picker text is the name, which may be null.
     */
    override fun getPickerViewText(): String? {
        return name
    }
}
