/*
 * Hosts two web pages for one activity, a sign-in officer setup page and a member audit page, each
 * in its own WebView and reached through URLs that carry the activity id and the login token.
 * initPresenter reads the launch extras. initView then configures both WebViews, loads both pages,
 * picks which one is visible, and builds a TabLayout over a ViewPager of two fragments. The two
 * custom tab rows swap which WebView is visible and reload or load the chosen page, while the
 * TabLayout's tabs get reflective click hooks that load a page and move the pager. The
 * showFirstTab_membersManageActivity flag is shared by these paths to carry the initial tab
 * choice.
 */
package torrivel.com.pu.module.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.utils.DeviceInfoUtil;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.SharedPreferenceUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.account.accountinit.AccountInitActivity;
import torrivel.com.pu.module.account.login.LoginActivity;
import torrivel.com.pu.module.account.login.LoginInfoVO;
import torrivel.com.pu.module.activity.adapter.ActAdapter;
import torrivel.com.pu.module.activity.fragment.MembersAuditFragment;
import torrivel.com.pu.module.activity.fragment.SignInOfficerFragment;
import torrivel.com.pu.module.guide.GuideActivity;
import torrivel.com.pu.module.home.view.HomeActivity;

/**
 * 组织成员管理
 * 参与活动的成员 --- 添加审核、签到……
 */
public class MembersManagementActivity extends BaseActivity2 {

    private boolean isFromSplash = false;
    /**
     * Set from the launch extra, where false means open on the audit page. Tab clicks set it to
     * false, and setTabOnClick sets it back to true once it has acted on a false value.
     */
    private boolean showFirstTab_membersManageActivity = true;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;

    /**
     * Filled from the "actId" extra in initPresenter and embedded in every page URL as the actID
     * parameter. A missing extra leaves it null, which concatenates as the text "null".
     */
    String actId = "";
    /**
     * Tab titles and fragments are index-aligned: entry 0 of each is the sign-in officer tab and
     * entry 1 the audit tab, and ActAdapter receives both lists together.
     */
    List<String> tabLists = new ArrayList<>();
    List<Fragment> viewpagerLists = new ArrayList<>();
    /**
     * Only the value "2" shows the import button ll_add in initView; the value is also forwarded
     * when importing members.
     */
    private String signUpType;

    @BindView(R.id.webView_simple)
    WebView mWebView;// 第一个  签到员设置

    @BindView(R.id.webView_simple_second)
    WebView webView_simple_second;  // 第二个  成员审核


    @BindView(R.id.ll_firstTab)
    LinearLayout ll_firstTab;

    @BindView(R.id.ll_secondTab)
    LinearLayout ll_secondTab;

    @BindView(R.id.tv_firstTab)
    TextView tv_firstTab;

    @BindView(R.id.tv_secondTab)
    TextView tv_secondTab;


    @BindView(R.id.v_firstTab)
    View v_firstTab;

    @BindView(R.id.v_secondTab)
    View v_secondTab;


    /**
     * 跳转 tab2页面
     *
     * @param view
     */
    @OnClick({R.id.ll_firstTab,R.id.ll_secondTab})
    public void clickTab2Switch(View view) {
        // 清空2个webView的缓存
        showFirstTab_membersManageActivity = false;
        // Both views lose their history and form data whichever tab is tapped, and the two
        // database deletions run twice per click; deleting a database that is already gone just
        // returns false.
        clearWebViewCache(mWebView);
        clearWebViewCache(webView_simple_second);
        switch (view.getId()){
            case R.id.ll_firstTab: // 跳转到  参与人员的签到 。
                String firstAddress = mWebView.getUrl();
                String setSignUrl = "https://h5.campus.example/gth5/#/setSign?actID=" + actId + "&token=" + token;
                // A view that shows its tab's page is reloaded in place. A page reached from it, or
                // none yet, gives way to the built URL, as the history is gone.
                if (setSignUrl.equals(firstAddress)) {

                    mWebView.reload();
                    LogUtil.eTag("666", " 1 web  actID:" + actId);
                } else {
                    mWebView.loadUrl(setSignUrl);
                    LogUtil.eTag("666", " 2 web  actID:" + actId);
                }
                LogUtil.eTag("666", "  web  actID:" + actId);
                // Highlights the first tab, then shows only its WebView; the second tab's branch
                // mirrors this with false.
                setTabColor(true);

                mWebView.setVisibility(View.VISIBLE);
                webView_simple_second.setVisibility(View.GONE);

                break;
            case R.id.ll_secondTab: // 跳转到  成员审核页面
                String secondAddress = webView_simple_second.getUrl();
                String auditUrl = "https://h5.campus.example/gth5/#/audit?actID=" + actId + "&token=" + token;
                if (auditUrl.equals(secondAddress)) {
                    webView_simple_second.reload();
                    LogUtil.eTag("666", "2 1 web  actID:" + actId);
                } else {
                    webView_simple_second.loadUrl(auditUrl);
                    LogUtil.eTag("666", "2 2 web  actID:" + actId);
                }

                LogUtil.eTag("666", "  web  actID:" + actId);
                setTabColor(false);
                mWebView.setVisibility(View.GONE);
                webView_simple_second.setVisibility(View.VISIBLE);

                break;
        }


    }

    /**
     * 清除webView缓存
     *
     * @param webView
     */
    public void clearWebViewCache(WebView webView) {
        // deleteDatabase works on the app's own database files by name, so these two calls are not
        // tied to the webView argument; only the history and form-data calls act on the given
        // view.
        deleteDatabase("WebView.db");
        deleteDatabase("WebViewCache.db");
        webView.clearHistory();
        webView.clearFormData();

    }

    /**
     * 设置tab 的颜色
     *
     * @param isOneSelected
     */
    public void setTabColor(boolean isOneSelected) {
        /**
         * firstTab  orange
         *   secondTab  gray
         */
        if (isOneSelected) {
            tv_firstTab.setTextColor(getResources().getColor(R.color.actManageMent_orage));
            v_firstTab.setBackgroundColor(getResources().getColor(R.color.actManageMent_orage));
            tv_secondTab.setTextColor(getResources().getColor(R.color.actManageMent_gray));
            v_secondTab.setBackgroundColor(getResources().getColor(R.color.transparent));
        }else // gray orange
        {
            tv_firstTab.setTextColor(getResources().getColor(R.color.actManageMent_gray));
            v_firstTab.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_secondTab.setTextColor(getResources().getColor(R.color.actManageMent_orage));
            v_secondTab.setBackgroundColor(getResources().getColor(R.color.actManageMent_orage));
        }
    }

    @Override
    public void initPresenter() {
        actId = getIntent().getStringExtra("actId");
        signUpType=getIntent().getStringExtra("signUpType");
        // 是否显示第一个tab
        showFirstTab_membersManageActivity = getIntent().getBooleanExtra("showFirstTab_membersManageActivity", true);
    }

    /**
     * title has no assignment in this class, so it stays null, setTitle(title) in initView passes
     * null, and the page-title callbacks in setWebview are not cut short by it.
     */
    private String title;
    private String url;
    /**
     * Login token read in initView and appended to every page URL; tab clicks read it again, so it
     * has to be set before any tab can be tapped.
     */
    private String token;

    @Override
    public void initView() {
        // The token must be read before the URLs below are built, since both embed it; for actId
        // "12" and token "abc" the first page ends in #/setSign?actID=12&token=abc.
        token = Session.getLoginInfo(this).getToken();
        showWebviewCloseButton();
        setTitle(title);
        // 设置webView的一些设置
        initWebViewSettings();
        // Settings were applied just above, before any loadUrl, so JavaScript, the script bridge
        // and the WebViewClient are in place for the first load.
        url = "https://h5.campus.example/gth5/#/setSign?actID=" + actId + "&token=" + token;

        String auditUrl = "https://h5.campus.example/gth5/#/audit?actID=" + actId + "&token=" + token;

        setTabColor(true);

        LogUtil.eTag("666", " memeber  开始   showFirstTab_membersManageActivity:" + showFirstTab_membersManageActivity);
        // 判断跳转过来的值是 显示 成员签到页面  还是成员审核界面
        if(!showFirstTab_membersManageActivity){
            setTabColor(false);
            mWebView.setVisibility(View.GONE);
            webView_simple_second.setVisibility(View.VISIBLE);
        }else{
            setTabColor(true);
            mWebView.setVisibility(View.VISIBLE);
            webView_simple_second.setVisibility(View.GONE);
        }

        LogUtil.eTag("666", " memeber  initView   showFirstTab_membersManageActivity:" + showFirstTab_membersManageActivity);


        LogUtil.eTag("777", "  onCreate  actID:" + actId);
        // Both pages load at once, whichever one is visible. A later tab tap therefore usually
        // finds its page and reloads instead of loading.
        mWebView.loadUrl(url);

        webView_simple_second.loadUrl(auditUrl);

        // A null or empty signUpType, or any value but "2", hides the import button; "2" shows it.
        if (!TextUtils.isEmpty(signUpType) && "2".equals(signUpType)) {
            ll_add.setVisibility(View.VISIBLE);
        }else{
            ll_add.setVisibility(View.GONE);
        }

        // initTab must come before initOhters, because it fills the title and fragment lists that
        // the adapter built in initOhters reads.
        initTab();
        initOhters();
    }


    /**
     * 设置事件
     */
    private void initTab() {
        // The click hooks are posted rather than set now because the TabLayout has no tabs until
        // initOhters calls setupWithViewPager later in initView; the posted runnable runs after
        // initView returns.
        tab.post(new Runnable() {
            @Override
            public void run() {
                setTabOnClick(tab);
            }
        });

        tabLists.add("设置签到员");
        tabLists.add("成员审核");

        SignInOfficerFragment onFragment = new SignInOfficerFragment();
        MembersAuditFragment twoFragment = new MembersAuditFragment();

        viewpagerLists.add(onFragment);
        viewpagerLists.add(twoFragment);


    }

    /**
     * 手动/编程方式给TabLayout设置添加点击事件
     *
     * @param tabLayout
     */
    public void setTabOnClick(TabLayout tabLayout) {
//遍历Tab容器，设置Tab的自定义点击事件
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //获取每一个Tab容器，设置Tag
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // A null tab ends the whole loop through return, so later tabs get no hook.
            if (tab == null) return;
            Class<?> c = tab.getClass();
            try {
                // Reads the tab's private mView field by reflection; if the field is missing or
                // not accessible, the exception is caught below and that tab keeps its default
                // behaviour with no custom listener.
                Field field = c.getDeclaredField("mView");
                field.setAccessible(true);
                View view = (View) field.get(tab);
                if (view == null) return;
                // The position stored as the tag lets the shared listener tell the tabs apart: 0
                // is the sign-in officer page, 1 the audit page.
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();

                        // Unlike clickTab2Switch, these hooks load the URL afresh each time and
                        // change neither WebView visibility nor the tab colours; a setCurrentItem
                        // failure is only printed.
                        if (tag == 0) {
                            showFirstTab_membersManageActivity = false;
                            //第一个
                            String setSignUrl = "https://h5.campus.example/gth5/#/setSign?actID=" + actId + "&token=" + token;
                            mWebView.loadUrl(setSignUrl);
                            try {
                                vp.setCurrentItem(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtil.eTag("666", "  web  actID:" + actId);
                        }
                        if (tag == 1) {
                            showFirstTab_membersManageActivity = false;
                            //第二个
                            String auditUrl = "https://h5.campus.example/gth5/#/audit?actID=" + actId + "&token=" + token;
                            webView_simple_second.loadUrl(auditUrl);
                            try {
                                vp.setCurrentItem(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtil.eTag("666", "  web  actID:" + actId);
                        }
                    }
                });
                // With the flag false, the first tab reached (position 0) marks its view selected,
                // moves the pager to page 1 and sets the flag back to true, so position 1 skips
                // this block. With the flag true nothing happens here.
                if (i == 0 || i == 1) {// 如果是第0, 1个tab 才需要设置 (要注意)
                    if (!showFirstTab_membersManageActivity) {
                        view.setSelected(true);
                        vp.setCurrentItem(1);// 注意: 因为只有 2个 tab 所以可以这样写.
                        showFirstTab_membersManageActivity = true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initOhters() {
        // The adapter gets the two lists, setupWithViewPager then creates one tab per page, and
        // MODE_FIXED spreads the tabs across the full width.
        vp.setAdapter(new ActAdapter(getSupportFragmentManager(), viewpagerLists, tabLists));
        tab.setupWithViewPager(vp);
        tab.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * 设置tab下划线长度
     *
     * @param marginLeft
     * @param marginRight
     */
    public static void setIndicator(TabLayout tabs, int marginLeft, int marginRight) {
        // Reaches the TabLayout's private mTabStrip field by reflection and lays out each tab
        // inside it again, with zero padding, equal width and the given left and right margins.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Margins arrive in dp and are turned into pixels with the system display metrics; at
        // density 2.0, marginLeft 10 becomes 20 px, and the int cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRight, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly among the tabs, and the margins are
            // then taken off each side of each tab.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.members_management_activity;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.ll_add)
    public void click2importMembers(View view) {
        // Opens the upload page for this activity with the current signUpType and then finishes,
        // so this screen is not left beneath it in the back stack.
        LogUtil.eTag("666","click2importMembers");
        showFirstTab_membersManageActivity = false;
        UploadAttachmentSecondPageActivity.start(this, actId, "3", signUpType, true, false);

        LogUtil.eTag("666", "跳转 QR 页面 showFirstTab_membersManageActivity：" + showFirstTab_membersManageActivity);
        finish();

    }


    /**
     * Callers choose the first visible page here; false opens on the audit page.
     */
    public static void start(Activity activity, String actId, String signUpType, boolean showFirstTab_membersManageActivity) {
        Intent intent = new Intent(activity, MembersManagementActivity.class);
        intent.putExtra("actId", actId);
        intent.putExtra("signUpType",signUpType);
        // 是否显示第一个tab
        intent.putExtra("showFirstTab_membersManageActivity", showFirstTab_membersManageActivity);
        activity.startActivity(intent);
    }

    /**
     * Omits the tab flag, so initPresenter falls back to true and the sign-in officer page is
     * shown first.
     */
    public static void start2(Context context, String actId,String signUpType) {
        Intent intent = new Intent(context, MembersManagementActivity.class);
        intent.putExtra("signUpType",signUpType);
        intent.putExtra("actId", actId);
        context.startActivity(intent);
    }


    private void initWebViewSettings() {

        // Both views get identical settings and each gets its own WebViewClient instance.
        setWebview(mWebView);
        setWebview(webView_simple_second);
    }

    private void setWebview(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持js Enable JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 这里是支持通过js打开新的窗口
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置Html布局
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);// 设置时用于wide viewport
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);// 设置支持缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Page scripts can reach MyJavascriptInterface as the global object Android; only methods
        // annotated with @JavascriptInterface are callable from script.
        webView.addJavascriptInterface(new MyJavascriptInterface(), "Android");
        webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // The activity title follows the page title only while the title field is empty,
                // and a title ending in "html", such as "audit.html", is skipped. Running this
                // here as well as in onPageFinished catches in-page hash-route changes, which
                // update history without a new page load.
                if (!TextUtils.isEmpty(title)) return;
                String fetchTitle = view.getTitle();
                if (!TextUtils.isEmpty(fetchTitle) && !fetchTitle.endsWith("html"))
                    setTitle(fetchTitle);
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Each navigation this callback sees is loaded in this same view instead of being
                // handed to another app, and returning true marks the load as handled.
                webView.loadUrl(url);
                LogUtil.eTag("666","shouldOverrideUrlLoading  url:"+url);
                return true;
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                // A press of the back key goes back in history while history remains. Every other
                // key, the back key's release, and a back press with nothing left get default
                // handling.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.goBack();//返回上个页面
                    return true;
                }
                return super.shouldOverrideKeyEvent(webView, keyEvent);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Same title rule as in doUpdateVisitedHistory, applied once the page has finished
                // loading.
                if (!TextUtils.isEmpty(title)) return;
                String fetchTitle = webView.getTitle();
                if (!TextUtils.isEmpty(fetchTitle) && !fetchTitle.endsWith("html"))
                    setTitle(fetchTitle);

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书错误时不继续加载
                sslErrorHandler.cancel();
            }
        });
    }


    public class MyJavascriptInterface {
        @JavascriptInterface
        public void pay(String... params) {
        }

    }

    @Override
    protected void onDestroy() {
        // Both views are destroyed, not only the visible one, since initView loaded a page into
        // each.
        mWebView.destroy();
        webView_simple_second.destroy();
        super.onDestroy();
    }

    private void doJumpBiz() {
        String currentVersion = DeviceInfoUtil.getAppVersion(this);
        String lastVersion = SharedPreferenceUtil.getAppVersion(this);
        boolean isFirst = !currentVersion.equals(lastVersion);
        if (isFirst) {
            SharedPreferenceUtil.saveAppVersion(this, currentVersion);
            GuideActivity.start(this);
        } else {
            LoginInfoVO loginInfoVO = Session.getLoginInfo(this);
            if (loginInfoVO != null) {// 已登录
                // 判断是否强制初始化过
                if(!"1".equals(loginInfoVO.getCanInit())){// "1"--不需要强制初始化
                    toAccountInit();
                }else{// 跳转 单位主页面
                    toHome();
                }
            }else {// 需要登录
                toLogin();
            }
        }
    }

    /**
     * 强制初始化页面
     */
    private void toAccountInit(){
        Intent intent = new Intent(this, AccountInitActivity.class);
        startActivity(intent);
        finish();
    }


    private void toHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void toLogin() {
        Intent intentLogin = new Intent(this, LoginActivity.class);
        startActivity(intentLogin);
        finish();
    }
}
