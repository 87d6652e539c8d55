/*
 * Receives the query text when SearchView runs a search.
 */
package com.example.mdmf.parent.view.searchview;

public interface ICallBack {
    void SearchAciton(String text);
}
