// Stand-in for the Baidu map SDK's SearchResult (not served): a plain stand-in, the error state of
// a search result.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
