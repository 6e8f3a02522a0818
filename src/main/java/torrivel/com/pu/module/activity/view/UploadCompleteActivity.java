/*
 * Confirms a scanned upload. It fetches the file's name, size and upload time with
 * getUploadFileDetail and shows them in one line, and its button leaves the screen. The extras
 * given to start stay in the intent and are read from there when needed rather than copied into
 * fields.
 */
package torrivel.com.pu.module.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.RespVO;
import torrivel.com.pu.module.activity.bean.UploadFileDetailBean;

/**
 * Shows that the attachment scanned in QRCodeScanActivity was received, then goes back to the
 * activity's members (fileBelong "3": an import of members) or to its attachments.
 */
public class UploadCompleteActivity extends BaseActivity2 {

    public static void start(Activity activity, String uuid, String actId, String fileBelong, String signUpType, boolean showFirstTab) {
        Intent intent = new Intent(activity, UploadCompleteActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("actId", actId);
        intent.putExtra("fileBelong", fileBelong);
        intent.putExtra("signUpType", signUpType);
        intent.putExtra("showFirstTab", showFirstTab);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_complete;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.upload_complete_title));
        findViewById(R.id.btn_upload_complete).setOnClickListener(v -> goBack());
        // The detail is requested with the login token and the activity id taken from the intent.
        Api.getUploadFileDetail(Session.getLoginInfo(this).getToken(), getIntent().getStringExtra("actId"), new Callback<RespVO<UploadFileDetailBean>>() {
            @Override
            public void onResponse(Call<RespVO<UploadFileDetailBean>> call, Response<RespVO<UploadFileDetailBean>> response) {
                // A missing body and missing data both end here. The toast shows the HTTP status
                // message when there is no body and the server's message otherwise, and the file
                // line keeps its layout text.
                UploadFileDetailBean file = response.body() == null ? null : response.body().getData();
                if (file == null) {
                    ToastUtil.showShort(UploadCompleteActivity.this, response.body() == null ? response.message() : response.body().getMessage());
                    return;
                }
                ((TextView) findViewById(R.id.tv_file_upload_complete)).setText(getString(R.string.upload_complete_file, file.getFileName(), file.getFileSize(), file.getUploadTime()));
            }

            @Override
            public void onFailure(Call<RespVO<UploadFileDetailBean>> call, Throwable t) {
                // A transport failure shows only a generic network message. The button still
                // works, so the user can leave without seeing the detail.
                ToastUtil.showShort(UploadCompleteActivity.this, R.string.network_error);
            }
        });
    }

    /** An import of members (fileBelong "3") opens members management; attachments go back to the screen under this one. */
    private void goBack() {
        Intent intent = getIntent();
        if ("3".equals(intent.getStringExtra("fileBelong"))) {
            // For a member import, the members screen opens with the activity id, the sign-up type
            // and the tab flag carried over from the scanner; the flag defaults to the first tab
            // when absent. In every case this screen then finishes.
            MembersManagementActivity.start(this, intent.getStringExtra("actId"), intent.getStringExtra("signUpType"), intent.getBooleanExtra("showFirstTab", true));
        }
        finish();
    }
}
