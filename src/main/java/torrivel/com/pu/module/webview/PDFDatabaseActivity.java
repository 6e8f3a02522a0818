/*
 * Downloads the PDF at the URL passed in the intent and shows it page by page in a pager. initView
 * reads the URL and asks for storage permission; only when it is granted does startDownload show a
 * loading dialog and build the RemotePDFViewPager with this activity as its download listener.
 * onSuccess or onFailure then hides the dialog, and on success an adapter is attached and the
 * pager is put into the container. onDestroy closes the adapter if one was made.
 */
package torrivel.com.pu.module.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.utils.LoadingDialog;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.pdf.RemotePDFViewPager;
import torrivel.com.pu.pdf.adapter.PDFPagerAdapter;
import torrivel.com.pu.pdf.remote.DownloadFile;
import torrivel.com.pu.pdf.util.FileUtil;
import torrivel.com.pu.permissions.PermissionXUtils;

public class PDFDatabaseActivity extends BaseActivity2 implements DownloadFile.Listener{

	/**
	 * Filled from the "fileUrl" extra in initView.
	 */
	private String  mFileUrl = "";

	private Dialog mDialog;

	private RelativeLayout rl_tbsView;

	/**
	 * Stays null until permission is granted, so updateLayout and onSuccess rely on startDownload
	 * having run first.
	 */
	private RemotePDFViewPager remotePDFViewPager;
	private PDFPagerAdapter adapter;

	/**
	 * Puts the URL under the "fileUrl" key that initView reads back.
	 */
	public static void start(Context activity , String fileUrl) {
		Intent starter = new Intent(activity , PDFDatabaseActivity.class);
		starter.putExtra("fileUrl" , fileUrl);
		activity.startActivity(starter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_pdfdatabase;
	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView() {
		mFileUrl = getIntent().getStringExtra("fileUrl");
		rl_tbsView = findViewById(R.id.rl_tbsView);
		grandPermission();
	}

	/**
	 * 获取读写权限
	 */
	private void grandPermission(){
		PermissionXUtils.requestExternalStorage(this, new PermissionXUtils.PermissionCallBack() {
			@Override
			public void accept() {
				startDownload();
			}

			@Override
			public void reject() {
				ToastUtil.showShort(PDFDatabaseActivity.this, "请先打开存储权限");
			}
		});
	}

	private void startDownload() {
		showProgress();
		// The activity passes itself as the listener, so the outcome of the fetch arrives in
		// onSuccess or onFailure below.
		remotePDFViewPager = new RemotePDFViewPager(this, mFileUrl, this);
		// The pager is built in code, so it gets its id here before being added to the layout.
		remotePDFViewPager.setId(R.id.pdfViewPager);

	}
	public void updateLayout() {
		// Clears the container first so the pager is its only child.
		rl_tbsView.removeAllViewsInLayout();
		rl_tbsView.addView(remotePDFViewPager, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onSuccess(String url, String destinationPath) {
		hideProgress();
		// The adapter receives only the file name taken from the downloaded path, not the full
		// path.
		adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(destinationPath));
		remotePDFViewPager.setAdapter(adapter);
		updateLayout();
	}

	@Override
	public void onFailure(Exception e) {
		hideProgress();
		ToastUtil.showShort(this, "下载错误");
	}

	@Override
	public void onProgressUpdate(int progress, int total) {

	}

	private void showProgress() {
		mDialog = LoadingDialog.showDialogForLoading(this);
	}

	private void hideProgress() {
		if (mDialog != null) {
			LoadingDialog.cancelDialogForLoading(mDialog);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is null when the download never succeeded.
		if (adapter != null) {
			adapter.close();
		}
	}

}
