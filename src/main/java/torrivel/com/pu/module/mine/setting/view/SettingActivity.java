/*
 * Drives the settings screen: it shows the app version and cache size, opens other settings
 * screens, logs out, clears the cache, and checks for, downloads and installs updates. Cache work
 * runs on plain threads through ClearCacheRunnable, which posts its result to HandlerCleanCache;
 * that handler updates tvCacheSize. Both classes hold the activity only weakly. An update check
 * goes to the presenter, which answers in returnNewVersion. That may show a prompt; accepting it
 * requests storage permission, shows a progress dialog and starts UpdateUtils.update, whose
 * DownloadObserver reports progress to mHandler. The single dialog field is shared by the prompt
 * and the progress dialog. The "complete_download" event and onDestroy close it.
 */
package torrivel.com.pu.module.mine.setting.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

import torrivel.com.pu.PuApp;
import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.component.LeakSafeHandler;
import torrivel.com.pu.common.utils.DataCleanManager;
import torrivel.com.pu.common.utils.DeviceInfoUtil;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.PackageUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.common.widget.CustomDialog;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.VersionVO;
import torrivel.com.pu.module.account.login.LoginActivity;
import torrivel.com.pu.module.mine.setting.contract.SettingContract;
import torrivel.com.pu.module.mine.setting.presenter.SettingPresenter;
import torrivel.com.pu.module.update.DownloadObserver;
import torrivel.com.pu.module.update.InstallApkBroadCast;
import torrivel.com.pu.module.update.UpdateUtils;
import torrivel.com.pu.module.webview.WebviewActivity;
import torrivel.com.pu.permissions.PermissionXUtils;

public class SettingActivity extends BaseActivity2<SettingPresenter> implements SettingContract.View {
  /**
   * Serves both as the task type of ClearCacheRunnable and as the Message.what that
   * HandlerCleanCache switches on: 1 queries the size, 2 deletes the cache.
   */
  private static final int TOTAL_CACHE_SIZE = 1;
  private static final int DELETE_CACHE_SIZE = 2;

  @BindView(R.id.tv_version_setting)
  TextView tvVersion;
  @BindView(R.id.tv_cache_setting)
  TextView tvCacheSize;
  @BindView(R.id.content_hide)
  View hideView;

  /**
   * Both runnables post to this one handler and hold the activity only through weak references.
   */
  private HandlerCleanCache handlerCleanCache = new HandlerCleanCache(this);
  private ClearCacheRunnable sizeRunnable = new ClearCacheRunnable(this, TOTAL_CACHE_SIZE);
  private ClearCacheRunnable clearRunnable = new ClearCacheRunnable(this, DELETE_CACHE_SIZE);
  private String version;
  /**
   * Holds whichever dialog was shown last: first the update prompt, then the download progress
   * dialog that replaces it.
   */
  private Dialog dialog;
  /**
   * tvProgress and progressBar are nulled when the progress dialog is cancelled, and mHandler
   * checks them for null.
   */
  private TextView tvProgress;
  private ProgressBar progressBar;
  private DownloadObserver observer;
  private InstallApkBroadCast installReceiver;

  @Override
  public void initPresenter() {
    mPresenter.setVM(this);

    // Any "complete_download" event closes whichever dialog is stored in the dialog field. The
    // install receiver has unregistered itself by then.
    mRxManager.on("complete_download", new Consumer<Object>() {
      @Override
      public void accept(Object o)
          throws Exception {
        installReceiver = null;
        if (dialog != null && dialog.isShowing()) {
          dialog.dismiss();
        }
      }
    });
  }

  @Override
  public void initView() {
    setTitle(getString(R.string.title_setting));

    // 不同登录方式，个人信息的显示不同
    if (Session.getLoginInfo(this).isThirdPartAccount()) {
      // Hides the content_hide section for third-party accounts.
      hideView.setVisibility(View.GONE);
    }

    version = mPresenter.getVersion();
    tvVersion.setText(version);

    // Measures the cache size off the main thread; the result comes back to HandlerCleanCache as a
    // TOTAL_CACHE_SIZE message.
    new Thread(sizeRunnable).start();
  }

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, SettingActivity.class));
  }

  @Override
  @OnClick({R.id.bind_phone_setting, R.id.btn_update_setting, R.id.help_setting, R.id.about_pu, R.id.btn_thirdpart_login,
      R.id.btn_modify_pwd_setting, R.id.btn_logout_setting, R.id.btn_clean_setting, R.id.btn_privacy_setting})
  public void doubleClickFilter(View view) {
    // Every id listed above is passed to the base class filter. doClick below handles each of
    // those ids.
    super.doubleClickFilter(view);
  }

  @Override
  public void doClick(View v) {
    switch (v.getId()) {
      case R.id.bind_phone_setting:
        ModifyBindPhoneActivity.start(this, 18);
        break;
      case R.id.btn_update_setting:
        // Sends the installed version to the presenter; the answer arrives through
        // returnNewVersion.
        mPresenter.getNewVersion(DeviceInfoUtil.getAppVersion(this));
        break;
      case R.id.help_setting:
        HelpAndFeedbackActivity.start(this);
        break;
      case R.id.about_pu:
        // 跳转到关于PU
        String url = "https://h5.pu.example/gt/about_up.html?version=" + DeviceInfoUtil.getAppVersion(this);
        WebviewActivity.start(this, url, getString(R.string.about));
        break;
      case R.id.btn_thirdpart_login:
        ThirdPartBindActivity.start(this);
        break;
      case R.id.btn_modify_pwd_setting:
        ModityPasswordActivity.start(this);
        break;
      case R.id.btn_logout_setting:
        logout();
        break;
      case R.id.btn_clean_setting:
        // The progress indicator is shown first. If the label already reads "0MB", which is the
        // same text both runnables write, it is dismissed at once. Otherwise HandlerCleanCache
        // dismisses it when the DELETE_CACHE_SIZE result arrives.
        showProgress("正在清除...");
        String text = tvCacheSize.getText().toString();
        if ("0MB".equals(text)) {
          dismissProgress();
          return;
        }
        new Thread(clearRunnable).start();
        break;
      case R.id.btn_privacy_setting:
        PrivacyActivity.start(this);
        break;
    }
  }

  /**
   * Clears the session and pauses push, opens the login screen, and posts "event_logout" for other
   * subscribers before finishing. The toast is shown last, using this activity as context.
   */
  public void logout() {
    Session.logout(this);
    JPushInterface.onPause(this);
    startActivity(new Intent(this, LoginActivity.class));
    mRxManager.post("event_logout", 1);
    finish();
    ToastUtil.show(this, R.string.already_logout, 1000);
  }

  /**
   * Builds the update prompt and stores it in dialog, so "complete_download" or onDestroy can
   * close it.
   */
  private void showUploadDialog(final VersionVO versionVO) {
    CustomDialog.Builder builder =
        new CustomDialog.Builder(this).setMessage("发现新版本:" + versionVO.getVersionCode() + "，是否立即更新")
            .setPositiveButton("确定", new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                permission(versionVO);
              }
            })
            .setContentGravity(Gravity.CENTER);
    // A forced update gets no cancel button, and both cancel flags are false. An optional update
    // gets a cancel button and can be cancelled.
    if (versionVO.isForceUpdate()) {
      builder.setCancelable(false, false);
    } else {
      builder.setNegativeButton("取消", null);
      builder.setCancelable(true);
    }
    dialog = builder.createDialog();
    dialog.show();
  }

  private void permission(final VersionVO versionVO) {
    // The update starts only when permission is granted; reject does nothing.
    PermissionXUtils.requestExternalStorage(this, new PermissionXUtils.PermissionCallBack() {
      @Override
      public void accept() {
        // Runs before update is called, so the dialog passed to UpdateUtils.update is the new
        // progress dialog, not the prompt.
        showDownloadProgressDialog();
        UpdateUtils.update(SettingActivity.this, versionVO.getVersionCode(), versionVO.getClientAddress(), versionVO.isForceUpdate(),
            dialog, new UpdateUtils.DateChangeObserver() {
              @Override
              public void registerDateChangeObserver(long downloadId) {
                //注册监听下载进度
                observer = new DownloadObserver(SettingActivity.this, downloadId, mHandler);
                getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, observer);
                // One receiver serves every download from this screen: it installs the latest one.
                if (installReceiver == null) {
                  installReceiver = new InstallApkBroadCast();
                  registerReceiver(installReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }
              }
            });
      }

      @Override
      public void reject() {
      }
    });
  }

  /**
   * Builds the download dialog at 88% of the screen width. On a 1080 px screen that is (int)(1080
   * × .88) = 950 px.
   */
  private void showDownloadProgressDialog() {
    View view = LayoutInflater.from(this).inflate(R.layout.layout_progress_download, null);
    tvProgress = view.findViewById(R.id.tv_progress_download);
    progressBar = view.findViewById(R.id.progress_download);
    dialog = new Dialog(this, R.style.CustomProgressDialog);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(false);

    int width = (int) (getResources().getDisplayMetrics().widthPixels * .88);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.setContentView(view, params);
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        // Once these are cleared, mHandler's progress updates skip them.
        tvProgress = null;
        progressBar = null;
      }
    });
    tvProgress.setText("正在下载：0%");
    progressBar.setProgress(1);
    dialog.show();
  }

  @Override
  public void returnNewVersion(VersionVO versionVO) {
    if (versionVO != null) {
      // 当前最新版本或者有更高版本
      if (!versionVO.getVersionCode().equals(DeviceInfoUtil.getAppVersion(this))) {
        if (versionVO.isNeedUpdate()) { // 有新版本
          if (TextUtils.isEmpty(versionVO.getClientAddress())) {
            ToastUtil.showShort(this, "新版本下载链接不正确");
          } else {
            showUploadDialog(versionVO);
          }
        } else {
          ToastUtil.showShort(this, "当前最新版本为：" + versionVO.getVersionCode());
        }
      } else {
        ToastUtil.showShort(this, "当前已是最新版本");
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Dismissed before destruction so no dialog window outlives the activity.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      dialog = null;
    }
    // Unregisters only the observer stored last, along with the install receiver if
    // "complete_download" has not already cleared it.
    if (observer != null) {
      getContentResolver().unregisterContentObserver(observer);
    }
    if (installReceiver != null) {
      unregisterReceiver(installReceiver);
    }
    super.onDestroy();
    // Drops any cache result still queued for HandlerCleanCache.
    handlerCleanCache.removeCallbacksAndMessages(null);
  }

  /**
   * Handles only DownloadObserver.WHAT_PROGRESS, with the percent in arg1. For arg1 = 100 it
   * dismisses the dialog and still writes 100% into the views, unless they were cleared by a
   * cancel.
   */
  private LeakSafeHandler<SettingActivity> mHandler = new LeakSafeHandler<SettingActivity>(this) {
    @Override
    public void onMessageReceived(SettingActivity reference, Message msg) {
      if (msg.what == DownloadObserver.WHAT_PROGRESS) {
        LogUtil.d("===============update progress:" + msg.arg1);
        if (msg.arg1 >= 100 && reference.dialog != null) {
          reference.dialog.dismiss();
        }
        if (reference.tvProgress != null) {
          reference.tvProgress.setText("正在下载：" + msg.arg1 + "%");
        }
        if (reference.progressBar != null) {
          reference.progressBar.setProgress(msg.arg1);
        }
      }
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // On return from the install-permission request, installation is retried only when PuApp still
    // holds an APK file.
    if (requestCode == PackageUtil.REQUEST_INSTALL_PERMISSION) {
      if (PuApp.getInstance().getInstallAPkFile() != null) {
        PackageUtil.checkIsAndroidO(this, PuApp.getInstance().getInstallAPkFile());
      }
    }
  }

  /**
   * Background task that either measures or deletes the cache, depending on type, then sends the
   * text to show, with what set to that type.
   */
  private static class ClearCacheRunnable implements Runnable {
    private WeakReference<Context> reference;
    private int type;

    public ClearCacheRunnable(Context context, int type) {
      reference = new WeakReference<>(context);
      this.type = type;
    }

    @Override
    public void run() {
      // The weak reference is cast to SettingActivity. If the activity has been collected, nothing
      // is sent.
      SettingActivity context = (SettingActivity) reference.get();
      Message message = Message.obtain();
      if (context == null) {
        return;
      }
      if (type == TOTAL_CACHE_SIZE) {
        // 查询缓存
        String totalCacheSize = "0MB";
        // If measuring throws, the text stays "0MB".
        try {
          totalCacheSize = DataCleanManager.getTotalCacheSize(context);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // A size reported in bytes is shown as "0MB", so a result ending in "Byte", such as
        // "512Byte", becomes "0MB".
        if (totalCacheSize != null && totalCacheSize.endsWith("Byte")) {
          totalCacheSize = "0MB";
        }
        message.obj = totalCacheSize;
      } else if (type == DELETE_CACHE_SIZE) {
        // 清除缓存
        DataCleanManager.cleanInternalCache(context);
        DataCleanManager.cleanExternalCache(context);
        message.obj = "0MB";
      }

      message.what = type;

      context.handlerCleanCache.sendMessage(message);
    }
  }

  /**
   * Applies cache results to the screen. It does nothing once the activity has been collected. A
   * delete result also ends the progress shown by doClick and shows a success toast.
   */
  private static class HandlerCleanCache extends Handler {
    private WeakReference<Context> reference;

    public HandlerCleanCache(Context activity) {
      reference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      SettingActivity context = (SettingActivity) reference.get();
      if (context == null) {
        return;
      }
      if (msg.what == TOTAL_CACHE_SIZE) {
        context.tvCacheSize.setText((String) msg.obj);
      } else if (msg.what == DELETE_CACHE_SIZE) {
        context.dismissProgress();
        context.tvCacheSize.setText((String) msg.obj);
        ToastUtil.showShort(context, "清除成功");
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_setting;
  }
}
