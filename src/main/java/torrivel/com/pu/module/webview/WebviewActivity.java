/*
 * Shows a web page in a Tencent X5 WebView, with the title and URL from the intent, and answers
 * the page's file inputs with a picked file, a camera photo or a recorded video. A file input
 * stores its callback, optionally asks for camera and storage permission, then opens either
 * PictureSelector video capture (request 166) or a chooser that also offers the camera
 * (SELECT_FILE_REQUEST_CODE). onActivityResult turns the result into a Uri and getFileFromLocal
 * hands it to whichever callback is pending, then clears both. The callbacks, mCameraUri and
 * mCameraFilePath are shared between those steps. Back navigation walks web history first, and
 * leaving a page opened from the splash calls PageJumpUtil.doJumpBiz.
 */
package torrivel.com.pu.module.webview;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.util.List;

import torrivel.com.pu.PuApp;
import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.utils.ImageUtils;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.permissions.PermissionXUtils;

public class WebviewActivity extends BaseActivity2 {

    /**
     * Request code for the chooser and camera photo; video capture uses the literal 166 instead.
     */
    private static final int SELECT_FILE_REQUEST_CODE = 995;

    @BindView(R.id.webView_simple)
    WebView mWebView;
    private String title;
    private String url;
    /**
     * Set only by the four-argument start overload through the "fromSplash" extra.
     */
    private boolean isFromSplash = false;
    /**
     * Matched as a lowercase substring of the page's accept types.
     */
    private final String MEDIA_TYPE_VIDEO = "video";
    /**
     * Path of the camera photo: set in createCameraIntent below Android Q, resolved from
     * mCameraUri on Q and above, and cleared once the photo is handed over.
     */
    private String mCameraFilePath = null;

    @Override
    public void initPresenter() {
        // initView uses the title and URL read here, so this must run before it.
        initIntentData(getIntent());
    }

    @Override
    public void initView() {
        showWebviewCloseButton();
        setTitle(title);
        initWebViewSettings();
        // Loaded after the settings so the script interface and both clients apply to the first
        // page.
        mWebView.loadUrl(url);
    }

    /**
     * Pending callback for the single-Uri openFileChooser path.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback for the onShowFileChooser path, which expects an array.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop = null;

    /**
     * Delivers to whichever callbacks are pending and nulls them, so each file input is answered
     * once; a null Uri is passed as null rather than a one-element array.
     */
    public void getFileFromLocal(Uri uri){
        if(filePathCallbackLollipop != null) {
            filePathCallbackLollipop.onReceiveValue(uri == null ? null : new Uri[] { uri });
        }
        filePathCallbackLollipop = null;
        if(mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
        }
        mUploadMessage = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick answers the page with null.
        if(resultCode != Activity.RESULT_OK) {
            getFileFromLocal(null);
            return;
        }
        try{
            // The intent can be null when the camera wrote straight to its EXTRA_OUTPUT Uri.
            Uri uri = intent == null ? null : intent.getData();
            if (SELECT_FILE_REQUEST_CODE == requestCode) {
                // A data Uri means a file was picked in the chooser and is sent as is.
                if(uri != null) {
                    getFileFromLocal(uri);
                    return;
                }

                // On Q and above the photo went to the media store row made by createImageUri, so
                // its path is looked up from that Uri.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mCameraFilePath = FileUtils.getPath(this, mCameraUri);
                }
                // Without the photo the page is answered with null, so its file input is not left
                // waiting.
                if (TextUtils.isEmpty(mCameraFilePath)) {
                    getFileFromLocal(null);
                    return;
                }
                File file = new File (mCameraFilePath);
                if (!file.exists()) {
                    getFileFromLocal(null);
                    return;
                }
                // The photo is resampled in place: the same path is both source and destination.
                mCameraFilePath = ImageUtils.resampleImageAndSaveToNewLocation(mCameraFilePath, mCameraFilePath, 3000, 90);
                String[] paths = new String[]{mCameraFilePath};
                // Cleared so a later result cannot reuse this photo.
                mCameraFilePath = null;
                // The scan registers the file with the media store. The page receives the content
                // Uri from the scan callback, not a file Uri, on the UI thread.
                MediaScannerConnection.scanFile(this,
                        paths, new String[]{"image/jpeg"},
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                runOnUiThread(() -> getFileFromLocal(uri));
                            }
                        });
            }else if (requestCode == 166) {// 拍摄视频返回
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null) {
                    // Only the first selected entry is used, sent as a file Uri.
                    Uri mediaUrl = Uri.fromFile(new File(selectList.get(0).getPath()));
                    getFileFromLocal(mediaUrl);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            // Any exception still answers the page with null so its input is not left waiting.
            getFileFromLocal(null);
        }
    }

    private void initIntentData(Intent intent) {
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        isFromSplash = intent.getBooleanExtra("fromSplash", false);
    }

    /**
     * Starts from an Activity, so no new-task flag is needed.
     */
    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * A plain Context may not be an Activity, so FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void start(Context activity, String url,String title) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void start(Context activity, String url,String title,boolean isformSplash) {
        LogUtil.d("startwebview,url:"+url+",title:"+title+",isformSplash:"+isformSplash);
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Marks the page as opened from the splash, which makes closing it call
        // PageJumpUtil.doJumpBiz.
        intent.putExtra("fromSplash",isformSplash);
        activity.startActivity(intent);
    }



    private void initWebViewSettings() {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(true);
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach MyJavascriptInterface through the global name "Android".
        mWebView.addJavascriptInterface(new MyJavascriptInterface(), "Android");
        // 关闭webview调试模式
        WebView.setWebContentsDebuggingEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                super.doUpdateVisitedHistory(webView, url, isReload);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                // While history exists, a back key press is consumed and navigates back once, on
                // its down event; other keys go to the page.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    return super.shouldOverrideKeyEvent(webView, keyEvent);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书校验失败时中止加载
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
             // The page's own title is shown only when no title came in the intent.
             if (!TextUtils.isEmpty(title)) return;
             setTitle(pageTitle);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // An earlier input still waiting is answered with null before its callback is
                // replaced.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = uploadMsg;

                // A "video" accept type opens video capture with result code 166; anything else
                // opens the file chooser with the camera offered.
                String type = acceptType.toLowerCase();
                if (type.contains(MEDIA_TYPE_VIDEO)){
                    PictureSelector.create(WebviewActivity.this)
                            .openCamera(PictureMimeType.ofVideo())
                            .forResult(166);
                } else {
                    selectFile(acceptType, true);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Same replacement rule as openFileChooser: the previous pending callback receives
                // null first.
                if(filePathCallbackLollipop != null) {
                    filePathCallbackLollipop.onReceiveValue(null);
                }
                filePathCallbackLollipop = valueCallback;
                requestCameraAndStorage(fileChooserParams);
                // Returning true tells the WebView the app will answer valueCallback itself.
                return true;
            }
        });
    }

    public class MyJavascriptInterface {
        @JavascriptInterface
        public void pay(String... uuid) {

        }
    }
    /**
     * 获取相机和读写权限
     */
    private void requestCameraAndStorage(WebChromeClient.FileChooserParams fileChooserParams){
        PermissionXUtils.requestCameraAndStorage(this, new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                // Any accept type containing "video" records a video; every other case opens an
                // image chooser, whatever types were asked for.
                if(isContainsAcceptType(fileChooserParams.getAcceptTypes(), MEDIA_TYPE_VIDEO)){
                    PictureSelector.create(WebviewActivity.this)
                            .openCamera(PictureMimeType.ofVideo())
                            .forResult(166);
                } else{
                    selectFile("image/*", true);
                }
            }

            @Override
            public void reject() {
                // Without permission the page is answered with null and the callback dropped.
                if(filePathCallbackLollipop != null) {
                    filePathCallbackLollipop.onReceiveValue(null);
                }
                filePathCallbackLollipop = null;
            }
        });
    }

    private void selectFile(String acceptType, boolean isAllowCamera){
        if(isFinishing()) return;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        if (TextUtils.isEmpty(acceptType)) {
            i.setType("image/*");
        }else{
            i.setType(acceptType);
        }

        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        if(isAllowCamera) {
            Intent[] intentArray = { createCameraIntent() };
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        }
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_TITLE, "请选择");
        startActivityForResult(chooser, SELECT_FILE_REQUEST_CODE);
    }

    private Intent createCameraIntent() {
        Intent camera = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app the bare intent is returned without an output Uri, and mCameraUri
        // keeps its earlier value.
        if (camera.resolveActivity(getPackageManager()) == null) return camera;

        Uri photoUri = null;
        // Q and above write through a media store row; older versions use a file under DCIM,
        // exposed through FileProvider from N on because file Uris cannot be shared with other
        // apps there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            photoUri = createImageUri();
        }else{
            File photoFile = createImageFile();
            if (photoFile != null) {
                mCameraFilePath = photoFile.getAbsolutePath();
                if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority is the package name plus ".provider".
                    photoUri = FileProvider.getUriForFile(this, PuApp.getInstance().getPackageName() + ".provider", photoFile);
                }else{
                    photoUri = Uri.fromFile(photoFile);
                }
            }
        }
        // Kept so onActivityResult can find the photo on Q and above; it becomes null when no Uri
        // could be made.
        mCameraUri = photoUri;
        if (photoUri != null) {
           // With EXTRA_OUTPUT the camera saves the full image at that Uri and write access to it
           // is granted.
           camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
           camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return camera;
    }

    private Uri mCameraUri;
    public File createImageFile() {
        File file = null;
        try {
            // The name has the form DCIM/PU/<current milliseconds>.jpg.
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PU"+File.separator+System.currentTimeMillis() + ".jpg");
            if (!file.exists()) {
                // Only the PU folder is created here; the camera writes the file itself.
                file.getParentFile().mkdirs();
            }
        } catch(Exception ex){
            ex.printStackTrace();
        }
        return file;
    }

    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        // Inserts an empty row into external media when storage is mounted, otherwise into
        // internal media, and returns the new row's Uri.
        if (status.equals(Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,new ContentValues());

        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI,new ContentValues());
        }
    }

    private boolean isContainsAcceptType(String[] acceptTypes, String key){
        // Null or empty inputs give false.
        if (acceptTypes == null || acceptTypes.length <= 0 || TextUtils.isEmpty(key)) return false;
        for (String type: acceptTypes){
            // Lowercased substring test, so "VIDEO/mp4" matches the key "video".
            type = type.toLowerCase();
            if (type.contains(key)) return true;
        }
        return false;
    }

    @Override
    public void closeWebview() {
        // A page opened from the splash moves on through PageJumpUtil before closing.
        if (isFromSplash) {
            PageJumpUtil.doJumpBiz(this);
        }
        super.closeWebview();
    }

    @Override
    public void onHeadBack() {
        // 点击子页面返回键
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back goes through web history first; the splash jump happens only when there is no
        // history left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else{
            if (isFromSplash) {
                PageJumpUtil.doJumpBiz(this);
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

}
