/*
 * Shows a single title row in a vlayout list whose filter label opens the filter drawer by calling
 * back into the hosting screen.
 */
package torrivel.com.pu.module.group.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import torrivel.com.pu.R;

/**
 * Title row of the school groups; its filter button opens the drawer of the group home.
 */
public class SchoolGroupTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;

    public SchoolGroupTitleAdapter(Context context) {
        mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item helper, matching the fixed count of one row.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_school_title, parent, false);
        // The Context given to the constructor must implement IGroupMainView; otherwise this cast
        // throws ClassCastException when the label is tapped.
        view.findViewById(R.id.tv_school_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GroupMainContract.IGroupMainView) mContext).openDrawer();
            }
        });
        // The listener is attached once per created holder, so binding has nothing to set.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always exactly one title row, whatever the data.
        return 1;
    }
}
