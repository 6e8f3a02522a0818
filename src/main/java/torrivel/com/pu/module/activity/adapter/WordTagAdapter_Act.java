/*
 * Backs a list of tag chips for an activity row. clearAndAddAll replaces the whole tag list and
 * refreshes the view. getView then inflates a new tv2 TextView for each position, with the tag's
 * name and, when present, its colour as background.
 */
package torrivel.com.pu.module.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.data.vo.ActivityMainVo;

/**
 * Tag chips of an activity row: each tag's name on its own colour.
 */
public class WordTagAdapter_Act extends BaseAdapter {
    private final Context mContext;
    /**
     * The adapter's own copy of the tags, so later changes to the list passed in do not show until
     * clearAndAddAll is called again.
     */
    private final List<ActivityMainVo.TagNamesBean> mTags = new ArrayList<>();

    public WordTagAdapter_Act(Context context) {
        mContext = context;
    }

    public void clearAndAddAll(List<ActivityMainVo.TagNamesBean> tags) {
        mTags.clear();
        // A null list just empties the chips rather than failing.
        if (tags != null) {
            mTags.addAll(tags);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTags.size();
    }

    @Override
    public Object getItem(int position) {
        return mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every call and convertView is not reused, so each chip starts
        // from the layout's own background.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv2, parent, false);
        ActivityMainVo.TagNamesBean tag = mTags.get(position);
        tv.setText(tag.getName());
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything it cannot read; an empty or null colour keeps tv2's
        // background.
        if (!TextUtils.isEmpty(tag.getColor())) {
            tv.setBackgroundColor(Color.parseColor(tag.getColor()));
        }
        return tv;
    }
}
