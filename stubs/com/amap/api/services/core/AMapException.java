// Stand-in for AMap's AMapException (com.amap.api:search), written from this app's calls: the
// result code of a search that worked.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
