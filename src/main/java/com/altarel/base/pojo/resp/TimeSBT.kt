/*
 * Plain mutable holder of four strings, each defaulting to "0", without Gson annotations.
 */
package com.altarel.base.pojo.resp

data class TimeSBT(
    var minTop:String="0" ,
    var minBottom:String="0" ,
    var secTop:String="0" ,
    var secBottom:String="0"
)
