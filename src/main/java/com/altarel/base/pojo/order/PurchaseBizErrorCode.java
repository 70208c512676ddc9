/*
 * Defines purchase result codes and maps each failure code to a short English message.
 */
package com.altarel.base.pojo.order;

public class PurchaseBizErrorCode {

  public static final int SUCCESS = 200;
  public static final int PARAMS_ERROR = 700000;
  public static final int GET_COIN_FAILED = 701001;
  public static final int NOTLIKEPURCHASE = 701002;
  public static final int REMAIN_NOT_ENOUGH = 701003;
  public static final int PRODUCT_INVALID = 701004;

  /**
   * Any code without its own case falls to default and yields "Success". That includes SUCCESS
   * itself and unknown values such as 500, so the text alone does not show whether a purchase
   * failed.
   */
  public static String getPurcahseFailReason(int errorCode) {
    switch (errorCode) {
      case PARAMS_ERROR:
        return "Param error";
      case GET_COIN_FAILED:
        return "Server error";
      case NOTLIKEPURCHASE:
        return "Spark coin not suported";
      case REMAIN_NOT_ENOUGH:
        return "Insufficient";
      case PRODUCT_INVALID:
        return "Product is not available";
      default:
        return "Success";
    }
  }
}
