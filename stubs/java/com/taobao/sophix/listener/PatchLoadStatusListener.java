// Stand-in for the Sophix hot-fix SDK's listener (not served): a plain stand-in.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
