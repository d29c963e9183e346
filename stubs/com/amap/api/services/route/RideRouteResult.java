// Stand-in for AMap's RideRouteResult (com.amap.api:search), written from this app's calls: only named by
// RouteSearch.OnRouteSearchListener (the app plans walk routes only).
package com.amap.api.services.route;

public class RideRouteResult {
}
