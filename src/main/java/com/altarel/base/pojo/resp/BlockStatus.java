/*
 * Response with two integer block flags, target_block and user_block, each 0 when absent.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlockStatus implements Serializable {
    @SerializedName("target_block")
    public int targetBlock;
    @SerializedName("user_block")
    public int userBlock;

}
