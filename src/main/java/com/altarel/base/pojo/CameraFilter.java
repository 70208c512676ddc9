/*
 * Pairs a filter's internal name with its display name, both set by the constructor.
 */
package com.altarel.base.pojo;

public class CameraFilter {
    public String name;
    public String displayName;

    public CameraFilter(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }
}
