/*
 * Collects the app's server calls as static methods that build Retrofit clients over OkHttp and
 * pass each caller's arguments on to ApiInterface. Two styles sit side by side. Callback methods
 * get a newly built ApiInterface from getGsonApi for a base path and enqueue a Call. Observable
 * methods reuse the single instance cached by getRxApi and compose an RxSchedulers transformer
 * onto the result. The getGsonApi client adds device and version headers to each request, while
 * the getRxApi client carries only the optional logging interceptor. Multipart methods turn form
 * fields into text/plain bodies and files into image parts before the interface call, and HOST is
 * the shared state both builders read.
 */
package torrivel.com.pu.common.network;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Field;

import torrivel.com.pu.PuApp;
import torrivel.com.pu.common.baserx.RxSchedulers;
import torrivel.com.pu.common.component.BaseResponse;
import torrivel.com.pu.common.network.logging.Level;
import torrivel.com.pu.common.network.logging.LoggingInterceptor;
import torrivel.com.pu.common.utils.DeviceInfoUtil;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.data.vo.AccountInitReqParamVO;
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
import torrivel.com.pu.module.activity.bean.ActInfoVO;
import torrivel.com.pu.module.activity.bean.ActRangeBean;
import torrivel.com.pu.module.activity.bean.ActStatusBean;
import torrivel.com.pu.module.activity.bean.FirstReviewPersonBean;
import torrivel.com.pu.module.activity.bean.ModifyActInfoNoFullBean;
import torrivel.com.pu.module.activity.bean.ModifyLaucherActBean;
import torrivel.com.pu.module.activity.bean.TypesBean;
import torrivel.com.pu.module.activity.bean.UploadFileDetailBean;
import torrivel.com.pu.module.group.bean.GroupActBean;

/**
 * Every member is static and there is no instance state, so the cached client and the last-built
 * client below are shared by the whole process.
 */
public class Api {
    // Server host of both clients; runs and tests point it at the stand-in server on loopback.
    public static String HOST = System.getProperty("pu.api.host", "https://api.campus.example:443/");
    private static Retrofit mRetrofit;
    private static ApiInterface mAPI;
    /**
     * Replaced on every getGsonApi call, so this and mGsonAPI hold whichever client was built
     * last, for whatever base path was last requested; callers use the returned value, not these
     * fields.
     */
    private static Retrofit mGsonRetrofit;
    private static ApiInterface mGsonAPI;

    /**
     * Set once by the first getRxApi call and returned unchanged afterwards, so HOST, the log
     * switch and the client settings seen at that first call stay in force for every later Rx
     * request.
     */
    private static ApiInterface mRxAPI;

    /**
     * Builds a fresh OkHttpClient and Retrofit on each call with no caching, so every
     * callback-style method pays for client construction. Because HOST and LogUtil.sLogSwitch are
     * read each time, changes to either affect the next call here, unlike getRxApi.
     */
    public static ApiInterface getGsonApi(String basePath) {
// 日志显示级别
        Level level = Level.BASIC;
        // The two strings are joined exactly as they are, with no slash handling. Retrofit's
        // baseUrl throws IllegalArgumentException unless the URL ends in "/", which each BASE_URL
        // constant supplies.
        String url = HOST + basePath;
// 新建log拦截器
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The logging interceptor is attached only when the switch is on at build time. Since this
        // method rebuilds the client on each call, turning the switch on or off takes effect from
        // the next request made through here.
        if (LogUtil.sLogSwitch) {
            builder.addInterceptor(new LoggingInterceptor.Builder()
                    .loggable(false)
                    .setLevel(level)
                    .log(Log.INFO)
                    .request("Request")
                    .response("Response")
                    .build());

        }
        // OkHttp runs application interceptors in the order they were added. The logging
        // interceptor therefore receives the request first and hands it on to this one, so the
        // request it sees does not yet carry the headers added below.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();

                // These device values are read on every request rather than once per client, so
                // each header reflects the state at the moment the request passes through the
                // chain.
                String pu_versioncode = DeviceInfoUtil.getVersionName(PuApp.getInstance());
                String client_dev_brand = DeviceInfoUtil.getCarrier();
                String client_dev_type = DeviceInfoUtil.getModel();
                String client_os_type = "android";
                String client_os_version = DeviceInfoUtil.getSystemVersion();
                // Longitude and latitude are fixed at "0" here; no location is read, so the server
                // always receives zero coordinates from this client.
                String client_long = "0";
                String client_lat = "0";


                // newBuilder copies the original request, and addHeader appends rather than
                // replaces. If the interface method already set a header with one of these names,
                // the request carries both values.
                Request request = originalRequest.newBuilder()
                        .addHeader("pu-version", pu_versioncode)
                        .addHeader("client-dev-brand", client_dev_brand)
                        .addHeader("client-dev-type", client_dev_type)
                        .addHeader("client-os-type", client_os_type)
                        .addHeader("client-os-version", client_os_version)
                        .addHeader("client-long", client_long)
                        .addHeader("client-lat", client_lat)
                        .build();

                // An IOException from the network or a later interceptor propagates out of proceed
                // to the Call, which Retrofit reports to the caller's Callback through onFailure.
                return chain.proceed(request);
            }

        });
        // 新建OkHttpClient
        OkHttpClient okHttpClient = builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        // ResponseConverterFactory is the only converter registered, so it must handle every
        // response type ApiInterface declares. The RxJava2 adapter lets the same interface return
        // Observables as well as Calls.
        mGsonRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        mGsonAPI = mGsonRetrofit.create(ApiInterface.class);
        return mGsonAPI;
    }



    /**
     * Lazy cache with no synchronization: two threads calling this together before mRxAPI is set
     * can each build a client, and the later assignment is the one kept.
     */
    public static ApiInterface getRxApi() {
        if (mRxAPI != null) {
            return mRxAPI;
        }
// 日志显示级别
        Level level = Level.BASIC;
        // No base path is appended, so relative endpoint paths on the Rx side resolve directly
        // against HOST. HOST is read only on the first build.
        String url = HOST;
// 新建log拦截器
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (LogUtil.sLogSwitch) {
            builder.addInterceptor(new LoggingInterceptor.Builder()
                    .loggable(false)
                    .setLevel(level)
                    .log(Log.INFO)
                    .request("Request")
                    .response("Response")
                    .build());

        }
        // 新建OkHttpClient
        OkHttpClient okHttpClient = builder
                .build();


        mRxAPI = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiInterface.class);
        return mRxAPI;
    }

    /**
     * Shortcut for the user base path. The login, reset, country, province, city and school-list
     * calls below reach the server through it.
     */
    public static ApiInterface getGsonApi() {

        return getGsonApi(BASE_URL_USER);
    }


    /**
     * Each base path starts and ends with "/", and the trailing slash is what lets getGsonApi's
     * concatenated URL pass Retrofit's baseUrl check. BASE_URL_QUERY and BASE_URL_MESSAGE are not
     * passed to getGsonApi anywhere in this class.
     */
    public static final String BASE_URL_USER = "/user/";
    public static final String BASE_URL_ACT = "/act/";
    public static final String BASE_URL_GROUP = "/group/";
    public static final String BASE_URL_QUERY = "/query/";
    public static final String BASE_URL_MESSAGE = "/msg/";


    /**
     * Endpoint paths take the form module/version/action with no leading slash. Under Retrofit's
     * URL resolution, such a relative path is appended below the base URL's own path, for example
     * after "/user/" for the login calls.
     */
    public static final String LOGIN_SNO_PATH = "login/v1.0.0/snoLogin";

    public static final String MOBILE_LOGIN_PATH = "login/v1.0.0/mobileLogin";

    public static final String GET_COUNTRY_LIST_PATH ="login/v1.0.0/getCountryList";

    public static final String GET_PROVINCE_PATH = "login/v1.0.0/getProvinceList";

    public static final String GET_CITY_LIST_PATH = "login/v1.0.0/getCityList";

    public static final String GET_RESET_MOBILE_PATH = "reset/v1.0.0/getResetMobile";

    public static final String GET_PHONE_VALID_CODE_PATH = "reset/v1.0.0/getPhoneValidCode";

    public static final String VALID_PHONE_CODE_PATH = "reset/v1.0.0/validPhoneCode";

    public static final String RESET_USER_PASSWORD_PATH = "reset/v1.0.0/resetUserPasswd";

    public static final String GET_PHONE_VALID_CODE_FOR_INIT_PATH = "login/v1.0.0/getPhoneValidCodeForInit";

    public static final String SAVE_INIT_USER_PATH = "login/v1.0.0/saveInitUser";

    public static final String WEB_LOGIN_FROM_APP_PATH = "login/v1.0.0/webLoginFromApp";

    public static final String GET_MY_GROUP_PATH = "group/v1.0.0/getMyGroup";

    public static final String GET_SCHOOL_GROUP_PATH = "group/v1.0.0/getSchoolGroup";

    public static final String GET_SELECT_CONDITION_PATH = "group/v1.0.0/getSelectCondition";

    public static final String GET_SEARCH_GROUP_PATH = "group/v1.0.0/getSearchGroup";

    public static final String GET_SCHOOL_PATH = "login/v1.0.0/getSchoolList";

    public static final String SAVE_COLLECT_PATH = "group/v1.0.0/saveCollect";

    public static final String GET_START_GROUP_PATH = "group/v1.0.0/getStarGroup";

    public static final String GET_GROUP_INFO_PATH = "group/v1.0.0/getGroupInfo";

    public static final String SAVE_GROUP_INFO_PATH = "group/v1.0.0/saveGroupInfo";

    public static final String UPDATE_ADMIN_PATH = "member/v1.0.0/updateAdmin";

    public static final String UPDATE_VALID_MEMBER_PATH = "member/v1.0.0/updateValidMember";

    public static final String DELETE_MEMBER_PATH = "member/v1.0.0/deleteMember";

    public static final String GET_MEMBER_DETAIL_PATH = "member/v1.0.0/getMemberDetail";

    public static final String GET_GROUP_MEMEBER_LIST_PATH = "member/v1.0.0/getMemberList";

    public static final String GET_GROUP_VALID_MEMBER_LIST_PATH = "member/v1.0.0/getValidMemberList";

    public static final String INVITE_IN_GROUP_PATH = "member/v1.0.0/inviteInGroup";

    public static final String JOIN_GROUP_PATH = "member/v1.0.0/joinGroup";

    public static final String EXIT_GROUP_PATH = "member/v1.0.0/exitGroup";

    public static final String GET_GROUP_CARD_LIST_PATH = "card/v1.0.0/getCardList";

    public static final String UPDATE_MEMBER_CARD_PATH = "member/v1.0.0/updateMemberCard";

    public static final String GET_GROUP_DETAIL_PATH = "group/v1.0.0/getGroupDetail";

    public static final String UPDATE_MEMBER_HEADER_PATH = "member/v1.0.0/updateMemberHeader";

    public static final String GET_MEMBER_HEADERR_ECORD = "member/v1.0.0/getMemberHeaderRecord";

    public static final String UNREAD_COUNT_PATH = "MessageFrontPageController/v1.0.0/getUnreadCount";

    public static final String LIST_PRIV_LETTER_FOLDER_PATH ="MessageFrontPageController/v1.0.0/getPrivateLetterFolderList";
    public static final String DEL_PRIV_LETTER_PATH = "MessageFrontPageController/v1.0.0/delPrivateLetterFolder";
    public static final String LIST_PRIV_LETTER_PATH = "MessageFrontPageController/v1.0.0/getPrivateLetter";
    public static final String SEND_PRIV_LETTER_PATH = "MessageFrontPageController/v1.0.0/sendPrivateLetter";
    public static final String LIST_SCHOOL_NOTICE_PATH = "messageSchoolNotice/v1.0.0/getSchoolNoticeList";
    public static final String DEL_SCHOOL_NOTICE_PATH = "messageSchoolNotice/v1.0.0/delSchoolNotice";
    public static final String DETAIL_SCHOOL_NOTICE_PATH = "messageSchoolNotice/v1.0.0/getSchoolNoticeDetail";
    public static final String LIST_PU_NOTICE_PATH = "messagePubulletin/v1.0.0/getPUBulletinList";
    public static final String DEL_PU_NOTICE_PATH = "messagePubulletin/v1.0.0/delPUBulletin";
    public static final String DETAIL_PU_NOTICE_PATH = "messagePubulletin/v1.0.0/getPUBulletinDetail";
    public static final String LIST_SYSTEM_NOTICE_PATH = "messageSystemNotice/v1.0.0/getSystemNoticeList";
    public static final String SCHOOL_BROADCAST_LIST ="MessageFrontPageController/v1.0.0/getSchoolBroadCast";
    public static final String DEL_SYSTEM_NOTICE_PATH = "messageSystemNotice/v1.0.0/delSystemNotice";
    public static final String DETAIL_SYSTEM_NOTICE_PATH = "messageSystemNotice/v1.0.0/getSystemNoticeDetail";
    public static final String CLEAN_SYSTEM_NOTICE_PATH = "messageSystemNotice/v1.0.0/cleanSystemNotice";
    public static final String CREATE_PRIVTE_LETTER_FOLDER = "MessageFrontPageController/v1.0.0/createPrivateLetterFolder";

    public static final String HOME_SEARCH ="homePage/v1.0.0/homePageSearch";
    public static final String REOMMEND_LIST ="schoolInformation/v1.0.0/getSchoolInformationList";
    public static final String UPDATE_BROWSE_COUNT ="schoolInformation/v1.0.0/updateBrowseCount";

    public static final String FLOOR_INFO_HOME = "homePage/v1.0.0/getFloorsInfo";

    public static final String BANNER_LIST_HOME ="homePage/v1.0.0/getBannerAd";

    public static final String APP_LIST_HOME ="homePage/v1.0.0/getHomePageApps";

    public static final String SCREEN_OPEN = "homePage/v1.0.0/getOpenScreenAd";

    public static final String GET_COLLEGE_INFO_USER = "homePage/v1.0.0/getCollegeInfoByUser";

    public static final String GET_QR_CODE ="frontPage/v1.0.0/getQRCode";
    public static final String GET_USER_INFO_MINE = "frontPage/v1.0.0/getUserInfo";
    public static final String ADD_TAG = "frontPage/v1.0.0/addTagForUser";
    public static final String GET_TAG_LIST = "frontPage/v1.0.0/getTagLibList";
    public static final String BIND_PU = "thirdParty/v1.0.0/bindPu";
    public static final String UPDATE_AVATAR = "frontPage/v1.0.0/updateProfilePicture";
    public static final String UPDATE_NICK_NAME = "frontPage/v1.0.0/updateNickName";
    public static final String UPDATE_USER_SEX = "frontPage/v1.0.0/updateUserSex";
    public static final String UPDATE_NATIVE_PLACE ="frontPage/v1.0.0/updateNativePlace";
    public static final String UPDATE_SIGNATURE = "frontPage/v1.0.0/updatePersonalitySignature";
    public static final String UPDATE_PASSWORD = "setting/v1.0.0/updatePassword";
    public static final String BIND_PHONE = "setting/v1.0.0/bindPhone";
    public static final String GET_VALID_CODE_SETTING = "setting/v1.0.0/getVerificationCode";
    public static final String GET_VERSION_APP ="setting/v1.0.0/getNewVersion";
    public static final String UNBIND_THIRD_PART ="thirdParty/v1.0.0/unbindThirdParty";
    public static final String BIND_STATE_THIRDPART ="setting/v1.0.0/getThirdPartBindState";
    public static final String BIND_THIRD_PART ="thirdParty/v1.0.0/bindThirdParty";
    public static final String THIRD_PART_LOGIN ="thirdParty/v1.0.0/saveThirdPartyUserInfo";
    public static final String GET_PRIVACY_LIST ="setting/v1.0.0/enterPrivacySetting";
    public static final String SET_PRIVACY_SETTING ="setting/v1.0.0/updatePrivacySetting";
    public static final String COMMON_PROBLEM_LIST ="feedback/v1.0.0/getCommonProblemList";
    public static final String FEEDBACK_PROBLEM_LIST ="feedback/v1.0.0/getMyFeedbackProblemList";
    public static final String FEEDBACK_PROBLEM_DETAIL ="feedback/v1.0.0/getMyFeedbackProblemDetail";
    public static final String FEEDBACK_MINE ="feedback/v1.0.0/submitProblem";
    public static final String COLLECTION_EVENT ="actInfo/v1.0.0/getActivityForMyCollect";
    public static final String REMOVE_COLLECTION_EVENT ="actInfo/v1.0.0/removeAllMyCollectActivity";
    public static final String COLLECTION_GROUP ="group/v1.0.0/getMyCollectGroupList";
    public static final String REMOVE_COLLECTION_GROUP ="group/v1.0.0/removeAllCollectGroups";
    public static final String VISIT_LIST_MINE ="visit/v1.0.0/getVisitorList";
    public static final String OTHER_PEOPLE_DETAIL ="visit/v1.0.0/getVisitorDetail";
    public static final String OTHER_PEOPLE_ATTEND_ACT_LIST ="visit/v1.0.0/getVisitorAttendActs";
    public static final String OTHER_PEOPLE_CREAT_ACT_LIST ="visit/v1.0.0/getVisitorFoundActs";
    public static final String OTHER_PEOPLE_GROUP_LIST ="group/v1.0.0/getGroupsForVisit";
    public static final String JPUSH_SAVE_REGIST_ID ="jpush/v1.0.0/saveRegistId";
    public static final String APPLY_CREDIT ="credit/v1.0.0/getApplyCredit";
    public static final String GOOD_FAITH_VALUE ="credit/v1.0.0/getGoodFaithValue";
    public static final String CREDITDETAIL ="integrate/v1.0.0/getCreditRecordDetail";
    public static final String CREDIT_RULE_EXPLAIN ="credit/v1.0.0/getCreditRuleExplain";
    public static final String SECOND_ACTIVITY_CREDIT ="credit/v1.0.0/getSecondActivityCredit";
    public static final String GRATE_DETAIL ="integrate/v1.0.0/getPerIntegrateDetail";
    public static final String GRATE_SETTING ="integrate/v1.0.0/reportCardSettingView";
    public static final String SINGLECREDITDETAIL ="integrate/v1.0.0/getCreditDetailOfType";
    public static final String GRADE_RANKING ="integrate/v1.0.0/getRanking";
    /**
     * The one integrate path at v1.0.1; the rest of that module uses v1.0.0.
     */
    public static final String PRIVIEW_MYREPORT ="integrate/v1.0.1/previewReportCard";
    public static final String SAVE_GRATE_SETTING ="integrate/v1.0.0/saveReportCardSetting";
    /**
     * Unlike its neighbours, this path begins with "/". Retrofit resolves a leading-slash path
     * from the host root, so it would drop any base path such as "/act/".
     */
    public static final String SECOND_ACTIVITY_IMPORT_CREDIT ="/credit/v1.0.0/getImportCreditDetail";
    public static final String GET_MY_ACTIVITY_SEARCH_LIST ="activity/v1.0.0/getMyActivitySearchList";

    public static final String GET_MY_ACTTAG ="actTag/v1.0.0/getActTagList";

    public static final String GET_MY_EVALUATE_TAG ="actTag/v1.0.0/getActEvaluateTagList";

    public static final String GET_MY_ACTLEVEL ="actLevel/v1.0.0/getActLevelList";

    public static final String GET_MY_GROUP_ACTDETAIL ="actInfo/v1.0.0/getActDetail";

    public static final String GET_MY_CLASSINFO ="sysOrg/v1.0.0/getCollegeAndClassInfoByUser";

    /**
     * Holds the same string as COLLECTION_SCHOOL_ACTTYPE further down, so both names refer to one
     * endpoint.
     */
    public static final String GET_MY_SCHOOLACTTYPE ="actType/v1.0.0/getSchoolActType";

    public static final String GET_ACTIVITY_MEMBER ="actInfo/v1.0.0/getActMemberList";
    public static final String GET_ACT_TRIVIA ="tidbit/v1.0.0/getActTriviaList";
    public static final String GET_ACT_EVALLIST ="eval/v1.0.0/getActEvalList";
    public static final String GET_MY_ACTGROUP ="actGroup/v1.0.0/getActGroupList";
    public static final String MY_REPORT_CARD="integrate/v1.0.0/myReportCard";
    public static final String GET_ACT_USER_SCHOOL_ACTLIST ="actInfo/v1.0.0/getUserSchoolActList";
    public static final String MY_ATTENTION ="follow/v1.0.0/getMeFollowList";
    public static final String ATTENTION_ME ="follow/v1.0.0/getFollowMeList";
    public static final String  ADD_MY_ATTENTION="follow/v1.0.0/addAttendMeFollow";
    public static final String CANCLE_MY_ATTENTION="follow/v1.0.0/cancelAttendMeFollow";
    public static final String ADD_ATTENTION_ME="follow/v1.0.0/addAttendFollowMe";
    public static final String CANCLE_ATTENTION_ME="follow/v1.0.0/cancelAttendFollowMe";
    public static final String GET_USER_BY_NAME ="solrUser/v1.0.0/getUserByName";
    public static final String GROUP_SEARCH ="solrGroup/v1.0.0/getGroupByTitle";
    public static final String GET_ACTIVITY_BY_NAME ="solrAct/v1.0.0/getActivityByName";
    public static final String SIGN_ACT_LIST="actInfo/v1.0.0/selectBeSignAdminActList";
    public static final String GET_UPLOAD_FILE_DETAIL="scanCode/v1.0.0/getUploadFileDetail";
    public static final String GET_UPLOAD_RESULT="scanCode/v1.0.0/getUploadResult";
    public static final String GET_ACTIVITY_VERIFIER_LIST="activity/v1.0.0/getActivityVerifierList";
    public static final String GET_IMPORT_MEMBER_RESULT="scanCode/v1.0.0/getImportMemberResult";
    public static final String GET_ACT_STATUS_BY_ID="actInfo/v1.0.0/getActStatusById";
    public static final String SAVE_ACTIVITY_FILE_INFO="scanCode/v1.0.0/saveActivityFileInfo";
    public static final String GET_FIRST_REVIEW_PERSON="actconfig/v1.0.0/getFirstReviewPerson";
    public static final String GET_ACTIVITY_MODIFY_DETAIL="activity/v1.0.0/getActivityModifyDetail";
    public static final String UPDATE_ACTIVITY = "activity/v1.0.0/updateActivity";
    public static final String UPDATE_ACTIVITY_COLLECT = "activity/v1.0.0/updateActivityCollect";
    public static final String UPDATE_ACT_MEMBER_STATUS = "actInfo/v1.0.0/updateActMemberStatus";
    public static final String GET_ACTIVITY_EDIT_DETAIL = "activity/v1.0.0/getActivityEditDetail";
    public static final String ACTIVITY_EDIT = "activity/v1.0.0/ActivityEdit";
    public static final String GET_GPSR = "actInfo/v1.0.0/getGpsR";
    public static final String ACTIVITY_MINE ="actInfo/v1.0.0/getActForUserMyList";
    public static final String SAVE_ACTIVITY="actInfo/v1.0.0/saveActivity";
    public static final String ADD_TRIVIA="tidbit/v1.0.0/addTrivia";
    public static final String DELETE_TIDBIT="tidbit/v1.0.0/deleteTidbit";
    public static final String ADD_ACT_EVAL="eval/v1.0.0/addActEval";
    public static final String COLLECTION_SCHOOL_LOGO="actInfo/v1.0.0/getSchoolLogo";
    public static final String COLLECTION_SCHOOL_ACTTYPE="actType/v1.0.0/getSchoolActType";
    public static final String COLLECTION_SCHOOL_GROUP="actconfig/v1.0.0/getSchoolGroup";
    public static final String GET_GROUP_USER ="member/v1.0.0/getUserByNameAndGid";
    public static final String GET_GROUP_DETAIL_ACT_LIST ="group/v1.0.0/getGroupActivityList";
    public static final String GET_ALBUM_LIST_PATH ="groupAlbum/v1.0.0/getAlbumList";
    public static final String GET_IMAGE_LIST_PATH ="groupAlbum/v1.0.0/getImageList";
    public static final String REMOVE_ALBUM_PATH ="groupAlbum/v1.0.0/removeAlbum";
    public static final String REMOVE_IMAGE_PATH ="groupAlbum/v1.0.0/removeImage";
    public static final String SAVE_ALBUM_PATH ="groupAlbum/v1.0.0/saveAlbum";
    public static final String UPDATE_ALBUM_PATH ="groupAlbum/v1.0.0/updateAlbum";
    public static final String SAVE_IAMGE_PATH ="groupAlbum/v1.0.0/saveImage";
    public static final String ADD_BULLETIN_PATH ="bulletin/v1.0.0/addBulletin";
    public static final String DELETE_BULLETIN_PATH ="bulletin/v1.0.0/deleteBulletin";
    public static final String GET_BULLETIN_LIST_PATH ="bulletin/v1.0.0/getBulletinList";
    public static final String SIGN_IN_OUT = "actInfo/v1.0.0/signInOrOut";

    /**
     * Code-based check-in uses a v2.0.0 path, separate from SIGN_IN_OUT's v1.0.0 path under
     * actInfo.
     */
    public static final String ACTIVITY_CODE_SIGN_IN_OUT = "activity/v2.0.0/signInOrOut";

    /**
     * The token moves from first to last on the way into the interface: the call receives (actId,
     * page, token).
     */
    public static void getActEvalList(String token, String actId, String page, Callback<RespVO<ActEvalListVo>> callback) {
        getGsonApi(BASE_URL_ACT).getActEvalList(actId, page, token).enqueue(callback);
    }

    /**
     * enqueue sends the request asynchronously. On Android, Retrofit delivers the Callback on the
     * main thread, so callers may touch views in onResponse.
     */
    public static void getMyGroup(String token, String startCount, String count, Callback<GetMyGroupRespVO> callback) {
        getGsonApi(BASE_URL_GROUP).getMyGroup(token, startCount, count).enqueue(callback);
    }

    /**
     * All seven Strings pass through in the same order as this method's parameters, so filter and
     * sort values must be supplied in this order.
     */
    public static void getSchoolGroup(String token, String startCount, String count, String affiliationId, String categoryId, String guideUnitId, String orderType, Callback<GetSchoolGroupRespVO> callback) {
        getGsonApi(BASE_URL_GROUP).getSchoolGroup(token, startCount, count, affiliationId, categoryId, guideUnitId, orderType).enqueue(callback);
    }

    /**
     * keyword is passed before startCount and count, unlike this method's parameter order.
     */
    public static void getSearchGroup(String token, String sid, String startCount, String count, String keyword, Callback<GetSearchGroupRespVO> callback) {
        getGsonApi(BASE_URL_GROUP).getSearchGroup(token, sid, keyword, startCount, count).enqueue(callback);
    }

    public static void getSelectCondition(String token, Callback<RespVO<SelectConditionVO>> callback) {
        getGsonApi(BASE_URL_GROUP).getSelectCondition(token).enqueue(callback);
    }

    public static void getStarGroup(String token, Callback<RespVO<GetStartGroupRespVO>> callback) {
        getGsonApi(BASE_URL_GROUP).getStarGroup(token).enqueue(callback);
    }

    /**
     * Collects or uncollects a group under the group base path; the collect value goes to the
     * server unchanged.
     */
    public static void saveCollect(String token, String gid, String collect, Callback<RespVO<GroupCollectVO>> callback) {
        getGsonApi(BASE_URL_GROUP).saveCollect(token, gid, collect).enqueue(callback);
    }

    /**
     * Shares GroupCollectVO as its payload type with saveCollect but resolves under the act base
     * path, with activityId taking the place of gid.
     */
    public static void updateActivityCollect(String token, String activityId, String collect, Callback<RespVO<GroupCollectVO>> callback) {
        getGsonApi(BASE_URL_ACT).updateActivityCollect(token, activityId, collect).enqueue(callback);
    }

    public static void deleteMember(String token, String gid, String memberId, Callback<BaseRespVO> callback) {
        getGsonApi(BASE_URL_GROUP).deleteMember(token, gid, memberId).enqueue(callback);
    }

    public static void getGroupMemberDetail(String token, String gid, String memberId, Callback<GetMemberDetailRespVO> callback) {
        getGsonApi(BASE_URL_GROUP).getGroupMemberDetail(token, gid, memberId).enqueue(callback);
    }

    /**
     * This wrapper's name keeps the "Memeber" spelling, but it calls the interface's
     * getGroupMemberList.
     */
    public static void getGroupMemeberList(String token, String gid, String startCount, String count, Callback<GetGroupMemeberListRespVO> callback) {
        getGsonApi(BASE_URL_GROUP).getGroupMemberList(token, gid, startCount, count).enqueue(callback);
    }

    public static void getGroupValidMemberList(String token, String gid, String startCount, String count, Callback<GetGroupValidMemberListRespVO> callback) {
        getGsonApi(BASE_URL_GROUP).getGroupValidMemberList(token, gid, startCount, count).enqueue(callback);
    }

    public static void inviteInGroup(String token, String gid, String users, Callback<BaseRespVO> callback) {
        getGsonApi(BASE_URL_GROUP).inviteInGroup(token, gid, users).enqueue(callback);
    }

    public static void joinGroup(String token, String gid, String postcript, Callback<BaseRespVO> callback) {
        getGsonApi(BASE_URL_GROUP).joinGroup(token, gid, postcript).enqueue(callback);
    }

    public static void updateMemberCard(String token, String gid, String memberId, String card, Callback<BaseRespVO> callback) {
        getGsonApi(BASE_URL_GROUP).updateMemberCard(token, gid, memberId, card).enqueue(callback);
    }

    /**
     * The interface method it calls is spelled updateMemerHeader; the callback takes the raw
     * RespVO with no payload type.
     */
    public static void updateMemberHeader(String token, String gid, String memberId, String assignReason, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_GROUP).updateMemerHeader(token, gid, memberId, assignReason).enqueue(callback);
    }

    public static void getMemberHeaderRecord(String token, String gid, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_GROUP).getMemberHeaderRecord(token, gid).enqueue(callback);
    }

    /**
     * Login calls take no token and use the default user base path through getGsonApi(). The
     * password goes to the interface as passed in, with no hashing here.
     */
    public static void snoLogin(String sid, String loginName, String password, Callback<LoginRespVO> callback) {

        getGsonApi().snoLogin(sid, loginName, password).enqueue(callback);
    }

    public static void mobileLogin(String mobile, String password, Callback<LoginRespVO> callback) {
        getGsonApi().mobileLogin(mobile, password).enqueue(callback);
    }

    public static void getCountryListAsyc(Callback<CountryListRespVO> callback) {
        getGsonApi().getCountryList().enqueue(callback);
    }

    public static void getProvinceList(String countryId, Callback<ProvinceListRespVO> callback) {

        getGsonApi().getProvinceList(countryId).enqueue(callback);
    }

    public static void getCityList(String provinceId, Callback<CityListRespVO> callback) {

        getGsonApi().getCityList(provinceId).enqueue(callback);
    }

    public static void getResetMobile(String sid, String loginName, Callback<GetResetMobileRespVO> callback) {
        getGsonApi().getResetMobile(sid, loginName).enqueue(callback);
    }

    /**
     * The mobile parameter is written to the debug log before the request is enqueued.
     */
    public static void getPhoneValidCode(String uuid, String mobileParm, Callback<GetPhoneValidCodeRespVO> callback) {
        LogUtil.d("mobileParam=" + mobileParm);
        getGsonApi().getPhoneValidCode(uuid, mobileParm).enqueue(callback);
    }

    public static void validPhoneCode(String mobileParam, String validCode, Callback<BaseRespVO> callback) {
        getGsonApi().validPhoneCode(mobileParam, validCode).enqueue(callback);
    }

    public static void resetUserPassword(@Field("uuid") String uuid, @Field("newPwd") String newPwd, Callback<BaseRespVO> callback) {
        getGsonApi().resetUserPassword(uuid, newPwd).enqueue(callback);
    }

    /**
     * The mobile number comes before the token, and both go to the interface in that order.
     */
    public static void getPhoneValidCodeForInti(String mobile, String token, Callback<BaseRespVO> callback) {
        getGsonApi().getPhoneValidCodeForInti(mobile, token).enqueue(callback);
    }

    /**
     * Each text field becomes a text/plain part keyed by its server name. OkHttp's
     * RequestBody.create dereferences the string it is given, so a null field in param throws
     * NullPointerException before any request is made.
     */
    public static void saveInitUser(AccountInitReqParamVO param, Callback<LoginRespVO> callback) {
        Map<String, RequestBody> params = new HashMap<>();
        MediaType mediaType = MediaType.parse("text/plain");
        params.put("uid", RequestBody.create(mediaType, param.uid));
        params.put("password", RequestBody.create(mediaType, param.password));
        params.put("verifyPassword", RequestBody.create(mediaType, param.verifyPassword));
        params.put("email", RequestBody.create(mediaType, param.email));
        params.put("mobile", RequestBody.create(mediaType, param.mobile));
        params.put("validCode", RequestBody.create(mediaType, param.validCode));
        params.put("countryId", RequestBody.create(mediaType, param.countryId));
        // The server key is provinceId, while its value comes from param.proviceId.
        params.put("provinceId", RequestBody.create(mediaType, param.proviceId));
        params.put("cityId", RequestBody.create(mediaType, param.cityId));
        // The avatar file goes as a "face" part under the fixed filename avatar.jpg with type
        // image/jpg, whatever the file's real name. OkHttp rejects a null file here with
        // NullPointerException.
        MediaType MEDIA_TYPE = MediaType.parse("image/jpg");
        RequestBody body = RequestBody.create(MEDIA_TYPE, param.getFile());
        MultipartBody.Part part = MultipartBody.Part.createFormData("face", "avatar.jpg", body);
        // The multipart map and the face part go first and the access token last. The map is a
        // HashMap, so the order of the text parts in the request follows its iteration order, not
        // the order of the put calls.
        getGsonApi().saveInitUserPath(params, part, param.accessToken).enqueue(callback);
    }

    /**
     * Resolved against BASE_URL_GROUP, unlike the other login-related calls, which go through the
     * default user base path.
     */
    public static void webLoginFromApp(String uuid, Callback<BaseRespVO> callback) {
        getGsonApi(BASE_URL_GROUP).webLoginFromApp(uuid).enqueue(callback);
    }

    /**
     * The interface receives (groupId, startCount, count, token), a different order from this
     * method. All are Strings, so a swap compiles silently.
     */
    public static void getGroupCardList(String token, String startCount, String count, String groupId, Callback<GetCardListRespVO> callback) {
        // The callback is enqueued against a client built for the group base path.
        getGsonApi(BASE_URL_GROUP).getGroupCardList(groupId, startCount, count, token).enqueue(callback);
    }

    /**
     * gid comes before token in the interface call, the reverse of this method's parameters.
     */
    public static void getGroupDetail(String token, String gid, Callback<RespVO<GetGroupDetailRespVO>> callback) {
        getGsonApi(BASE_URL_GROUP).getGroupDetail(gid, token).enqueue(callback);
    }

    /**
     * Observables from the RxJava2 adapter are cold: no request is sent until something
     * subscribes, and each subscription issues its own request. Typed payloads here compose
     * handleResult.
     */
    public static Observable<MessageCountVO> getUnreadCount(String token, String clientType) {
        return getRxApi().getUnreadCount(token, clientType).compose(RxSchedulers.<MessageCountVO>handleResult());
    }

    /**
     * Calls that return a bare BaseResponse compose io_main instead of handleResult; this split
     * between the two transformers holds for every Observable method in this class.
     */
    public static Observable<BaseResponse> delPrivateLetterFolder(String token, String folderId) {
        return getRxApi().delPrivateLetterFolder(token, folderId).compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<List<PrivateLetterFolderVO>> getPrivateLetterFolderList(String token, String startCount, String count) {
        return getRxApi().getPrivateLetterFolderList(token, startCount, count).compose(RxSchedulers.<List<PrivateLetterFolderVO>>handleResult());
    }

    public static Observable<List<HomeBannerVO>> getHomeBannerList(String token, String positionCode, String version, String clientType) {
        return getRxApi().getHomeBannerList(token, positionCode, version, clientType).compose(RxSchedulers.<List<HomeBannerVO>>handleResult());
    }

    public static Observable<HomeFloorsInfoVO> getHomeFloorsInfo(String token, String version, String clientType) {
        return getRxApi().getHomeFloorsInfo(token, version, clientType).compose(RxSchedulers.<HomeFloorsInfoVO>handleResult());
    }

    public static Observable<HomeAppsVO> getHomePageApps(String token, String version, String clientType) {
        return getRxApi().getHomePageApps(token, version, clientType).compose(RxSchedulers.<HomeAppsVO>handleResult());
    }

    /**
     * One of the few Rx calls without a token, so it can run before login; it takes only version
     * and clientType.
     */
    public static Observable<HomeBannerVO> getOpenScreenAd(String version, String clientType) {
        return getRxApi().getOpenScreenAd(version, clientType).compose(RxSchedulers.<HomeBannerVO>handleResult());
    }

    public static Observable<List<MessageVO>> getPrivateLetterList(String token, String folderId, String startCount, String count) {
        return getRxApi().getPrivateLetterList(token, folderId, startCount, count).compose(RxSchedulers.<List<MessageVO>>handleResult());
    }

    /**
     * All six Strings go through in the same order. Note that folderId comes before fromId and
     * toId.
     */
    public static Observable<BaseResponse> sendPrivateLetter(String token, String folderId, String fromId, String toId, String content, String privateLetterType) {
        return getRxApi().sendPrivateLetter(token, folderId, fromId, toId, content, privateLetterType).compose(RxSchedulers.<BaseResponse>io_main());
    }

    /**
     * Paged by startCount and count, passed last, after the school and college identifiers.
     */
    public static Observable<List<SchoolNoticeVO>> getSchoolNoticeList(String token, String schoolId, String collegeId, String startCount, String count) {
        return getRxApi().getSchoolNoticeList(token, schoolId, collegeId, startCount, count).compose(RxSchedulers.<List<SchoolNoticeVO>>handleResult());
    }

    public static Observable<BaseResponse> delSchoolNotice(String token, String id) {
        return getRxApi().delSchoolNotice(token, id).compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<SchoolNoticeDetailVO> getSchoolNoticeDetail(String token, String snId, String schoolId) {
        return getRxApi().getSchoolNoticeDetail(token, snId, schoolId).compose(RxSchedulers.<SchoolNoticeDetailVO>handleResult());
    }

    public static Observable<List<PUNoticeVO>> getPUNoticeList(String token, String clientType, String startCount, String count) {
        return getRxApi().getPUNoticeList(token, clientType, startCount, count).compose(RxSchedulers.<List<PUNoticeVO>>handleResult());
    }

    public static Observable<BaseResponse> delPUNotice(String token, String id) {
        return getRxApi().delPUNotice(token, id).compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<PUNoticeDetailVO> getPUNoticeDetail(String token, String id) {
        return getRxApi().getPUNoticeDetail(token, id).compose(RxSchedulers.<PUNoticeDetailVO>handleResult());
    }

    public static Observable<BroadcastVO> getSchoolBroadcastList(String token, String clientType) {
        return getRxApi().getSchoolBroadcastList(token, clientType).compose(RxSchedulers.<BroadcastVO>handleResult());
    }

    public static Observable<List<SystemNoticeVO>> getSystemNoticeList(String token, String startCount, String count) {
        return getRxApi().getSystemNoticeList(token, startCount, count).compose(RxSchedulers.<List<SystemNoticeVO>>handleResult());
    }

    public static Observable<BaseResponse> delSystemNotice(String token, String id) {
        return getRxApi().delSystemNotice(token, id).compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<SystemNoticeDetailVO> getSystemNoticeDetail(String token, String id) {
        return getRxApi().getSystemNoticeDetail(token, id).compose(RxSchedulers.<SystemNoticeDetailVO>handleResult());
    }

    /**
     * Takes only the token; the call affects the whole system-notice list rather than one id.
     */
    public static Observable<BaseResponse> cleanSystemNotice(String token) {
        return getRxApi().cleanSystemNotice(token).compose(RxSchedulers.<BaseResponse>io_main());
    }


    /**
     * Back to callback style: album and image calls build a group-base-path client and enqueue
     * with a typed RespVO list.
     */
    public static void getAlbumList(String token, String groupId, String startCount, String count, Callback<RespVO<List<AlbumVO>>> callback) {
        getGsonApi(BASE_URL_GROUP).getAlbumList(token, groupId, startCount, count).enqueue(callback);
    }

    public static void getImageList(String token, String groupId, String albumId, String startCount, String count, Callback<RespVO<List<ImageVO>>> callback) {
        getGsonApi(BASE_URL_GROUP).getImageList(token, groupId, albumId, startCount, count).enqueue(callback);
    }

    public static void removeAlbum(String token, String groupId, String albumId, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_GROUP).removeAlbum(token, groupId, albumId).enqueue(callback);
    }

    /**
     * imageIds is a single String passed through unchanged, so any list format is up to the
     * caller.
     */
    public static void removeImage(String token, String groupId, String albumId, String imageIds, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_GROUP).removeImage(token, groupId, albumId, imageIds).enqueue(callback);
    }

    public static void saveAlbum(String token, String groupId, String title, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_GROUP).saveAlbum(token, groupId, title).enqueue(callback);
    }

    /**
     * Each file becomes one multipart/form-data body keyed in a HashMap. Two files with the same
     * name share a key, and the later one replaces the earlier, so only the last is sent.
     */
    public static void saveImage(String token, String gid, String albumId, String imageDescribe, List<File> fileList, Callback<RespVO> callback) {
        Map<String, RequestBody> map = new HashMap<>();
        for (File file : fileList) {
            final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Retrofit's PartMap writes the key inside name="…" in the Content-Disposition header.
            // The embedded quote and "; filename=" make the header carry name image plus a
            // filename parameter taken from the file's name.
            map.put("image\"; filename=" + file.getName(),requestBody);
        }
        // gid, albumId and imageDescribe each go as a text/plain body. The token is passed
        // alongside, not as a part.
        MediaType mediaType = MediaType.parse("text/plain");
         // These RequestBody.create calls throw NullPointerException for a null gid, albumId or
         // imageDescribe before anything is sent.
         RequestBody gidBody =  RequestBody.create(mediaType, gid);
        RequestBody albumIdBody =  RequestBody.create(mediaType, albumId);

        RequestBody imageDescribeBody =  RequestBody.create(mediaType, imageDescribe);


        // The file map comes first, then the three text bodies, then the token, matching the
        // interface's parameter order rather than this method's.
        getGsonApi(BASE_URL_GROUP).saveImage(map,gidBody,albumIdBody,imageDescribeBody,token).enqueue(callback);
    }

    public static void addBulletin(String token, String groupId, String bulletinTitle, String bulletinContent, String publishType, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_GROUP).addBulletin(token, groupId, bulletinTitle, bulletinContent, publishType).enqueue(callback);
    }

    public static void deleteBulletin(String token, String groupId, String ids, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_GROUP).deleteBulletin(token, groupId, ids).enqueue(callback);
    }

    public static void getBulletinList(String token, String groupId, String startCount, String count, Callback<RespVO<List<BulletinVO>>> callback) {
        getGsonApi(BASE_URL_GROUP).getBulletinList(token, groupId, startCount, count).enqueue(callback);
    }

    /**
     * All six text fields are wrapped as text/plain parts, so none may be null. The interface
     * overload is chosen by whether a logo file is present.
     */
    public static void saveGroupInfo(File file, String token, String gid, String groupProfile, String joinRule, String contactPersonId, String mobile, String email, Callback<RespVO> callback) {
        ApiInterface apiInterface = getGsonApi(BASE_URL_GROUP);
        Map<String, RequestBody> params = new HashMap<>();
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody gida =  RequestBody.create(mediaType, gid);
        RequestBody gp =  RequestBody.create(mediaType, groupProfile);

        RequestBody jr =  RequestBody.create(mediaType, joinRule);
        RequestBody cpi =  RequestBody.create(mediaType, contactPersonId);

        RequestBody md =  RequestBody.create(mediaType, mobile);
        RequestBody em =  RequestBody.create(mediaType, email);

        params.put("gid",gida);
        params.put("groupProfile",gp);
        params.put("joinRule",jr);

        params.put("contactPersonId",cpi);
        params.put("mobile",md);
        params.put("email",em);
        // With a file, the logo goes as a "logo" part named logo.jpg with type image/jpg. Without
        // one, a different saveGroupInfo overload that takes no part is called, so no logo field
        // is sent at all.
        if (file != null) {
            MediaType MEDIA_TYPE = MediaType.parse("image/jpg");
            RequestBody body = RequestBody.create(MEDIA_TYPE, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("logo", "logo.jpg", body);
            // In this overload the part comes before the token and the text map.
            apiInterface.saveGroupInfo(part, token, params).enqueue(callback);
        }else {
            apiInterface.saveGroupInfo(token, params).enqueue(callback);
        }


    }

    public static void updateAdmin(String token, String gid, String memberId, String setAdmin, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_GROUP).updateAdmin(token, gid, memberId, setAdmin).enqueue(callback);
    }

    public static void getGroupInfo(String token, String gid, Callback<RespVO<GetGroupDetailRespVO.GroupDetailVO>> callback) {
        getGsonApi(BASE_URL_GROUP).getGroupInfo(token, gid).enqueue(callback);
    }

    public static void updateValidMember(String token, String gid, String memberId, String status, Callback<RespVO> callback){
        getGsonApi(BASE_URL_GROUP).updateValidMember(token, gid, memberId,status).enqueue(callback);
    }

    public static void exitGroup(String token, String gid, Callback<RespVO> callback){
        getGsonApi(BASE_URL_GROUP).exitGroup(token, gid).enqueue(callback);
    }

    /**
     * Returns a MessageVO rather than a folder type; the payload goes through handleResult like
     * the other typed calls.
     */
    public static Observable<MessageVO> createPrivateLetterFolder(String token,String toId){
        return getRxApi().createPrivateLetterFolder(token, toId).compose(RxSchedulers.<MessageVO>handleResult());
    }

    public static Observable<BaseResponse> getQrCode(String token){
        return getRxApi()
                .getQrCode(token)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<MyCenterUserInfoVO> getMyCenterUserInfo(String token){
        return getRxApi().getMyCenterUserInfo(token).compose(RxSchedulers.<MyCenterUserInfoVO>handleResult());
    }
    public static Observable<List<PersonalTagVO>> getTagList(String token){
        return getRxApi().getTagList(token).compose(RxSchedulers.<List<PersonalTagVO>>handleResult());
    }
    public static Observable<BaseResponse> addTags(String token,String tags){
        return getRxApi()
                .addTags(token,tags)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }
    public static Observable<LoginInfoVO> bindPU(String token,String sid,String loginName ,String password){
        return getRxApi()
                .bindPU(token,sid,loginName,password)
                .compose(RxSchedulers.<LoginInfoVO>handleResult());
    }
    /**
     * Builds a complete MultipartBody instead of separate parts. The profilePicture part carries
     * the file's own name and type image/jpg, and f must be non-null.
     */
    public static Observable<BaseResponse> updateAvatar(String token, File f){
        ApiInterface apiInterface = getRxApi();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), f);
        builder.addFormDataPart("profilePicture", f.getName(), body);
        // setType can follow addFormDataPart because MultipartBody.Builder applies the type only
        // when build runs. FORM gives multipart/form-data.
        builder.setType(MultipartBody.FORM);
        return apiInterface.updateAvatar(token, builder.build()).compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<BaseResponse> updateNickName(String token,String userName){
        return getRxApi()
                .updateNickName(token,userName)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<BaseResponse> updateSex(String token,String sex){
        return getRxApi()
                .updateSex(token,sex)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<BaseResponse> updateNativePlace(String token,String countryId,String provinceId,String cityId){
        return getRxApi()
                .updateNativePlace(token,countryId,provinceId,cityId)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<BaseResponse> updateSignature(String token,String signature){
        return getRxApi()
                .updateSignature(token,signature)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<BaseResponse> updatePassword(String token,String oldPasswd,String newPasswd,String verifyNewPasswd){
        return getRxApi()
                .updatePassword(token,oldPasswd,newPasswd,verifyNewPasswd)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }
    public static Observable<BaseResponse> bindPhone(String token,String currentPassword,String newPhoneNumber,String verificationCode){
        return getRxApi()
                .bindPhone(token,currentPassword,newPhoneNumber,verificationCode)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }
    public static Observable<BaseResponse> getPhoneValidCodeByToken(String token,String mobile){
        return getRxApi()
                .getPhoneValidCodeByToken(token,mobile)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }
    /**
     * versionCode and clientType go to the server for the version lookup; the result is a typed
     * VersionVO, so handleResult is used.
     */
    public static Observable<VersionVO> getNewVersion(String token,String clientType,String versionCode){
        return getRxApi()
                .getNewVersion(token,clientType,versionCode)
                .compose(RxSchedulers.<VersionVO>handleResult());
    }
    public static Observable<HomeSearchVO> homePageSearch(String token, String keyword){
        return getRxApi()
                .homePageSearch(token,keyword)
                .compose(RxSchedulers.<HomeSearchVO>handleResult());
    }
    public static Observable<BaseResponse> unbindThirdPart(String token,String authType){
        return getRxApi()
                .unbindThirdPart(token,authType)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<ThirdPartStateVO> getThirdPartBindState(String token){
        return getRxApi()
                .getThirdPartBindState(token)
                .compose(RxSchedulers.<ThirdPartStateVO>handleResult());
    }
    public static Observable<BaseResponse> bindThirdPart(String token,String unionId,String authType){
        return getRxApi()
                .bindThirdPart(token,unionId,authType)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }
    public static Observable<PrivacyListVO> getPrivacyList(String token){
        return getRxApi()
                .getPrivacyList(token)
                .compose(RxSchedulers.<PrivacyListVO>handleResult());
    }
    /**
     * Seven privacy values go through in fixed positional order after the token. Since all are
     * Strings, swapping two compiles without complaint.
     */
    public static Observable<BaseResponse> setPrivacySetting(String token,String attendedActiveValue,String foundActiveValue,String groupsValue,String personalStatusValue,String personalProfileValue,String practiceHourValue,String goodFaithValue){
        return getRxApi()
            .setPrivacySetting(token,attendedActiveValue,foundActiveValue,groupsValue,personalStatusValue,personalProfileValue,practiceHourValue,goodFaithValue)
            .compose(RxSchedulers.<BaseResponse>io_main());
    }
    /**
     * Takes no arguments at all, not even a token.
     */
    public static Observable<List<CommonProblemVO>> getCommomProblemList(){
        return getRxApi()
                .getCommomProblemList()
                .compose(RxSchedulers.<List<CommonProblemVO>>handleResult());
    }

    public static Observable<List<FeedbackProblemVO>> getFeedbackProblemList(String token,String startCount,String count){
        return getRxApi()
                .getFeedbackProblemList(token,startCount,count)
                .compose(RxSchedulers.<List<FeedbackProblemVO>>handleResult());
    }
    public static Observable<FeedbackProblemVO> getFeedbackProblemDetail(String token,String id){
        return getRxApi()
                .getFeedbackProblemDetail(token,id)
                .compose(RxSchedulers.<FeedbackProblemVO>handleResult());
    }
    public static Observable<BaseResponse> feedbackProblem(String token,String content,String contact){
        return getRxApi()
                .feedbackProblem(token,content,contact)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<List<MyEventVO>> getEventCollection(String token,String page){
        return getRxApi()
                .getEventCollection(token,page)
                .compose(RxSchedulers.<List<MyEventVO>>handleResult());
    }

    public static Observable<List<GroupCollectionVO>> getGroupCollection(String token,String page){
        return getRxApi()
                .getGroupCollection(token,page)
                .compose(RxSchedulers.<List<GroupCollectionVO>>handleResult());
    }

    public static Observable<List<VisitorVO>> getMyVisitorList(String token,String startCount,String count){
        return getRxApi()
                .getMyVisitorList(token,startCount,count)
                .compose(RxSchedulers.<List<VisitorVO>>handleResult());
    }

    public static Observable<OtherPeopleDetailVO> getOtherPeopleDetail(String token,String userId){
        return getRxApi()
                .getOtherPeopleDetail(token,userId)
                .compose(RxSchedulers.<OtherPeopleDetailVO>handleResult());
    }

    public static Observable<List<MyEventVO>> getOtherPeopleAttendActList(String token,String targetUserId,String pageIndex){
        return getRxApi()
                .getOtherPeopleAttendActList(token,targetUserId,pageIndex)
                .compose(RxSchedulers.<List<MyEventVO>>handleResult());
    }

    public static Observable<List<MyEventVO>> getOtherPeopleCreateActList(String token,String targetUserId,String pageIndex){
        return getRxApi()
                .getOtherPeopleCreateActList(token,targetUserId,pageIndex)
                .compose(RxSchedulers.<List<MyEventVO>>handleResult());
    }

    public static Observable<List<GroupCollectionVO>> getOtherPeopleGroupList(String token,String targetUserId,String pageIndex){
        return getRxApi()
                .getOtherPeopleGroupList(token,targetUserId,pageIndex)
                .compose(RxSchedulers.<List<GroupCollectionVO>>handleResult());
    }

    public static Observable<List<GroupCollectionVO>> getMyGroupList(String token,String startCount,String count){
        return getRxApi()
                .getMyGroupList(token,startCount,count)
                .compose(RxSchedulers.<List<GroupCollectionVO>>handleResult());
    }

    /**
     * Third-party login sends profile fields and unionId/authType without a token, since the user
     * is not yet logged in.
     */
    public static Observable<LoginInfoVO> thirdPartLogin(String face,String name,String sex,String unionId,String authType){
        return getRxApi()
                .thirdPartLogin(face,name,sex,unionId,authType)
                .compose(RxSchedulers.<LoginInfoVO>handleResult());
    }

    public static Observable<List<ActLevelVO>> getActLevelList(String token){
        return getRxApi()
                .getActLevelList(token)
                .compose(RxSchedulers.<List<ActLevelVO>>handleResult());
    }

    public static Observable<CreditRuleExplainVO> getCrediRuleExplain(String token){
        return getRxApi()
                .getCrediRuleExplain(token)
                .compose(RxSchedulers.<CreditRuleExplainVO>handleResult());
    }

    public static Observable<EventPeriodVO> getSecondClassCredit(String token){
        return getRxApi()
                .getSecondClassCredit(token)
                .compose(RxSchedulers.<EventPeriodVO>handleResult());
    }

    public static Observable<MyGradesVO> myReportCard(String token){
        return getRxApi()
                .myReportCard(token)
                .compose(RxSchedulers.<MyGradesVO>handleResult());
    }

    public static Observable<MyGradesVO> getRanking(String token,String activityType,String term){
        return getRxApi()
                .getRanking(token,activityType,term)
                .compose(RxSchedulers.<MyGradesVO>handleResult());
    }

    /**
     * A callback-style call among Rx neighbours. It resolves under the act base path, and its
     * Callback takes PreviewReportVO directly, not wrapped in RespVO.
     */
    public static void previewReportCard(String token, String scoreDisplayFlag, String myChartShow, Callback<PreviewReportVO> callback){
        getGsonApi(BASE_URL_ACT).previewReportCard(token,scoreDisplayFlag,myChartShow).enqueue(callback);
    }

    public static Observable<List<MyGradesVO>> getPerIntegrateDetail(String token){
        return getRxApi()
                .getPerIntegrateDetail(token)
                .compose(RxSchedulers.<List<MyGradesVO>>handleResult());
    }

    public static Observable<List<GradeListVO>> getGradeList(String token){
        return getRxApi()
                .getGradeList(token)
                .compose(RxSchedulers.<List<GradeListVO>>handleResult());
    }
    public static Observable<List<GradeListVO>> getSingleGradeList(String token,String typeId){
        return getRxApi()
                .getSingleGradeList(token,typeId)
                .compose(RxSchedulers.<List<GradeListVO>>handleResult());
    }

    public static Observable<GradeSettingVO> getSettingList(String token){
        return getRxApi()
                .getSettingList(token)
                .compose(RxSchedulers.<GradeSettingVO>handleResult());
    }

    /**
     * The token and seven flag and array Strings pass through in the same order; the array values
     * are sent as whatever strings the caller has already built.
     */
    public static Observable<BaseResponse> saveSettingList(String token,String totalScoreFlag,String classTopFlag,String majorTopFlag,String gradeTopFlag,String schoolTopFlag,String firstTypeArr,String creditRecordIdArr){
        return getRxApi()
                .saveSettingList(token,totalScoreFlag,classTopFlag,majorTopFlag,gradeTopFlag,schoolTopFlag,firstTypeArr,creditRecordIdArr)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<ApplyCreditVO> getApplyCredit(String token){
        return getRxApi()
                .getApplyCredit(token)
                .compose(RxSchedulers.<ApplyCreditVO>handleResult());
    }

    public static Observable<HonestyValueVO> getGoodFaithValue(String token,String page){
        return getRxApi()
                .getGoodFaithValue(token,page)
                .compose(RxSchedulers.<HonestyValueVO>handleResult());
    }

    public static Observable<List<MyEventVO>> getMineActivityList(String token,String pageIndex){
        return getRxApi()
                .getMineActivityList(token,pageIndex)
                .compose(RxSchedulers.<List<MyEventVO>>handleResult());
    }


    public static Observable<List<ImportPeroidVO>> getImportCreditDetail(String token,String page){
        return getRxApi()
                .getImportCreditDetail(token,page)
                .compose(RxSchedulers.<List<ImportPeroidVO>>handleResult());
    }

    public static Observable<ReommendInfoVO> getRecommend(String token,String page){
        return getRxApi()
                .getRecommend(token,page)
                .compose(RxSchedulers.<ReommendInfoVO>handleResult());
    }

    /**
     * Although it updates a browse count, this call returns a ReommendInfoVO payload through
     * handleResult.
     */
    public static Observable<ReommendInfoVO> updateBrowseCount(String token,String id){
        return getRxApi()
                .updateBrowseCount(token,id)
                .compose(RxSchedulers.<ReommendInfoVO>handleResult());
    }

    public static Observable<List<evaluationListVo>> getevaluationlList(String token){
        return getRxApi()
                .getevaluationlList(token)
                .compose(RxSchedulers.<List<evaluationListVo>>handleResult());
    }

    public static Observable<List<ActDetailVo.TagNamesBean>> getevaluationlList_TagNamesBean(String token){
        return getRxApi()
                .getevaluationlList_TagNamesBean(token)
                .compose(RxSchedulers.<List<ActDetailVo.TagNamesBean>>handleResult());
    }

    public static Observable<List<TypesBean>> getActTypeList(String token) {
        return getRxApi()
                .getActTypeList(token)
                .compose(RxSchedulers.<List<TypesBean>>handleResult());

    }

    public static Observable<ActDetailVo> getActDetail(String token, String actId) {
        return getRxApi()
                .getActDetail(token, actId)
                .compose(RxSchedulers.<ActDetailVo>handleResult());
    }

    /**
     * The method name is capitalised, and it calls the interface's getSchoolLogo.
     */
    public static Observable<schoolLogVo> SchoolLogo(String token) {
        return getRxApi()
                .getSchoolLogo(token)
                .compose(RxSchedulers.<schoolLogVo>handleResult());
    }

    public static Observable<List<SchoolActTypeVo>> SchoolActType(String token) {
        return getRxApi()
                .getSchoolActType(token)
                .compose(RxSchedulers.<List<SchoolActTypeVo>>handleResult());
    }

    public static Observable<List<SchoolGroupVo>> SchoolGroup(String token) {
        return getRxApi()
                .getSchoolGroup(token)
                .compose(RxSchedulers.<List<SchoolGroupVo>>handleResult());
    }

    /**
     * Calls the interface method getEvalua with token, actId and page in the same order.
     */
    public static Observable<List<EvaluationVo>> getEvaluation(String token, String actId,String page) {
        return getRxApi()
                .getEvalua(token, actId,page)
                .compose(RxSchedulers.<List<EvaluationVo>>handleResult());
    }

    public static Observable<List<TriviaVo>> getActTriviaList(String token, String actId,String pageIndex) {
        return getRxApi()
                .getActTrivia(token, actId,pageIndex)
                .compose(RxSchedulers.<List<TriviaVo>>handleResult());
    }

    public static Observable<List<ActivityMainVo>> getUserSchoolList(String token, String actName, String gid, String typeId, String sortType, String page) {
        return getRxApi()
                .getUsersSchoolList(token, actName, gid,typeId,sortType,page)
                .compose(RxSchedulers.<List<ActivityMainVo>>handleResult());
    }

    /**
     * page comes before activityName and activityStatus, in both this method and the interface
     * call.
     */
    public static Observable<List<ManagementActivityVo>> getActivitySearchList(String token, String page, String activityName, String activityStatus) {
        return getRxApi()
                .getActivitySearch(token, page, activityName,activityStatus)
                .compose(RxSchedulers.<List<ManagementActivityVo>>handleResult());
    }

    public static Observable<List<GroupListVo>> getGroupList(String token) {
        return getRxApi()
                .getActGroup(token)
                .compose(RxSchedulers.<List<GroupListVo>>handleResult());
    }

    public static Observable<List<MemberListVo>> getMemberList(String token, String actId, String pageIndex) {
        return getRxApi()
                .getMember(token,actId,pageIndex)
                .compose(RxSchedulers.<List<MemberListVo>>handleResult());
    }

    public static Observable<List<ActTagVo>> getActTagList(String token) {
        return getRxApi()
                .getActTag(token)
                .compose(RxSchedulers.<List<ActTagVo>>handleResult());
    }

    public static Observable<ClassInfoVO> getClassInfoList(String token) {
        return getRxApi()
                .getClassInfoList(token)
                .compose(RxSchedulers.<ClassInfoVO>handleResult());
    }

    public static Observable<List<AttentionVO>> getAttentionMeList(String token, String startCount, String count) {
        return getRxApi()
                .getAttentionMeList(token,startCount,count)
                .compose(RxSchedulers.<List<AttentionVO>>handleResult());
    }

    public static Observable<List<AttentionVO>> getMyAttentionList(String token, String startCount, String count) {
        return getRxApi()
                .getMyAttentionList(token,startCount,count)
                .compose(RxSchedulers.<List<AttentionVO>>handleResult());
    }


    /**
     * memberName is sent alongside gid, so the lookup is scoped to that group.
     */
    public static Observable<List<GroupMemberInfoVO>> getUserByNameAndGid(String token, String gid, String memberName) {
        return getRxApi()
                .getUserByNameAndGid(token,gid,memberName)
                .compose(RxSchedulers.<List<GroupMemberInfoVO>>handleResult());
    }

    public static Observable<List<GroupCollectionVO>> getGroupByName(String token, String title,String pageIndex) {
        return getRxApi()
                .getGroupByName(token,title,pageIndex)
                .compose(RxSchedulers.<List<GroupCollectionVO>>handleResult());
    }

    public static Observable<List<ActivityMainVo>> getActivityByName(String token, String title,String pageIndex) {
        return getRxApi()
                .getActivityByName(token,title,pageIndex)
                .compose(RxSchedulers.<List<ActivityMainVo>>handleResult());
    }

    public static Observable<BaseResponse> cancleAttentionMe(String token, String userId) {
        return getRxApi()
                .cancleAttentionMe(token,userId)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<BaseResponse> cancleMyAttention(String token, String userId) {
        return getRxApi()
                .cancleMyAttention(token,userId)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<BaseResponse> addAttentionMe(String token, String userId) {
        return getRxApi()
                .addAttentionMe(token,userId)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<BaseResponse> addMyAttention(String token, String userId) {
        return getRxApi()
                .addMyAttention(token,userId)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<BaseResponse> removeAllCollectGroup(String token) {
        return getRxApi()
                .removeAllCollectGroup(token)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<CollegeListVO> getCollegeInfoByUser(String token){
        return getRxApi().getCollegeInfoByUser(token)
                .compose(RxSchedulers.<CollegeListVO>handleResult());
    }

    /**
     * name, collegeId and sex act as filters, with pageIndex passed last.
     */
    public static Observable<List<SearchUserVO>> getUserByName(String token, String name,String collegeId,String sex,String pageIndex) {
        return getRxApi()
                .getUserByName(token,name,collegeId,sex,pageIndex)
                .compose(RxSchedulers.<List<SearchUserVO>>handleResult());
    }

    public static Observable<BaseResponse> removeAllCollectEvent(String token){
        return getRxApi().removeAllCollectEvent(token).compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<BaseResponse> saveJPushRegistID(String token,String registId){
        return getRxApi().saveJPushRegistID(token,registId).compose(RxSchedulers.<BaseResponse>io_main());
    }

    /**
     * Takes no token and uses the default user base path.
     */
    public static void getSchoolList(Callback<GetSchoolListRespVO> callback) {
        getGsonApi().getSchoolList().enqueue(callback);
    }

    /**
     * The group activity list is paged by pageIndex rather than startCount and count.
     */
    public static void getGroupDetailActList(String token, String gid, String pageIndex, Callback<RespVO<List<GroupActBean>>> callback) {
        getGsonApi(BASE_URL_GROUP).getGroupDetailActList(token, gid, pageIndex).enqueue(callback);
    }

    /**
     * Builds the multipart form from param, creating each text/plain body with RequestBody.create.
     * Any required field left null (title, levelId, times, addr, firstCheckId, signUpType and so
     * on) throws NullPointerException before any request is made.
     */
    public static void saveActInfo(String token, ActInfoVO param, Callback<BaseRespVO> callback) {
        Map<String, RequestBody> params = new HashMap<>();
        MediaType mediaType = MediaType.parse("text/plain");
        params.put("title", RequestBody.create(mediaType, param.actTitle));
        params.put("levelId", RequestBody.create(mediaType, param.levelId));
        params.put("actTypeId", RequestBody.create(mediaType, param.actType));
        params.put("description", RequestBody.create(mediaType, param.actIntroduction));
        // For {"3","7"}, Arrays.toString gives "[3, 7]". The substring drops the brackets, so the
        // server receives "3, 7" with comma-space separators, and an empty or null array gives "".
        String s = Arrays.toString(param.actGrade);
        // The null check is needed because Arrays.toString(null) returns the text "null", and its
        // substring would otherwise be sent.
        params.put("allowClassIds", RequestBody.create(mediaType, param.actGrade == null ? "" : s.substring(1, s.length() - 1)));
        String s1 = Arrays.toString(param.actProfessional);
        params.put("allowCollegeIds", RequestBody.create(mediaType, param.actProfessional == null ? "" : s1.substring(1, s1.length() - 1)));
        params.put("signupStartTime", RequestBody.create(mediaType, param.actSignTime_start));
        params.put("signupEndTime", RequestBody.create(mediaType, param.actSignTime_end));
        params.put("startTime", RequestBody.create(mediaType, param.actTime_start));
        params.put("endTime", RequestBody.create(mediaType, param.actTime_end));
        // Both null and "" become "0" here, so an empty people limit reaches the server as zero.
        params.put("allowUserCount", RequestBody.create(mediaType, TextUtils.isEmpty(param.actPeople) ? "0" : param.actPeople));
        params.put("addr", RequestBody.create(mediaType, param.actSite));
        // The gid part is left out entirely when actGroup is null or empty, rather than sent
        // blank.
        if (!TextUtils.isEmpty(param.actGroup))
            params.put("gid", RequestBody.create(mediaType, param.actGroup));
        String s3 = Arrays.toString(param.actLabel);
        params.put("tagIds", RequestBody.create(mediaType, param.actLabel == null ? "" : s3.substring(1, s3.length() - 1)));
        params.put("firstCheckId", RequestBody.create(mediaType, param.actAuditor));
        if (!TextUtils.isEmpty(param.ccUids))
            params.put("ccUids", RequestBody.create(mediaType, param.ccUids));
        params.put("signUpType", RequestBody.create(mediaType, param.registrationForm));
        // A non-empty signWay is parsed with Integer.valueOf and turned back into text, so "02" is
        // sent as "2". A non-numeric value throws NumberFormatException and nothing is sent. Null
        // or empty becomes "1".
        params.put("signWay", RequestBody.create(mediaType, TextUtils.isEmpty(param.signWay) ? "1" : Integer.valueOf(param.signWay) + ""));
        if (!TextUtils.isEmpty(param.signupLong))
            params.put("signupLong", RequestBody.create(mediaType, param.signupLong));
        if (!TextUtils.isEmpty(param.signupLat))
            params.put("signupLat", RequestBody.create(mediaType, param.signupLat));
        if (!TextUtils.isEmpty(param.signedAddress))
            params.put("signUpPlace", RequestBody.create(mediaType, param.signedAddress));
        if (!TextUtils.isEmpty(param.signedRange))
            params.put("signUpR", RequestBody.create(mediaType, param.signedRange));
        if (!TextUtils.isEmpty(param.allowSignUp))
            params.put("allowSignUp", RequestBody.create(mediaType, TextUtils.isEmpty(param.allowSignUp) ? "0" : Integer.valueOf(param.allowSignUp) + ""));
        if (!TextUtils.isEmpty(param.allowSignOut))
            params.put("allowSignOut", RequestBody.create(mediaType, param.allowSignOut));

        ApiInterface apiInterface = getGsonApi(BASE_URL_ACT);

        Call<BaseRespVO> result;
        // With a file, the logo part is named after the file and typed image/jpg.
        if (param.getFile() != null) {
            final RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), param.getFile());
            result = apiInterface.saveActInfo(token, params, MultipartBody.Part.createFormData("logo", param.getFile() != null ? param.getFile().getName() : "avatar.jpg", requestBody));
        } else {
            LogUtil.eTag("666", "FILE  IS  NULL");
            // Without a file no "logo" part is sent: Retrofit leaves out a null part.
            result = apiInterface.saveActInfo(token, params, null);
        }
        // Logging runs after the Call is built and before it is enqueued, on the caller's thread.
        // It lists each map key and its RequestBody.
        LogUtil.eTag("999", "map:" + params);
        Set<String> strings = params.keySet();
        for (String string : strings) {
            LogUtil.eTag("999", "key:" + string);
            LogUtil.eTag("999", "value:" + params.get(string));
        }

        // The request is queued only after the logging loop finishes.
        result.enqueue(callback);
    }


    /**
     * validCode and gpsCode travel next to the status, all as Strings, in the same order to the
     * interface.
     */
    public static void updateActMemberStatus(String token, String actId, String memberId, String validCode, String gpsCode, String status, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_ACT).updateActMemberStatus(token, actId, memberId, validCode, gpsCode, status).enqueue(callback);
    }

    /**
     * Rx sign-in and sign-out send actId, memberId and codeTime. The code-based variant below is a
     * separate callback-style call.
     */
    public static Observable<BaseResponse> signInOrOut(String token, String actId, String memberId, String codeTime) {
        return getRxApi().signInOrOut(token, actId, memberId, codeTime).compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static void activityCodeSignInOrOut(String token, String activityId, String code, Callback<RespVO<ActivityCodeEntity>> callback) {
        // The code is parsed to a Long before the request, so "00123" is sent as 123 with its
        // leading zeros dropped. A null or non-numeric code throws NumberFormatException and no
        // request is made.
        getGsonApi(BASE_URL_ACT).activityCodeSignInOrOut(token, activityId, Long.valueOf(code)).enqueue(callback);
    }

    /**
     * actId and content become text/plain parts and each file becomes a "pics" part, so the server
     * receives repeated fields under one name. list must be non-null; an empty list sends no
     * picture parts.
     */
    public static void addTrivia(String token, String actId, String content, List<File> list, Callback<RespVO> callback) {
        Map<String, RequestBody> params = new HashMap<>();
        MediaType mediaType = MediaType.parse("text/plain");
        params.put("actId", RequestBody.create(mediaType, actId));
        params.put("content", RequestBody.create(mediaType, content));

        // Presized to the file count, since exactly one part is added per file.
        List<MultipartBody.Part> parts = new ArrayList<>(list.size());
        for (File file : list) {
            final RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData("pics", file.getName(), requestBody));
        }

        // Parts go as a list rather than a map, so duplicate file names are all kept, unlike
        // saveImage's HashMap.
        getGsonApi(BASE_URL_ACT).addTrivia(token, params, parts).enqueue(callback);
    }

    public static void deleteTidbit(String token, String tidbitId, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_ACT).deleteTidbit(token, tidbitId).enqueue(callback);
    }

    public static void addActEval(String token, String actId, String tags, String content, String score, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_ACT).addActEval(token, actId, tags, content, score).enqueue(callback);
    }


    /**
     * uuid and fileBelong tie an uploaded file to the activity; all four values go through in
     * order.
     */
    public static Observable<BaseResponse> saveActivityFileInfo(String token, String activityId, String uuid, String fileBelong) {
        return getRxApi().saveActivityFileInfo(token, activityId, uuid, fileBelong).compose(RxSchedulers.<BaseResponse>io_main());
    }

    public static Observable<List<BeSignActVO>> selectBeSignAdminActList(String token) {
        return getRxApi().selectBeSignAdminActList(token).compose(RxSchedulers.<List<BeSignActVO>>handleResult());
    }

    /**
     * Takes only the uuid, with no token, and resolves under the act base path.
     */
    public static void getUploadResult(String uuid, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_ACT).getUploadResult(uuid).enqueue(callback);

    }

    public static void getUploadFileDetail(String token, String activityId, Callback<RespVO<UploadFileDetailBean>> callback) {
        getGsonApi(BASE_URL_ACT).getUploadFileDetail(token, activityId).enqueue(callback);

    }

    /**
     * Like getUploadResult, this call is keyed by uuid alone.
     */
    public static void getImportMemberResult(String uuid, Callback<RespVO> callback) {
        getGsonApi(BASE_URL_ACT).getImportMemberResult(uuid).enqueue(callback);
    }

    public static void getActStatusById(String token, String actId, Callback<RespVO<ActStatusBean>> callback) {
        getGsonApi(BASE_URL_ACT).getActStatusById(token, actId).enqueue(callback);
    }

    public static Observable<List<FirstReviewPersonBean>> getFirstReviewPerson(String token, String gid) {
        return getRxApi().getFirstReviewPerson(token, gid).compose(RxSchedulers.<List<FirstReviewPersonBean>>handleResult());
    }

    /**
     * Both getActivityModifyDetail and getActivityEditDetail deliver a ModifyLaucherActBean
     * payload, each from its own interface method.
     */
    public static void getActivityModifyDetail(String token, String actId, Callback<RespVO<ModifyLaucherActBean>> callback) {
        getGsonApi(BASE_URL_ACT).getActivityModifyDetail(token, actId).enqueue(callback);

    }


    /**
     * Builds the same form as saveActInfo plus actId. Here only a null actPeople falls back to
     * "0", so an empty string is sent as-is, and signWay falls back to "1" when null or empty.
     */
    public static void updateActivity(String token, ActInfoVO param, Callback<BaseRespVO> callback) {
        Map<String, RequestBody> params = new HashMap<>();
        MediaType mediaType = MediaType.parse("text/plain");
        // actId is the one field here that saveActInfo does not send; it must be non-null like the
        // other wrapped fields.
        params.put("actId", RequestBody.create(mediaType, param.actId));
        params.put("title", RequestBody.create(mediaType, param.actTitle));
        params.put("levelId", RequestBody.create(mediaType, param.levelId));
        params.put("actTypeId", RequestBody.create(mediaType, param.actType));
        params.put("description", RequestBody.create(mediaType, param.actIntroduction));
        String s = Arrays.toString(param.actGrade);
        params.put("allowClassIds", RequestBody.create(mediaType, param.actGrade == null ? "" : s.substring(1, s.length() - 1)));
        String s1 = Arrays.toString(param.actProfessional);
        params.put("allowCollegeIds", RequestBody.create(mediaType, param.actProfessional == null ? "" : s1.substring(1, s1.length() - 1)));
        params.put("signupStartTime", RequestBody.create(mediaType, param.actSignTime_start));
        params.put("signupEndTime", RequestBody.create(mediaType, param.actSignTime_end));
        params.put("startTime", RequestBody.create(mediaType, param.actTime_start));
        params.put("endTime", RequestBody.create(mediaType, param.actTime_end));
        params.put("allowUserCount", RequestBody.create(mediaType, param.actPeople != null ? param.actPeople : "0"));
        params.put("addr", RequestBody.create(mediaType, param.actSite));
        if (!TextUtils.isEmpty(param.actGroup))
            params.put("gid", RequestBody.create(mediaType, param.actGroup));
        String s3 = Arrays.toString(param.actLabel);
        params.put("tagIds", RequestBody.create(mediaType, param.actLabel == null ? "" : s3.substring(1, s3.length() - 1)));
        params.put("firstCheckId", RequestBody.create(mediaType, param.actAuditor));
        if (!TextUtils.isEmpty(param.ccUids))
            params.put("ccUids", RequestBody.create(mediaType, param.ccUids));
        params.put("signUpType", RequestBody.create(mediaType, param.registrationForm));
        params.put("signWay", RequestBody.create(mediaType, !TextUtils.isEmpty(param.signWay) ? Integer.valueOf(param.signWay) + "" : "1"));
        if (!TextUtils.isEmpty(param.signupLong))
            params.put("signupLong", RequestBody.create(mediaType, param.signupLong));
        if (!TextUtils.isEmpty(param.signupLat))
            params.put("signupLat", RequestBody.create(mediaType, param.signupLat));
        if (!TextUtils.isEmpty(param.signedAddress))
            params.put("signUpPlace", RequestBody.create(mediaType, param.signedAddress));
        if (!TextUtils.isEmpty(param.signedRange))
            params.put("signUpR", RequestBody.create(mediaType, param.signedRange));
        if (!TextUtils.isEmpty(param.allowSignUp))
            params.put("allowSignUp", RequestBody.create(mediaType, param.allowSignUp != null ? Integer.valueOf(param.allowSignUp) + "" : "0"));
        if (!TextUtils.isEmpty(param.allowSignOut))
            params.put("allowSignOut", RequestBody.create(mediaType, param.allowSignOut));

        ApiInterface apiInterface = getGsonApi(BASE_URL_ACT);


        // With a logo file, the whole map plus a logo part is sent through the interface's
        // updateActivity.
        if (param.getFile() != null) {
            LogUtil.eTag("999", "FILE  IS  no NULL");
            final RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), param.getFile());
            apiInterface.updateActivity(token, params, MultipartBody.Part.createFormData("logo", param.getFile() != null ? param.getFile().getName() : "avatar.jpg", requestBody)).enqueue(callback);
        } else {
            LogUtil.eTag("999", "FILE  IS  NULL");
            LogUtil.eTag("666", "FILE  IS  NULL");
            // Without a file, the request is built afresh by updateActivityNoFile from param. The
            // map built above is then used only for the logging that follows.
            updateActivityNoFile(token, param, callback);
        }

        // This logging runs in both branches, after the request has already been enqueued.
        LogUtil.eTag("999", "map:" + params);
        Set<String> strings = params.keySet();
        for (String string : strings) {
            LogUtil.eTag("999", "key:" + string);
            LogUtil.eTag("999", "value:" + params.get(string));
        }

    }

    /**
     * Sends the activity fields as separate arguments instead of a multipart map. Unlike the map
     * form, it passes no ccUids or allowSignUp, and actPeople, actGroup and signWay go through raw
     * with no defaults or integer parsing.
     */
    public static void updateActivityNoFile(String token, ActInfoVO param, Callback<BaseRespVO> callback) {
        LogUtil.eTag("999", "updateActivityNoFile");
        ApiInterface apiInterface = getGsonApi(BASE_URL_ACT);

        // Array fields are flattened the same way as in the map form: for {"3","7"} the text "[3,
        // 7]" loses its brackets to become "3, 7", and a null array becomes "".
        String actGrade = Arrays.toString(param.getActGrade());
        String actProfessional = Arrays.toString(param.getActProfessional());
        String actLabel = Arrays.toString(param.getActLabel());
        // The argument order follows the interface's declaration, with actId second, right after
        // the token. Every value is a String, so a misplaced argument still compiles.
        apiInterface.updateActivityNoFile(token, param.actId, param.getActTitle(), param.getLevelId(), param.getActType(), param.actIntroduction, param.getActGrade() == null ? "" : actGrade.substring(1, actGrade.length() - 1)
                , param.getActProfessional() == null ? "" : actProfessional.substring(1, actProfessional.length() - 1), param.getActSignTime_start(), param.getActSignTime_end(), param.getActTime_start(), param.getActTime_end()
                , param.getActPeople(), param.getActSite(), param.getActGroup(), param.getActLabel() == null ? "" : actLabel.substring(1, actLabel.length() - 1), param.getActAuditor(), param.getRegistrationForm(), param.getSignWay(), param.getSignupLong(), param.getSignupLat(), param.getSignedAddress(), param.getSignedRange(), param.getAllowSignOut()).enqueue(callback);

    }

    public static void getActivityEditDetail(String token, String actId, Callback<RespVO<ModifyLaucherActBean>> callback) {
        getGsonApi(BASE_URL_ACT).getActivityEditDetail(token, actId).enqueue(callback);
    }

    /**
     * Sends only the editable times, address and sign-up location from the bean, through the Rx
     * client with io_main. Other activity fields are not part of this call.
     */
    public static Observable<BaseResponse> activityEdit(String token, ModifyActInfoNoFullBean param) {
        return getRxApi().activityEdit(token, param.getActivityId(), param.getSignupStartTime(), param.getSignupEndTime(), param.getStartTime(), param.getEndTime(), param.getAddr(), param.getSignUpPlace(), param.getSignUpLong(), param.getSignUpLat()).compose(RxSchedulers.<BaseResponse>io_main());
    }

    /**
     * Takes no token or other arguments and resolves under the act base path; the Callback
     * receives a list of ActRangeBean.
     */
    public static void getGpsR(Callback<RespVO<List<ActRangeBean>>> callback) {
        getGsonApi(BASE_URL_ACT).getGpsR().enqueue(callback);
    }
}
