package torrivel.com.pu.module.activity;

import static torrivel.com.pu.TestServer.click;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;



/** Clicks and list rows as the tests of the activity screens read them. */
final class ActTestViews {
    /** Lays the list out so its rows are bound, then the view of that row. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
