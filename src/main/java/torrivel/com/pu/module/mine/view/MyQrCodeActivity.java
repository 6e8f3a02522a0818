/*
 * Shows the user's id and a personal QR code that is fetched again every 60 seconds. initView asks
 * the presenter for a QR string, and returnQrString renders either that content or, when it is
 * empty, a locally built JSON of uid and timestamp passed through DesUtil.encrypt. setQR draws the
 * bitmap and starts a once-a-second handler tick, and on the 60th tick the presenter is asked
 * again, which closes the loop. onDestroy stops the ticking, releases the bitmap and posts a UI
 * event before the base class tears down.
 */
package torrivel.com.pu.module.mine.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.json.JSONException;
import org.json.JSONObject;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.component.LeakSafeHandler;
import torrivel.com.pu.common.utils.DesUtil;
import torrivel.com.pu.common.utils.QRcodeUtils;
import torrivel.com.pu.common.widget.CustomDialog;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.mine.contract.MyQrCodeContract;
import torrivel.com.pu.module.mine.presenter.MyQrCodePresenter;

/**
 * 个人二维码
 */
public class MyQrCodeActivity extends BaseActivity2<MyQrCodePresenter> implements MyQrCodeContract.View {
    /**
     * Currently shown QR bitmap; it is recycled before being replaced and again on destroy.
     */
    private Bitmap bmpQr = null;
    private Dialog dialog;

    public static final int WHAT_RESET = 2;
    /**
     * Seconds counted since the current QR was drawn; it goes back to 0 when it reaches 60.
     */
    private int time = 0;
    // Ticks once per second; after 60 ticks a new QR string is requested
    private LeakSafeHandler<MyQrCodeActivity> mHandler = new LeakSafeHandler<MyQrCodeActivity>(this) {
        @Override
        public void onMessageReceived(MyQrCodeActivity activity, Message msg) {
            switch (msg.what) {
                case WHAT_RESET:
                    // Ticks 1 to 59 each post the next tick a second later; tick 60 posts nothing,
                    // so ticking resumes only when setQR runs again after the presenter answers.
                    activity.time++;
                    if (activity.time == 60) {
                        activity.time = 0;
                        activity.mPresenter.getQrString();
                    } else {
                        sendEmptyMessageDelayed(WHAT_RESET, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void setQR(String content) {
        // Cancels a pending tick so that two tick chains never run at once; time is not reset
        // here, so a code set mid-cycle is refreshed after the ticks left in that cycle.
        if (mHandler.hasMessages(WHAT_RESET)) {
            mHandler.removeMessages(WHAT_RESET);
        }
        // The old bitmap is recycled before the new one is built, so at most one QR bitmap is held
        // at a time.
        if (bmpQr != null && !bmpQr.isRecycled()) {
            bmpQr.recycle();
            bmpQr = null;
        }
        bmpQr = QRcodeUtils.setupQRcode(content, MyQrCodeActivity.this);
        // Null checks cover a failed bitmap build and a view already released.
        if (bmpQr != null && img_qrcode != null) {
            img_qrcode.setImageBitmap(bmpQr);
        }
        // The first tick is sent at once, so time becomes 1 right away and reaches 60 about 59
        // seconds later.
        mHandler.sendEmptyMessage(WHAT_RESET);
    }

    @BindView(R.id.tv_uid)
    TextView tvMyUid;
    @BindView(R.id.user_qrcode)
    ImageView img_qrcode;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_mine;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.title_qrcode_mine));

        // The label text is followed directly by the logged-in user's uid.
        tvMyUid.setText(getString(R.string.qrcode_tip2) + Session.getLoginInfo(this).getUid());
        mPresenter.getQrString();
    }

    @Override
    protected void onDestroy() {
        if (mHandler.hasMessages(WHAT_RESET)) {
            mHandler.removeMessages(WHAT_RESET);
        }
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (img_qrcode != null) {
            img_qrcode.setImageBitmap(null);
        }
        if (bmpQr != null && !bmpQr.isRecycled()) {
            bmpQr.recycle();
            bmpQr = null;
        }
        // Posts the 'update_ui_position_sign' event with 0 while the page closes, before the base
        // class's onDestroy.
        mRxManager.post("update_ui_position_sign", 0);
        super.onDestroy();
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity,MyQrCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void returnQrString(String content) {
        // An empty result falls back to a local payload of uid and current time in milliseconds,
        // both stored as strings and encrypted before being drawn.
        if (TextUtils.isEmpty(content)) {
            try {
                JSONObject joData = new JSONObject();
                joData.put("uid", "" + Session.getLoginInfo(this).getUid());
                joData.put("timestamp", "" + System.currentTimeMillis());

                String desjoData = DesUtil.encrypt(joData.toString());

                setQR(desjoData);
            } catch (JSONException e) {
                e.printStackTrace();
                showConfirmDialog();
            }
        } else {
            setQR(content);
        }
    }

    private void showConfirmDialog() {
        // Kept in a field so onDestroy can dismiss it if it is still showing; the confirm button
        // asks the presenter for a new QR string.
        dialog = new CustomDialog.Builder(this)
                .setMessage("生成二维失败，点击确定重试")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getQrString();
                    }
                })
                .setContentGravity(Gravity.CENTER)
                .setCancelable(false)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MyQrCodeActivity.this.finish();
                    }
                }).show();
    }
}
