/*
 * Maps page positions 0 to 4 to five floor constants and back.
 */
package com.example.mdmf.parent.home.adapter;

/**
 *   页面索引以及索引对应楼层枚举
 */
public enum PagerIndex {
    ONE, TWO, THREE, FOUR, FIVE;

    /**
     * 根据下标获取到对应楼层枚举
     */
    public static PagerIndex getPagerFromPositon(int position) {
        PagerIndex index;
        // Any position outside 0 to 4, such as -1 or 7, falls back to ONE, so a round trip of 7
        // yields position 0.
        switch (position) {
            case 0:
                index = ONE;
                break;
            case 1:
                index = TWO;
                break;
            case 2:
                index = THREE;
                break;
            case 3:
                index = FOUR;
                break;
            case 4:
                index = FIVE;
                break;
            default:
                index = ONE;
                break;
        }
        return index;
    }

    /**
     * 根据楼层及对应下标
     */
    public static int getPositonFromIndex(PagerIndex index) {
        int position = 0;
        // A null index makes this switch throw NullPointerException. The default branch is never
        // reached for non-null values and would leave position 0.
        switch (index) {
            case ONE:
                position = 0;
                break;
            case TWO:
                position = 1;
                break;
            case THREE:
                position = 2;
                break;
            case FOUR:
                position = 3;
                break;
            case FIVE:
                position = 4;
                break;
            default:
                break;
        }
        return position;
    }

}
