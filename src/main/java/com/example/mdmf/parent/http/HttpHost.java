/*
 * Collects the base addresses and every server endpoint the app calls as public static strings.
 * TAG, H5TAG and VERSIONLOG each read the system property "mdmf.server" and fall back to a
 * built-in base. Every other address is TAG or H5TAG plus a relative path. All values are computed
 * once, when the class is initialized. The property must therefore be set before HttpHost is first
 * touched. Because the fields are not final, code may reassign them. Reassigning TAG or H5TAG
 * later does not change any address already built from them.
 */
package com.example.mdmf.parent.http;

public class HttpHost {
    /**
     * The only compile-time constant in the class; every other field is a mutable static string
     * fixed at class initialization.
     */
    public static final boolean LOCAHOST = false;
    /**
     * Plain literal, not derived from the mdmf.server base, so changing the server property leaves
     * it as is.
     */
    public static String BUCKETNAME = "mfapp-video";
    //接口链接头部
    public static String TAG = System.getProperty("mdmf.server", "https://app.demo-service.example/") + "mfappservice/";
    //H5链接头部
   public static String H5TAG = System.getProperty("mdmf.server", "https://app.demo-service.example/") + "shiftApp/";
    /**
     * Built straight from the property rather than from H5TAG, so it repeats the "shiftApp/"
     * segment itself. It already carries a query string, so any extra parameter must be appended
     * with '&', not '?'.
     */
    public static String VERSIONLOG = System.getProperty("mdmf.server", "https://app.demo-service.example/") + "shiftApp/getLoging.html?type=0";
    /**
     * Each API address below is TAG followed by a path with no leading slash. The trailing '/' of
     * TAG (and of the base) is the only separator. For a base "B/", HOME becomes
     * "B/mfappservice/range/home". These fields must stay below TAG: Java rejects a static
     * initializer that uses a later field by its simple name.
     */
    public static String GETSHARE = TAG+"index/getShare";
    public static String HOME = TAG+"range/home";
    public static String INDEX = TAG+"index/getIndex";
    public static String MASTER = TAG+"tbMaster/getMasterList";
    public static String MASTERDETAIL = TAG+"tbMaster/getDetailByMasterId";
    public static String MASTERCOURSE = TAG+"tbMaster/getCoursesByMasterId";
    public static String AGENTRANGE = TAG+"range/agentRange";
    public static String QUERYBYAGENT = TAG+"range/queryByAgent";
    /**
     * Follow, collect and like actions; like the rest, they are plain strings, and the HTTP method
     * and parameters are chosen by the caller.
     */
    public static String FOLLOW = TAG+"attention/add";
    public static String ADDCOLLECT = TAG+"collect/add";
    public static String CANCELCOLLECT = TAG+"collect/cancel";
    public static String ZAN= TAG+"tbShow/addLikeByShowId";
    public static String HEADLINE = TAG+ "tbHeadline/getHeadline";
    public static String HEADLINEDETALI = TAG+"tbHeadline/getHeadlineById";
    public static String MECHANISMSIGN = TAG+"apply/experience";
    public static String SPLENDIDSHOW = TAG+"tbShow/getSplendidShows";
    public static String POPULARITYSHOW = TAG+"tbShow/getPopularityShows";
    public static String NEWSHOW = TAG+"tbShow/getNewShows";
    /**
     * Upload endpoints, typically sent through OkHttpUtil.upload as multipart forms rather than as
     * the encrypted form body.
     */
    public static String UPLOAD = TAG+"tbShow/upload";
    public static String UPLOADIMG = TAG+"tbShow/uploadImg";
    public static String PORTRAIT = TAG+"user/updatePortrait";
    public static String SHOWMASTER= TAG+"master/info";
    public static String ADDCOMMENT= TAG+"tbComment/addComment";
    public static String SHOW_TABTYPE = TAG+"showType/info";
    public static String SHOW_CLASSIFY = TAG+"master/show";
    public static String ACTIVITY = TAG+"tbActivity/getActivities";
    public static String HOTACTIVITLES = TAG+"tbActivity/getHotActivities";
    public static String ACTIVITYDETA = TAG+"tbActivity/getDetailByActivityId";
    public static String APPLY = TAG+"tbActivity/apply";
    /**
     * Drummer activity endpoints split across several server path groups (agent, showType,
     * sponsor, tbActivity, drummerActivity, signUp, region); the prefix alone does not tell which
     * feature owns an address.
     */
    public static String DRUMMER_AGENTISEARCH= TAG+"agent/info";
    public static String DRUMMER_PLAYERSEARCH= TAG+"showType/like";
    public static String DRUMMER_SPONSOR= TAG+"sponsor/info";
    public static String GOODDRUMMER = TAG+"tbActivity/query";
    public static String GOODDRUMMER_INFO = TAG+"tbActivity/queryInfo";
    public static String GOODDRUMMER_RANKING = TAG+"showType/list";
    public static String TAMBOURINEDRUMMER_RANKING = TAG+"drummerActivity/selectRanking";
    public static String GOODDRUMMER_LIST = TAG+"showType/querySignInfo";
    public static String TAMBOURINEDRUMMER_LIST = TAG+"drummerActivity/selectAll";
    public static String STARTGOODDRUMMER_INFO = TAG+"tbActivity/queryStart";
    public static String GOODDRUMMER_PLAYERINFO = TAG+"showType/queryInfo";
    public static String GOODDRUMMER_VIDEOCOUNT = TAG+"showType/createVideoCount";
    public static String DRUMSTICK_INFO = TAG+"drumstick/info";
    public static String DRUMMER_UPLOAD = TAG+"signUp/add";
    public static String DRUMMER_VOTE = TAG+"showType/voteCount";
    public static String DRUMMER_COMMENTINFO = TAG+"showType/commentInfo";
    public static String DRUMMER_ADDCOMMENT = TAG+"showType/create";
    public static String DRUMMER_CHECKCODE = TAG+"user/compareOnlyMessage";
    public static String DRUMMER_PROVINCE = TAG+"region/androidInfo";
    public static String DRUMMER_UPLOADIMG = TAG+"signUp/uploadImg";
    /**
     * These three end in ".jsp" yet still hang off TAG, so they follow the same server base as the
     * JSON endpoints.
     */
    public static String DRUMMER_SIGNPAY = TAG+"wappay/signPay.jsp";
    public static String DRUMMER_DRUMSTICKPAY = TAG+"wappay/pay.jsp";
    public static String DRUMMER_FINAL_SIGNPAY= TAG+"wappay/signFinal.jsp";
    public static String DRUMMER_SIGNINFO= TAG+"tbActivity/activityInfo";

    public static String DRUMMER_QUERY= TAG+"drummerActivity/query";
    public static String DRUMMER_QUERYSIGNUP= TAG+"signUp/queryBySignUpInfo";

    /**
     * Mall catalogue and order endpoints; the order ones here create orders, while MY_ORDER_LIST
     * and MY_ORDER_DETAIL below read them back.
     */
    public static String MALL_MALLTYPE_LIST= TAG+"commodity/commodityClassification";
    public static String MALL_PARTITION_HOT_LIST= TAG+"commodity/commodityHot";
    public static String MALL_PARTITION_LIST= TAG+"commodity/districtCommodity";
    public static String MALL_MALLTYPE_MALL_LIST= TAG+"commodity/queryCommodityByClassification";
    public static String MALL_ESTABLISH_ORDER= TAG+"order/saveOrder";

    public static String MY_ORDER_LIST= TAG+"order/query";
    public static String MY_ORDER_DETAIL= TAG+"order/orderDetails";
    public static String MALL_PARTITION_GOODS_LIST= TAG+"commodity/commodityArea";

    public static String MALL_RECHARGE_ORDER= TAG+"order/saveRechargeOrder";
    public static String MALL_CANCEL_ORDER= TAG+"order/updateOrderType";
    public static String MALL_SEARCH_GOODS= TAG+"commodity/likeCommodity";
    public static String MALL_SEARCH_GOODSALL= TAG+"commodity/queryCommodityAll";

    /**
     * Payment sign request and its callback form a pair; the recharge pair below uses separate
     * paths under the same appOrderPay group.
     */
    public static String ALIPAY_SIGN_INFO= TAG+"appOrderPay/aliPay";
    public static String ALIPAY_CALLBACK= TAG+"appOrderPay/aliPayCallback";

    public static String RECHARGE_ALIPAY_SIGN_INFO= TAG+"appOrderPay/rechargeOrder";
    public static String RECHARGE_ALIPAY_CALLBACK= TAG+"appOrderPay/aliPayOrderCallback";



    /**
     * Account endpoints. Several near-duplicates exist (PUTCODE vs PASSWORDCODE, CHECKCODE vs
     * DRUMMER_CHECKCODE, NEWPASSWORD vs USERINFO_NEWPASSWORD), and each points at a different
     * path.
     */
    public static String REGISTER= TAG+"user/register";
    public static String PUTCODE= TAG+"user/sendMessage";
    public static String PASSWORDCODE= TAG+"user/sendMes";
    public static String Login= TAG+"user/login";
    public static String CHECKCODE= TAG+"user/compareMessage";
    public static String USERINFO_NEWPASSWORD= TAG+"userInfo/newPassword";
    public static String COLLECTINFO= TAG+"collect/info";
    public static String ATTENTION= TAG+"attention/info";
    public static String APPLYINFO= TAG+"apply/info";
    public static String COURSEINFO= TAG+"course/info";
    public static String MYUPLOAD= TAG+"tbShow/myUpload";
    public static String USERINFO= TAG+"user/getUserInfo";
    public static String MODIFY= TAG+"user/personalSetting";
    public static String DELETESHOW= TAG+"tbShow/deleteShow";
    public static String SEARCHSHOW= TAG+"tbShow/getShowsByName";
    public static String SEARCHACTIVITS= TAG+"tbActivity/getListByActivityName";
    public static String VERSION= TAG+"index/getAllVersion";
    public static String NEWPASSWORD= TAG+"user/newPassword";
    public static String QUICKLOGIN= TAG+"user/quickLogin";
    /**
     * Push message endpoints, including UPDATECID, which sends a client id to the server.
     */
    public static String PUSHINFO= TAG+"pushInfo/info";
    public static String QUERYPUSHINFO= TAG+"pushInfo/queryPushInfo";
    public static String PUSHCOUNT= TAG+"pushInfo/pushCount";
    public static String UPDATECID= TAG+"pushInfo/updateCId";
    public static String APPIDENT= TAG+"authentication/insert";
    /**
     * Delivery address create, read, update and delete, each a separate path under harvestAddress.
     */
    public static String HARVEST_ADDRESS_QUER= TAG+"harvestAddress/query";
    public static String HARVEST_ADDRESS_SAVE= TAG+"harvestAddress/save";
    public static String HARVEST_ADDRESS_UPDATE= TAG+"harvestAddress/update";
    public static String HARVEST_ADDRESS_DELETE= TAG+"harvestAddress/delete";
    public static String GOODS_RECOMMEND_LIST= TAG+"commodity/recommendCommodity";
    public static String FINAL_NUM_LIST= TAG+"signUp/finalCert";
    // 决赛信息查询
    public static String FINAL_INFO= TAG+"signUp/finalInfo";
    // 鼓手 申请决赛
    public static String FINAL_ADDFINAL= TAG+"signUp/addFinal";

    /**
     * Sits in the tbActivity group, unlike FINAL_INFO above, which is under signUp.
     */
    public static String FINAL_INFO_DATA= TAG+"tbActivity/getFinal";


        //获取OSS密钥
    public static String OSSKEY = TAG+"ossKey/info";

    public static String asd = TAG+"tbActivity/dasa";
    //H5TAG
    public static String STUDY =H5TAG+"leancord.html";
    /**
     * Page addresses from here on use H5TAG, so they share the mdmf.server base but sit under
     * "shiftApp/" instead of "mfappservice/".
     */
    public static String STRANK =H5TAG+"myRranking.html";
    public static String TEACHERRANK =H5TAG+"techerRranking.html";
    public static String LEVEL =H5TAG+"graded.html";
    public static String RECORD =H5TAG+"recharCord.html";
    public static String SHAICJ =H5TAG+"shaiCj.html";
    public static String SHARE =H5TAG+"share.html";
    public static String RUNSHOW = H5TAG+"runShow.html";
    public static String RUNSHOWTW = H5TAG+"runShowtw.html";
    public static String ACTSTART = H5TAG+"ActivitStart.html";
    public static String ACTEND = H5TAG+"ActivitEnd.html";
    public static String MEDATA = H5TAG+"meData.html";
    public static String USERRDATA = H5TAG+"userdata.html";
    public static String MASTERDETIL = H5TAG+"mestesResume.html";
    public static String CURCUL = H5TAG+"curCul.html";
    public static String CURCONE = H5TAG+"curCone.html";
    public static String HEADLINSHARE = H5TAG+"getHead.html";//头条分享
    //鼓手页的三个界面的H5链接
    public static String DRUMMER_NOSTART = H5TAG+"page/actistart.html";
    /**
     * Drummer pages live one level deeper, under "page/", so H5TAG plus "page/..." is the full
     * page address.
     */
    public static String DRUMMER_START = H5TAG+"page/actiHead.html";
    public static String DRUMMER_STARTFINAL = H5TAG+"page/actiheadFsai.html";
    public static String DRUMMER_COMMENT = H5TAG+"page/comMent.html";
    public static String DRUMMER_RULES = H5TAG+"page/rules.html";
    public static String DRUMMER_POPULARITY = H5TAG+"page/Popularity.html";
    public static String DRUMMER_TAMBACIT = H5TAG+"page/tamBacit.html";
    public static String DRUMMER_RULES2 = H5TAG+"page/rules2.html";
    public static String DRUMMER_TAMPOPU = H5TAG+"page/tambPopu.html";
    public static String DRUMMER_TAMBMENT = H5TAG+"page/tambMent.html";
    public static String DRUMMER_MATCH = H5TAG+"page/match.html";

    //商城页链接连接
    public static String MALL_RECHARGE = H5TAG+"shopping_Mall/payAppfj.html";
    /**
     * Mall pages sit under "shopping_Mall/" and carry no query string; callers add any parameters
     * themselves.
     */
    public static String MALL_COMMODITYDETAIL = H5TAG+"shopping_Mall/shopping.html";
    public static String MALL_LOGISTICS = H5TAG+"shopping_Mall/logistics.html";

    //决赛证书
    public static String DRUMMER_CERTIFICATE=H5TAG+"page/getCertfic.html";

    //活动链接
    public static String DRUMMER_ACTIVITEND=H5TAG+"ActivitEnd.html?activityId=65cab79b15314ba387944fdc9f92e80b";
    /**
     * Unlike DRUMMER_ACTIVITEND just above, this address has no fixed query string.
     */
    public static String DRUMMER_FINALS = H5TAG+"page/finalsActiviy.html";
}
