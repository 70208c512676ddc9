/*
 * Holds int action codes for reporting as static constants.
 */
package com.altarel.base.pojo;

public class ReportActions {

    //读取通讯录权限
    public static final int CONTACT_PERMISSION = 40;
    //打开通知上报
    public static final int PUSH_PERMISSION = 41;
    //app启动埋点
    public static final int START_APP = 43;
}
