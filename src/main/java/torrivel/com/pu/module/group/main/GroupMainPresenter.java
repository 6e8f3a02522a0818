/*
 * Presenter of the group home: on construction it registers itself with its view, and a confirmed
 * filter is only logged.
 */
package torrivel.com.pu.module.group.main;

import torrivel.com.pu.common.utils.LogUtil;

public class GroupMainPresenter implements GroupMainContract.IGroupMainPersenter {

    private final GroupMainContract.IGroupMainView mView;

    public GroupMainPresenter(GroupMainContract.IGroupMainView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void filter() {
        // Has no other effect yet; the view does the actual request.
        LogUtil.d("group filter confirmed");
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }
}
