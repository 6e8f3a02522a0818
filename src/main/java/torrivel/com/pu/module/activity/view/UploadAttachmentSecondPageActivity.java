package torrivel.com.pu.module.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.module.qrcode.QRCodeScanActivity;

/**
 * How to upload a file from a computer (an attachment, or a member list with file belonging "3"),
 * then the scanner that reads the upload code and attaches the file to the activity. For a member
 * import the scanner carries the members tab to come back to.
 */
public class UploadAttachmentSecondPageActivity extends BaseActivity2 {
    private String actId, fileBelong, signUpType;
    private boolean importMembers, showFirstTab;

    public static void start(Activity activity, String actId, String fileBelong, String signUpType, boolean importMembers, boolean showFirstTab) {
        Intent intent = new Intent(activity, UploadAttachmentSecondPageActivity.class);
        intent.putExtra("actId", actId);
        intent.putExtra("fileBelong", fileBelong);
        intent.putExtra("signUpType", signUpType);
        intent.putExtra("importMembers", importMembers);
        intent.putExtra("showFirstTab", showFirstTab);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_attachment_second;
    }

    @Override
    public void initPresenter() {
        actId = getIntent().getStringExtra("actId");
        fileBelong = getIntent().getStringExtra("fileBelong");
        signUpType = getIntent().getStringExtra("signUpType");
        importMembers = getIntent().getBooleanExtra("importMembers", false);
        showFirstTab = getIntent().getBooleanExtra("showFirstTab", true);
    }

    @Override
    public void initView() {
        setTitle(importMembers ? "导入成员" : "上传附件");
        ((TextView) findViewById(R.id.tv_upload_steps)).setText("1. 在电脑浏览器打开 https://pc.campus.example/upload\n"
                + "2. 选择" + (importMembers ? "成员名单（Excel）" : "要上传的文件") + "并上传，页面会显示二维码\n"
                + "3. 点击下方按钮扫描该二维码，完成上传");
        findViewById(R.id.btn_scan_upload).setOnClickListener(v -> {
            if (importMembers) {
                QRCodeScanActivity.start_imortMember(this, actId, fileBelong, signUpType, showFirstTab);
            } else {
                QRCodeScanActivity.start(this, actId, fileBelong, signUpType);
            }
            finish();
        });
    }
}
