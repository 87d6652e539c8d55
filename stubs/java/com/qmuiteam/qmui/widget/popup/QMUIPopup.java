/*
 * Stand-in for QMUI 1.x's QMUIPopup (not served as the code uses it): the app only declares a
 * field of this type, so it is a plain PopupWindow.
 */
package com.qmuiteam.qmui.widget.popup;

import android.widget.PopupWindow;

public class QMUIPopup extends PopupWindow {
}
