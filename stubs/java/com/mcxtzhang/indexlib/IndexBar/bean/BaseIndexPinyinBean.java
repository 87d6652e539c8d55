/*
 * Stand-in for SuspensionIndexBar (not served): an entry filed by the spelling of its target
 * text. IndexBarDataHelper fills the spelling and the index tag from getTarget() for entries whose
 * isNeedToPinyin() is true; the others keep the tag they set themselves.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the entry is filed by, e.g. a city name. */
    public abstract String getTarget();
}
