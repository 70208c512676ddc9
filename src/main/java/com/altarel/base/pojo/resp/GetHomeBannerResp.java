/*
 * Response wrapping the list of HomeBanner entries read from the banners key.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.HomeBanner;

import java.io.Serializable;
import java.util.List;

public class GetHomeBannerResp implements Serializable {
    @SerializedName("banners")
    public List<HomeBanner> banners;

}
