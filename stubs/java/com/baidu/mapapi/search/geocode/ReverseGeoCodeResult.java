// Stand-in for the Baidu map SDK's ReverseGeoCodeResult (not served): a plain stand-in. The
// GeoCoder stand-in makes no reverse look-ups, so none is ever delivered.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
