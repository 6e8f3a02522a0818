/*
 * Builds a map from folder name to image paths out of MediaStore, newest first, with an "all"
 * entry that holds every image, and shows one folder at a time in a grid. A tap toggles an image
 * in mPicked, capped so that earlier choices plus new picks stay within MAX. The next button wraps
 * each picked path in an ImageInfo and returns them. gridview, foldername and tvNext must already
 * refer to views when onCreate reaches the grid setup.
 */
package torrivel.com.pu.module.group.album;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.module.group.bean.ImageInfo;

/**
 * Picker of the device's images by folder. Gets the images already chosen as "selectedImglist" and
 * returns the newly picked ones as "selectImgList"; nine at most together.
 */
public class AlbumActivity extends BaseActivity {
    public static final int MAX = 9;

    TextView cancal;
    TextView foldername;
    ImageView folderArrow;
    LinearLayout folder;
    TextView tvNext;
    RelativeLayout toolbarLayout;
    GridView gridview;
    TextView preview;
    TextView originpic;

    /**
     * A LinkedHashMap keeps the "all" entry first and the other folders in the order their first
     * image appeared. The folder dialog lists them in that order.
     */
    private final Map<String, List<String>> mFolders = new LinkedHashMap<>();
    /**
     * Paths of the folder now on screen. The adapter and the grid tap both index into this list,
     * so it is refilled before every notifyDataSetChanged.
     */
    private final List<String> mShown = new ArrayList<>();
    private final ArrayList<String> mPicked = new ArrayList<>();
    /**
     * Only the count of earlier choices is kept, and it is used only to cap new picks. The earlier
     * images are neither ticked in the grid nor returned.
     */
    private int mChosenBefore;

    @Override
    public int getLayouResId() {
        return R.layout.activity_album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageInfo> chosen = getIntent().getParcelableArrayListExtra("selectedImglist");
        mChosenBefore = chosen == null ? 0 : chosen.size();
        String all = getString(R.string.album_all);
        mFolders.put(all, new ArrayList<>());
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                String path = c.getString(0);
                String bucket = c.getString(1);
                // Every image goes into "all" and into its own bucket. Because the query orders by
                // DATE_ADDED DESC, each list is newest first.
                mFolders.get(all).add(path);
                if (!mFolders.containsKey(bucket)) {
                    mFolders.put(bucket, new ArrayList<>());
                }
                mFolders.get(bucket).add(path);
            }
            c.close();
        }
        gridview.setAdapter(mAdapter);
        gridview.setOnItemClickListener((parent, view, position, id) -> toggle(mShown.get(position)));
        showFolder(all);
    }

    private void showFolder(String name) {
        foldername.setText(name);
        mShown.clear();
        // The folder's list is copied rather than shared, so clearing mShown on the next switch
        // never empties the folder itself.
        mShown.addAll(mFolders.get(name));
        mAdapter.notifyDataSetChanged();
    }

    private void toggle(String path) {
        if (mPicked.contains(path)) {
            mPicked.remove(path);
        } else if (mChosenBefore + mPicked.size() >= MAX) {
            ToastUtil.show(this, getString(R.string.album_max, MAX), 1000);
            return;
        } else {
            mPicked.add(path);
        }
        // The counter shows the total against MAX; for example, 3 earlier plus 2 new reads as 5 of
        // 9.
        tvNext.setText(getString(R.string.album_next, mChosenBefore + mPicked.size(), MAX));
        mAdapter.notifyDataSetChanged();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.cancal:
                finish();
                break;
            case R.id.folder:
                // The names are captured in an array so the dialog's index maps back to the same
                // key order.
                final String[] names = mFolders.keySet().toArray(new String[0]);
                new AlertDialog.Builder(this).setItems(names, (d, which) -> showFolder(names[which])).show();
                break;
            case R.id.tv_next:
                // Only the new picks are returned, in the order they were tapped; the earlier
                // choices are not included.
                ArrayList<ImageInfo> result = new ArrayList<>();
                for (String path : mPicked) {
                    result.add(new ImageInfo(new File(path)));
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectImgList", result));
                finish();
                break;
        }
    }

    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mShown.size();
        }

        @Override
        public Object getItem(int position) {
            return mShown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the image and the tick are set on every bind and a reused view
            // never keeps the previous path's state.
            View v = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_album_image, parent, false);
            String path = mShown.get(position);
            Glide.with(AlbumActivity.this).load(new File(path)).placeholder(R.drawable.ic_launcher)
                    .into((ImageView) v.findViewById(R.id.iv_album_image));
            v.findViewById(R.id.iv_album_check).setVisibility(mPicked.contains(path) ? View.VISIBLE : View.GONE);
            return v;
        }
    };
}
