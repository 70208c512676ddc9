/*
 * Wraps a balance read from the like key; Gson fills the private field, and callers reach the
 * amount through getLike().getRemain().
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

public class CurrencyResult {
    @SerializedName("like")
    private Like like;
    public  class Like {
        public float getRemain() {
            return remain;
        }

        @SerializedName("remain")
        private float remain;

        @Override
        public String toString() {
            return "Spark{" +
                    "remain=" + remain +
                    '}';
        }

    }

    /**
     * Returns null when the response had no like object, so check it before calling getRemain.
     */
    public Like getLike() {
        return like;
    }

    @Override
    public String toString() {
        return "CurrencyResult{" +
                "like=" + like +
                '}';
    }

}
