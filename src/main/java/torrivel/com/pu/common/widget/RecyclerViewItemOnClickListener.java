package torrivel.com.pu.common.widget;

import android.view.View;

/**
 * Row click of a RecyclerView adapter; position is the row's position within that adapter's list.
 */
public interface RecyclerViewItemOnClickListener {
    void onClick(View view, int position);
}
