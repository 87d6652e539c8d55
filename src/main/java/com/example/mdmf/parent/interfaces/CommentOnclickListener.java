/*
 * Single callback handing an implementer a name string and a child View.
 */
package com.example.mdmf.parent.interfaces;

import android.view.View;

public interface CommentOnclickListener {
    public void onClick(String name, View childView);
}
