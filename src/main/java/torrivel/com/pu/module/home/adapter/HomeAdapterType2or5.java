/*
 * Presents a floor's plates as one grid section of a vlayout page. onCreateLayoutHelper sets the
 * row width to the column count, and onCreateViewHolder inflates one plate view per item.
 * onBindViewHolder loads the plate photo through GlideUtil and wires a tap to the listener from
 * setOnHomeItemClickListener. The listener is read at tap time, so one set after binding still
 * gets taps. Subclasses fix their own column count through the package-private constructor.
 */
package torrivel.com.pu.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.yalantis.ucrop.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.data.vo.FloorVO;
import torrivel.com.pu.data.vo.HomeFloorsInfoVO;
import torrivel.com.pu.module.home.view.HomeFragment;

/**
 * A floor of plates in a grid: model 2 puts two plates in a row, model 5 five. A tapped plate is
 * reported as type 15 with a FloorVO. The other plate floors differ only in their columns.
 */
public class HomeAdapterType2or5 extends DelegateAdapter.Adapter<HomeAdapterType2or5.PlateHolder> {
    private final Context context;
    private final int columns;
    private final String floorTitle;
    private final List<HomeFloorsInfoVO.Plates> plates;
    private OnHomeItemClickListener onHomeItemClickListener;

    /**
     * The model number is used as the column count as it stands, so model 5 gives a grid of five
     * columns.
     */
    public HomeAdapterType2or5(Context context, int model, String floorTitle, List<HomeFloorsInfoVO.Plates> plates) {
        this(context, floorTitle, plates, model);
    }

    /**
     * Package-private, so only adapters in this package pick an arbitrary column count.
     */
    HomeAdapterType2or5(Context context, String floorTitle, List<HomeFloorsInfoVO.Plates> plates, int columns) {
        this.context = context;
        this.columns = columns;
        this.floorTitle = floorTitle;
        // A null list is replaced by an empty one, so getItemCount returns 0 and nothing is bound
        // instead of failing.
        this.plates = plates == null ? new ArrayList<HomeFloorsInfoVO.Plates>() : plates;
    }

    public void setOnHomeItemClickListener(OnHomeItemClickListener onHomeItemClickListener) {
        this.onHomeItemClickListener = onHomeItemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // With columns 3 and 7 plates, the helper lays them out in rows of 3, 3 and 1.
        return new GridLayoutHelper(columns);
    }

    @NonNull
    @Override
    public PlateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlateHolder(LayoutInflater.from(context).inflate(R.layout.item_plate_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlateHolder holder, int position) {
        // position stays within 0 to plates.size() - 1 because getItemCount reports that size.
        final HomeFloorsInfoVO.Plates plate = plates.get(position);
        GlideUtil.lodeUrl(plate.getPhotoUrl(), holder.iv, R.drawable.default_pu);
        // A fresh listener on every bind captures this plate, so a recycled holder reports the
        // plate it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHomeItemClickListener != null) {
                    // The floor title travels with the plate, so the receiver knows which floor
                    // the tap came from.
                    onHomeItemClickListener.onItemClick(HomeFragment.TYPE_FLOOR, new FloorVO(floorTitle, plate));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return plates.size();
    }

    static class PlateHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        PlateHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_plate_item);
        }
    }
}
