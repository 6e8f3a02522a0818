/*
 * Runs a camera scanner and routes each decoded text to a sign-in, attachment, profile or web-page
 * action. onStart opens the camera and starts recognition. Each hit reaches onScanQRCodeSuccess,
 * which first calls vibrate() to pause recognition and then dispatches by prefix, by a
 * DES-decrypted personal code, or by an embedded URL. Presenter results come back through the
 * QRScanContract.View methods, which either leave this screen or call resumeSpot to restart
 * recognition after FOCUS_INTERVAL. Picking an activity from the header popup switches personal
 * codes from opening a profile to signing the person in or out for that activity.
 */
package torrivel.com.pu.module.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.utils.DensityUtil;
import torrivel.com.pu.common.utils.DesUtil;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.common.widget.DividerDecoration;
import torrivel.com.pu.data.vo.ActivityCodeEntity;
import torrivel.com.pu.data.vo.BeSignActVO;
import torrivel.com.pu.module.activity.view.ActivityCodeResultAct;
import torrivel.com.pu.module.activity.view.UploadCompleteActivity;
import torrivel.com.pu.module.mine.view.OtherPersonCenterActivity;
import torrivel.com.pu.module.qrcode.adapter.SignActAdapter;
import torrivel.com.pu.module.qrcode.contract.QRScanContract;
import torrivel.com.pu.module.qrcode.presenter.QRScanPersenter;
import torrivel.com.pu.module.webview.WebviewActivity;

/**
 * 扫描二维码
 * 签到/签退
 */
public class QRCodeScanActivity extends BaseActivity2<QRScanPersenter> implements QRScanContract.View, QRCodeView.Delegate {

    @BindView(R.id.mRlCameraPreview) RelativeLayout mRlCameraPreview;
    @BindView(R.id.mZXingView) ZXingView zxingview;
    @BindView(R.id.tv_qrcode_scan_tips)
    TextView tvEventName;//签到活动名称
    @BindView(R.id.tv_tip_bottom_qrcode) TextView tvBottom;
    @BindView(R.id.btn_code_how_to_use)//立即使用按钮
    Button mBtnCodeHowToUse;

    /**
     * Replaced in initPresenter by the "actId" extra, which is null when absent, and later by the
     * id of the activity picked from the sign list.
     */
    private String actId = "";
    private String fileBlong = "";
    private String signUpType;
    /**
     * Defaults to true when the extra is missing; only start_imortMember sets it.
     */
    boolean showFirstTab_membersManageActivity;
    /**
     * Written by parsePersonalInfoCode and kept from the last parse that reached its "uid" key.
     */
    private String mUID = "";
    private String mTimeStamp = "";
    /**
     * Becomes true only when a sign-list item is picked and is never reset, so personal codes then
     * always trigger sign-in/out.
     */
    private boolean isSignMode;
    /**
     * Last URL opened from a scan, used to skip an immediate repeat; returnSignResult clears it.
     */
    private String mUrl;
    private PopupWindow popSignAct; //显示签到/签退活动列表
    private PopupWindow popUsage; //单机二维码角落开始使用出现的popwindow
    /**
     * Null until returnBeSignActList receives a non-empty list; adapter positions index into it.
     */
    private List<BeSignActVO> signActList;
    private RecyclerView signActRecyclerView;
    private SignActAdapter signActAdapter;//签到活动列表的适配器
    private static final int FOCUS_INTERVAL = 1500;//签到结果提示后恢复识别的延时(ms)
    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    public void initPresenter() {
        actId = getIntent().getStringExtra("actId");
        fileBlong = getIntent().getStringExtra("fileBlong");
        signUpType = getIntent().getStringExtra("signUpType");
        showFirstTab_membersManageActivity = getIntent().getBooleanExtra("showFirstTab_membersManageActivity", true);
        zxingview.setDelegate(this);
        mPresenter.setVM(this);
    }


    @Override
    @OnClick({R.id.btn_code_how_to_use, R.id.tv_right_header})
    public void doubleClickFilter(View v) {
        super.doubleClickFilter(v);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code_how_to_use://点击单机二维码角落开始使用，展示使用的popwindow
                // popUsage is built in initView, so the check only matters for taps that arrive
                // earlier.
                if(popUsage != null){
                    popUsage.showAtLocation(mRlCameraPreview, Gravity.CENTER, 0,0);
                }
                break;
            case R.id.tv_right_header://头部右边  签到或者签退
                // popSignAct exists only after a non-empty list came back, so before that the
                // header tap does nothing.
                if(popSignAct != null) {
                    popSignAct.showAtLocation(mRlCameraPreview, Gravity.BOTTOM, 0, 0);
                    // The adapter is created empty and gets its rows here, each time the popup is
                    // shown.
                    signActAdapter.replaceData(signActList);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void initView() {
        setTitle("扫描二维码");
        ensureUi();
        initUseTipPopwindow();
        // The reply arrives in returnBeSignActList, which enables the header menu.
        mPresenter.selectBeSignAdminActList();
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (zxingview != null) {
            zxingview.startCamera();
            zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Releases the camera while hidden; onStart reopens it and restarts recognition.
        if (zxingview != null) {
            zxingview.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (zxingview != null) {
            zxingview.onDestroy();
            // Nulled so the delayed restart in resumeSpot and the checks in vibrate and the
            // lifecycle methods skip a destroyed view.
            zxingview = null;
        }
        super.onDestroy();
    }

    /**
     * 保存活动附件信息成功
     *
     * @param uuid 返回的结果; null when saving failed, and the scanner then reads again after
     *                 FOCUS_INTERVAL
     */
    @Override
    public void saveActivityFileSuccess(String uuid) {
        // A non-empty uuid hands the stored extras to the upload-complete screen and closes this
        // one.
        if (!TextUtils.isEmpty(uuid)) {
            UploadCompleteActivity.start(this, uuid, actId, fileBlong, signUpType, showFirstTab_membersManageActivity);
            finish();
        } else {
            resumeSpot();
        }
    }

    @Override
    public void returnBeSignActList(List<BeSignActVO> list) {
        // A null or empty list leaves the header menu and sign popup absent.
        if(list == null || list.size() == 0)return;
        signActList = list;
        setRightMenuText("签到/退");
        // A new popup and adapter are built on every non-empty reply.
        initActListPopwindow();
    }

    /*活动签到二维码签到 返回结果*/
    @Override
    public void returnSignResult(String msg) {
        // Clearing mUrl lets the same page be opened again by a later scan.
        mUrl = null;
        toast(msg);
        resumeSpot();
    }

    /*活动签到签退二维码返回结果*/
    @Override
    public void returnCodeSignResult(ActivityCodeEntity activityCodeEntity, String errorMsg) {
        // A null entity means failure: errorMsg is shown for 1000 ms and the scanner stays open,
        // reading again after FOCUS_INTERVAL.
        if(activityCodeEntity == null){
            ToastUtil.show(this, errorMsg, 1000);
            resumeSpot();
            return;
        }
        Intent intent = new Intent(this, ActivityCodeResultAct.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("activityCode", activityCodeEntity);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }


    /**
     * 扫描二维码成功后
     * @param  result 识别到的结果
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();

        // Fixed prefixes are tested before the DES decrypt attempt. Any text that matches none of
        // them is shown as a toast, and recognition resumes after FOCUS_INTERVAL.
        if(!result.startsWith("http") || result.startsWith("http://campus-qr.example/QRCode?param=")){
            LogUtil.d("===========parse qrcode:" + result);
            if(result.startsWith("http://campus-qr.example/QRCode?param=") || result.startsWith("shopQrscan:")){
            }else if(result.startsWith("activitySignInOutQrCode:")){//活动签到所用二维码
                // Takes everything after the first colon and splits on "&":
                // "activitySignInOutQrCode:A&B" gives ["A", "B"], sent as the two arguments; parts
                // after the second are ignored.
                String[] params = result.substring(result.indexOf(":") + 1).split("&");
                if(params != null && params.length > 1) {
                   mPresenter.activityCodeSignInOrOut(params[0], params[1]);
                }
            }else if(result.startsWith("pugt://attachment.upload/")){//获取附件上传二维码
                // Sends the whole scanned text with actId and fileBlong; the presenter replies
                // through saveActivityFileSuccess.
                mPresenter.saveActivityFileInfo(result, actId, fileBlong);
            } else if(parsePersonalInfoCode(result)){//是否是个人二维码，如果是根据选择进行相应的操作
                if(!TextUtils.isEmpty(mUID)) {
                    // Uses the actId of the picked activity; the reply comes through
                    // returnSignResult.
                    if (isSignMode) {//签到
                        mPresenter.signInOrOut(actId, mUID, mTimeStamp);
                    }else{
                        // 到个人中心
                        OtherPersonCenterActivity.start(this, mUID);
                        finish();
                    }
                }
            }else{
                ToastUtil.showShort(this, result);
                resumeSpot();
            }
        }else{
            Pattern pattern = Pattern.compile("http://eventf/([0-9]+)");
            Matcher matcher = pattern.matcher(result);
            if (matcher.find()) {
            } else {
                // Matches the first run of non-whitespace starting with a scheme or "www", so text
                // around the URL is dropped and only the first URL found is used.
                String regex = "((http://|ftp://|https://|www){1}[\\S]+)";//网址在二维码中间，应该先截取url然后处理
                pattern = Pattern.compile(regex);
                matcher = pattern.matcher(result);
                if (matcher.find()) {
                    String url = matcher.toMatchResult().group(0);
                    if (!TextUtils.isEmpty(url)) {
                        //判断是否重复,若相同直接返回;
                        // The page is not opened twice, but recognition resumes after
                        // FOCUS_INTERVAL so other codes are still read.
                        if (url.equals(mUrl)) {
                            resumeSpot();
                            return;
                        }
                        mUrl = url;
                        // Recognition is not resumed here; when this screen returns to view,
                        // onStart restarts it.
                        WebviewActivity.start(this, url, "");
                    }
                }
            }
        }
    }


    /**
     * 打开相机出错
     */
    @Override
    public void onScanQRCodeOpenCameraError() {

    }


    /**
     * 解析个人信息二维码
    */
    private boolean parsePersonalInfoCode(String result){
        // Any failure returns false, whether from decrypting, invalid JSON or a missing key. If
        // "uid" parses but "timestamp" is missing, mUID is already overwritten before the
        // exception.
        try {
            //uid/timestamp加密解密;
            String json = DesUtil.decrypt(result);
            JSONObject root = new JSONObject(json);
            mUID = root.getString("uid");
            mTimeStamp = root.getString("timestamp");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public QRCodeParam getQRCodeParam(String qrcodeStr) {
        // Decodes the text as URL-safe Base64, then maps the resulting JSON onto QRCodeParam with
        // Gson.
        byte[] decode = Base64.decode(qrcodeStr.getBytes(), Base64.URL_SAFE);
        return new Gson().fromJson(new String(decode), QRCodeParam.class);
    }

    /**
     * Passes no extras, so actId, fileBlong and signUpType read back as null and
     * showFirstTab_membersManageActivity as true.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, QRCodeScanActivity.class);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String actId, String fileBlong, String signUpType){
        Intent intent = new Intent(activity, QRCodeScanActivity.class);
        intent.putExtra("actId", actId);
        intent.putExtra("fileBlong", fileBlong);
        intent.putExtra("signUpType", signUpType);
        activity.startActivity(intent);
    }

    public static void start_imortMember(Activity activity, String actId, String fileBlong, String signUpType, boolean showFirstTab){
        Intent intent = new Intent(activity, QRCodeScanActivity.class);
        intent.putExtra("actId", actId);
        intent.putExtra("fileBlong", fileBlong);
        intent.putExtra("signUpType", signUpType);
        intent.putExtra("showFirstTab_membersManageActivity", showFirstTab);
        activity.startActivity(intent);
    }


    /**
     * 初始化有关立即使用的popwindow
     */
    private void initUseTipPopwindow(){
        View view = LayoutInflater.from(this).inflate(R.layout.qrcode_use_instruction_layout, null);
        View btnUseQuite = view.findViewById(R.id.btn_qrcode_instruction_use);
        view.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The popup takes the measured size of the inflated layout.
        popUsage = new PopupWindow(view, view.getMeasuredWidth(), view.getMeasuredHeight());
        popUsage.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches and focus let a tap outside or the back key dismiss it, besides its own
        // button.
        popUsage.setOutsideTouchable(true);
        btnUseQuite.setOnClickListener((v -> popUsage.dismiss()));
        popUsage.setFocusable(true);
        popUsage.setOnDismissListener(() -> {
        });
    }

    /*初始化显示签到活动列表相关的操作*/
    private void initActListPopwindow() {
        signActRecyclerView = new RecyclerView(this);
        signActRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#DCDCDC"), DensityUtil.dp2px(this, 1));
        itemDecoration.setDrawLastItem(true);
        signActRecyclerView.addItemDecoration(itemDecoration);//设置列间的装饰者
        signActRecyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Full width and two fifths of the screen height, multiplied before dividing: a 2000 px
        // screen gives 2*2000/5 = 800 px.
        popSignAct = new PopupWindow(signActRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, 2*DensityUtil.getScreenHeight(this)/5);
        popSignAct.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popSignAct.setOutsideTouchable(true);
        popSignAct.update();
        popSignAct.setFocusable(true);

        signActAdapter = new SignActAdapter(this, R.layout.item_act_sign_qr);
        signActRecyclerView.setAdapter(signActAdapter);
        // position indexes signActList, which matches the rows because doClick fills the adapter
        // from that same list.
        signActAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            isSignMode = true;
            popSignAct.dismiss();
            BeSignActVO actVO = signActList.get(position);
            actId = actVO.getId();
            // Shows the picked activity's sign-in and sign-out times under the scanner and its
            // title above.
            String signTimeStr = "活动签到时间: " + actVO.getSignUpTime() + "\n活动签退时间: " + actVO.getSignOutTime();
            tvBottom.setText(signTimeStr);
            tvEventName.setText(actVO.getTitle());
        });
    }

    /**
     * Tips
     */
    private void toast(String msg) {
        // Empty or null messages show nothing.
        if (TextUtils.isEmpty(msg)) return;
        int[] location = new int[2]; //获取tv在屏幕中的位置
        // The on-screen y of the event-name view positions the toast.
        tvEventName.getLocationOnScreen(location);
        ToastUtil.showQrToast(this, msg, location[1]);
    }

    /**
     * 扫描二维码时候震动
     */
    private void vibrate() {
        if (zxingview != null) {
            // Pausing stops the same code being decoded again while the result is handled;
            // resumeSpot or onStart restarts recognition.
            zxingview.stopSpot(); //暂停识别
        }
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms on every decoded code.
        vibrator.vibrate(200);
    }

    /**
     * Resumes the recognition vibrate() paused, after FOCUS_INTERVAL so a code still in view is not
     * read again at once.
     */
    private void resumeSpot() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (zxingview != null) {
                zxingview.startSpot(); // 重新开始识别
            }
        }, FOCUS_INTERVAL);
    }

    public void ensureUi() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

}
