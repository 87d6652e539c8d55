/*
 * Callback SearchView invokes when its back icon is tapped.
 */
package com.example.mdmf.parent.view.searchview;

public interface bCallBack {
    void BackAciton();
}
