/*
 * Shows two web pages as tabs for the logged-in user, each in its own WebView: a cover page and a
 * ranking page, both with the session token in the URL. initView gives both views the same
 * settings, loads the cover page and shows its tab. The tab handler clears both views' history and
 * the WebView databases, then loads or reloads the chosen page and hides the other view. Back,
 * from the header button or the system key, steps back in whichever view is visible and has
 * history, and otherwise closes the page. A bottom dialog opens a third page in WebviewActivity.
 */
package torrivel.com.pu.module.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.webview.WebviewActivity;

public class CoverStoryActivity extends BaseActivity2 {
    @BindView(R.id.webView_simple)
    WebView mWebView;
    @BindView(R.id.webView_simple_second)
    WebView webView_simple_second;

    @BindView(R.id.btn_back_header)
    ImageView backBtn;

    @BindView(R.id.btn_close_header)
    ImageView closeBtn;

    @BindView(R.id.ll_more)
    LinearLayout llMore;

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
     * The token is read in initView and built into every page URL this screen loads.
     */
    private String token;
    private String url;

    /**
     * While this field has a value, the web client leaves the window title alone; otherwise page
     * titles are copied into it.
     */
    private String title;
    /**
     * Only when this is true does the final back press also call PageJumpUtil.doJumpBiz before
     * closing.
     */
    private boolean isFromSplash = false;
    private Dialog mCameraDialog;

    /**
     * Clearing both views first means neither keeps back history across a tab switch, so back
     * right after a switch closes the page until the new page navigates further.
     */
    @OnClick({R.id.ll_firstTab, R.id.ll_secondTab})
    public void clickTab2Switch(View v) {
        int id = v.getId();

        // 清理缓存, 清理历史记录
        clearWebViewCache(mWebView);
        clearWebViewCache(webView_simple_second);
        switch (id) {
            case R.id.ll_firstTab:

                String currentUrl = mWebView.getUrl();
                String urlNew = "https://h5.school.example/cover/#/cover?token=" + token;
                // The cover tab reloads only when it shows the cover itself; a page reached from the
                // cover, or nothing yet, gives way to the cover URL, as the history is gone.
                if (urlNew.equals(currentUrl)) {
                    mWebView.reload();
                    LogUtil.eTag("666", " 1 web  reload");
                } else {
                    mWebView.loadUrl(urlNew);
                    LogUtil.eTag("666", " 2 web  load");
                }
                LogUtil.eTag("666", "  web  cover tab");

                setTabColor(true);
                mWebView.setVisibility(View.VISIBLE);
                webView_simple_second.setVisibility(View.GONE);
                break;
            case R.id.ll_secondTab:
                String secondUrl = "https://h5.school.example/cover/#/rank?token=" + token;
                String currentSecondUrl = webView_simple_second.getUrl();
                // The rank tab loads its URL when the view is empty or shows another page, and
                // reloads only when it already shows exactly that URL; for example, after a link
                // is followed inside the rank page, a tab click loads the rank page again.
                if (TextUtils.isEmpty(currentSecondUrl) || !secondUrl.equals(currentSecondUrl)) {
                    webView_simple_second.loadUrl(secondUrl);
                    LogUtil.eTag("666", "2 2 web  load");
                } else {
                    webView_simple_second.reload();
                    LogUtil.eTag("666", "2 1 web  reload");
                }
                LogUtil.eTag("666", "  web  rank tab");

                setTabColor(false);
                mWebView.setVisibility(View.GONE);
                webView_simple_second.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Deletes the WebView databases by name through the activity context, which is app-wide, then
     * clears this one view's history and form data.
     */
    public void clearWebViewCache(WebView mWebView) {
        this.deleteDatabase("WebView.db");
        this.deleteDatabase("WebViewCache.db");

        mWebView.clearHistory();//清除历史记录
        mWebView.clearFormData();//清除自动完成填充的表单数据

    }

    /**
     * Marks one tab as current: its text and underline turn deep sky blue, while the other tab's
     * text turns gray and its underline transparent.
     */
    public void setTabColor(boolean isCoverTab) {
        if (isCoverTab) {
            tv_firstTab.setTextColor(getResources().getColor(R.color.deepskyblue));
            v_firstTab.setBackgroundColor(getResources().getColor(R.color.deepskyblue));
            tv_secondTab.setTextColor(getResources().getColor(R.color.actManageMent_gray));
            v_secondTab.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            tv_firstTab.setTextColor(getResources().getColor(R.color.actManageMent_gray));
            v_firstTab.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_secondTab.setTextColor(getResources().getColor(R.color.deepskyblue));
            v_secondTab.setBackgroundColor(getResources().getColor(R.color.deepskyblue));
        }
    }


    /**
     * Registered on both views under the name "Android" in setWebview.
     */
    public class MyJavascriptInterface {
        @JavascriptInterface
        public void pay(String... uid_pat) {

        }
    }

    @Override
    public void initView() {
        token = Session.getLoginInfo(this).getToken();

        setTitle(title);

        initWebViewSettings();

        // The same cover URL that the cover tab later compares against when it chooses between
        // reload and load.
        url = "https://h5.school.example/cover/#/cover?token=" + token;

        // Starts on the cover tab, matching the page loaded just below.
        setTabColor(true);
        mWebView.setVisibility(View.VISIBLE);
        webView_simple_second.setVisibility(View.GONE);
        LogUtil.eTag("777", "  onCreate  load cover");
        mWebView.loadUrl(url);

        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back button steps back in the visible view, as the system back key
                // does, and finishes once that view has no history.
                if (mWebView != null && mWebView.canGoBack() && mWebView.getVisibility() == View.VISIBLE) {
                    mWebView.goBack();
                } else if (webView_simple_second != null && webView_simple_second.canGoBack() && webView_simple_second.getVisibility() == View.VISIBLE) {
                    webView_simple_second.goBack();
                } else {
                    finish();
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWebview();
            }
        });


    }


    /**
     * Builds a new dialog on each tap of the more button and replaces mCameraDialog; the check
     * item opens the past-people page and then dismisses the dialog, and cancel only dismisses it.
     */
    private void showBottomDialog() {
        //1、使用Dialog、设置style
        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        //2、设置布局
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_cover_bottom_dialog, null);
        TextView tv_check = root.findViewById(R.id.tv_check);
        TextView tv_cancel = root.findViewById(R.id.tv_cancel);

        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = "https://h5.school.example/cover/#/past?token=" + token;
                WebviewActivity.start(CoverStoryActivity.this, url, "往期人物");
                if (null != mCameraDialog && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCameraDialog && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
            }
        });


        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        //获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the height is the layout's natural height and
        // the window fits its content at full screen width.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();


        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);

        mCameraDialog.show();
    }

    /**
     * A click on ll_back closes the page directly, skipping the web history checks that backBtn
     * and the back key make.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    public static void start(Context context) {
        Intent i = new Intent(context, CoverStoryActivity.class);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cover_story_activity;
    }

    @Override
    public void initPresenter() {

    }

    private void initWebViewSettings() {

        // Both views get identical settings, so the two tabs behave the same.
        setWebview(mWebView);
        setWebview(webView_simple_second);

    }


    private void setWebview(WebView webview) {
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes each load fetch from the network rather than from the cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.addJavascriptInterface(new MyJavascriptInterface(), "Android");

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                // 标题有值 就不设置了
                if (!TextUtils.isEmpty(title)) return;
                // This local title shadows the field that the check above reads; a page title
                // ending in "html" is not used.
                String title = webView.getTitle();
                if (!TextUtils.isEmpty(title) && !title.endsWith("html")) {
                    setTitle(title);
                }

                super.doUpdateVisitedHistory(webView, url, isReload);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same view, and returning true blocks the default
                // handling, so navigation stays in the tab and builds that view's back history.
                view.loadUrl(url);

                LogUtil.eTag("666", "shouldOverrideUrlLoading  url:" + url);
                return true;
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                // While the view has history, a press of the back key is consumed as one back
                // step; every other key, and the back key's release, reaches the page.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && view.canGoBack()) {
                    view.goBack();
                    return true;
                }

                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // 标题有值 就不设置了
                if (!TextUtils.isEmpty(title)) return;
                // The same title rule as in doUpdateVisitedHistory, applied again once the page
                // finishes loading.
                String title = webView.getTitle();
                if (!TextUtils.isEmpty(title) && !title.endsWith("html")) {
                    setTitle(title);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // On any certificate error the load is cancelled, so that page is not shown.
                sslErrorHandler.cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The visible cover view is checked first, then the visible rank view, each only if it has
        // history; if neither can step back, the activity closes.
        if (mWebView != null && mWebView.canGoBack() && mWebView.getVisibility() == View.VISIBLE) {
            mWebView.goBack();  //回退上一个界面
        } else if (webView_simple_second != null && webView_simple_second.canGoBack() && webView_simple_second.getVisibility() == View.VISIBLE) {
            webView_simple_second.goBack();  //回退上一个界面
        } else {
            if (isFromSplash) {
                PageJumpUtil.doJumpBiz(this);
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Both views are destroyed before the superclass's onDestroy runs.
        mWebView.destroy();
        webView_simple_second.destroy();
        super.onDestroy();
    }
}
