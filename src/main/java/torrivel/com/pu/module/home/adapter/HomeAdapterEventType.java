/*
 * Shows one row per event of the shared list, with logo, title and start time. A tap reports the
 * event to the OnHomeItemClickListener under HomeFragment.TYPE_EVENT. The list is held by
 * reference and its size is the item count, so a caller updates it and then notifies.
 */
package torrivel.com.pu.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.yalantis.ucrop.util.GlideUtil;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.data.vo.MyEventVO;
import torrivel.com.pu.module.home.view.HomeFragment;

/** Activity floor (model 7): one row per activity, tapped as type 18 with its MyEventVO. */
public class HomeAdapterEventType extends DelegateAdapter.Adapter<HomeAdapterEventType.EventHolder> {
    private final Context context;
    private final List<MyEventVO> events;
    private OnHomeItemClickListener onHomeItemClickListener;

    public HomeAdapterEventType(Context context, List<MyEventVO> events) {
        this.context = context;
        this.events = events;
    }

    public void setOnHomeItemClickListener(OnHomeItemClickListener onHomeItemClickListener) {
        this.onHomeItemClickListener = onHomeItemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new linear helper is created each time vlayout asks for one, so rows stack vertically.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public EventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventHolder(LayoutInflater.from(context).inflate(R.layout.item_event_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventHolder holder, int position) {
        // The event is final so that the click listener created below can capture it.
        final MyEventVO event = events.get(position);
        // GlideUtil loads the logo into the image view, with R.drawable.default_pu passed as the
        // default drawable.
        GlideUtil.lodeUrl(event.getLogo(), holder.iv, R.drawable.default_pu);
        holder.title.setText(event.getTitle());
        holder.time.setText(event.getStartTime());
        // The listener is set again on every bind, so a recycled row reports the event it now
        // shows and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives taps; with
                // none set, taps do nothing.
                if (onHomeItemClickListener != null) {
                    onHomeItemClickListener.onItemClick(HomeFragment.TYPE_EVENT, event);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Matches the list's size, so each position passed to onBindViewHolder is a valid index.
        return events.size();
    }

    /**
     * Looks up its three views once per holder, so binding only sets their content.
     */
    static class EventHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView title;
        TextView time;

        EventHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_event_item);
            title = itemView.findViewById(R.id.tv_title_event_item);
            time = itemView.findViewById(R.id.tv_time_event_item);
        }
    }
}
