/*
 * Single no-argument callback, dismiss, returning nothing to its caller.
 */
package com.example.mdmf.parent.interfaces;

public interface DialogListener {
    public void dismiss();
}
