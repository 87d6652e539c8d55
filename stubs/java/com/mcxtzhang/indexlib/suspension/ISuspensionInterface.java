/*
 * Stand-in for SuspensionIndexBar (not served): an entry of an indexed list that tells
 * SuspensionDecoration whether it belongs to a titled group and under which title.
 */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
