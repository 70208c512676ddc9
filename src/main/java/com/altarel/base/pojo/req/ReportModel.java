/*
 * Request body for reporting a profile, post or comment: the constructor fills a nested DataDTO
 * sent under "data", and three factory methods preset the item type to one of the REPORT_TYPE
 * constants.
 */
package com.altarel.base.pojo.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportModel implements Serializable {
    /**
     * These exact strings are sent as item_type.
     */
    public static final String REPORT_TYPE_PROFILE = "Profile"; 
    public static final String REPORT_TYPE_POST = "Post";
    public static final String REPORT_TYPE_COMMENT = "Comment";

    @SerializedName("data")
    public DataDTO data;

    /**
     * itemType is a free string here; only the factories below limit it to the three constants.
     */
    public ReportModel(String violatorId, String itemType, String itemId, String reportReason) {
        data = new DataDTO();
        data.violatorId = violatorId;
        data.itemType = itemType;
        data.itemId = itemId;
        data.reportReason = reportReason;
    }

    /**
     * Each factory passes the same id as both violator id and item id and sends an empty report
     * reason.
     */
    public static ReportModel getUserReportModel(String id) {
        return new ReportModel(id, REPORT_TYPE_PROFILE, id, "");
    }

    public static ReportModel getPostReportModel(String id) {
        return new ReportModel(id, REPORT_TYPE_POST, id, "");
    }

    public static ReportModel getCommentReportModel(String id) {
        return new ReportModel(id, REPORT_TYPE_COMMENT, id, "");
    }

    public static class DataDTO implements Serializable{
        @SerializedName("violator_id")
        public String violatorId;
        @SerializedName("item_type")
        public String itemType; 
        @SerializedName("item_id")
        public String itemId;
        @SerializedName("report_reason")
        public String reportReason;
    }
}
