/*
 * Gson response wrapper whose exps list defaults to null when the key is absent.
 */
package com.altarel.base.pojo.resp

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ExpsConfigList(

    @SerializedName("exps")
    var exps: ArrayList<ExpsConfig>? = null,
)
