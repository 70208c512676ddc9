/*
 * Holds string constants for NFT bundle settings: the ALTER name suffix and three plain keys.
 */
package com.altarel.base.pojo;

public class NftBundleConfig {

    //bundle特殊配置, nft名称+alter
    public static final String ALTER = "_alter";

    public static final String ORIGIN = "origin";

    public static final String ALPHA = "alpha";

    public static final String CROP = "crop";

}
