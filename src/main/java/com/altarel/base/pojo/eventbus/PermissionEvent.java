/*
 * Pairs an integer permissionType code with a hasPermission boolean, both public and assigned in
 * the constructor.
 */
package com.altarel.base.pojo.eventbus;

public class PermissionEvent {

    public int permissionType;
    public boolean hasPermission;

    public PermissionEvent(int permissionType, boolean hasPermission) {
        this.permissionType = permissionType;
        this.hasPermission = hasPermission;
    }
}
