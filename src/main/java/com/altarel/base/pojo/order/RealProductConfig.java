/*
 * Holds one fixed product id string, SEND_NOTE, as a shared constant.
 */
package com.altarel.base.pojo.order;

public class RealProductConfig {

  public static final String SEND_NOTE = "10001";

}
