/*
 * Click callback SearchEditView fires after its clear icon empties input.
 */
package com.example.mdmf.parent.view.searchview;

import android.view.View;

public interface OnClickLinstener {
    void onclick(View view);
}
