/*
 * Declares the Retrofit service interface through which the app reaches its backend; Retrofit
 * builds the implementation at runtime from the annotations. Every method is a POST whose path,
 * form fields, multipart parts and x-access-token header come from those annotations. Methods
 * returning Call send nothing until the caller runs execute or enqueue. Methods returning
 * Observable need an RxJava 2 call adapter registered on the Retrofit instance, and they issue one
 * request per subscription. Paths with a leading slash resolve from the host root and drop any
 * path in the base URL, while the others resolve under the base URL. The interface holds no state,
 * so the session token is passed again on each call.
 */
package torrivel.com.pu.common.network;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import torrivel.com.pu.common.component.BaseResponse;
import torrivel.com.pu.data.vo.ActDetailVo;
import torrivel.com.pu.data.vo.ActEvalListVo;
import torrivel.com.pu.data.vo.ActLevelVO;
import torrivel.com.pu.data.vo.ActTagVo;
import torrivel.com.pu.data.vo.ActivityCodeEntity;
import torrivel.com.pu.data.vo.ActivityMainVo;
import torrivel.com.pu.data.vo.AlbumVO;
import torrivel.com.pu.data.vo.ApplyCreditVO;
import torrivel.com.pu.data.vo.AttentionVO;
import torrivel.com.pu.data.vo.BaseRespVO;
import torrivel.com.pu.data.vo.BeSignActVO;
import torrivel.com.pu.data.vo.BroadcastVO;
import torrivel.com.pu.data.vo.BulletinVO;
import torrivel.com.pu.data.vo.CityListRespVO;
import torrivel.com.pu.data.vo.ClassInfoVO;
import torrivel.com.pu.data.vo.CollegeListVO;
import torrivel.com.pu.data.vo.CommonProblemVO;
import torrivel.com.pu.data.vo.CountryListRespVO;
import torrivel.com.pu.data.vo.CreditRuleExplainVO;
import torrivel.com.pu.data.vo.EvaluationVo;
import torrivel.com.pu.data.vo.EventPeriodVO;
import torrivel.com.pu.data.vo.FeedbackProblemVO;
import torrivel.com.pu.data.vo.GetCardListRespVO;
import torrivel.com.pu.data.vo.GetGroupDetailRespVO;
import torrivel.com.pu.data.vo.GetGroupMemeberListRespVO;
import torrivel.com.pu.data.vo.GetGroupValidMemberListRespVO;
import torrivel.com.pu.data.vo.GetMemberDetailRespVO;
import torrivel.com.pu.data.vo.GetMyGroupRespVO;
import torrivel.com.pu.data.vo.GetPhoneValidCodeRespVO;
import torrivel.com.pu.data.vo.GetResetMobileRespVO;
import torrivel.com.pu.data.vo.GetSchoolGroupRespVO;
import torrivel.com.pu.data.vo.GetSchoolListRespVO;
import torrivel.com.pu.data.vo.GetSearchGroupRespVO;
import torrivel.com.pu.data.vo.GetStartGroupRespVO;
import torrivel.com.pu.data.vo.GradeListVO;
import torrivel.com.pu.data.vo.GradeSettingVO;
import torrivel.com.pu.data.vo.GroupCollectVO;
import torrivel.com.pu.data.vo.GroupCollectionVO;
import torrivel.com.pu.data.vo.GroupListVo;
import torrivel.com.pu.data.vo.GroupMemberInfoVO;
import torrivel.com.pu.data.vo.HomeAppsVO;
import torrivel.com.pu.data.vo.HomeBannerVO;
import torrivel.com.pu.data.vo.HomeFloorsInfoVO;
import torrivel.com.pu.data.vo.HomeSearchVO;
import torrivel.com.pu.data.vo.HonestyValueVO;
import torrivel.com.pu.data.vo.ImageVO;
import torrivel.com.pu.data.vo.ImportPeroidVO;
import torrivel.com.pu.data.vo.ManagementActivityVo;
import torrivel.com.pu.data.vo.MemberListVo;
import torrivel.com.pu.data.vo.MessageCountVO;
import torrivel.com.pu.data.vo.MessageVO;
import torrivel.com.pu.data.vo.MyCenterUserInfoVO;
import torrivel.com.pu.data.vo.MyEventVO;
import torrivel.com.pu.data.vo.MyGradesVO;
import torrivel.com.pu.data.vo.OtherPeopleDetailVO;
import torrivel.com.pu.data.vo.PUNoticeDetailVO;
import torrivel.com.pu.data.vo.PUNoticeVO;
import torrivel.com.pu.data.vo.PersonalTagVO;
import torrivel.com.pu.data.vo.PreviewReportVO;
import torrivel.com.pu.data.vo.PrivacyListVO;
import torrivel.com.pu.data.vo.PrivateLetterFolderVO;
import torrivel.com.pu.data.vo.ProvinceListRespVO;
import torrivel.com.pu.data.vo.ReommendInfoVO;
import torrivel.com.pu.data.vo.RespVO;
import torrivel.com.pu.data.vo.SchoolActTypeVo;
import torrivel.com.pu.data.vo.SchoolGroupVo;
import torrivel.com.pu.data.vo.SchoolNoticeDetailVO;
import torrivel.com.pu.data.vo.SchoolNoticeVO;
import torrivel.com.pu.data.vo.SearchUserVO;
import torrivel.com.pu.data.vo.SelectConditionVO;
import torrivel.com.pu.data.vo.SystemNoticeDetailVO;
import torrivel.com.pu.data.vo.SystemNoticeVO;
import torrivel.com.pu.data.vo.ThirdPartStateVO;
import torrivel.com.pu.data.vo.TriviaVo;
import torrivel.com.pu.data.vo.VersionVO;
import torrivel.com.pu.data.vo.VisitorVO;
import torrivel.com.pu.data.vo.evaluationListVo;
import torrivel.com.pu.data.vo.schoolLogVo;
import torrivel.com.pu.module.account.login.LoginInfoVO;
import torrivel.com.pu.module.account.login.LoginRespVO;
import torrivel.com.pu.module.activity.bean.ActRangeBean;
import torrivel.com.pu.module.activity.bean.ActStatusBean;
import torrivel.com.pu.module.activity.bean.FirstReviewPersonBean;
import torrivel.com.pu.module.activity.bean.ModifyLaucherActBean;
import torrivel.com.pu.module.activity.bean.TypesBean;
import torrivel.com.pu.module.activity.bean.UploadFileDetailBean;
import torrivel.com.pu.module.group.bean.GroupActBean;

/**
 * Retrofit接口
 */
public interface ApiInterface {

    /*************************************************USER模块***************************************************************/

    String GET_UPLOAD_FILE_DETAIL = "scanCode/v1.0.0/getUploadFileDetail"; //获取扫码上传file的祥情
    /**
     * Fields in an interface are implicitly public static final, so this is a compile-time
     * constant. Its text equals the relative path on getUploadResult further down. That path has
     * no leading slash, so it resolves under the base URL's own path: with a base URL ending in
     * /app/, the request goes to /app/scanCode/v1.0.0/getUploadResult. Retrofit's builder rejects
     * a base URL whose path does not end with a slash, so this appending is always well defined.
     */
    String GET_UPLOAD_RESULT = "scanCode/v1.0.0/getUploadResult"; //获取上传文档结果
    /**
     * This text does not equal the path on the saveActivityFileInfo method below, which is
     * "/act/scanCode/v1.0.0/saveActivityFileInfo". That path starts with a slash, so it ignores
     * the base URL path. A request built from this constant as a relative path lands under the
     * base URL instead. The two reach the same server path only when the base URL path is exactly
     * /act/. Editing one string moves only the requests that use that string.
     */
    String SAVE_ACTIVITY_FILE_INFO = "scanCode/v1.0.0/saveActivityFileInfo"; //保存上传文件结果

    //扫码网页登录
    @FormUrlEncoded
    @POST("login/v1.0.0/webLoginFromApp")
    Call<BaseRespVO> webLoginFromApp(@Field("uuid") String uuid);

    //通过密码登录PU
    @FormUrlEncoded
    @POST("login/v1.0.0/snoLogin")
    Call<LoginRespVO> snoLogin(@Field("sid") String sid,@Field("loginName") String loginName,@Field("password") String password);

    //通过手机号登录PU
    @FormUrlEncoded
    @POST("login/v1.0.0/mobileLogin")
    Call<LoginRespVO> mobileLogin(@Field("mobile") String mobile, @Field("password") String password);

    //获取重置手机号
    @FormUrlEncoded
    @POST("reset/v1.0.0/getResetMobile")
    Call<GetResetMobileRespVO> getResetMobile(@Field("sid") String sid, @Field("loginName") String loginName);

    //校验手机验证码
    @FormUrlEncoded
    @POST("reset/v1.0.0/validPhoneCode")
    Call<BaseRespVO> validPhoneCode(@Field("mobileParam") String mobileParam, @Field("validCode") String validCode);

    //获取手机验证码
    @FormUrlEncoded
    @POST("reset/v1.0.0/getPhoneValidCode")
    Call<GetPhoneValidCodeRespVO> getPhoneValidCode(@Field("uuid") String uuid, @Field("mobileParam") String mobileParam);

    //获取手机验证码(初始化)
    @FormUrlEncoded
    @POST("login/v1.0.0/getPhoneValidCodeForInit")
    Call<BaseRespVO> getPhoneValidCodeForInti(@Field("mobile") String mobile, @Header("x-access-token") String token);

    //重置密码
    @FormUrlEncoded
    @POST("reset/v1.0.0/resetUserPasswd")
    Call<BaseRespVO> resetUserPassword(@Field("uuid") String uuid,@Field("newPwd") String newPwd);

    //保存初始化用户信息
    @FormUrlEncoded
    @POST("login/v1.0.0/saveInitUser")
    Call<BaseRespVO> saveInitUserPath(@Field("uid") String uid, @Field("password") String password, @Field("verifyPassword") String verifyPassword, @Field("email") String email,@Field("mobile") String mobile,@Field("valideCode") String valideCode,@Field("countryId") String countryId,@Field("provinceId") String provinceId,@Field("cityId") String cityId);

    //保存初始化密码和头像信息
    @Multipart
    @POST("login/v1.0.0/saveInitUser")
    Call<LoginRespVO> saveInitUserPath(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part file,
            @Header("x-access-token") String token);

    /**
     * 请求服务器移动端登录接口
     * @return 用以获取省的列表
     */
    @FormUrlEncoded
    @POST("login/v1.0.0/getProvinceList")
    Call<ProvinceListRespVO> getProvinceList(@Field("id") String id);

    /**
     * 请求服务器移动端登录接口
     * @return 用以获取市的列表
     */
    @FormUrlEncoded
    @POST("login/v1.0.0/getCityList")
    Call<CityListRespVO> getCityList(@Field("id") String id);

    /**
     * 请求服务器移动端登录接口
     * @return 用以获取国家的列表
     */
    @POST("login/v1.0.0/getCountryList")
    Call<CountryListRespVO> getCountryList();

    /**
     * 请求服务器移动端登录接口
     * @return 用以获取单位的列表
     */
    @POST("login/v1.0.0/getSchoolList")
    Call<GetSchoolListRespVO> getSchoolList();

    //获取二维码
    @POST("/user/frontPage/v1.0.0/getQRCode")
    Observable<BaseResponse> getQrCode(@Header("x-access-token") String token);

    //重新绑定手机
    @FormUrlEncoded
    @POST("/user/setting/v1.0.0/bindPhone")
    Observable<BaseResponse> bindPhone(@Header("x-access-token") String token, @Field("currentPassword") String currentPassword, @Field("newPhoneNumber") String newPhoneNumber, @Field("verificationCode") String verificationCode);

    /**
     * Sends the new nickname as one form field, with the session token as a header. Retrofit's
     * form encoding escapes characters such as &, = and non-ASCII letters, so the caller passes
     * the raw text and must not escape it first. If nickName is null, Retrofit leaves the field
     * out of the body rather than sending the text null. The reply is the raw BaseResponse type,
     * so only the envelope is declared here and no payload type.
     */
    @FormUrlEncoded
    @POST("/user/frontPage/v1.0.0/updateNickName")
    Observable<BaseResponse> updateNickName(@Header("x-access-token") String token, @Field("nickName") String nickName);

    /**
     * The server sees only the path updateUserSex and the form field sex; the Java name updateSex
     * never goes over the wire. The value is a plain String, so the compiler cannot check it
     * against any fixed set of codes. This interface does not say which codes the server accepts.
     * The same field name sex is also sent by getUserByName and thirdPartLogin.
     */
    @FormUrlEncoded
    @POST("/user/frontPage/v1.0.0/updateUserSex")
    Observable<BaseResponse> updateSex(@Header("x-access-token") String token, @Field("sex") String sex);

    /**
     * Like updateNickName and updateSex, this changes one profile attribute per request, taking
     * the token header and a single field. Updating several attributes therefore needs several
     * calls. Each call is its own Observable, so their replies can arrive in any order unless the
     * caller chains them. The field is named signature, while the path says
     * updatePersonalitySignature.
     */
    @FormUrlEncoded
    @POST("/user/frontPage/v1.0.0/updatePersonalitySignature")
    Observable<BaseResponse> updateSignature(@Header("x-access-token") String token, @Field("signature") String signature);

    @POST("/user/frontPage/v1.0.0/getUserInfo")
    Observable<BaseResponse<MyCenterUserInfoVO>> getMyCenterUserInfo(@Header("x-access-token") String token);

    /**
     * Sends country, province and city together in one request. Retrofit adds the fields in
     * parameter order, so a call with "1", "2" and "3" produces the body
     * countryId=1&provinceId=2&cityId=3. The form variant of saveInitUserPath uses the same three
     * field names. A null argument drops only its own field, while the other two are still sent.
     */
    @FormUrlEncoded
    @POST("/user/frontPage/v1.0.0/updateNativePlace")
    Observable<BaseResponse> updateNativePlace(@Header("x-access-token") String token, @Field("countryId") String countryId, @Field("provinceId") String provinceId, @Field("cityId") String cityId);

    /**
     * Fetches the tag library from the getTagLibList path as a list of PersonalTagVO inside the
     * envelope, using an empty POST body. addTags further down accepts the chosen tags as one
     * String field, tagArr. Any selection made from this list must therefore be flattened into a
     * single string by the caller, and this interface does not fix that string's format.
     */
    @POST("/user/frontPage/v1.0.0/getTagLibList")
    Observable<BaseResponse<List<PersonalTagVO>>> getTagList(@Header("x-access-token") String token);

    @POST("/user/frontPage/v1.0.0/updateProfilePicture")
    Observable<BaseResponse> updateAvatar(@Header("x-access-token") String token, @Body MultipartBody file);

    /**
     * The Java parameter is called appVersion, but the field on the wire is "version"; only the
     * annotation value reaches the server. A call with "a" and "b" sends version=a&clientType=b.
     * getHomePageApps and getHomeBannerList send the same version and clientType pair, and
     * getOpenScreenAd sends it with no token header at all.
     */
    @FormUrlEncoded
    @POST("/user/homePage/v1.0.0/getFloorsInfo")
    Observable<BaseResponse<HomeFloorsInfoVO>> getHomeFloorsInfo(@Header("x-access-token") String token, @Field("version") String appVersion, @Field("clientType") String clientType);

    //首页广告
    @FormUrlEncoded
    @POST("/user/homePage/v1.0.0/getBannerAd")
    Observable<BaseResponse<List<HomeBannerVO>>> getHomeBannerList(@Header("x-access-token") String token, @Field("positionCode") String positionCode, @Field("version") String version, @Field("clientType") String clientType);

    //登陆广告
    @FormUrlEncoded
    @POST("/user/homePage/v1.0.0/getOpenScreenAd")
    Observable<BaseResponse<HomeBannerVO>> getOpenScreenAd(@Field("version") String version, @Field("clientType") String clientType);

    //首页应用
    @FormUrlEncoded
    @POST("/user/homePage/v1.0.0/getHomePageApps")
    Observable<BaseResponse<HomeAppsVO>> getHomePageApps(@Header("x-access-token") String token, @Field("version") String appVersion, @Field("clientType") String clientType);

    /**
     * Searches by the nameKey field and returns one HomeSearchVO rather than a list. The request
     * has no page or count field, so each search gets whatever the server puts in a single reply.
     * The narrower searches getGroupByName, getActivityByName and getUserByName all add a page
     * field. Those three live under /query paths, while this one lives under /user/homePage.
     */
    @FormUrlEncoded
    @POST("/user/homePage/v1.0.0/homePageSearch")
    Observable<BaseResponse<HomeSearchVO>> homePageSearch(@Header("x-access-token") String token, @Field("nameKey") String nameKey);

    /**
     * Reads the getMeFollowList path and pages with two String fields, startCount and count. Other
     * methods in this interface page with a single page field instead, so each endpoint's own
     * paging fields must be used. The element type AttentionVO is shared with getAttentionMeList.
     * Entries here are added and removed through addMyAttention and cancleMyAttention, which use
     * the matching MeFollow paths.
     */
    @FormUrlEncoded
    @POST("/user/follow/v1.0.0/getMeFollowList")
    Observable<BaseResponse<List<AttentionVO>>> getMyAttentionList(@Header("x-access-token") String token, @Field("startCount") String startCount, @Field("count") String count);

    /**
     * Posts followedId to the addAttendMeFollow path; cancleMyAttention removes the entry again,
     * using the same field on cancelAttendMeFollow. addAttentionMe below has exactly the same Java
     * signature and differs only in the FollowMe path suffix. Swapping the two still compiles and
     * sends the request to the other endpoint.
     */
    @FormUrlEncoded
    @POST("/user/follow/v1.0.0/addAttendMeFollow")
    Observable<BaseResponse> addMyAttention(@Header("x-access-token") String token, @Field("followedId") String followedId);


    /**
     * Targets addAttendFollowMe, the FollowMe side of the follow endpoints. That side is undone by
     * cancleAttentionMe and listed by getAttentionMeList, which reads getFollowMeList. The request
     * carries only the token and followedId, so which account is involved on each side is decided
     * by the server from those two values.
     */
    @FormUrlEncoded
    @POST("/user/follow/v1.0.0/addAttendFollowMe")
    Observable<BaseResponse> addAttentionMe(@Header("x-access-token") String token, @Field("followedId") String followedId);

    /**
     * Removes an entry on the FollowMe side with the same followedId field that addAttentionMe
     * used. The returned Observable is cold: nothing is sent until it is subscribed, and
     * subscribing twice sends two cancel requests. The caller should therefore subscribe once per
     * user action.
     */
    @FormUrlEncoded
    @POST("/user/follow/v1.0.0/cancelAttendFollowMe")
    Observable<BaseResponse> cancleAttentionMe(@Header("x-access-token") String token, @Field("followedId") String followedId);

    /**
     * Counterpart of addMyAttention. It posts the same followedId to cancelAttendMeFollow, and the
     * reply is the raw BaseResponse with no payload type. Its Java signature matches
     * cancleAttentionMe exactly, so only the method chosen decides which side of the follow
     * relation is cleared.
     */
    @FormUrlEncoded
    @POST("/user/follow/v1.0.0/cancelAttendMeFollow")
    Observable<BaseResponse> cancleMyAttention(@Header("x-access-token") String token, @Field("followedId") String followedId);

    /**
     * Same signature and paging fields as getMyAttentionList; only the path, getFollowMeList,
     * differs. Both return List<AttentionVO>, so one list item type can serve either direction.
     * Because all three parameters are Strings, swapping startCount and count compiles without
     * complaint but changes the request.
     */
    @FormUrlEncoded
    @POST("/user/follow/v1.0.0/getFollowMeList")
    Observable<BaseResponse<List<AttentionVO>>> getAttentionMeList(@Header("x-access-token") String token, @Field("startCount") String startCount, @Field("count") String count);

    /**
     * Lists visitors from the getVisitorList path using the startCount and count paging pair. No
     * user id is sent, so the token header alone decides whose visitors are returned. The
     * visitorId values sent by the getOtherPeople methods below come from a different request;
     * this method takes no id at all.
     */
    @FormUrlEncoded
    @POST("/user/visit/v1.0.0/getVisitorList")
    Observable<BaseResponse<List<VisitorVO>>> getMyVisitorList(@Header("x-access-token") String token, @Field("startCount") String startCount, @Field("count") String count);

    /**
     * Lists activities for the account named by visitorId. It pages with one page field rather
     * than startCount and count. The element type MyEventVO is the same one returned by
     * getMineActivityList and getEventCollection. The token still travels in the header alongside
     * visitorId.
     */
    @FormUrlEncoded
    @POST("/user/visit/v1.0.0/getVisitorFoundActs")
    Observable<BaseResponse<List<MyEventVO>>> getOtherPeopleCreateActList(@Header("x-access-token") String token, @Field("visitorId") String visitorId, @Field("page") String page);

    /**
     * Identical parameter types and field names to getOtherPeopleCreateActList; only the
     * getVisitorAttendActs path differs. The compiler cannot catch a call to the wrong one of the
     * two. Both return List<MyEventVO> built from visitorId and page.
     */
    @FormUrlEncoded
    @POST("/user/visit/v1.0.0/getVisitorAttendActs")
    Observable<BaseResponse<List<MyEventVO>>> getOtherPeopleAttendActList(@Header("x-access-token") String token, @Field("visitorId") String visitorId, @Field("page") String page);

    /**
     * This visitor list lives under /group/group rather than /user/visit. Its id field is named
     * visitId, not visitorId, so a value must be passed to the right parameter of this method
     * rather than copied from the other visitor calls' field names. The reply is
     * List<GroupCollectionVO>, the same element type as getGroupCollection, getMyGroupList and
     * getGroupByName.
     */
    @FormUrlEncoded
    @POST("/group/group/v1.0.0/getGroupsForVisit")
    Observable<BaseResponse<List<GroupCollectionVO>>> getOtherPeopleGroupList(@Header("x-access-token") String token, @Field("visitId") String visitId, @Field("page") String page);

    /**
     * Fetches one OtherPeopleDetailVO for visitorId with no paging. It pairs with the
     * getVisitorFoundActs and getVisitorAttendActs lists above, which take the same visitorId
     * field plus a page.
     */
    @FormUrlEncoded
    @POST("/user/visit/v1.0.0/getVisitorDetail")
    Observable<BaseResponse<OtherPeopleDetailVO>> getOtherPeopleDetail(@Header("x-access-token") String token, @Field("visitorId") String visitorId);

    /**
     * Sends clientType together with a field named versionCode. The home page calls use a field
     * named "version" instead, so the two names are not interchangeable. Both values are Strings,
     * and any comparison between the sent code and the returned VersionVO is done by the server or
     * by the caller.
     */
    @FormUrlEncoded
    @POST("/user/setting/v1.0.0/getNewVersion")
    Observable<BaseResponse<VersionVO>> getNewVersion(@Header("x-access-token") String token, @Field("clientType") String clientType, @Field("versionCode") String versionCode);

    /**
     * Opens the privacy settings through the enterPrivacySetting path with an empty POST body and
     * returns a PrivacyListVO. Changes are written back through setPrivacySetting below, which
     * takes seven separate value fields rather than a PrivacyListVO object.
     */
    @POST("/user/setting/v1.0.0/enterPrivacySetting")
    Observable<BaseResponse<PrivacyListVO>> getPrivacyList(@Header("x-access-token") String token);

    /**
     * Writes all seven privacy values in one form request. Every parameter is a String, so the
     * compiler cannot catch arguments passed in the wrong order; each value is matched to a field
     * only by its position in the call. A null argument drops that field from the body, while the
     * remaining fields are still sent.
     */
    @FormUrlEncoded
    @POST("/user/setting/v1.0.0/updatePrivacySetting")
    Observable<BaseResponse> setPrivacySetting(@Header("x-access-token") String token, @Field("attendedActiveValue") String attendedActiveValue, @Field("foundActiveValue") String foundActiveValue, @Field("groupsValue") String groupsValue, @Field("personalStatusValue") String personalStatusValue, @Field("personalProfileValue") String personalProfileValue, @Field("practiceHourValue") String practiceHourValue, @Field("goodFaithValue") String goodFaithValue);


    /**
     * Requests a verification code for phoneNumber, authenticated by the token header. The other
     * code requests use different field names for the phone number: getPhoneValidCode sends
     * mobileParam with a uuid and no token, and getPhoneValidCodeForInti sends mobile with a
     * token. bindPhone in turn takes newPhoneNumber and verificationCode, so each endpoint needs
     * its own field name.
     */
    @FormUrlEncoded
    @POST("/user/setting/v1.0.0/getVerificationCode")
    Observable<BaseResponse> getPhoneValidCodeByToken(@Header("x-access-token") String token, @Field("phoneNumber") String phoneNumber);

    //修改密码
    @FormUrlEncoded
    @POST("/user/setting/v1.0.0/updatePassword")
    Observable<BaseResponse> updatePassword(@Header("x-access-token") String token, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword, @Field("confirmPassword") String confirmPassword);

    //PU公告列表
    @FormUrlEncoded
    @POST("/msg/messagePubulletin/v1.0.0/getPUBulletinList")
    Observable<BaseResponse<List<PUNoticeVO>>> getPUNoticeList(@Header("x-access-token") String token, @Field("clientType") String clientType, @Field("startCount") String startCount, @Field("count") String count);

    //PU公告详情
    @FormUrlEncoded
    @POST("/msg/messagePubulletin/v1.0.0/getPUBulletinDetail")
    Observable<BaseResponse<PUNoticeDetailVO>> getPUNoticeDetail(@Header("x-access-token") String token, @Field("bulletinId") String bulletinId);

    //删除PU公告
    @FormUrlEncoded
    @POST("/msg/messagePubulletin/v1.0.0/delPUBulletin")
    Observable<BaseResponse> delPUNotice(@Header("x-access-token") String token, @Field("bulletinId") String bulletinId);

    //校内公告列表
    @FormUrlEncoded
    @POST("/msg/messageSchoolNotice/v1.0.0/getSchoolNoticeList")
    Observable<BaseResponse<List<SchoolNoticeVO>>> getSchoolNoticeList(@Header("x-access-token") String token, @Field("schoolId") String schoolId, @Field("facultyId") String collegeId, @Field("startCount") String startCount, @Field("count") String count);

    //校内公告详情
    @FormUrlEncoded
    @POST("/msg/messageSchoolNotice/v1.0.0/getSchoolNoticeDetail")
    Observable<BaseResponse<SchoolNoticeDetailVO>> getSchoolNoticeDetail(@Header("x-access-token") String token, @Field("snId") String snId,@Field("schoolId") String schoolId);

    //删除校内公告
    @FormUrlEncoded
    @POST("/msg/messageSchoolNotice/v1.0.0/delSchoolNotice")
    Observable<BaseResponse> delSchoolNotice(@Header("x-access-token") String token, @Field("snId") String snId);

    //系统公告列表
    @FormUrlEncoded
    @POST("/msg/messageSystemNotice/v1.0.0/getSystemNoticeList")
    Observable<BaseResponse<List<SystemNoticeVO>>> getSystemNoticeList(@Header("x-access-token") String token, @Field("startCount") String startCount, @Field("count") String count);

    //系统公告详情
    @FormUrlEncoded
    @POST("/msg/messageSystemNotice/v1.0.0/getSystemNoticeDetail")
    Observable<BaseResponse<SystemNoticeDetailVO>> getSystemNoticeDetail(@Header("x-access-token") String token, @Field("systemKey") String systemKey);

    //删除系统公告
    @FormUrlEncoded
    @POST("/msg/messageSystemNotice/v1.0.0/delSystemNotice")
    Observable<BaseResponse> delSystemNotice(@Header("x-access-token") String token, @Field("systemKey") String systemKey);

    //清空系统公告
    @POST("/msg/messageSystemNotice/v1.0.0/cleanSystemNotice")
    Observable<BaseResponse> cleanSystemNotice(@Header("x-access-token") String token);

    //获取推荐资讯
    @FormUrlEncoded
    @POST("/msg/schoolInformation/v1.0.0/getSchoolInformationList")
    Observable<BaseResponse<ReommendInfoVO>> getRecommend(@Header("x-access-token") String token, @Field("page") String page);

    //更新资讯浏览次数
    @FormUrlEncoded
    @POST("/msg/schoolInformation/v1.0.0/updateBrowseCount")
    Observable<BaseResponse<ReommendInfoVO>> updateBrowseCount(@Header("x-access-token") String token, @Field("id") String id);

    //获取天听回答列表
    @POST("/user/feedback/v1.0.0/getCommonProblemList")
    Observable<BaseResponse<List<CommonProblemVO>>> getCommomProblemList();

    //获取我的天听列表
    @FormUrlEncoded
    @POST("/user/feedback/v1.0.0/getMyFeedbackProblemList")
    Observable<BaseResponse<List<FeedbackProblemVO>>> getFeedbackProblemList(@Header("x-access-token") String token, @Field("startCount") String startCount, @Field("count") String count);

    //获取我的天听详情
    @FormUrlEncoded
    @POST("/user/feedback/v1.0.0/getMyFeedbackProblemDetail")
    Observable<BaseResponse<FeedbackProblemVO>> getFeedbackProblemDetail(@Header("x-access-token") String token, @Field("problemId") String problemId);

    //反馈问题
    @FormUrlEncoded
    @POST("/user/feedback/v1.0.0/submitProblem")
    Observable<BaseResponse> feedbackProblem(@Header("x-access-token") String token, @Field("problemDescription") String problemDescription, @Field("contact") String contact);

    //小喇叭列表
    @FormUrlEncoded
    @POST("/msg/MessageFrontPageController/v1.0.0/getSchoolBroadCast")
    Observable<BaseResponse<BroadcastVO>> getSchoolBroadcastList(@Header("x-access-token") String token, @Field("clientType") String clientType);

    //私信文件夹列表
    @FormUrlEncoded
    @POST("/msg/MessageFrontPageController/v1.0.0/getPrivateLetterFolderList")
    Observable<BaseResponse<List<PrivateLetterFolderVO>>> getPrivateLetterFolderList(@Header("x-access-token") String token, @Field("startCount") String startCount, @Field("count") String count);

    //删除私信文件夹
    @FormUrlEncoded
    @POST("/msg/MessageFrontPageController/v1.0.0/delPrivateLetterFolder")
    Observable<BaseResponse> delPrivateLetterFolder(@Header("x-access-token") String token, @Field("folderId") String folderId);

    //我的活动列表
    @FormUrlEncoded
    @POST("/act/actInfo/v1.0.0/getActForUserMyList")
    Observable<BaseResponse<List<MyEventVO>>> getMineActivityList(@Header("x-access-token") String token, @Field("page") String page);

    //获取可签到活动列表
    @POST("/act/actInfo/v1.0.0/selectBeSignAdminActList")
    Observable<BaseResponse<List<BeSignActVO>>> selectBeSignAdminActList(@Header("x-access-token") String token);

    //签到
    @FormUrlEncoded
    @POST("/act/actInfo/v1.0.0/signInOrOut")
    Observable<BaseResponse> signInOrOut(@Header("x-access-token") String token, @Field("actId") String actId, @Field("memberId") String memberId, @Field("codeTime") String codeTime);

    //私信列表
    @FormUrlEncoded
    @POST("/msg/MessageFrontPageController/v1.0.0/getPrivateLetter")
    Observable<BaseResponse<List<MessageVO>>> getPrivateLetterList(@Header("x-access-token") String token, @Field("folderId") String folderId, @Field("startCount") String startCount, @Field("count") String count);

    //创建私信文件夹
    @FormUrlEncoded
    @POST("/msg/MessageFrontPageController/v1.0.0/createPrivateLetterFolder")
    Observable<BaseResponse<MessageVO>> createPrivateLetterFolder(@Header("x-access-token") String token, @Field("toId") String toId);

    //发送私信
    @FormUrlEncoded
    @POST("/msg/MessageFrontPageController/v1.0.0/sendPrivateLetter")
    Observable<BaseResponse> sendPrivateLetter(@Header("x-access-token") String token, @Field("folderId") String folderId, @Field("fromId") String fromId, @Field("toId") String toId, @Field("content") String content, @Field("privateLetterType") String privateLetterType);

    //获取各类消息的数量
    @FormUrlEncoded
    @POST("/msg/MessageFrontPageController/v1.0.0/getUnreadCount")
    Observable<BaseResponse<MessageCountVO>> getUnreadCount(@Header("x-access-token") String token, @Field("clientType") String clientType);

    //添加标签
    @FormUrlEncoded
    @POST("/user/frontPage/v1.0.0/addTagForUser")
    Observable<BaseResponse> addTags(@Header("x-access-token") String token, @Field("tagArr") String tagArr);

    //获取收藏活动列表
    @FormUrlEncoded
    @POST("/act/actInfo/v1.0.0/getActivityForMyCollect")
    Observable<BaseResponse<List<MyEventVO>>> getEventCollection(@Header("x-access-token") String token, @Field("page") String page);

    //移除所有收藏活动
    @POST("/act/actInfo/v1.0.0/removeAllMyCollectActivity")
    Observable<BaseResponse> removeAllCollectEvent(@Header("x-access-token") String token);

    //获取自己所在的培养单位的院系列表
    @POST("/user/homePage/v1.0.0/getCollegeInfoByUser")
    Observable<BaseResponse<CollegeListVO>> getCollegeInfoByUser(@Header("x-access-token") String token);

    //获取自己所在的培养单位的班级列表
    @POST("/act/sysOrg/v1.0.0/getCollegeAndClassInfoByUser")
    Observable<BaseResponse<ClassInfoVO>> getClassInfoList(@Header("x-access-token") String token);

    //我收藏的群组列表
    @FormUrlEncoded
    @POST("/group/group/v1.0.0/getMyCollectGroupList")
    Observable<BaseResponse<List<GroupCollectionVO>>> getGroupCollection(@Header("x-access-token") String token, @Field("page") String page);

    //我参与的群组列表
    @FormUrlEncoded
    @POST("/group/group/v1.0.0/getMyGroup")
    Observable<BaseResponse<List<GroupCollectionVO>>> getMyGroupList(@Header("x-access-token") String token, @Field("startCount") String startCount, @Field("count") String count);

    //清空所有我收藏的群组
    @POST("/group/group/v1.0.0/removeAllCollectGroups")
    Observable<BaseResponse> removeAllCollectGroup(@Header("x-access-token") String token);

    //按群组名搜索群组
    @FormUrlEncoded
    @POST("/query/solrGroup/v1.0.0/getGroupByTitle")
    Observable<BaseResponse<List<GroupCollectionVO>>> getGroupByName(@Header("x-access-token") String token, @Field("title") String title, @Field("page") String page);

    //按活动名搜索活动
    @FormUrlEncoded
    @POST("/query/solrAct/v1.0.0/getActivityByName")
    Observable<BaseResponse<List<ActivityMainVo>>> getActivityByName(@Header("x-access-token") String token, @Field("title") String title, @Field("page") String page);

    //按人名搜索人
    @FormUrlEncoded
    @POST("/query/solrUser/v1.0.0/getUserByName")
    Observable<BaseResponse<List<SearchUserVO>>> getUserByName(@Header("x-access-token") String token, @Field("nameKey") String nameKey, @Field("cid") String cid, @Field("sex") String sex, @Field("page") String page);

    //群组收藏与取消
    @FormUrlEncoded
    @POST("group/v1.0.0/saveCollect")
    Call<RespVO<GroupCollectVO>> saveCollect(@Header("x-access-token") String token, @Field("gid") String groupId, @Field("collect") String collect);

    //活动收藏与取消
    @FormUrlEncoded
    @POST("activity/v1.0.0/updateActivityCollect")
    Call<RespVO<GroupCollectVO>> updateActivityCollect(@Header("x-access-token") String token, @Field("activityId") String activityId, @Field("collect") String collect);


    //获取群组的群成员列表
    @FormUrlEncoded
    @POST("/group/member/v1.0.0/getUserByNameAndGid")
    Observable<BaseResponse<List<GroupMemberInfoVO>>> getUserByNameAndGid(@Header("x-access-token") String token, @Field("gid") String gid, @Field("memberName") String memberName);

    //绑定第三方账号
    @FormUrlEncoded
    @POST("/user/thirdParty/v1.0.0/bindThirdParty")
    Observable<BaseResponse> bindThirdPart(@Header("x-access-token") String token, @Field("unionId") String unionId, @Field("authtype") String authtype);

    //解绑第三方账号
    @FormUrlEncoded
    @POST("/user/thirdParty/v1.0.0/unbindThirdParty")
    Observable<BaseResponse> unbindThirdPart(@Header("x-access-token") String token, @Field("authtype") String authtype);


    //获取账号绑定状态
    @POST("/user/setting/v1.0.0/getThirdPartBindState")
    Observable<BaseResponse<ThirdPartStateVO>> getThirdPartBindState(@Header("x-access-token") String token);

    //第三方登录更新接口
    @FormUrlEncoded
    @POST("/user/thirdParty/v1.0.0/saveThirdPartyUserInfo")
    Observable<BaseResponse<LoginInfoVO>> thirdPartLogin(@Field("face") String face, @Field("name") String name, @Field("sex") String sex, @Field("unionId") String unionId, @Field("authtype") String authtype);

    //第三方账号绑定PU账号
    @FormUrlEncoded
    @POST("/user/thirdParty/v1.0.0/bindPu")
    Observable<BaseResponse<LoginInfoVO>> bindPU(@Header("x-access-token") String token, @Field("sid") String sid, @Field("loginName") String loginName, @Field("password") String password);

    //保存极光推送id
    @FormUrlEncoded
    @POST("/user/jpush/v1.0.0/saveRegistId")
    Observable<BaseResponse> saveJPushRegistID(@Header("x-access-token") String token, @Field("registId") String registId);

    //获取活动评价标签列表
    @POST("/act/actTag/v1.0.0/getActEvaluateTagList")
    Observable<BaseResponse<List<ActDetailVo.TagNamesBean>>> getevaluationlList_TagNamesBean(@Header("x-access-token") String token);

    //获取活动评价标签列表
    @POST("/act/actTag/v1.0.0/getActEvaluateTagList")
    Observable<BaseResponse<List<evaluationListVo>>> getevaluationlList(@Header("x-access-token") String token);

    //活动评价列表
    @FormUrlEncoded
    @POST("/act/eval/v1.0.0/getActEvalList")
    Observable<BaseResponse<List<EvaluationVo>>> getEvalua(@Header("x-access-token") String token, @Field("actId") String actId, @Field("page") String page);

    //活动二维码签到签退
    @FormUrlEncoded
    @POST("activity/v2.0.0/signInOrOut")
    Call<RespVO<ActivityCodeEntity>> activityCodeSignInOrOut(@Header("x-access-token") String token, @Field("activityId") String activityId, @Field("qrCodeTimestamp") long timeStamp);


    /****************************************ACT活动创建****************************************************/

    //获取签到范围
    @POST("actInfo/v1.0.0/getGpsR")
    Call<RespVO<List<ActRangeBean>>> getGpsR();

    //获取活动类型列表
    @POST("/act/actType/v1.0.0/getSchoolActType")
    Observable<BaseResponse<List<TypesBean>>> getActTypeList(@Header("x-access-token") String token);


    //获取活动审核人列表
    @FormUrlEncoded
    @POST("activity/v1.0.0/getActivityVerifierList")
    Call<RespVO<ActStatusBean>> getActivityVerifierList(@Header("x-access-token") String token, @Field("lever") String lever);

    //获取活动状态
    @FormUrlEncoded
    @POST("actInfo/v1.0.0/getActStatusById")
    Call<RespVO<ActStatusBean>> getActStatusById(@Header("x-access-token") String token, @Field("actId") String actId);


    /**
     * 编辑发布活动共有接口
     * params:活动名，活动类型，认证身份，活动介绍，院系要求id，班级要求id，人数限制，
     * 活动地点名称，活动简介，标签ID，第一审核人ID，盵签到方式
     */
    @Multipart
    @POST("actInfo/v1.0.0/saveActivity")
    Call<BaseRespVO> saveActInfo(@Header("x-access-token") String accessToken, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * 修改发布活动共有接口
     * params:活动id，活动名，活动类型，认证身份，活动介绍，院系要求id，班级要求id，人数限制，
     * 活动地点名称，活动简介，标签ID，第一审核人ID，签到方式
     */
    @FormUrlEncoded
    @POST("activity/v1.0.0/updateActivity")
    Call<BaseRespVO> updateActivityNoFile(@Header("x-access-token") String accessToken,
                                          @Field("actId") String actId,
                                          @Field("title") String title,
                                          @Field("levelId") String levelId,
                                          @Field("actTypeId") String actTypeId,
                                          @Field("description") String description,
                                          @Field("allowClassIds") String allowClassIds,
                                          @Field("allowCollegeIds") String allowCollegeIds,
                                          @Field("signupStartTime") String signupStartTime,
                                          @Field("signupEndTime") String signupEndTime,
                                          @Field("startTime") String startTime,
                                          @Field("endTime") String endTime,
                                          @Field("allowUserCount") String allowUserCount,
                                          @Field("addr") String addr,
                                          @Field("gid") String gid,
                                          @Field("tagIds") String tagIds,
                                          @Field("firstCheckId") String firstCheckId,
                                          @Field("signUpType") String signUpType,
                                          @Field("signWay") String signWay,
                                          @Field("signupLong") String signupLong,
                                          @Field("signupLat") String signupLat,
                                          @Field("signUpPlace") String signUpPlace,
                                          @Field("signUpR") String signUpR,
                                          @Field("allowSignOut") String allowSignOut);

    /**
     * 编辑活动共有接口(带图片)
     * params:活动名，活动类型，认证身份，活动介绍，院系要求id，班级要求id，人数限制，
     * 活动地点名称，活动简介，标签ID，第一审核人ID，盵签到方式
     */
    @Multipart
    @POST("activity/v1.0.0/updateActivity")
    Call<BaseRespVO> updateActivity(@Header("x-access-token") String accessToken, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * 编辑活动的时间与地点
     */
    @FormUrlEncoded
    @POST("/act/activity/v1.0.0/ActivityEdit")
    Observable<BaseResponse> activityEdit(@Header("x-access-token") String token,
                                          @Field("activityId") String activityId,
                                          @Field("signupStartTime") String signupStartTime,
                                          @Field("signupEndTime") String signupEndTime,
                                          @Field("startTime") String startTime,
                                          @Field("endTime") String endTime,
                                          @Field("addr") String addr,
                                          @Field("signUpPlace") String signUpPlace,
                                          @Field("signUpLong") String signUpLong,
                                          @Field("signUpLat") String signUpLat);

    /**
     * 获取编辑活动的信息
     */
    @FormUrlEncoded
    @POST("activity/v1.0.0/getActivityEditDetail")
    Call<RespVO<ModifyLaucherActBean>> getActivityEditDetail(@Header("x-access-token") String accessToken, @Field("activityId") String activityId);

    /**
     * 获取修改活动的信息
     */
    @FormUrlEncoded
    @POST("activity/v1.0.0/getActivityModifyDetail")
    Call<RespVO<ModifyLaucherActBean>> getActivityModifyDetail(@Header("x-access-token") String accessToken, @Field("activityId") String activityId);

    /**
     * 上传活动档案信息到服务器
     */
    @FormUrlEncoded
    @POST("/act/scanCode/v1.0.0/saveActivityFileInfo")
    Observable<BaseResponse> saveActivityFileInfo(@Header("x-access-token") String token, @Field("activityId") String activityId, @Field("uuid") String uuid, @Field("fileBelong") String fileBelong);

    /**
     * 获取上传的file结果
     */
    @FormUrlEncoded
    @POST("scanCode/v1.0.0/getUploadResult")
    Call<RespVO> getUploadResult(@Field("uuid") String uuid);

    /**
     * 获取上传Excel 失败名单
     */
    @FormUrlEncoded
    @POST("scanCode/v1.0.0/getImportMemberResult")
    Call<RespVO> getImportMemberResult(@Field("uuid") String uuid);


    /**
     * 生成二维码 ，获取二维码uuid
     */
    @FormUrlEncoded
    @POST("scanCode/v1.0.0/getUploadFileDetail")
    Call<RespVO<UploadFileDetailBean>> getUploadFileDetail(@Header("x-access-token") String token, @Field("activityId") String activityId);

    /**
     * 更新活动成员的验证信息
     */
    @FormUrlEncoded
    @POST("actInfo/v1.0.0/updateActMemberStatus")
    Call<RespVO> updateActMemberStatus(@Header("x-access-token") String accessToken, @Field("actId") String actId, @Field("memberId") String memberId, @Field("validCode") String validCode, @Field("gpsCode") String gpsCode, @Field("status") String status);

    /**
     * 获取活动成员列表
     */
    @FormUrlEncoded
    @POST("actInfo/v1.0.0/getActMemberList")
    Call<RespVO<MemberListVo>> getMemberList(@Field("activityId") String activityId, @Field("page") String page, @Header("x-access-token") String accessToken);

    /**
     * 获取活动评论的结果
     */
    @FormUrlEncoded
    @POST("eval/v1.0.0/getActEvalList")
    Call<RespVO<ActEvalListVo>> getActEvalList(@Field("actId") String activityId, @Field("page") String page, @Header("x-access-token") String accessToken);

    /**
     * 评论活动
     */
    @FormUrlEncoded
    @POST("eval/v1.0.0/addActEval")
    Call<RespVO> addActEval(@Header("x-access-token") String accessToken, @Field("actId") String actId, @Field("tags") String tags, @Field("content") String content, @Field("score") String score);

    /**
     * 活动花絮列表
     */
    @FormUrlEncoded
    @POST("/act/tidbit/v1.0.0/getActTriviaList")
    Observable<BaseResponse<List<TriviaVo>>> getActTrivia(@Header("x-access-token") String token, @Field("actId") String actId, @Field("page") String page);

    /**
     * 添加活动花絮
     */
    @Multipart
    @POST("tidbit/v1.0.0/addTrivia")
    Call<RespVO> addTrivia(@Header("x-access-token") String accessToken, @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

    /**
     * 删除活动花絮
     */
    @FormUrlEncoded
    @POST("tidbit/v1.0.0/deleteTidbit")
    Call<RespVO> deleteTidbit(@Header("x-access-token") String accessToken, @Field("tidbitId") String tidbitId);

    /**
     * 获取申请学分信息
     */
    @POST("/act/credit/v1.0.0/getApplyCredit")
    Observable<BaseResponse<ApplyCreditVO>> getApplyCredit(@Header("x-access-token") String token);

    /**
     * 获取第二课堂学分
     */
    @POST("/act/credit/v1.0.0/getSecondActivityCredit")
    Observable<BaseResponse<EventPeriodVO>> getSecondClassCredit(@Header("x-access-token") String token);

    /**
     * 获取学分记录详情
     */
    @POST("/act/integrate/v1.0.0/getCreditRecordDetail")
    Observable<BaseResponse<List<GradeListVO>>> getGradeList(@Header("x-access-token") String token);

    /**
     * 查看学分申请记录
     */
    @FormUrlEncoded
    @POST("/act//credit/v1.0.0/getImportCreditDetail")
    Observable<BaseResponse<List<ImportPeroidVO>>> getImportCreditDetail(@Header("x-access-token") String token, @Field("page") String page);

    /**
     * 获取学分规则说明
     */
    @POST("/act/credit/v1.0.0/getCreditRuleExplain")
    Observable<BaseResponse<CreditRuleExplainVO>> getCrediRuleExplain(@Header("x-access-token") String token);

    /**
     * 获取诚信值
     */
    @FormUrlEncoded
    @POST("/act/credit/v1.0.0/getGoodFaithValue")
    Observable<BaseResponse<HonestyValueVO>> getGoodFaithValue(@Header("x-access-token") String token, @Field("page") String page);

    /***************************************群动态*********************************************/

    /**
     * 更新群成员在群内的状态
     */
    @FormUrlEncoded
    @POST("member/v1.0.0/updateValidMember")
    Call<RespVO> updateValidMember(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("memberId") String memberId, @Field("status") String status);

    /**
     * 转让群主身份
     */
    @FormUrlEncoded
    @POST("member/v1.0.0/updateAdmin")
    Call<RespVO> updateAdmin(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("memberId") String memberId, @Field("setAdmin") String setAdmin);

    /**
     * 更新群负责人
     */
    @FormUrlEncoded
    @POST("member/v1.0.0/updateMemberHeader")
    Call<RespVO> updateMemerHeader(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("memberId") String memberId, @Field("assignReason") String assignReason);

    /**
     * 获取群负责人变更记录
     */
    @FormUrlEncoded
    @POST("member/v1.0.0/getMemberHeaderRecord")
    Call<RespVO> getMemberHeaderRecord(@Header("x-access-token") String accessToken, @Field("gid") String gid);

    /**
     * 获取群成员详情
     */
    @FormUrlEncoded
    @POST("member/v1.0.0/getMemberDetail")
    Call<GetMemberDetailRespVO> getGroupMemberDetail(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("memberId") String memberId);

    /**
     * 获取群成员列表
     */
    @FormUrlEncoded
    @POST("member/v1.0.0/getMemberList")
    Call<GetGroupMemeberListRespVO> getGroupMemberList(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("startCount") String startCount, @Field("count") String count);

    /**
     * 获取待审核的群成员列表
     */
    @FormUrlEncoded
    @POST("member/v1.0.0/getValidMemberList")
    Call<GetGroupValidMemberListRespVO> getGroupValidMemberList(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("startCount") String startCount, @Field("count") String count);

    /**
     * 删除群成员
     */
    @FormUrlEncoded
    @POST("member/v1.0.0/deleteMember")
    Call<BaseRespVO> deleteMember(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("memberId") String memberId);

    /**
     * 邀请加入群组
     */
    @FormUrlEncoded
    @POST("member/v1.0.0/inviteInGroup")
    Call<BaseRespVO> inviteInGroup(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("memberId") String memberId);

    /**
     * 申请加入群组
     */
    @FormUrlEncoded
    @POST("member/v1.0.0/joinGroup")
    Call<BaseRespVO> joinGroup(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("reason") String reason);

    /**
     * 退出群组
     */
    @FormUrlEncoded
    @POST("member/v1.0.0/exitGroup")
    Call<RespVO> exitGroup(@Header("x-access-token") String accessToken, @Field("groupId") String groupId);

    /**
     * 更新群成员名片
     */
    @FormUrlEncoded
    @POST("member/v1.0.0/updateMemberCard")
    Call<BaseRespVO> updateMemberCard(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("memberId") String memberId, @Field("cardId") String cardId);

    /**
     * 获取群名片列表
     */
    @FormUrlEncoded
    @POST("card/v1.0.0/getCardList")
    Call<GetCardListRespVO> getGroupCardList(@Field("groupId") String groupId, @Field("startCount") String startCount, @Field("count") String count, @Header("x-access-token") String accessToken);

    /**
     * 获取群公告列表
     */
    @FormUrlEncoded
    @POST("bulletin/v1.0.0/getBulletinList")
    Call<RespVO<List<BulletinVO>>> getBulletinList(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("startCount") String startCount, @Field("count") String count);

    /**
     * 发布群公告
     */
    @FormUrlEncoded
    @POST("bulletin/v1.0.0/addBulletin")
    Call<RespVO> addBulletin(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("bulletinTitle") String bulletinTitle, @Field("bulletinContent") String bulletinContent, @Field("publishType") String publishType);

    /**
     * 删除群公告
     */
    @FormUrlEncoded
    @POST("bulletin/v1.0.0/deleteBulletin")
    Call<RespVO> deleteBulletin(@Header("x-access-token") String accessToken, @Field("groupId") String groupId, @Field("bulletinId") String bulletinId);

    /**
     * 获取群详情
     */
    @FormUrlEncoded
    @POST("group/v1.0.0/getGroupDetail")
    Call<RespVO<GetGroupDetailRespVO>> getGroupDetail(@Field("gid") String gid, @Header("x-access-token") String accessToken);

    /**
     * 获取群活动列表
     */
    @FormUrlEncoded
    @POST("group/v1.0.0/getGroupActivityList")
    Call<RespVO<List<GroupActBean>>> getGroupDetailActList(@Header("x-access-token") String accessToken, @Field("gid") String gid, @Field("page") String page);

    /**
     * 获取群信息
     */
    @FormUrlEncoded
    @POST("group/v1.0.0/getGroupInfo")
    Call<RespVO<GetGroupDetailRespVO.GroupDetailVO>> getGroupInfo(@Header("x-access-token") String accessToken, @Field("gid") String gid);

    /**
     * 保存群信息
     */
    @Multipart
    @POST("group/v1.0.0/saveGroupInfo")
    Call<RespVO> saveGroupInfo(@Header("x-access-token") String accessToken, @PartMap Map<String, RequestBody> params);

    /**
     * 保存群信息(带图片)
     */
    @Multipart
    @POST("group/v1.0.0/saveGroupInfo")
    Call<RespVO> saveGroupInfo(@Part MultipartBody.Part file, @Header("x-access-token") String accessToken, @PartMap Map<String, RequestBody> params);

    /**
     * 获取我的群组
     */
    @FormUrlEncoded
    @POST("group/v1.0.0/getMyGroup")
    Call<GetMyGroupRespVO> getMyGroup(@Header("x-access-token") String accessToken, @Field("startCount") String startCount, @Field("count") String count);

    /**
     * 获取学校群组
     */
    @FormUrlEncoded
    @POST("group/v1.0.0/getSchoolGroup")
    Call<GetSchoolGroupRespVO> getSchoolGroup(@Header("x-access-token") String accessToken, @Field("startCount") String startCount, @Field("count") String count, @Field("affiliationId") String affiliationId, @Field("categoryId") String categoryId, @Field("guideUnitId") String guideUnitId, @Field("orderType") String orderType);

    /**
     * 搜索群组
     */
    @FormUrlEncoded
    @POST("group/v1.0.0/getSearchGroup")
    Call<GetSearchGroupRespVO> getSearchGroup(@Header("x-access-token") String accessToken, @Field("sid") String sid, @Field("keyword") String keyword, @Field("startCount") String startCount, @Field("count") String count);

    /**
     * 获取群排序的方式  只在编辑群属性使用
     */
    @POST("group/v1.0.0/getSelectCondition")
    Call<RespVO<SelectConditionVO>> getSelectCondition(@Header("x-access-token") String accessToken);

    /**
     * 获取明星群组
     */
    @POST("group/v1.0.0/getStarGroup")
    Call<RespVO<GetStartGroupRespVO>> getStarGroup(@Header("x-access-token") String accessToken);

    /**
     * 添加相册
     */
    @FormUrlEncoded
    @POST("groupAlbum/v1.0.0/saveAlbum")
    Call<RespVO> saveAlbum(@Header("x-access-token") String accessToken, @Field("gid") String gid, @Field("albumName") String albumName);

    /**
     * 修改相册
     */
    @FormUrlEncoded
    @POST("groupAlbum/v1.0.0/updateAlbum")
    Call<RespVO> updateAlbum(@Header("x-access-token") String accessToken, @Field("gid") String groupId, @Field("albumId") String albumId, @Field("albumName") String albumName);

    /**
     * 删除相册
     */
    @FormUrlEncoded
    @POST("groupAlbum/v1.0.0/removeAlbum")
    Call<RespVO> removeAlbum(@Header("x-access-token") String accessToken, @Field("gid") String gid, @Field("albumId") String albumId);

    /**
     * 删除相片
     */
    @FormUrlEncoded
    @POST("groupAlbum/v1.0.0/removeImage")
    Call<RespVO> removeImage(@Header("x-access-token") String accessToken, @Field("gid") String gid, @Field("albumId") String albumId, @Field("image") String imageId);

    /**
     * 获取相册列表
     */
    @FormUrlEncoded
    @POST("groupAlbum/v1.0.0/getAlbumList")
    Call<RespVO<List<AlbumVO>>> getAlbumList(@Header("x-access-token") String accessToken, @Field("gid") String gid, @Field("startCount") String startCount, @Field("count") String count);

    /**
     * 添加相片
     */
    @Multipart
    @POST("groupAlbum/v1.0.0/saveImage")
    Call<RespVO> saveImage(@PartMap Map<String, RequestBody> params, @Part("gid") RequestBody gid, @Part("albumId") RequestBody albumId, @Part("imageDescribe") RequestBody imageDescribe, @Header("x-access-token") String accessToken);

    /**
     * 获取相册的图像信息
     */
    @FormUrlEncoded
    @POST("groupAlbum/v1.0.0/getImageList")
    Call<RespVO<List<ImageVO>>> getImageList(@Header("x-access-token") String accessToken, @Field("gid") String gid, @Field("albumId") String albumId, @Field("startCount") String startCount, @Field("count") String count);

    /**
     * 请求服务器活动标签接口
     */
    @POST("/act/actTag/v1.0.0/getActTagList")
    Observable<BaseResponse<List<ActTagVo>>> getActTag(@Header("x-access-token") String token);

    /**
     * 请求服务器活动档案专门获取群组list
     */
    @POST("/act/actGroup/v1.0.0/getActGroupList")
    Observable<BaseResponse<List<GroupListVo>>> getActGroup(@Header("x-access-token") String token);

    /**
     * 请求服务器活动获取 活积分活动类型
     */
    @POST("/act/actType/v1.0.0/getSchoolActType")
    Observable<BaseResponse<List<SchoolActTypeVo>>> getSchoolActType(@Header("x-access-token") String token);

    /**
     * 请求服务器活动 获取活动级别列表
     */
    @POST("/act/actLevel/v1.0.0/getActLevelList")
    Observable<BaseResponse<List<ActLevelVO>>> getActLevelList(@Header("x-access-token") String token);

    /**
     * 请求服务器活动 学工在首页活动首页查询某项活动的详情
     */
    @FormUrlEncoded
    @POST("/act/actInfo/v1.0.0/getActDetail")
    Observable<BaseResponse<ActDetailVo>> getActDetail(@Header("x-access-token") String token, @Field("actId") String actId);

    /**
     * 请求服务器活动 学工首页已经结束的活动信息(搜索分页)
     */
    @FormUrlEncoded
    @POST("/act/activity/v1.0.0/getMyActivitySearchList")
    Observable<BaseResponse<List<ManagementActivityVo>>> getActivitySearch(@Header("x-access-token") String token, @Field("page") String page, @Field("keyword") String keyword, @Field("status") String status);

    /**
     * 请求服务器活动 获取活动成员列表
     */
    @FormUrlEncoded
    @POST("/act/actInfo/v1.0.0/getActMemberList")
    Observable<BaseResponse<List<MemberListVo>>> getMember(@Header("x-access-token") String token, @Field("actId") String actId, @Field("page") String page);

    /**
     * 请求服务器活动 获取管理中的活动列表
     */
    @FormUrlEncoded
    @POST("/act/actInfo/v1.0.0/getUserSchoolActList")
    Observable<BaseResponse<List<ActivityMainVo>>> getUsersSchoolList(@Header("x-access-token") String token, @Field("actName") String actName, @Field("gid") String gid, @Field("typeId") String typeId, @Field("sortType") String sortType, @Field("page") String page);

    /**
     * 请求服务器活动 获取一级审批管理员
     */
    @FormUrlEncoded
    @POST("/act/actconfig/v1.0.0/getFirstReviewPerson")
    Observable<BaseResponse<List<FirstReviewPersonBean>>> getFirstReviewPerson(@Header("x-access-token") String token, @Field("gid") String gid);
    /**
     * 请求服务器活动 获取学工群组
     */
    @POST("/act/actconfig/v1.0.0/getSchoolGroup")
    Observable<BaseResponse<List<SchoolGroupVo>>> getSchoolGroup(@Header("x-access-token") String token);

    /**
     * 请求服务器活动 获取个人学分详情
     */
    @POST("/act/integrate/v1.0.0/getPerIntegrateDetail")
    Observable<BaseResponse<List<MyGradesVO>>> getPerIntegrateDetail(@Header("x-access-token") String token);

    /**
     * 请求服务器活动 获取学校logo
     */
    @POST("/act/actInfo/v1.0.0/getSchoolLogo")
    Observable<BaseResponse<schoolLogVo>> getSchoolLogo(@Header("x-access-token") String token);

    /**
     * 请求服务器活动 获取某类型的学分详情
     */
    @FormUrlEncoded
    @POST("/act/integrate/v1.0.0/getCreditDetailOfType")
    Observable<BaseResponse<List<GradeListVO>>> getSingleGradeList(@Header("x-access-token") String token, @Field("typeId") String typeId);
    /**
     * 归档设置首页
     */
    @POST("/act/integrate/v1.0.0/reportCardSettingView")
    Observable<BaseResponse<GradeSettingVO>> getSettingList(@Header("x-access-token") String token);
    /**
     * 保存设置
     */
    @FormUrlEncoded
    @POST("/act/integrate/v1.0.0/saveReportCardSetting")
    Observable<BaseResponse> saveSettingList(@Header("x-access-token") String token,@Field("totalScoreFlag") String totalScoreFlag,@Field("classTopFlag") String classTopFlag,
                                   @Field("majorTopFlag") String majorTopFlag,@Field("gradeTopFlag") String gradeTopFlag,@Field("schoolTopFlag") String schoolTopFlag,
                                   @Field("firstTypeArr") String firstTypeArr,@Field("creditRecordIdArr") String creditRecordIdArr);
    /**
     * 获取排名
     */
    @FormUrlEncoded
    @POST("/act/integrate/v1.0.0/getRanking")
    Observable<BaseResponse<MyGradesVO>> getRanking(@Header("x-access-token") String token,@Field("activityType") String activityType, @Field("term") String term);

    /**
     * 我的成绩单
     */
    @POST("/act/integrate/v1.0.0/myReportCard")
    Observable<BaseResponse<MyGradesVO>> myReportCard(@Header("x-access-token") String token);

    /**
     * 自定义预览
     */
    @FormUrlEncoded
    @POST("integrate/v1.0.1/previewReportCard")
    Call<PreviewReportVO> previewReportCard(@Header("x-access-token") String accessToken,@Field("scoreDisplayFlag") String scoreDisplayFlag,@Field("myChartShow") String myChartShow);

}
