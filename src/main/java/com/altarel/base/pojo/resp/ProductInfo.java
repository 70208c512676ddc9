/*
 * Holds one purchasable coin product. Gson fills the four annotated fields from a server response.
 * isSelected, likeNum, likePrice and qProduct are local state that callers set later through the
 * setters. Every getter and setter reads or writes its field directly, with no checks.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.qonversion.android.sdk.dto.products.QProduct;

public class ProductInfo {

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * This field has no annotation, so Gson fills it only from a JSON key spelled isSelected;
     * otherwise it stays false.
     */
    private boolean isSelected = false;

    public int getLikeNum() {
        return likeNum;
    }

    public String getLikePrice() {
        return likePrice;
    }

    public void setLikePrice(String likePrice) {
        this.likePrice = likePrice;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * likeNum starts at -1 and likePrice at the empty string until setLikeNum and setLikePrice
     * replace them.
     */
    private int likeNum = -1;
    private String likePrice = "";

    @SerializedName("play_store_product_id")
    private String productId;

    @SerializedName("qonversion_id")
    private String qonversionId;

    @SerializedName("coins")
    private int coins;

    @SerializedName("purchase_type")
    private int purchaseType;

    /**
     * No annotation maps a server key here, so this stays null until setqProduct supplies the
     * product.
     */
    private QProduct qProduct;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getQonversionId() {
        return qonversionId;
    }

    public void setQonversionId(String qonversionId) {
        this.qonversionId = qonversionId;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public QProduct getqProduct() {
        return qProduct;
    }

    public void setqProduct(QProduct qProduct) {
        this.qProduct = qProduct;
    }
}
