/*
 * Menu of an activity's two attachment kinds; each row opens the upload instructions for its kind
 * with the activity id given to start. The null sign-up type and the false member-import flag
 * choose the plain attachment path.
 */
package torrivel.com.pu.module.activity.view;

import android.content.Context;
import android.content.Intent;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;

/**
 * An activity's attachments: the plan (file belonging "1") and the summary ("2"), each uploaded
 * from a computer and claimed by scanning the upload code (UploadAttachmentSecondPageActivity).
 */
public class UploadAttachmentActivity extends BaseActivity2 {
    private String actId;

    public static void start(Context context, String actId) {
        Intent intent = new Intent(context, UploadAttachmentActivity.class);
        intent.putExtra("actId", actId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_attachment;
    }

    @Override
    public void initPresenter() {
        actId = getIntent().getStringExtra("actId");
    }

    @Override
    public void initView() {
        setTitle("上传附件");
        // The last argument, showFirstTab, is true for both rows; it has an effect only on the
        // member import path.
        findViewById(R.id.ll_upload_plan).setOnClickListener(v ->
                UploadAttachmentSecondPageActivity.start(this, actId, "1", null, false, true));
        findViewById(R.id.ll_upload_summary).setOnClickListener(v ->
                UploadAttachmentSecondPageActivity.start(this, actId, "2", null, false, true));
    }
}
