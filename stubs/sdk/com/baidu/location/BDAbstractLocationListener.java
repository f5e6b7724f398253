// Stand-in for the Baidu location SDK (com.baidu.location): written from this app's calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
