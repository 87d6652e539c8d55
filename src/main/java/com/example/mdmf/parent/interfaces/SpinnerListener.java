/*
 * Two no-argument void callbacks that implementers supply, returning nothing.
 */
package com.example.mdmf.parent.interfaces;

public interface SpinnerListener {
    void performClick();
    void onDetachedFromWindow();
}
