// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions): written from this app's calls.
package com.tbruyelle.rxpermissions;

/**
 * Lacks the library's equals and hashCode, so results compare by identity.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
