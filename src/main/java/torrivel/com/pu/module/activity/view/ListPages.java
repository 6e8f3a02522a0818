package torrivel.com.pu.module.activity.view;

import java.util.List;

import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;

/**
 * A page of a list screen: page 1 replaces the rows, later pages are appended; an empty page ends
 * loading more, and a failed one (null) lets it be asked again.
 */
final class ListPages {
    static <T> void show(BaseQuickAdapter<T, ?> adapter, int page, List<T> rows) {
        if (rows == null) {
            adapter.loadMoreFail();
            return;
        }
        if (page == 1) {
            adapter.setNewData(rows);
        } else {
            adapter.addData(rows);
        }
        if (rows.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
