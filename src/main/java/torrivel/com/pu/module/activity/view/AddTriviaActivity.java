/*
 * Lets a signed-in user publish a trivia post for one activity: a required text description plus
 * pictures chosen in AlbumActivity. The activity id arrives as the "actId" extra from start(), and
 * the login token is read in initView, so both are set before any click can send. Picking pictures
 * goes through a camera-and-storage permission request and then AlbumActivity, whose result is
 * merged into mSelectImgList and shown in a three-column grid. Publishing copies the files of that
 * list into pics and posts them with Api.addTrivia, and a server reply closes the page with result
 * code 2.
 */
package torrivel.com.pu.module.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yalantis.ucrop.util.GlideUtil;
import com.yalantis.ucrop.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import torrivel.com.pu.Constants;
import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.BitmapUtils;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.RespVO;
import torrivel.com.pu.module.activity.adapter.ImgListAdapter_addTrivia;
import torrivel.com.pu.module.activity.contract.AddTriviaContract;
import torrivel.com.pu.module.activity.presenter.AddTriviaPresenter;
import torrivel.com.pu.module.group.album.AlbumActivity;
import torrivel.com.pu.module.group.bean.ImageInfo;
import torrivel.com.pu.permissions.PermissionXUtils;

public class AddTriviaActivity extends BaseActivity2<AddTriviaPresenter> implements AddTriviaContract.View {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_addTrivia)
    LinearLayout ll_addTrivia;
    @BindView(R.id.iv_selectPic)
    ImageView iv_selectPic;
    @BindView(R.id.et_description)
    EditText et_description;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * The login token from the session and the activity id from the launching intent; both are
     * filled in initView and sent unchanged with each post.
     */
    private String token;
    private String actId;
    /**
     * Files sent with one post; it is cleared and rebuilt from mSelectImgList on each publish
     * click, so it never carries files from an earlier attempt.
     */
    ArrayList<File> pics = new ArrayList<>();

    /**
     * Images picked so far, in picking order; it is passed to AlbumActivity as the current
     * selection, shown by the grid adapter, and its files become the upload.
     */
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<>();

    private InputMethodManager imm;

    /**
     * One handler for the three bound views, chosen by view id; the binding class wires each view
     * to it through a debouncing listener.
     */
    @OnClick({R.id.ll_back, R.id.ll_addTrivia, R.id.iv_selectPic})
    public void clickbtn(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Back deletes the BitmapUtils cache files before closing the page without
                // posting.
                BitmapUtils.deleteCacheFile();
                finish();
                break;
            case R.id.iv_selectPic://获取权限，添加
                grandPermission();
                break;
            case R.id.ll_addTrivia:

                String des = et_description.getText().toString();
                String description = TextUtils.isEmpty(des) ? "" : des;
                // An empty description stops the click with a toast before any network call, so
                // only non-empty text reaches Api.addTrivia.
                if (TextUtils.isEmpty(des)) {
                    ToastUtil.show(this, "请完善花絮内容", 1000);
                    return;
                }
                pics.clear();
                // The count is null-safe; with no pictures picked, the loop adds nothing and pics
                // is sent empty.
                int imageCount = mSelectImgList != null ? mSelectImgList.size() : 0;
                for (int j = 0; j < imageCount; j++) {

                    File file = mSelectImgList.get(j).getImageFile();

                    pics.add(file);

                }

                // The progress dialog is shown before the call and dismissed in both callbacks, so
                // it closes on a reply and on a failure alike.
                showProgress(getResources().getString(R.string.loading));
                Api.addTrivia(token, actId, description, pics, new Callback<RespVO>() {
                    @Override
                    public void onResponse(Call<RespVO> call, Response<RespVO> response) {

                        dismissProgress();

                        LogUtil.eTag("666", "addTrivia 成功");
                        dismissProgress();

                        RespVO resp = response.body();
                        // Retrofit gives a null body when the HTTP status is unsuccessful; the
                        // status is toasted, for example "code():500 message():..." for a 500
                        // reply, and the page stays open so the user can retry.
                        if (resp == null) {
                            String error = "code():" + response.code() + " message():" + response.message();
                            ToastUtil.show(AddTriviaActivity.this, error, 1000);
                            return;
                        }

                        // A code other than "0" counts as a rejection and its message is shown,
                        // yet the page still closes below with result 2, just as it does on
                        // success.
                        if (!"0".equals(resp.getCode())) {
                            ToastUtil.show(AddTriviaActivity.this, resp.getMessage(), 1000);
                        } else {
                            ToastUtil.show(AddTriviaActivity.this, "发布成功 ", 1000);
                        }
                        Intent intent = new Intent();
                        // Result code 2 tells the caller, which launched this page with request
                        // code 1 in start(), that it finished after a server reply.
                        setResult(2, intent);
                        finish();


                    }

                    @Override
                    public void onFailure(Call<RespVO> call, Throwable e) {

                        // On a transport failure the page stays open with the text and pictures
                        // intact, so publishing can be tried again.
                        LogUtil.eTag("666", "addTrivia 失败");
                        dismissProgress();
                        ToastUtil.show(AddTriviaActivity.this, e.getMessage(), 1000);

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_trivia;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The token is read once here; any post made later uses this value.
        token = Session.getLoginInfo(this).getToken();
        actId = getIntent().getStringExtra("actId");

        GlideUtil.loadRoundedCorners(R.mipmap.select_pic, ScreenUtils.dip2px(this, 5),
                iv_selectPic);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The listener runs after the first layout pass, when the field can take focus, and then
        // removes itself, so the keyboard is raised only once.
        et_description.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //弹出输入法
                if (imm != null) {
                    et_description.requestFocus();
                    imm.showSoftInput(et_description, 0);
                }
                et_description.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void grandPermission() {
        // Camera and storage are requested together; the album opens only when accept is called,
        // and reject shows a no-permission toast instead.
        PermissionXUtils.requestCameraAndStorage(this, new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                getPermissionYes();
            }

            @Override
            public void reject() {
                getPermissionNo();
            }
        });
    }

    private void getPermissionYes() {
        addPic();
    }

    private void getPermissionNo() {
        ToastUtil.show(this, R.string.no_permission, 1000);
    }


    private void addPic() {
        Intent intent = new Intent(this, AlbumActivity.class);
        // The current picks go along so the album can show them as already chosen.
        intent.putParcelableArrayListExtra("selectedImglist", mSelectImgList);
        // The request code must match the check in onActivityResult.
        this.startActivityForResult(intent, Constants.CONSTANT_ADD_PIC);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for the album request is handled; a cancelled album leaves the
        // picks and the grid as they were.
        if (resultCode == RESULT_OK && requestCode == Constants.CONSTANT_ADD_PIC) {
            if (data != null) {
                ArrayList<File> fileList = new ArrayList<>();
                // The list the album returns is appended to mSelectImgList rather than replacing
                // it.
                mSelectImgList.addAll(data.getParcelableArrayListExtra("selectImgList"));
                int imageCount = mSelectImgList != null ? mSelectImgList.size() : 0;
                for (int j = 0; j < imageCount; j++) {
                    File file = null;
                    ImageInfo imageInfo = mSelectImgList.get(j);
                    if (imageInfo != null) {
                        file = imageInfo.getImageFile();
                    } else {
                        file = new File("");
                        LogUtil.eTag("888", "file 为空");
                    }
                    fileList.add(j, file);
                }

                // The grid is rebuilt with a new adapter on each return from the album.
                initImgList();
            }
        }
    }

    public void initImgList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        // Three columns: for example, seven images lay out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        ImgListAdapter_addTrivia adapter = new ImgListAdapter_addTrivia(mSelectImgList, this);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void addTriviaSuccess() {

    }

    /**
     * Uses request code 1, so the caller's onActivityResult receives the result code 2 that is set
     * after publishing.
     */
    public static void start(Activity context, String actId) {
        Intent intent = new Intent(context, AddTriviaActivity.class);
        intent.putExtra("actId", actId);

        context.startActivityForResult(intent, 1);
    }
}
