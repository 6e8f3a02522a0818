package torrivel.com.pu.module.home.view;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.common.widget.CustomDialog;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.VersionVO;
import torrivel.com.pu.module.update.InstallApkBroadCast;
import torrivel.com.pu.module.update.UpdateUtils;

/**
 * Home screen: hosts HomeFragment and gives it the account check, the update prompts and the
 * unread-message mark.
 */
public class HomeActivity extends BaseActivity2 {
    private CustomDialog updateDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content_home, new HomeFragment()).commit();
    }

    /** A third-party account is told to bind a school account first; returns whether it is one. */
    public boolean checkThirdPartAccount() {
        if (Session.getLoginInfo(this).isThirdPartAccount()) {
            ToastUtil.showShort(this, getString(R.string.bind_school_account_home));
            return true;
        }
        return false;
    }

    /** A forced update: the prompt cannot be cancelled. */
    public void showForceUploadDialog(VersionVO version) {
        showUpdate(new CustomDialog.Builder(this).setCancelable(false, false), version);
    }

    public void showUploadDialog(VersionVO version) {
        showUpdate(new CustomDialog.Builder(this).setNegativeButton(getString(R.string.cancel_home), null).setCancelable(true), version);
    }

    /** OK downloads the offered version as the settings page does; the installer opens when it is done. */
    private void showUpdate(CustomDialog.Builder builder, final VersionVO version) {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = builder.setMessage(getString(R.string.new_version_home, version.getVersionCode()))
                .setPositiveButton(getString(R.string.ok_home), v -> UpdateUtils.update(this, version.getVersionCode(),
                        version.getClientAddress(), version.isForceUpdate(), null,
                        id -> registerReceiver(new InstallApkBroadCast(), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))))
                .setContentGravity(Gravity.CENTER)
                .show();
    }

    public void setMessageFlag(boolean has) {
        findViewById(R.id.tv_message_flag_home).setVisibility(has ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        super.onDestroy();
    }
}
