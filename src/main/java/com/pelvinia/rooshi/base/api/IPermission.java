/*
 * Declares runtime-permission and location hooks; requestPermission takes an int code that picks
 * the permission set, plus an action that receives the resulting Permission.
 */
package com.pelvinia.rooshi.base.api;

import com.tbruyelle.rxpermissions.Permission;

import rx.functions.Action1;

public interface IPermission {

    void initRxPermission();

    void requestPermission(int permissionCode, Action1<Permission> action);

    void requestLocationPermission();

    boolean checkLocationService();

    void startLocation();

    void showPermissionDialog(String permissionName);

    boolean isShowLocationServiceDialog();

    void onPermissionOrLocationServiceFailed();
}
