/*
 * Gathers the app's shared constants in one class that has no methods and no instance state. It
 * holds string keys, request parameter names prefixed HTTPKEY_, request action numbers stored as
 * strings, integer reply codes, small integer codes for user and search kinds, and a regular
 * expression for mobile numbers. Every field except FINAL_STATIC is static final with a literal
 * initializer, so javac treats it as a compile-time constant and copies its value into each class
 * that reads it. After changing a value, recompile every reader, or it keeps the old text.
 */
package com.example.mdmf.parent;

/**
 * All members are static and are read through the class name, as KeyValue.TOKEN. Matching is by
 * string content, so two fields with equal text are one key wherever they are used. For example,
 * TOKEN and HTTPKEY_TOKEN are both "token": they compare equal under String.equals and select the
 * same entry in any map or parameter list built from them.
 */
public class KeyValue {

    /**
     * app在线版本更新地址
     */
    public static final String UPDATE_VERSION_URL = "versionUrl";

    /**
     * From here to the HTTPKEY_ block the fields are plain string keys with no shared prefix,
     * mostly in camelCase. Lookups by string are case-sensitive, so keys that differ only in case,
     * such as CID's "cid" and HTTPKEY_CID's "cId", are separate.
     */
    public static final String INDEX = "index";
    public static final String MASTERSHOW = "MasterShow";
    public static final String MAINFG = "MainActivity";
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";
    public static final String REGISTER = "register";
    public static final String HEADLIN = "headlin";
    public static final String LEAD = "leading";
    public static final String TAB = "tab";
    public static final String ENDACTIVITY = "endActivity";
    public static final String HOTACTIVITY = "hotActivity";
    public static final String VIEW = "view";
    public static final String HEADLINDETAIL = "headlinDetail";
    public static final String HTML = "html";

    public static final String NEWSHOW = "newShow";//最新秀
    public static final String POPSHOW = "PopShow";//已火秀
    public static final String HEADLINLINK = "headlinLink";
    public static final String HEADLINTITLE = "headlinTitle";
    public static final String GOOD_DRUMMER = "goodDrummer";
    public static final String ACTIVITYID = "activityId";
    public static final String ACTIVITYTYPE = "activityType";
    public static final String ACTIVITYDETAIL = "activityDetail";
    public static final String ACTIVITYSIGN = "activitySign";
    public static final String ACTIVITY_FINAL_GOODDRUMMER = "activityFinalGoodDrummer";
    public static final String COMMDITY_ID = "commdityId";
    public static final String COMMDITY_DETAIL = "commdityDetail";
    public static final String SHOWID = "showId";
    public static final String SHOWNAME = "showName";
    public static final String DURATION = "duration";
    public static final String AGNETIMG = "agentImg";
    public static final String READHEADLINTOP = "readHeadlinTop";
    public static final String MYUPLOAD = "myupload";
    public static final String MYCOURSE = "mycourse";
    public static final String MYSIGN = "mysign";
    public static final String SHAREVALUE = "shareValue";
    public static final String SHAREURL = "shareUrl";
    public static final String SHARETITLE = "shareTitle";
    public static final String SHARESUBTITLE = "shareSubtitle";
    public static final String SHAREICON = "shareIcon";

    public static final String WEIXINAPPID = "wei8xinAppid";
    public static final String WEIXINSERCRET = "weixinSercret";

    public static final String DESKEY = "DES_KEY_PLACEHOLDER";

    /**
     * The stored text keeps the m prefix, "mFilePath", as FILENAME keeps "mFileName". Code that
     * looks this entry up with a literal string must use that exact text; "filePath" would match
     * nothing here.
     */
    public static final String FILEPATH = "mFilePath";
    public static final String SELECTION_MECHANISM = "selectionMechanism";
    public static final String MECHANISM = "mechanism";

    /**
     * "readHeadlin" is a prefix of READHEADLINTOP's "readHeadlinTop" but is not equal to it, so
     * exact-match lookups keep the two apart. A startsWith test would not.
     */
    public static final String READHEADLIN = "readHeadlin";
    public static final String BITMAP = "bitmap";
    public static final String FRAGMENT = "fragment";

    public static final String VERSIONLOG = "versionlog";
    /**
     * Same text, "agentId", as HTTPKEY_AGENTID further down, so either field addresses the same
     * entry.
     */
    public static final String AGENTID = "agentId";


    public static final String COURSEDETA = "courseDeta";
    public static final String COURSEID = "courseId";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String MASTERID = "masterId";
    public static final String MASTERNAME = "masterName";
    public static final String MASTERRESUME = "masterResume";
    public static final String SHOWINPUT = "showInput";
    public static final String HIDEINPUT = "hideInput";
    public static final String SETTING = "setting";
    public static final String LOGIN = "login";
    public static final String WEBFG = "webviewFragment";
    public static final String SHOWMORE = "showMore";
    public static final String REGISTER_PHONE = "123456";
    public static final String DELETE = "delete";
    public static final String MODIFY = "modify";
    public static final String UPDATE_PHONE = "updatePhone";
    public static final String MEDATA = "medata";
    /**
     * Holds "updatePhone", the same text as UPDATE_PHONE two lines up, so the two names are one
     * key and anything stored under either is found under the other. Changing the text of only one
     * of them turns them into two different keys.
     */
    public static final String UPDATEPHONE = "updatePhone";
    public static final String SHAI = "shai";
    public static final String UPLOAD = "upload";
    public static final String STUDY = "study";
    public static final String SIGNTYPE = "signType";
    public static final String EXPERIENCE = "experience";
    public static final String GROUPNUMBER = "groupNumber";
    public static final String TITLE = "title";
    public static final String NAME = "张三";
    public static final String PHONE = "13800000000";
    public static final String REALNAME = "realName";
    public static final String CID = "cid";
    public static final String STARTDATA = "startData";
    public static final String ENDDATA = "endData";
    public static final String LOCATION = "location";
    public static final String CITYLOCATION = "cityLocation";
    public static final String POSITION = "position";
    public static final String POSTER = "poster";
    public static final String CLASSID = "classId";
    public static final String VCTYPE = "vcType";
    public static final String FILENAME = "mFileName";
    public static final String FILEID = "fileId";
    public static final String URL = "url";
    public static final String APPMESSAGE = "appMessage";
    public static final String USERINFO = "userinfo";
    public static final String ADDRESS = "address";
    public static final String CITY = "city";
    public static final String DISTANCE = "distance";
    public static final String ITEM_TAG = "itemTag";
    public static final String KEY = "key";
    public static final String PATH = "path";
    public static final String IS_UPDATE_VERSION = "isUpdateVersion";
    public static final String CALL_PHONE = "callPhone";
    public static final int CONTESTSIZE = 2;//大赛共多少个届

    //手机号格式校验
    public static final String REGEX_MOBILE = "^((17[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";


    /**
     * 认证机构类型
     */
    public static final String IDENTMECHANISM = "identMechanism";
    /**
     * 认证机构地址
     */
    public static final String IDENTADDRESS = "identAddress";

    /**
     * The text is "authenTion", with a capital T inside the word. Case-sensitive lookups must
     * match it exactly, and "authention" is a different key.
     */
    public static final String HTTPKEY_AUTHEN_TION = "authenTion";



    /**
     * 1 学生 2教师
     * app或者webview 用户类型
     **/
    public static final String APPIDENT = "appIdent";
    /**
     * These int codes run 0 through 4 and then jump to 99 for USERTYPE_DEFAULT. A range test such
     * as value <= 4 therefore leaves out the default, so compare against each constant instead.
     * The APPIDENT Javadoc names only 1 and 2, while this block also defines 0, 3 and 4.
     */
    public static final int USERTYPE_APP = 0;
    public static final int USERTYPE_STUDENT = 1;
    public static final int USERTYPE_TEARCH = 2;
    public static final int USERTYPE_AUTHENTICATION = 3;
    public static final int USERTYPE_OFFICIAL = 4;
    /**
     * 99 lies well apart from 0 to 4, so a new type numbered 5 would not collide with the default.
     */
    public static final int USERTYPE_DEFAULT = 99;


    //点赞 关注
    public static final String ATTENTION = "attention";
    /**
     * ACTION_ATTENTION further down holds "10022", a different text from ATTENTION's "attention",
     * so the two are not interchangeable despite the shared word in their names.
     */
    public static final String VOTEADD = "voteAdd";


    /**
     * Fields prefixed HTTPKEY_ hold parameter names as text, and several repeat the values of
     * unprefixed fields above. HTTPKEY_ACTIVITYID and ACTIVITYID are both "activityId",
     * HTTPKEY_ACTIVITYTYPE and ACTIVITYTYPE both "activityType", and HTTPKEY_DURATION and DURATION
     * both "duration". Either field of such a pair yields the same key.
     */
    public static final String HTTPKEY_PARAM = "param";
    public static final String HTTPKEY_AGENT = "agent";
    public static final String HTTPKEY_CLASSIFY = "classify";
    public static final String HTTPKEY_CLASSIFICATION_ID = "classificationId";
    public static final String HTTPKEY_CLASSIFICATION_TYPE = "classificationType";
    public static final String HTTPKEY_SORTTYPE = "sortType";
    public static final String HTTPKEY_STYLE = "style";
    public static final String HTTPKEY_PAGE = "page";
    public static final String HTTPKEY_PAGESIZE = "pageSize";
    public static final String HTTPKEY_ACQUIESCE = "acquiesce";
    public static final String HTTPKEY_BANNERIMG = "img";
    public static final String HTTPKEY_DURATION = "duration";
    public static final String HTTPKEY_TYPE = "type";
    public static final String HTTPKEY_ACTIVITYTYPE = "activityType";
    public static final String HTTPKEY_ACTIVITYID = "activityId";
    public static final String HTTPKEY_COMMODITYID = "commodityId";
    public static final String HTTPKEY_SHOWID = "showId";
    public static final String HTTPKEY_SHOWNAME = "showName";
    public static final String HTTPKEY_SHOW_USERID = "showUserId";
    public static final String HTTPKEY_AGENTNAME = "agentName";
    public static final String HTTPKEY_AGENTID = "agentId";
    /**
     * The text is "publishtime", which is not formed from the field name. Code that builds or
     * reads this parameter gets "publishtime" whichever name it writes.
     */
    public static final String HTTPKEY_SPLENDIDSHOWIMG = "publishtime";
    public static final String HTTPKEY_HEADLINEID = "headlineId";
    public static final String HTTPKEY_ACTIVITSNAME = "activityName";
    public static final String HTTPKEY_ID = "id";
    public static final String HTTPKEY_ADDRESS = "address";
    public static final String HTTPKEY_PHONENUM = "phoneNum";
    public static final String HTTPKEY_ACTUALPRICE = "actualPrice";
    public static final String HTTPKEY_SMRTONEY = "smrtmoney";
    public static final String HTTPKEY_ODVAL = "odval";
    public static final String HTTPKEY_NAME = "name";
    public static final String HTTPKEY_TOKEN = "token";
    public static final String HTTPKEY_CODE = "code";
    /**
     * The text is "mesCode", distinct from HTTPKEY_CODE's "code", so the two select different
     * parameters even though both names mention a code.
     */
    public static final String HTTPKEY_MSGCODE = "mesCode";
    public static final String HTTPKEY_USERID = "userId";
    public static final String HTTPKEY_USERCODE = "userCode";
    public static final String HTTPKEY_USERTOKEN = "userToken";
    public static final String HTTPKEY_USERNAME = "userName";
    public static final String HTTPKEY_USER_PHONE = "userPhone";
    public static final String HTTPKEY_PHONE = "phone";
    public static final String HTTPKEY_PASSWORD = "password";
    public static final String HTTPKEY_CODE_TYPE = "codeType";
    public static final String HTTPKEY_MB = "mb";
    public static final String HTTPKEY_MASTERID = "masterId";
    public static final String HTTPKEY_SIGNID = "signId";
    public static final String HTTPKEY_USERTYPE = "userType";
    /**
     * "cId" differs from CID's "cid" only in the case of one letter. String.equals and hash
     * lookups are case-sensitive, so these are two separate keys.
     */
    public static final String HTTPKEY_CID = "cId";
    public static final String HTTPKEY_CONTENT = "content";
    public static final String HTTPKEY_TEACHER = "teacher";
    public static final String HTTPKEY_TEACHERPHONE = "teacherPhone";
    public static final String HTTPKEY_MECHAN = "mechan";
    public static final String HTTPKEY_STICK = "stick";
    public static final String HTTPKEY_SMART_MONEY = "smartMoney";
    public static final String HTTPKEY_AMOUNT = "amount";
    public static final String HTTPKEY_AREA = "area";
    public static final String HTTPKEY_COMBO_ID = "comboId";
    public static final String HTTPKEY_ORDER_ID = "orderId";
    public static final String HTTPKEY_ORDER_NUMBER = "orderNumber";
    public static final String HTTPKEY_CONSIGNEE_NAME = "consigneeName";
    public static final String HTTPKEY_CONSIGNEE_PHONE = "consigneePhone";
    public static final String HTTPKEY_HARVESTADDRESSID = "harvestAddressId";
    public static final String HTTPKEY_PROVINCE = "province";
    public static final String HTTPKEY_CITY = "city";
    public static final String HTTPKEY_VALUES = "values";
    public static final String HTTPKEY_ORDERTYPE = "orderType";
    public static final String HTTPKEY_CLASSIFICATION_VALUE = "classificationValue";
    public static final String HTTPKEY_TRADE_NO = "tradeNo";
    public static final String HTTPKEY_COURSEID = "courseId";
    public static final String HTTPKEY_SIGNNAME = "signName";
    public static final String HTTPKEY_SIGNPHONE = "signPhone";
    public static final String HTTPKEY_SIGNCERT = "signCert";
    public static final String HTTPKEY_SHOPPING_NAME = "shoppingName";
    public static final String HTTPKEY_HARVEST_ID = "harvestId";
    public static final String HTTPKEY_PAY_SATE = "paySate";
    public static final String HTTPKEY_SOURCE = "source";
    public static final String HTTPKEY_NEWPASSWORD = "newPassword";
    public static final String HTTPKEY_DEVICETYPE = "deviceType";
    public static final String HTTPKEY_COLLECTTYPE = "collectType";
    public static final String HTTPKEY_COLLECTID = "collectId";
    public static final String HTTPKEY_VIDEOID = "videoId";
    public static final String HTTPKEY_VIDEOURL = "videoUrl";
    public static final String HTTPKEY_FREIGHT = "freight";
    public static final String HTTPKEY_GOODS_SORT = "goodsSort";
    public static final String HTTPKEY_LABEL_ID = "labelId";
    public static final String HTTPKEY_LONGITUDE = "longitude";
    public static final String HTTPKEY_LATITUDE = "latitude";
    public static final String SHOWTYPE = "showType";
    public static final String HTTPKEY_PUSHTYPE = "pushType";
    public static final String HTTPKEY_GROUPTYPE = "groupType";
    public static final String HTTPKEY_GROUPNAME = "groupName";
    public static final String HTTPKEY_DRUMMERSIZE = "drummerSize";
    public static final String HTTPKEY_GROUPING = "grouping";
    public static final String HTTPKEY_GROUPNUM = "groupingNum";
    public static final String HTTPKEY_MONEY = "money";
    public static final String HTTPKEY_BIRTHDAY = "birthDay";
    public static final String HTTPKEY_SEX = "sex";
    public static final String HTTPKEY_INTRODUCE = "introduce";
    public static final String HTTPKEY_SCALE = "scale";

    public static final String ACTIVITY = "activity";
    public static final String ACTIVITYINFO = "activityInfo";
    public static final String ACTIVITYGOODDRUMMER = "activityGoodDrummer";
    public static final String ACTIVITYTAMBOURINEDRUMMER = "activityTambourineDrummer";
    public static final String COMMDITYVO = "commdityVo";

    public static final String MALL = "mall";//commodity 模块
    public static final String MALLTYPE = "mallType";
    public static final String ADDRESSList_TYPE = "addressListType";
    public static final String ADDRESS_TYPE = "addressType";
    public static final String FRAGMENTID = "fragmentId";

    public static final String SHOWPIC = "showPic";

    public static final String HTTPKEY_ORDER_PRICE = "orderPrice";//订单支付价格

    public static final String RECHARGE = "recharge";

    public static final String RECORD = "record";
    /**
     * Search kinds are numbered 0 to 5 with no gaps and no duplicates. A new kind needs a number
     * not yet used here, such as 6, or any equality test will take it for an existing kind.
     */
    public static final int SEARCH_SHOW = 0;
    public static final int SEARCH_ACTIVITY = 1;
    public static final int SEARCH_PLAYER = 2;
    public static final int SEARCH_MECHAN = 3;
    public static final int SEARCH_AUTHENMECHAN = 4;
    public static final int SEARCH_GOODS = 5;

    public static final String DRUMMER_SHOWID = "drummerShowId";//大鼓showid
    public static final String DRUMMER_GROUP = "drummerGroup";
    public static final String DRUMMER_GROUPID = "drummerGroupId";
    public static final String DRUMMER_USERNAME = "drummerUserName";
    public static final String DRUMMER_GROUPNAME = "drummerGroupName";
    public static final String DRUMMER_PIC = "drummerPic";
    public static final String DRUMMER_RANKING = "drummerRanking";//排名
    public static final String DRUMMER_REVIEW = "drummerReview";//4评价
    public static final String DRUMMER_ALIPAY = "drummerAliPay";//5支付宝
    public static final String DRUMMER_RULES = "drummerRules";//6大赛规则
    public static final String DRUMMER_CERTIFICATE = "drummerCertificate";//7证书
    public static final String DRUMMER_HOME_PIC = "drummerHomePic";//图片
    public static final String RANKING = "ranking";

    /**
     * "userType" is also the text of HTTPKEY_USERTYPE, so both names address one entry.
     */
    public static final String USERTYPE = "userType";

    //决赛

    public static final String FINALS_NAME = "name";
    /**
     * Several finals fields repeat text from the HTTPKEY_ block. FINALS_GROUPINGNUM and
     * HTTPKEY_GROUPNUM are both "groupingNum", FINALS_GROUPING and HTTPKEY_GROUPING both
     * "grouping", and FINALS_NAME and HTTPKEY_NAME both "name". Each pair is therefore one key,
     * and renaming one side splits it.
     */
    public static final String FINALS_GROUPINGNUM = "groupingNum";
    public static final String FINALS_SIGUP = "signup";
    public static final String FINALS_GROUPING = "grouping";
    public static final String FINALS_TYPE = "type";
    public static final String FINALS_SHOWID = "showId";
    public static final String FINALS_ACTIVITYID = "activityId";
    public static final String FINALS_ACTIVITYTYPE = "activityType";
    public static final String FINALS_JSON = "fJson";
    public static final String FINALS_MATCHTYPE = "matchType";

    public static final String TOKEN = "token";

    public static final String LEVEL = "level";
    public static final String STATE = "state";
    public static final String SHARE = "share";
    /**
     * Reply codes are compared as ints. The set is 200, 201, 202, 400, 401, 500 and 501, so it has
     * gaps. A code outside the set, such as 403 or 502, matches none of these constants and needs
     * its own branch wherever replies are checked.
     */
    public static final int CODE_OK = 200;
    public static final int CODE_NO = 400;
    public static final int CODE_MSGCODE_ERRPR = 401;
    public static final int CODE_VALUE = 201;//已点赞、签到等
    public static final int CODE_ALREADY_SIGN = 202;//已报名
    public static final int CODE_ERROR = 500;//服务器异常
    public static final int CODE_LOGIN = 501;//登录过期
    /**
     * 搜索
     **/
    public static final String SEARCH = "search";
    public static final String SHOW = "show";

    /**
     * FINALS_SIGUP_INFO and FINALS_SIGUP_INFONULL hold the short lowercase texts "ok" and "no".
     * Because they differ, an equals test against either tells the two cases apart, and "OK" would
     * match neither.
     */
    public static final String FINALS_SIGUP_INFO = "ok";
    public static final String FINALS_SIGUP_num = "numsig";
    public static final String FINALS_SIGUP_INFONULL = "no";
    public static final String FINALS_TOHOME = "finalshome";
    public static final String FINALS_TABINDEX = "tabIndex";
    public static final String FINALS_JUMPTODRUMMER = "jumpToDrummer";
    public static final String FINALS_JUMPTODRUMMERST = "jumpToDrummerST";
    public static final String FINALS_QUERYSCORE = "queryScore";//查询输赢方分数
    public static final String FINALS_MORETOSHOWTIME = "moreToShowTime";//时间进入大赛页面
    public static final String FINALS_SHAREIMAGE = "shareImage";
    public static final String FINALS_FINALAPPLY = "finalApply";
    /**
     * Unlike every other field here, this one is not final. It starts as "0", any code may assign
     * it, and the new value is then seen by every later reader in the same process. It is not a
     * compile-time constant, so readers fetch its current value at run time rather than an inlined
     * copy.
     */
    public static String FINAL_STATIC = "0";


    //新加商城类
    public static final String LOGISTICS_DETAIL = "logisticsDetail";
    public static final String MYORDER = "myOrder";
    /**
     * These two use snake_case text, "collect_video" and "collect_course", unlike the camelCase
     * keys elsewhere. A lookup written by hand must keep the underscore.
     */
    public static final String COLLECT_VIDEO = "collect_video";
    public static final String COLLECT_COURSE = "collect_course";

    public static final String HTTPKEY_GOODS_ID = "goodsId";
    public static final String HTTPKEY_GOODS_COMBO = "goodsCombo";
    public static final int POSTTIME = 60;

    /**
     * REQUEST_VIDEO_CODE is 10 and is the only request code this class defines. RESULT_OK beside
     * it holds -1. Both are plain ints compared with ==, and they never equal each other.
     */
    public static final int REQUEST_VIDEO_CODE = 10;
    public static final int RESULT_OK = -1;

    public static final String SEARCH_TYPE = "searchType";
    /**
     * "cert", "cost", "finalInfodata", "finalInfo" and "finalputinfo" occur only in these five
     * fields. "cert" is not the same key as HTTPKEY_SIGNCERT's "signCert".
     */
    public static final String HTTPKEY_FINAL_CERT = "cert";
    public static final String HTTPKEY_FINAL_COST = "cost";
    public static final String HTTPKEY_FINAL_INFO_DATA = "finalInfodata";
    public static final String HTTPKEY_FINAL_FINALINFO = "finalInfo";
    public static final String HTTPKEY_FINAL_PUTINFO = "finalputinfo";


    /**
     * The HTTPKEY_FINAL_ fields from here on repeat texts from the main HTTPKEY_ block.
     * HTTPKEY_FINAL_PHONE and HTTPKEY_PHONE are both "phone", and HTTPKEY_FINAL_USERTOKEN and
     * HTTPKEY_USERTOKEN are both "userToken". Each pair is one key.
     */
    public static final String HTTPKEY_FINAL_NAME = "name";
    public static final String HTTPKEY_FINAL_PHONE = "phone";
    public static final String HTTPKEY_FINAL_TEACHERPHONE = "teacherPhone";
    public static final String HTTPKEY_FINAL_TEACHER = "teacher";
    public static final String HTTPKEY_FINAL_PROVINCE = "province";
    public static final String HTTPKEY_FINAL_CITY = "city";
    public static final String HTTPKEY_FINAL_AREA = "area";
    public static final String HTTPKEY_FINAL_AGENT = "agent";
    public static final String HTTPKEY_FINAL_AGENTNAME = "agentName";
    public static final String HTTPKEY_FINAL_SIGNCERT = "signCert";
    public static final String HTTPKEY_FINAL_USERTOKEN = "userToken";

    //接口请求编号
    public static final String ACTION_LOGIN = "10001";
    /**
     * Request action numbers are stored as strings, so compare them with equals, not ==; the text
     * "10001" is not the int 10001. They rise by one from 10001 in declaration order, and each
     * value appears once.
     */
    public static final String ACTION_INDEX = "10002";
    public static final String ACTION_INST_MASTER = "10003";
    public static final String ACTION_INST_MASTERDETAIL = "10004";
    public static final String ACTION_SPLENDIDSHOW = "10005";
    public static final String ACTION_POPULARITYSHOW = "10006";
    public static final String ACTION_NEWSHOW = "10007";
    public static final String ACTION_MASTERCOURSE = "10008";
    public static final String ACTION_USER = "10009";
    public static final String ACTION_CHECKCODE = "10010";
    public static final String ACTION_CODE = "10011";
    public static final String ACTION_REGISTER = "10012";
    public static final String ACTION_MECHANISM = "10013";
    public static final String ACTION_FOLLOW = "10014";
    public static final String ACTION_UPLOAD = "10015";
    public static final String ACTION_UPLOADPROGRESS = "10016";
    public static final String ACTION_ADDCOMMENT = "10017";
    public static final String ACTION_HEADLINEDETALI = "10018";
    public static final String ACTION_MECHANISMSIGN = "10019";
    public static final String ACTION_ADDCOLLECT = "10020";
    public static final String ACTION_ACTIVITYSIGN = "10021";
    public static final String ACTION_ATTENTION = "10022";
    public static final String ACTION_MYSIGN = "10023";
    public static final String ACTION_MYCOURSE = "10024";
    public static final String ACTION_MYUPLOAD = "10025";
    public static final String ACTION_HOME = "10026";
    public static final String ACTION_OSSKEYT = "10027";
    public static final String ACTION_PICTRUE = "10028";
    public static final String ACTION_SHOWSEARCH = "10029";
    public static final String ACTION_CANCELCOLLECT = "10030";
    public static final String ACTION_COLLECT = "10031";
    public static final String ACTION_FORGETPASSWORD = "10032";
    public static final String ACTION_VERSION = "10033";
    public static final String ACTION_ADDZAN = "10034";
    public static final String ACTION_NEWPASSWORD = "10035";
    public static final String ACTION_HOTACTIVIT = "10036";
    public static final String ACTION_ACTIVITSSEARCH = "10037";
    public static final String ACTION_GETSHARE = "10038";
    public static final String ACTION_QUICKLOGIN = "10039";
    public static final String ACTION_GOODDRUMMER = "10040";
    public static final String ACTION_GOODDRUMMER_INFO = "10041";
    public static final String ACTION_DRUMSTICK_INFO = "10042";
    public static final String ACTION_DRUMSTICK_UPLOAD_INFO = "10043";
    public static final String ACTION_DRUMMER_UPLOAD = "10044";
    public static final String ACTION_DRUMMER_PICTRUE = "10045";
    public static final String ACTION_STARTGOODDRUMMER_INFO = "10046";
    public static final String ACTION_GOODDRUMMER_GROUPING = "10047";
    public static final String ACTION_GOODDRUMMER_VOTE = "10048";
    public static final String ACTION_GOODDRUMMER_PAGEINDEX = "10049";
    public static final String ACTION_GOODDRUMMER_PLAYER = "10050";
    public static final String ACTION_GOODDRUMMER_COMMENTINFO = "10051";
    public static final String ACTION_GOODDRUMMER_ADDCOMMENT = "10052";
    public static final String ACTION_SHOWTYPETABS = "10053";
    public static final String ACTION_SHOWCLASSIFY = "10054";
    public static final String ACTION_PROINCE = "10055";
    public static final String ACTION_AGENTSEARCH = "10056";
    public static final String ACTION_PLAYERSEARCH = "10057";
    public static final String ACTION_PUSHTYPPLOLATFOR = "10058";
    public static final String ACTION_PUSHTYPESYSTEM = "10059";
    public static final String ACTION_SHOWMASTER = "10060";
    public static final String ACTION_PUSHCOUNT = "10061";
    public static final String ACTION_VIDEOCOUNT = "10062";
    public static final String ACTION_DRUMMER_INFO = "10063";
    public static final String ACTION_UPLOADCID = "10064";
    public static final String ACTION_APPIDENT = "10065";
    public static final String ACTION_DRUMMERSIGNUP = "10066";
    public static final String ACTION_SPONSOR = "10067";
    /**
     * The next line jumps from 10068 to 10070. No field here holds "10069", so that text matches
     * none of these constants.
     */
    public static final String ACTION_DRUMMERRANKING = "10068";
    public static final String ACTION_MALLTYPELIST = "10070";
    public static final String ACTION_ADDRESSLIST = "10071";
    public static final String ACTION_DELETE_ADDRESS = "10072";
    public static final String ACTION_UPDATE_ADDRESS = "10073";
    public static final String ACTION_MALL_PARTITION_LIST = "10074";
    public static final String ACTION_MALLTYPE_MALL_LIST = "10075";
    public static final String ACTION_ORDER_ESTABLISH = "10076";
    public static final String ACTION_ORDER_LITS = "10077";
    public static final String ACTION_ORDER_DETAIL = "10078";
    public static final String ACTION_ALIPAY_SIGN_INFO = "10079";
    public static final String ACTION_ALIPAY_CALLBACK = "10080";
    public static final String ACTION_MALL_PARTITION_HOT_LIST = "10081";
    public static final String ACTION_CANCEL_ORDER = "10082";
    public static final String ACTION_SEARCH_GOODS = "10083";
    public static final String ACTION_RECOMMEND_GOODS = "10084";
    /**
     * "10085" is the highest action number defined. A new action that must stay distinct from
     * these fields needs text not used above, such as the next value in the sequence.
     */
    public static final String ACTION_SEARCH_GOODS_LIST = "10085";
}
