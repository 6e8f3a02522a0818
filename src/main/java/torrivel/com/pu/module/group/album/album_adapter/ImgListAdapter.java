/*
 * Shows the caller's ImageInfo list as picture tiles followed by an add tile. The adapter shares
 * that list rather than copying it, so the listeners' additions and removals are what change the
 * tiles. Position decides the tile type, and the add tile and each delete button call back through
 * the two listener interfaces.
 */
package torrivel.com.pu.module.group.album.album_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import torrivel.com.pu.R;
import torrivel.com.pu.module.group.bean.ImageInfo;

/**
 * Tiles of the picked pictures (at most nine), each with a delete button, then an add tile while
 * fewer than nine are picked. A delete is reported to the ImgViewClickListener, which removes the
 * picture from the list; the tiles are then redrawn.
 */
public class ImgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cap on tiles: once the list holds MAX pictures, the add tile is dropped.
     */
    private static final int MAX = 9;
    private static final int TYPE_IMG = 0;
    private static final int TYPE_FOOTER = 1;
    private final ArrayList<ImageInfo> mDatas;
    private final Context mContext;
    private OnFooterViewClickListener mOnFooterViewClickListener;
    private ImgViewClickListener mImgViewClickListener;

    public interface OnFooterViewClickListener {
        void OnFooterViewClick();
    }

    public interface ImgViewClickListener {
        void ImgViewClick(int imgViewPosition);
    }

    public ImgListAdapter(ArrayList<ImageInfo> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    public void setOnFooterViewClickListener(OnFooterViewClickListener listener) {
        mOnFooterViewClickListener = listener;
    }

    public void setImgViewClickListener(ImgViewClickListener listener) {
        mImgViewClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 4 pictures give 5 tiles, the fifth being the add tile. 9 pictures give 9 tiles
        // and no add tile, and a longer list would still show only 9.
        return mDatas.size() < MAX ? mDatas.size() + 1 : MAX;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last picture is the add tile, which exists only while fewer than
        // MAX pictures are held.
        return position < mDatas.size() ? TYPE_IMG : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType == TYPE_IMG ? R.layout.item_album_img : R.layout.item_album_add, parent, false);
        // An anonymous holder is enough because binding looks up the child views on itemView each
        // time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFooterViewClickListener != null) {
                        mOnFooterViewClickListener.OnFooterViewClick();
                    }
                }
            });
            return;
        }
        ImageInfo info = mDatas.get(position);
        // A null entry is passed to Glide as a null model instead of being dereferenced.
        Glide.with(mContext).load(info == null ? null : info.getImageFile())
                .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                .into((ImageView) holder.itemView.findViewById(R.id.iv_album_img));
        holder.itemView.findViewById(R.id.tv_album_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the tile is bound, because
                // earlier deletes shift the later tiles. NO_POSITION during a layout change is
                // ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && mImgViewClickListener != null) {
                    mImgViewClickListener.ImgViewClick(pos);
                    // A full redraw follows the listener, since a removal changes the count and,
                    // once below MAX, brings back the add tile.
                    notifyDataSetChanged();
                }
            }
        });
    }
}
