// Stand-in for the Baidu location SDK's listener (not served): a plain stand-in; LocationClient
// calls it back with each fix.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
