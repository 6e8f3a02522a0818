/*
 * Shows chosen image files as at most nine thumbnails, each with a delete button that removes its
 * image from the list. The list given to the constructor or to setData is the one held, so a
 * removal here also changes the caller's list.
 */
package torrivel.com.pu.module.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import torrivel.com.pu.R;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.module.group.bean.ImageInfo;

/**
 * 照片列表
 */
public class ImgListAdapter_addTrivia extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ImageInfo> mDatas;
    /**
     * Holds the last row inflated; it is used only to build the holder returned next.
     */
    private View mView;
    private Context mContext;

    public ImgListAdapter_addTrivia(ArrayList<ImageInfo> mDatas, Context activity) {
        this.mDatas = mDatas;
        mContext = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.compose_idea_img_item, parent,
                false);
        return new ImgViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list entry, or one without a file, leaves img as an empty string instead of a
        // file URI.
        String img = "";
        if (mDatas != null && mDatas.get(position) != null && mDatas.get(position).getImageFile() != null) {
            img = "file:///"+mDatas.get(position).getImageFile().getAbsolutePath();
        }
        RequestBuilder<Drawable> load = Glide.with(mContext)
                .load(img)
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher)
                .dontAnimate();
        ImgViewHolder imgHolder = (ImgViewHolder) holder;
        load.into(imgHolder.imageView);
        imgHolder.delteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position now, not at bind time: an earlier delete may have moved it
                int current = imgHolder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) return;
                // Announces the removal, drops the item from the list, then rebinds the rows from
                // that position on so that their delete buttons see their new places.
                notifyItemRemoved(current);
                mDatas.remove(current);
                notifyItemRangeChanged(current, mDatas.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mDatas != null && mDatas.size() >= 0) {
            LogUtil.eTag("666", "size:" + mDatas.size());
            // The count is capped at nine: 12 images show 9, and 5 show 5.
            return mDatas.size() < 9 ? mDatas.size() : 9;
        }
        return 0;
    }

    protected class ImgViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView delteImg;

        public ImgViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageitem);
            delteImg = itemView.findViewById(R.id.deleteitem);
        }
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a refresh.
     */
    public void setData(ArrayList<ImageInfo> data) {
        this.mDatas = data;
    }
}
