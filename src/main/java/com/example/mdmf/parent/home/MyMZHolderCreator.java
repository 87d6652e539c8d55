/*
 * Extends the banner library's holder creator with a getter for
 * ModuleTwoPresenter.BannerViewHolderTab.
 */
package com.example.mdmf.parent.home;

import com.zhouwei.mzbanner.holder.MZHolderCreator;

public interface MyMZHolderCreator<T> extends MZHolderCreator {

    ModuleTwoPresenter.BannerViewHolderTab getHolder();

}
