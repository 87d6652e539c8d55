/*
 * Four no-argument void callbacks; implementers supply each and receive no data.
 */
package com.example.mdmf.parent.interfaces;

public interface VideoChangShowListener {
    void onVideoChangShow();
    void onAutoplay();
    void onHindTitle();
    void onShowTitle();
}
