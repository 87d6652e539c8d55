/*
 * Collects integer codes for several separate areas: sort field and direction, goods category,
 * address add versus edit, request codes, drummer type and page type. It also holds two lookup
 * maps that turn string keys "1" to "3" into display labels for drummer scale and playing style.
 * The maps are built once, when the class loads, through MapUtil's chained add calls.
 */
package com.example.mdmf.parent;

import com.example.mdmf.parent.http.request.MapUtil;

import java.util.Map;

public class AllType {
    /** 分类排序：默认 */
    public static final int CLASSIFICATIONTYPE_DEFAULT = 0;
    /** 分类排序：价格 */
    public static final int CLASSIFICATIONTYPE_PIRCE = 1;
    /** 分类排序：销量 */
    public static final int CLASSIFICATIONTYPE_SALES = 2;
    /** 排序类型：高->低 */
    public static final int CLASSIFICATIONVALUE_HIGH = 0;
    /** 排序类型：低->高 */
    public static final int  CLASSIFICATIONVALUE_LOW = 1;
    //商品类别
    //实物
    public static final int GOODS_TYPE_INKIND = 1;
    //充值
    public static final int GOODS_TYPE_RECHARGE = 2;
    //课程
    public static final int GOODS_TYPE_CURRICULUM = 3;
    //视屏
    public static final int GOODS_TYPE_VIDEO = 4;
    //是否进入添加收货地址还是编辑
    public static final int ADDRESS_ADD=0;
    public static final int ADDRESS_EDIT=1;
    /**
     * Card codes reuse the values 0 and 1 of the address add and edit codes, so a code has meaning
     * only inside its own group.
     */
    public static final int SINGLE_STORE_CARD=1;
    public static final int WHOLE_COUNTY_CARD=0;
    /**
     * These request codes run from 1024 to 1028 and are not final; keep them distinct from one
     * another so results can be told apart.
     */
    public static int ACTIVITY_ADDRESS_MANAGE=1024;
    public static int ACTIVITY_ADDRESS_LIST=1025;
    public static int ACTIVITY_ADDRESS_DETAIL=1026;
    public static int FRAGMENT_UPDATE_PHONE=1027;
    public static int RECHARGE_IDENTMECHANISM=1028;
    //查看订单
    public static final int CHECK_ORDER=2;
    //规模
    static Map<String, Object> drummerScale = MapUtil.get().getMapOb(null)
            .add("1", "单项")
            .add("2", "组合")
            .add("3", "鼓队")
            .to();
    //打法
    static Map<String, Object> drummerStyle = MapUtil.get().getMapOb(null)
            .add("1", "西非传统（无伴奏）")
            .add("2", "西非传统（有伴奏）")
            .add("3", "流行打唱")
            .to();
    /**
     * Returns the scale label for a key, for example "2" gives 组合; a key with no entry makes get
     * return null, so toString throws NullPointerException, and the same holds for
     * getDrumerStyleStr.
     */
    public static String getDrumerScaleStr(String key){
        return drummerScale.get(key).toString();
    }
    public static String getDrumerStyleStr(String key){
        return drummerStyle.get(key).toString();
    }

    //鼓式选择
    //鼓式类型:鼓手
    public static final int GOODDRUMMER = 0;
    public static final int TAMBOURINEDRUMMER = 1;

    //选择鼓队时的页面类型
    public static final int ORDIINARY_ACTIVITY = 1;///普通页面
    public static final int GOOD_DRUMMER_ACTIVITY = 2;///选鼓手页面
    public static final int TAMBOURINE_DRUMMER_ACTIVITY = 3;///选鼓队页面

    /**
     * The value 3 is also TAMBOURINE_DRUMMER_ACTIVITY and GOODS_TYPE_CURRICULUM, so only compare
     * it against codes from the same context.
     */
    public static final int SETTING_FRAGMENT = 3;
    public static final int EXPERIENCE_ACTIVITY = 4;

}
