/*
 * Single callback handing an implementer a BaseFragment, with no return value.
 */
package com.example.mdmf.parent.interfaces;

import com.example.mdmf.parent.base.BaseFragment;

public interface HomeControlListener {
    public void startFragment(BaseFragment fragment);
}
