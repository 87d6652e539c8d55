/*
 * Stand-in for SuspensionIndexBar (not served): fills the spelling and index tag of entries and
 * sorts them. Latin letters and digits are taken as they are (letters in upper case, accents
 * dropped); an entry whose text starts with a digit is filed under "#". For Chinese characters
 * no pinyin table is shipped: each character is placed by a plain best effort, a
 * java.text.Collator for Chinese compared with the first character of each initial letter in
 * pinyin order, which gives the initial (not the whole syllable) of the common characters; rare
 * characters that the collator places after the last of them, and other symbols, are filed
 * under "#". Entries are sorted by tag ("#" last), then by target text with the same collator.
 */
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.text.Collator;
import java.text.Normalizer;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexBarDataHelper {
    /** The first character, in Chinese collation order, of each initial below. */
    private static final String FIRSTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** The last common character in that order; characters after it are not placed. */
    private static final String LAST = "座";

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    /** Fills spelling and tag of each entry that needs it. */
    public IndexBarDataHelper fillIndexTags(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return this;
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) continue;
            String spelling = spell(bean.getTarget());
            bean.setBaseIndexPinyin(spelling);
            char first = spelling.isEmpty() ? '#' : spelling.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        return this;
    }

    /** Fills the tags, then sorts: entries that keep their own tag first, then by tag and text. */
    public IndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return this;
        fillIndexTags(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                if (!a.isNeedToPinyin() || !b.isNeedToPinyin()) {
                    return Boolean.compare(a.isNeedToPinyin(), b.isNeedToPinyin());
                }
                String ta = a.getBaseIndexTag();
                String tb = b.getBaseIndexTag();
                if (!ta.equals(tb)) {
                    if ("#".equals(ta)) return 1;
                    if ("#".equals(tb)) return -1;
                    return ta.compareTo(tb);
                }
                return collator.compare(a.getTarget() == null ? "" : a.getTarget(), b.getTarget() == null ? "" : b.getTarget());
            }
        });
        return this;
    }

    /** One upper-case letter or digit per character of the text; '#' for what can't be placed. */
    private String spell(String text) {
        StringBuilder out = new StringBuilder();
        if (text == null) return "";
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) continue;
            if (c < 128) {
                out.append(Character.isLetterOrDigit(c) ? Character.toUpperCase(c) : '#');
            } else if (Character.UnicodeScript.of(c) == Character.UnicodeScript.LATIN) {
                String base = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
                out.append(base.isEmpty() ? '#' : Character.toUpperCase(base.charAt(0)));
            } else if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                out.append(initialOf(String.valueOf(c)));
            } else {
                out.append('#');
            }
        }
        return out.toString();
    }

    private char initialOf(String han) {
        if (collator.compare(han, FIRSTS.substring(0, 1)) < 0 || collator.compare(han, LAST) > 0) return '#';
        char initial = '#';
        for (int i = 0; i < FIRSTS.length(); i++) {
            if (collator.compare(FIRSTS.substring(i, i + 1), han) <= 0) initial = INITIALS.charAt(i);
        }
        return initial;
    }
}
