/*
 * Builds a group album upload: the user picks images, sees them in a three-column grid, types a
 * short description and sends them to the server. Tapping ll_add asks for camera and storage
 * permission and then opens AlbumActivity for a result with the current selection.
 * onActivityResult appends the returned images to mSelectImgList, rebuilds imageFileList from it
 * at the same indices, and builds a new grid adapter. upload compresses the files and sends them
 * with the token, group_id and album_id through Api.saveImage. A successful upload posts the file
 * count on mRxManager, deletes the cached files and closes the screen.
 */
package torrivel.com.pu.module.group.album;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import torrivel.com.pu.Constants;
import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.BitmapUtils;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.RespVO;
import torrivel.com.pu.module.group.album.album_adapter.ImgListAdapter;
import torrivel.com.pu.module.group.bean.ImageInfo;
import torrivel.com.pu.permissions.PermissionXUtils;

/**
 * 上传群相簿图片(发布群相簿)
 */
public class AlbumEditActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @BindView(R.id.et_description)
    public EditText mDescriptionEt;

    /**
     * Holds one file for each entry of mSelectImgList at the same index; the removal callback
     * depends on this alignment.
     */
    private ArrayList<File> imageFileList = new ArrayList<>();
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<>();
    private String miaoshu;
    private String group_id;
    private String album_id;
    /**
     * Holds the compressed copies actually sent, and its size is the count posted after a
     * successful upload.
     */
    private List<File> fileArrayList;

    @OnTextChanged(value = R.id.et_description, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextTitleChange(Editable editable){

        // This only shows a warning and does not stop typing; a description longer than 20
        // characters is rejected later in uploadTest, so exactly 20 characters warns but still
        // uploads.
        if(editable.length() >= 20){
            ToastUtil.show(this,"输入字数不能超过20个字",1000);
        }

    }

    @Override
    public int getLayouResId() {
        return R.layout.activity_album_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar =  getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the toolbar's up arrow deletes the cached compressed files
                // before going back.
                BitmapUtils.deleteCacheFile();
                onBackPressed();
            }
        });
        // Both ids are read once here and passed to Api.saveImage; getStringExtra returns null if
        // the caller did not supply an id.
        group_id = getIntent().getStringExtra("group_id");
        album_id = getIntent().getStringExtra("album_id");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CONSTANT_ADD_PIC is the request code addPic() starts the picker with.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.CONSTANT_ADD_PIC:
                    if (data != null) {
                        ArrayList<ImageInfo> selectImgList = data.getParcelableArrayListExtra("selectImgList");
                        // Returned images are appended to the existing selection rather than
                        // replacing it.
                        mSelectImgList.addAll(selectImgList);
                        int count = mSelectImgList != null ? mSelectImgList.size() : 0;
                        // The file list is rebuilt from the whole selection so the indices stay
                        // aligned. For example, 2 earlier images plus 3 returned ones fill indices
                        // 0 to 4. A null entry maps to an empty-path File so that later positions
                        // do not shift.
                        imageFileList.clear();
                        for (int i = 0; i < count; i++) {
                            File file;
                            ImageInfo imageInfo = mSelectImgList.get(i);
                            if (imageInfo != null) {
                                file = imageInfo.getImageFile();
                            } else {
                                file = new File("");
                                LogUtil.eTag("888","file 为空");
                            }
                            imageFileList.add(i, file);
                        }
                        initImgList();
                    }
                    // Once any image exists, the add button is hidden and further images are added
                    // through the grid's footer.
                    if (imageFileList != null && imageFileList.size() > 0) {
                        llAdd.setVisibility(View.GONE);
                    } else {
                        llAdd.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    public void initImgList(){
        mRecyclerView.setVisibility(View.VISIBLE);
        // A new adapter is built on each result, laid out as a grid of 3 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        ImgListAdapter imgListAdapter = new ImgListAdapter(mSelectImgList,this);
        imgListAdapter.setOnFooterViewClickListener(new ImgListAdapter.OnFooterViewClickListener() {
            @Override
            public void OnFooterViewClick() {
                addPic();
            }
        });
        imgListAdapter.setImgViewClickListener(new ImgListAdapter.ImgViewClickListener() {
            @Override
            public void ImgViewClick(int imgViewPosition) {
                // The same index is removed from both lists so that they stay aligned.
                mSelectImgList.remove(imgViewPosition);
                imageFileList.remove(imgViewPosition);
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(imgListAdapter);

    }

    @OnClick(R.id.right_text)
    public void upload() {
        miaoshu = mDescriptionEt.getText().toString();
        uploadTest();
    }

    @OnClick(R.id.ll_add)
    public void onAdd() {
        grandPermission();
    }

    private void addPic() {
        Intent intent = new Intent(AlbumEditActivity.this, AlbumActivity.class);
        // The current selection is passed to the picker under "selectedImglist".
        intent.putParcelableArrayListExtra("selectedImglist",mSelectImgList);
        startActivityForResult(intent, Constants.CONSTANT_ADD_PIC);
    }

    private void uploadTest() {
        // Without a login the upload does nothing and shows no message.
        if (Session.getLoginInfo(this) == null) {
            return;
        }
        String token = Session.getLoginInfo(this).getToken();

        if (imageFileList == null || imageFileList.size() == 0) {
            ToastUtil.show(AlbumEditActivity.this, "请选择至少一张图片再上传", 1000);
            return;
        }

        // The list is rebuilt on every attempt, and compression runs before the description check,
        // so a rejected description still leaves compressed files in the cache.
        fileArrayList = new ArrayList<>();
        for (int i = 0, length = imageFileList != null ? imageFileList.size() : 0; i < length; i++) {
            File file = imageFileList.get(i);
            LogUtil.d("file path=" + file);
            String newPath;
            // Files at index AlbumActivity.MAX or beyond are skipped, so the rest of the selection
            // is never compressed or sent.
            if (i < AlbumActivity.MAX) {
                // 九张图片，多余九张不上传
                newPath = BitmapUtils.compressImageUpload(file.getPath());
                fileArrayList.add(new File(newPath));
            }
        }

        // A null or empty description passes this check and is sent as it is.
        if(!TextUtils.isEmpty(miaoshu)){
            if(miaoshu.length()>20){
                ToastUtil.show(this,"输入不能超过20个字符",1000);
                return;
            }
        }

        showProgress("正在上传...");
        Api.saveImage(token, group_id, album_id, miaoshu, fileArrayList, new Callback<RespVO>() {
            @Override
            public void onResponse(Call<RespVO> call, Response<RespVO> response) {
                dismissProgress();
                RespVO respVO = response.body();
                // Retrofit leaves the body null for a non-success HTTP response, so the toast
                // shows the HTTP code and message instead.
                if (respVO == null) {
                    ToastUtil.show(AlbumEditActivity.this, "code()=" + response.code() + ",message()=" + response.message(), 1000);
                    return;
                }
                // Only the code "0" counts as success; any other code shows the server's message
                // and keeps the screen open.
                if (!"0".equals(respVO.getCode())) {
                    ToastUtil.show(AlbumEditActivity.this, respVO.getMessage(), 1000);
                    return;
                }

                // Other screens can listen for this event to refresh, and the number of uploaded
                // files travels with it.
                mRxManager.post("refresh_activity_upload_success", fileArrayList != null ?  fileArrayList.size():0);
                BitmapUtils.deleteCacheFile();
                finish();
            }

            @Override
            public void onFailure(Call<RespVO> call, Throwable t) {
                // The progress dialog is closed on both the success and the failure path.
                dismissProgress();
                LogUtil.eTag("666", "上传异常 " + t.getMessage());
                ToastUtil.show(AlbumEditActivity.this, "服务器繁忙,请稍后再试!", 1000);
            }
        });
    }


    /**
     * 申请相机和存储权限
     */
    private void grandPermission() {
        // Granting the permission opens the picker; refusing it only shows a toast.
        PermissionXUtils.requestCameraAndStorage(this, new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                //权限通过
                getPermissionYes();
            }

            @Override
            public void reject() {
                //权限拒绝
                getPermissionNo();
            }
        });
    }

    /**
     * 同意申请到权限，去选择图片
     */
    private void getPermissionYes() {
        addPic();
    }

    /**
     * 拒绝申请权限时提示没有权限
     */
    private void getPermissionNo() {
        ToastUtil.show(AlbumEditActivity.this, R.string.no_permission, 1000);
    }
}
