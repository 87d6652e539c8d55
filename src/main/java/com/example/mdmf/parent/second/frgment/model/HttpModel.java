/*
 * Builds the parameter maps that the app's HTTP requests send, one static method per request
 * shape, with keys spelled as the server receives them. Each builder runs the same chain:
 * MapUtil.get().getMapOb(...) gets a starting map, then add calls put key and value pairs, and
 * to() gives the map that is returned. Most builders pass null to getMapOb, but a few pass the
 * result of another builder here, so they extend that payload. Three helpers at the end turn a
 * finished map into a query string appended to a base URL, and they differ in how they escape or
 * quote values. The class has no fields, so calls share no state and may come in any order.
 */
package com.example.mdmf.parent.second.frgment.model;

import android.support.annotation.Nullable;

import com.example.mdmf.parent.http.request.MapUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import java.util.Iterator;
import java.util.Map;

import mdmf.example.com.querytool.dto.vo.DrummerUploadVo;

/**
 * Only static methods and no fields; every builder runs its chain anew on each call, so callers
 * can build several payloads at once without them touching one another.
 */
public class HttpModel {

    /**
     * Single token key, the same shape that getDrummerSignUp produces.
     */
    public static Map<String, Object> getToken(@NonNull String token) {
        return MapUtil.get().getMapOb(null).add("token", token).to();
    }

    public static Map<String, Object> getTokenAndType(@NonNull String token, @NonNull String userType) {
        return MapUtil.get().getMapOb(null).add("token", token).add("userType", userType).to();
    }

    /**
     * getCollectionInfo, getMyUpload, getDelete, getAttentionInfo and getApplyInfo pass this
     * method's result to getMapOb and add their own keys, so changing a key here changes those
     * five payloads too.
     */
    public static Map<String, Object> getTokenAndCode(@NonNull String token, @NonNull String code) {
        return MapUtil.get().getMapOb(null).add("token", token).add("code", code).to();
    }

    /**
     * agentId is annotated as nullable, so callers may pass null; what add then stores for it
     * depends on MapUtil.
     */
    public static Map<String, Object> getTokenAndAgent(@NonNull String token, @Nullable String agentId) {
        return MapUtil.get().getMapOb(null).add("token", token).add("agentId", agentId).to();
    }

    public static Map<String, Object> getVersion(@NonNull String type) {
        return MapUtil.get().getMapOb(null).add("type", type).to();
    }

    public static Map<String, Object> getShowSearch(@NonNull String value) {
        return MapUtil.get().getMapOb(null).add("showName", value).to();
    }

    /**
     * Unlike getShowSearch and getMechanSearch, the activity search also sends the token, under
     * the key token.
     */
    public static Map<String, Object> getActivitsSearch(@NonNull String value, String token) {
        return MapUtil.get().getMapOb(null).add("activityName", value).add("token", token).to();
    }

    public static Map<String, Object> getMechanSearch(@NonNull String value) {
        return MapUtil.get().getMapOb(null).add("agentName", value).to();
    }

    /**
     * latitude and longitude arrive as strings, so the caller decides their format and precision
     * before they reach the payload.
     */
    public static Map<String, Object> getMechanQuery(@NonNull String agentId, String latitude, String longitude) {
        return MapUtil.get().getMapOb(null).add("agentId", agentId).add("latitude", latitude).add("longitude", longitude).to();
    }

    public static Map<String, Object> getNumQuery(@NonNull String signCert, String userToken) {
        return MapUtil.get().getMapOb(null).add("signCert", signCert).add("userToken", userToken).to();
    }

    public static Map<String, Object> getfinalInfo(@NonNull String signCert) {
        return MapUtil.get().getMapOb(null).add("signCert", signCert).to();
    }

    public static Map<String, Object> getfinalInfoData(@NonNull String activityId) {
        return MapUtil.get().getMapOb(null).add("activityId", activityId).to();
    }

    /**
     * The search text goes under the plural key values, and activityType goes in as an int.
     */
    public static Map<String, Object> getPlayerSearch(@NonNull String value, int activityType) {
        return MapUtil.get().getMapOb(null).add("values", value).add("activityType", activityType).to();
    }

    public static Map<String, Object> getSearchGoods(@NonNull String value, int classificationType,
                                                     int classificationValue, int page, int pageSize) {
        return MapUtil.get().getMapOb(null).add("shoppingName", value).add("classificationType", classificationType)
                .add("classificationValue", classificationValue).add("page", page).add("pageSize", pageSize).to();
    }

    /**
     * This overload sends only paging keys; the three-argument overload below adds token. Java
     * picks between them by whether the first argument is a String or an int.
     */
    public static Map<String, Object> getPageInfo(int page, int pageSize) {
        return MapUtil.get().getMapOb(null).add("pageSize", pageSize).add("page", page).to();
    }

    public static Map<String, Object> getPageInfo(@NonNull String token, int page, int pageSize) {
        return MapUtil.get().getMapOb(null).add("token", token).add("pageSize", pageSize).add("page", page).to();
    }

    public static Map<String, Object> setCode(String phone) {
        return MapUtil.get().getMapOb(null).add("phone", phone).to();
    }

    /**
     * Phone-based reset: the new password goes under password, alongside the phone, SMS code,
     * userName and type.
     */
    public static Map<String, Object> setNewPassword(String phone, String password, String code, String userName, String type) {
        return MapUtil.get().getMapOb(null).add("phone", phone).add("password", password)
                .add("code", code).add("userName", userName).add("type", type).to();
    }

    /**
     * In this overload the key password carries the old password and newPassword carries the new
     * one, so password means something different here than in the five-argument overload.
     */
    public static Map<String, Object> setNewPassword(String oldPassword, String newPassword, String userName) {
        return MapUtil.get().getMapOb(null).add("password", oldPassword).add("newPassword", newPassword)
                .add("userName", userName).to();
    }

    /**
     * The SMS code and the numeric code go under separate keys, mesCode and code.
     */
    public static Map<String, Object> setMechanismSign(String agentId, String phone, String name, String mesCode, String token, long code) {
        return MapUtil.get().getMapOb(null).add("agentId", agentId).add("phone", phone)
                .add("name", name).add("mesCode", mesCode).add("token", token).add("code", code).to();
    }

    /**
     * Keys differ from setMechanismSign: mesCode is sent under code and the long code under
     * userCode. For example, mesCode "1234" with code 7 gives code "1234" and userCode 7, whereas
     * setMechanismSign would send mesCode "1234" and code 7.
     */
    public static Map<String, Object> setActivitySign(String activityId, String phone, String name, String mesCode, String token, long code) {
        return MapUtil.get().getMapOb(null).add("activityId", activityId).add("phone", phone)
                .add("name", name).add("token", token).add("code", mesCode).add("userCode", code).to();
    }

    public static Map<String, Object> getMasterResume(@NonNull String token, @NonNull String code, String masterId) {
        return MapUtil.get().getMapOb(null).add("masterId", masterId).add("token", token).add("code", code).to();
    }

    public static Map<String, Object> getShowClassify(String masterId, int classify, int page, int pageSize) {
        return MapUtil.get().getMapOb(null).add("masterId", masterId).add("classify", classify).add("page", page).add("pageSize", pageSize).to();
    }

    /**
     * code is a long here, while several other builders take code as a String; the value's type in
     * the map follows the parameter type.
     */
    public static Map<String, Object> getAppMessage(String userToken, int pushType, int page, int pageSize, long code) {
        return MapUtil.get().getMapOb(null).add("userToken", userToken).add("pushType", pushType)
                .add("page", page).add("pageSize", pageSize).add("code", code).to();
    }

    /**
     * The parameter is sent under the key headlineId.
     */
    public static Map<String, Object> getHeadlin(String headlin) {
        return MapUtil.get().getMapOb(null).add("headlineId", headlin).to();
    }

    public static Map<String, Object> getActiviDetail(String activityId) {
        return MapUtil.get().getMapOb(null).add("activityId", activityId).to();
    }

    /**
     * Only type varies between calls; activityId, matchType and shareImage are constant strings
     * written into every payload this method builds.
     */
    public static Map<String, Object> getActiviFinals(String type) {
        return MapUtil.get().getMapOb(null).add("activityId", "1")
                .add("matchType", "00")
                .add("type", type)
                .add("shareImage", "http://assets.example/IMG/2018-06-01/APP18060111254525459603.jpg")
                .to();
    }

    /**
     * The int parameter named activityId is sent under the key commodityId.
     */
    public static Map<String, Object> getCommodityDetail(int activityId, String token, long code) {
        return MapUtil.get().getMapOb(null).add("commodityId", activityId).add("token", token).add("code", code).to();
    }

    public static Map<String, Object> getLogisticsDetail(String orderId, String orderNumber, String token) {
        return MapUtil.get().getMapOb(null).add("token", token).add("orderId", orderId).add("orderNumber", orderNumber).to();
    }

    /**
     * token is added between page and pageSize; how the order of add calls affects the result
     * depends on MapUtil.
     */
    public static Map<String, Object> getFlexbleList(String type, int page, int pageSize, String token) {
        return MapUtil.get().getMapOb(null).add("type", type).add("page", page).add("token", token).add("pageSize", pageSize).to();
    }

    public static Map<String, Object> getActivityDetaPage(String activityId, String token) {
        return MapUtil.get().getMapOb(null).add("activityId", activityId).add("token", token).to();
    }

    public static Map<String, Object> getActivityShare(String activityId) {
        return MapUtil.get().getMapOb(null).add("activityId", activityId).to();
    }

    public static Map<String, Object> getCourseDetaPage(String courseId, String masterId, String token, String code) {
        return MapUtil.get().getMapOb(null).add("courseId", courseId).add("masterId", masterId).add("token", token).add("code", code).to();
    }

    /**
     * Produces thirteen keys from uploadVo, which must not be null because a getter is called on
     * it for each key. city and area are read through getCty and getAea, while
     * getDrummerFinalUpLoad reads getCity and getArea, so the two payloads take these values from
     * different getters of the same class.
     */
    public static Map<String, Object> getDrummerUpLoad(DrummerUploadVo uploadVo) {
        return MapUtil.get().getMapOb(null).add("userToken", uploadVo.getUserToken())
                .add("signName", uploadVo.getSignName())
                .add("signPhone", uploadVo.getSignPhone())
                .add("signCert", uploadVo.getSignCert())
                .add("province", uploadVo.getProvince())
                .add("city", uploadVo.getCty())
                .add("area", uploadVo.getAea())
                .add("teacher", uploadVo.getTeacher())
                .add("teacherPhone", uploadVo.getTeacherPhone())
                .add("agent", uploadVo.getAgent())
                .add("userType", uploadVo.getUserType())
                .add("videoUrl", uploadVo.getVideoUrl())
                .add("agentName", uploadVo.getAgentName())
                .to();
    }

    /**
     * Twelve keys; signer fields go under plain names (name, phone, cert) rather than the
     * signName, signPhone and signCert used by getDrummerUpLoad, and cost is included.
     */
    public static Map<String, Object> getDrummerFinalUpLoad(DrummerUploadVo uploadVo) {
        return MapUtil.get().getMapOb(null).add("name", uploadVo.getName())
                .add("phone", uploadVo.getPhone())
                .add("cert", uploadVo.getCert())
                .add("province", uploadVo.getProvince())
                .add("city", uploadVo.getCity())
                .add("area", uploadVo.getArea())
                .add("agent", uploadVo.getAgent())
                .add("agentName", uploadVo.getAgentName())
                .add("teacher", uploadVo.getTeacher())
                .add("teacherPhone", uploadVo.getTeacherPhone())
                .add("userToken", uploadVo.getUserToken())
                .add("cost", uploadVo.getCost()).to();
    }

    /**
     * Seeds getMapOb with the full getDrummerUpLoad payload and then adds scale, style,
     * activityType and groupName, giving thirteen plus four keys. Any key added to or removed from
     * getDrummerUpLoad carries over to this payload.
     */
    public static Map<String, Object> getTambourineUpLoad(DrummerUploadVo uploadVo) {
        return MapUtil.get().getMapOb(getDrummerUpLoad(uploadVo)).add("scale", uploadVo.getScale())
                .add("style", uploadVo.getStyle())
                .add("activityType", uploadVo.getActivityType())
                .add("groupName", uploadVo.getGroupName())
                .to();
    }

    /**
     * The three-argument overload sends the grouping under type; the five-argument overload sends
     * it under groupType together with scale and style.
     */
    public static Map<String, Object> getDrummerGrouping(int type, int page, int pageSize) {
        return MapUtil.get().getMapOb(null).add("type", type).add("page", page).add("pageSize", pageSize).to();
    }

    public static Map<String, Object> getDrummerGrouping(int type, int scale, int style, int page, int pageSize) {
        return MapUtil.get().getMapOb(null).add("groupType", type).add("scale", scale).add("style", style)
                .add("page", page).add("pageSize", pageSize).to();
    }

    public static Map<String, Object> getDrummerDetail(String showId) {
        return MapUtil.get().getMapOb(null).add("showId", showId).to();
    }

    /**
     * Posts a comment: the text goes under content and the token under userToken. The overload
     * below, taking (String, int, int, int), fetches a page of comments for a show instead.
     */
    public static Map<String, Object> getDrummerComment(@NonNull String token, @NonNull String value, String signId, int activityType) {
        return MapUtil.get().getMapOb(null).add("signId", signId)
                .add("userToken", token)
                .add("content", value)
                .add("activityType", activityType)
                .to();
    }

    /**
     * grouping and activityType are ints, while showId and userToken are strings.
     */
    public static Map<String, Object> getDrummerVote(String showId, String userToken, int grouping, int activityType) {
        return MapUtil.get().getMapOb(null).add("showId", showId)
                .add("userToken", userToken)
                .add("grouping", grouping)
                .add("activityType", activityType)
                .to();
    }

    /**
     * Paged comment list; Java tells it apart from the posting overload by the parameter types,
     * since both take four arguments.
     */
    public static Map<String, Object> getDrummerComment(String showId, int page, int pageSize, int activityType) {
        return MapUtil.get().getMapOb(null).add("showId", showId)
                .add("page", page)
                .add("pageSize", pageSize)
                .add("activityType", activityType)
                .to();
    }

    public static Map<String, Object> getSpecialDrummerDetail(int activityId) {
        return MapUtil.get().getMapOb(null).add("activityId", activityId).to();
    }

    /**
     * Variant with code; getShowDetailN builds the same payload without code.
     */
    public static Map<String, Object> getShowDetailY(@NonNull String token, @NonNull String code, String showId) {
        return MapUtil.get().getMapOb(null).add("showId", showId).add("token", token).add("code", code).to();
    }

    public static Map<String, Object> getShowDetailN(@NonNull String token, String showId) {
        return MapUtil.get().getMapOb(null).add("showId", showId).add("token", token).to();
    }

    /**
     * This getShowClassify overload has no masterId but adds sortType; the other takes masterId as
     * its first argument.
     */
    public static Map<String, Object> getShowClassify(int classify, int page, int pageSize, int sortType) {
        return MapUtil.get().getMapOb(null).add("classify", classify).add("page", page).add("pageSize", pageSize).add("sortType", sortType).to();
    }

    public static Map<String, Object> getShareShowDetail(String showId) {
        return MapUtil.get().getMapOb(null).add("showId", showId).to();
    }

    public static Map<String, Object> getComment(@NonNull String token, @NonNull String value, String showId) {
        return MapUtil.get().getMapOb(null).add("showId", showId).add("token", token).add("content", value).to();
    }

    /**
     * Starts from getTokenAndCode, so the result holds token and code plus page, pageSize and
     * type.
     */
    public static Map<String, Object> getCollectionInfo(@NonNull String token, @NonNull String code, int page, int pageSize, int type) {
        return MapUtil.get().getMapOb(getTokenAndCode(token, code)).add("page", page)
                .add("pageSize", pageSize).add("type", type).to();
    }

    public static Map<String, Object> getMyUpload(@NonNull String token, @NonNull String code, int page, int pageSize, int type) {
        return MapUtil.get().getMapOb(getTokenAndCode(token, code)).add("page", page).add("pageSize", pageSize).add("type", type).to();
    }

    /**
     * Starts from getTokenAndCode and adds only the showId to delete.
     */
    public static Map<String, Object> getDelete(@NonNull String token, @NonNull String code, String showId) {
        return MapUtil.get().getMapOb(getTokenAndCode(token, code)).add("showId", showId).to();
    }

    public static Map<String, Object> getAttentionInfo(@NonNull String token, @NonNull String code, int page, int pageSize) {
        return MapUtil.get().getMapOb(getTokenAndCode(token, code)).add("page", page).add("pageSize", pageSize).to();
    }

    public static Map<String, Object> getApplyInfo(@NonNull String token, @NonNull String code, int page, int pageSize) {
        return MapUtil.get().getMapOb(getTokenAndCode(token, code)).add("page", page).add("pageSize", pageSize).to();
    }

    public static Map<String, Object> getDrummerSize(int drummerSize) {
        return MapUtil.get().getMapOb(null).add("drummerSize", drummerSize).to();
    }

    public static Map<String, Object> getDrummerSignInfo(String activityId) {
        return MapUtil.get().getMapOb(null).add("activityId", activityId).to();
    }

    public static Map<String, Object> getDrummerRuleInfo(int activityType) {
        return MapUtil.get().getMapOb(null).add("activityType", activityType).to();
    }

    public static Map<String, Object> getDrummerShareInfo(int activityId) {
        return MapUtil.get().getMapOb(null).add("activityId", activityId).to();
    }

    /**
     * Delegates to getDrummerRuleInfo, so the stick request sends exactly the same single
     * activityType key as the rule request.
     */
    public static Map<String, Object> getDrummerStickInfo(int activityType) {
        return getDrummerRuleInfo(activityType);
    }

    public static Map<String, Object> getMaster(@NonNull String value, String token) {
        return MapUtil.get().getMapOb(null).add("masterId", value).add("token", token).to();
    }

    /**
     * The token argument is sent under the key userId, not token.
     */
    public static Map<String, Object> getFollow(@NonNull String value, @NonNull String token, @NonNull String code) {
        return MapUtil.get().getMapOb(null).add("masterId", value).add("userId", token).add("code", code).to();
    }

    /**
     * As in getFollow, the token argument goes under userId; collectType distinguishes what kind
     * of item collectId refers to.
     */
    public static Map<String, Object> getCollect(@NonNull String value, @NonNull String token, @NonNull String collectType, String code) {
        return MapUtil.get().getMapOb(null).add("collectId", value).add("userId", token).add("collectType", collectType).add("code", code).to();
    }

    public static Map<String, Object> getZan(@NonNull String value, @NonNull String token, String code) {
        return MapUtil.get().getMapOb(null).add("showId", value).add("token", token).add("code", code).to();
    }

    /**
     * page and pageSize are strings here, unlike most paged builders, which take ints.
     */
    public static Map<String, Object> getCourse(@NonNull String value, String token, String page, String pageSize) {
        return MapUtil.get().getMapOb(null).add("masterId", value).add("token", token).add("page", page).add("pageSize", pageSize).to();
    }

    public static Map<String, Object> getMatserList(String token, int page, int pageSize) {
        return MapUtil.get().getMapOb(null).add("token", token).add("page", page).add("pageSize", pageSize).to();
    }

    /**
     * Ten keys; the parameters are passed in a different order from the add calls, since duration
     * is added before introduce, so the call site must match parameters by position.
     */
    public static Map<String, Object> getUpLoad(@NonNull String token, @NonNull String code, @NonNull String showName, String videoUrl,
                                                @NonNull String introduce, @NonNull String duration, String mb, String source, String classify, String showUserId) {
        return MapUtil.get().getMapOb(null).add("token", token).add("code", code).add("showName", showName)
                .add("videoUrl", videoUrl).add("duration", duration).add("introduce", introduce).add("mb", mb).add("source", source)
                .add("classify", classify).add("showUserId", showUserId).to();
    }

    public static Map<String, Object> getPic(@NonNull String showid) {
        return MapUtil.get().getMapOb(null).add("showId", showid).to();
    }

    public static Map<String, Object> getDrummerPic(@NonNull String videoId) {
        return MapUtil.get().getMapOb(null).add("videoId", videoId).to();
    }

    public static Map<String, Object> getUpLoadPortrait(@NonNull String token, @NonNull String code, @NonNull String userType) {
        return MapUtil.get().getMapOb(null).add("token", token).add("code", code).add("userType", userType).to();
    }

    /**
     * The client id is sent under the key cId, with the token under userToken.
     */
    public static Map<String, Object> getUploadCid(@NonNull String token, @NonNull String cid) {
        return MapUtil.get().getMapOb(null).add("userToken", token).add("cId", cid).to();
    }

    public static Map<String, Object> getDrummerSignUp(@NonNull String token) {
        return MapUtil.get().getMapOb(null).add("token", token).to();
    }

    /**
     * Used to check an SMS code against a phone; the parameter name phhone is only local.
     */
    public static Map<String, Object> setCheckCode(String phhone, String code) {
        return MapUtil.get().getMapOb(null).add("phone", phhone).add("code", code).to();
    }

    /**
     * type and userType are ints, and param carries the new value as a string.
     */
    public static Map<String, Object> getModify(@NonNull String token, @NonNull String code, int type,
                                                String param, int userType) {
        return MapUtil.get().getMapOb(null).add("code", code).add("token", token).add("type", type)
                .add("param", param).add("userType", userType).to();
    }

    /**
     * Nine keys; sex is an int, and birthDay and the address parts are strings formatted by the
     * caller.
     */
    public static Map<String, Object> getAppIdent(@NonNull String token, @NonNull String birthDay, int sex, String phone,
                                                  String agentId, String province, String city,
                                                  String address, String name) {
        return MapUtil.get().getMapOb(null).add("token", token).add("birthDay", birthDay).add("sex", sex)
                .add("phone", phone).add("agentId", agentId).add("province", province).add("city", city)
                .add("address", address).add("name", name).to();
    }

    /**
     * money is a boxed Double, so a caller may pass null; what add does with it depends on
     * MapUtil.
     */
    public static Map<String, Object> getSignAliPay(String name, String phone, Double money, String token, String signId, int activityType) {
        return MapUtil.get().getMapOb(null).add("name", name).add("phone", phone).add("money", money).add("signId", signId).add("token", token).add("activityType", activityType).to();
    }

    public static Map<String, Object> getDrumstickAliPay(String id, String name, String stick, Double money, String token, int activityType) {
        return MapUtil.get().getMapOb(null).add("id", id).add("name", name).add("stick", stick).add("money", money).add("activityType", activityType).add("token", token).to();
    }

    /**
     * The same builder serves both add and update; id and acquiesce are ints whose meaning the
     * server defines.
     */
    public static Map<String, Object> addOrUpdateReceivAddress(int id, String area, String address,
                                                               String userToken, String consigneeName,
                                                               String consigneePhone, int acquiesce) {
        return MapUtil.get().getMapOb(null).add("id", id).add("area", area).add("address", address).add("userToken", userToken).add("consigneeName", consigneeName).add("consigneePhone", consigneePhone).add("acquiesce", acquiesce).to();
    }

    public static Map<String, Object> deleteReceivAddress(int harvestAddressId) {
        return MapUtil.get().getMapOb(null).add("harvestAddressId", harvestAddressId).to();
    }

    /**
     * labelId is sent under classificationId here, while getMallTypePartitionMallList sends the
     * same parameter under labelId.
     */
    public static Map<String, Object> getMallTypeCommodityList(int labelId, int classificationType,
                                                               int classificationValue, int page, int pageSize) {
        return MapUtil.get().getMapOb(null).add("classificationId", labelId).add("classificationType", classificationType)
                .add("classificationValue", classificationValue).add("page", page).add("pageSize", pageSize).to();
    }

    public static Map<String, Object> getMallTypePartitionMallList(int labelId, int classificationType,
                                                                   int classificationValue, int page, int pageSize) {
        return MapUtil.get().getMapOb(null).add("labelId", labelId).add("classificationType", classificationType)
                .add("classificationValue", classificationValue).add("page", page).add("pageSize", pageSize).to();
    }

    public static Map<String, Object> getMallRecommendList(int goodsSort) {
        return MapUtil.get().getMapOb(null).add("goodsSort", goodsSort).to();
    }

    /**
     * Same shape as the two mall-list builders above, with the first int sent as commodityId.
     */
    public static Map<String, Object> getSearchMallList(int commodityId, int classificationType,
                                                        int classificationValue, int page, int pageSize) {
        return MapUtil.get().getMapOb(null).add("commodityId", commodityId).add("classificationType", classificationType)
                .add("classificationValue", classificationValue).add("page", page).add("pageSize", pageSize).to();
    }

    /**
     * Thirteen keys. Key names, including paySate as it is spelled, are what the server receives,
     * so renaming one changes the request. orderPrice is a Double, while freight, actualPrice and
     * smartMoney are strings.
     */
    public static Map<String, Object> saveEstablishOrder(int goodsId, String courseId,
                                                         int comboId, String goodsCombo,
                                                         int harvestId, Double orderPrice,
                                                         int paySate, String smartMoney,
                                                         String freight, String actualPrice,
                                                         int amount, String token,
                                                         Long code) {
        return MapUtil.get().getMapOb(null).add("goodsId", goodsId).add("courseId", courseId)
                .add("comboId", comboId).add("goodsCombo", goodsCombo).add("harvestId", harvestId)
                .add("orderPrice", orderPrice).add("paySate", paySate).add("smartMoney", smartMoney)
                .add("freight", freight).add("actualPrice", actualPrice).add("amount", amount)
                .add("token", token).add("code", code).to();
    }

    /**
     * orderPrice is a boxed Double, but actualPrice is a primitive double and so can never be
     * null.
     */
    public static Map<String, Object> saveRechargeOrder(String userName, String userPhone,
                                                        int codeType, Double orderPrice,
                                                        double actualPrice, String odval,
                                                        String smartMoney, String token, Long code) {
        return MapUtil.get().getMapOb(null).add("userName", userName).add("userPhone", userPhone)
                .add("codeType", codeType).add("orderPrice", orderPrice).add("smartMoney", smartMoney)
                .add("actualPrice", actualPrice).add("odval", odval)
                .add("token", token).add("code", code).to();
    }

    public static Map<String, Object> getMyOrderList(String token, long code,
                                                     int orderType, int page, int pageSize) {
        return MapUtil.get().getMapOb(null).add("token", token).add("code", code)
                .add("orderType", orderType).add("page", page).add("pageSize", pageSize).to();
    }

    /**
     * Builds the same three keys as getMyOrderDetail; the two differ only in name.
     */
    public static Map<String, Object> getCancelOrder(String token, long code, int orderId) {
        return MapUtil.get().getMapOb(null).add("token", token).add("code", code)
                .add("orderId", orderId).to();
    }

    public static Map<String, Object> getMyOrderDetail(String token, long code, int orderId) {
        return MapUtil.get().getMapOb(null).add("token", token).add("code", code)
                .add("orderId", orderId).to();
    }

    /**
     * smrtmoney is a boxed Long; key names match the parameter names as spelled.
     */
    public static Map<String, Object> getRecharge(String id, String name, String mechan,
                                                  Long smrtmoney, int authenTion) {
        return MapUtil.get().getMapOb(null).add("id", id).add("name", name).add("mechan", mechan)
                .add("smrtmoney", smrtmoney).add("authenTion", authenTion).to();
    }

    /**
     * Overloaded with getOrderSign(String, String); Java chooses by whether the second argument is
     * an int commodityId or a String token.
     */
    public static Map<String, Object> getOrderSign(String orderId, int commodityId) {
        return MapUtil.get().getMapOb(null).add("commodityId", commodityId)
                .add("orderId", orderId).to();
    }

    public static Map<String, Object> getOrderSign(String orderNumber, String token) {
        return MapUtil.get().getMapOb(null).add("token", token)
                .add("orderNumber", orderNumber).to();
    }

    /**
     * Pairs the order number with the payment trade number under tradeNo.
     */
    public static Map<String, Object> getOrderCallBack(String orderNumber, String tradeNo) {
        return MapUtil.get().getMapOb(null).add("orderNumber", orderNumber)
                .add("tradeNo", tradeNo).to();
    }

    /**
     * The int id is sent under the key showId, and groupingNum stays a string.
     */
    public static Map<String, Object> getDrummerCertificate(String name,String token,int type,String groupingNum,int id) {
        return MapUtil.get().getMapOb(null).add("name", name)
                .add("token", token).add("type", type)
                .add("groupingNum", groupingNum).add("showId", id).to();
    }

    /**
     * Builds url?key=value&... from the map, escaping each value through encodeValue. Example: url
     * "a/b" with one entry page=1 gives "a/b?page=1". With a null map the method returns url
     * unchanged, without the "?", because the buffer is then ignored.
     */
    public static String getMapAssemble(Map<String, Object> map, String url) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(url + "?");
        if (map != null) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Every value must be non-null, since toString is called on it. Keys are appended
                // without escaping, so they must already be safe in a query.
                String value = encodeValue(map.get(key).toString());
                buffer.append(key + "=" + value + "&");
            }
            // Drops the last character: after at least one entry that is the trailing "&". With an
            // empty map it is the "?" itself, so "a/b?" becomes "a/b".
            buffer.deleteCharAt(buffer.length() - 1);
            url = buffer.toString();
            // log only the base address; the query may carry tokens
            int queryStart = url.indexOf('?');
            // With an empty map the URL has no "?", so indexOf returns -1 and the whole URL is
            // logged.
            Logger.i("Url = " + (queryStart >= 0 ? url.substring(0, queryStart) : url));
        }

        return url;
    }

    /**
     * Escapes only the characters that would end or split a query value (space, &, = and #).
     * Everything else, including non-ASCII text and values the caller has already encoded, goes
     * in as it is.
     */
    private static String encodeValue(String value) {
        // Example: "a b&c=d" becomes "a%20b%26c%3Dd". The order of the replacements is harmless,
        // because no replacement inserts a space, "&", "=" or "#" that a later step would rewrite.
        return value.replace(" ", "%20").replace("&", "%26").replace("=", "%3D").replace("#", "%23");
    }

    /**
     * Builds url?key="value"&... with every value wrapped in double quotes and nothing escaped.
     * Example: url "p" with name=x gives p?name="x". A null map returns url unchanged, and an
     * empty map ends as "p", since the "?" is then removed.
     */
    public static String getMapJspAssemble(Map<String, Object> map, String url) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(url + "?");
        if (map != null) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // As in getMapAssemble, a null value throws here, because toString is called on
                // it.
                String value = map.get(key).toString();
                buffer.append(key + "=\"" + value + "\"&");
            }
            // Removes the trailing "&", or the "?" when the map is empty.
            buffer.deleteCharAt(buffer.length() - 1);
            url = buffer.toString();
        }

        return url;
    }

    /**
     * Same as getMapJspAssemble except that Integer values are written without quotes. Example:
     * page=1 as an Integer and name=x give ?page=1&name="x".
     */
    public static String getMapJspAssembleInt(Map<String, Object> map, String url) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(url + "?");
        if (map != null) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Only Integer passes this test. A Long, Double or numeric String value falls to
                // the quoted branch, so code=5 stored as a Long comes out as code="5". The cast
                // unboxes the Integer for appending.
                if(map.get(key) instanceof Integer){
                    buffer.append(key + "=" + (int)map.get(key) + "&");
                }else {
                    String value = map.get(key).toString();
                    buffer.append(key + "=\"" + value + "\"&");
                }

            }
            // Removes the trailing "&", or the "?" when the map is empty, as in the other two
            // helpers.
            buffer.deleteCharAt(buffer.length() - 1);
            url = buffer.toString();
        }
        return url;
    }

}
