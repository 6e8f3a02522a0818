/*
 * Fetches the four lists that launch step two needs and hands each one to its View callback. All
 * four go through load, which registers the subscription with mRxManage and either passes the list
 * on or shows the error and passes null.
 */
package torrivel.com.pu.module.activity.presenter;

import java.util.List;
import java.util.function.Consumer;

import io.reactivex.Observable;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.activity.contract.LaunchedCampaignTwoContract;

/** Loads step two's groups, type tree, tags and a group's first reviewers. */
public class LaunchedCampaignTwoPresenter extends LaunchedCampaignTwoContract.Presenter {

    /**
     * Read on each request, so a token replaced in the session is used by the next call.
     */
    private String token() {
        return Session.getLoginInfo(mContext).getToken();
    }

    @Override
    public void getActGroupList(boolean isShowDialog) {
        // mView::returActGroupList captures mView when this line runs, so a null mView throws
        // here, before the request starts.
        load(Api.getGroupList(token()), isShowDialog, mView::returActGroupList);
    }

    @Override
    public void getActTagList(boolean isShowDialog) {
        load(Api.getActTagList(token()), isShowDialog, mView::returActTagList);
    }

    @Override
    public void getActTypeList(boolean isShowDialog) {
        load(Api.getActTypeList(token()), isShowDialog, mView::retuActTypeVoList);
    }

    @Override
    public void getFirstReviewPersonList(String gid, boolean isShowDialog) {
        // gid goes straight to Api with no check; the reviewer list depends on that group.
        load(Api.getFirstReviewPerson(token(), gid), isShowDialog, mView::returnFirstReviewPersonList);
    }

    /** Hands the list to the view, or shows the message and hands it null. */
    private <T> void load(Observable<List<T>> request, boolean isShowDialog, Consumer<List<T>> view) {
        // Registering with mRxManage ties the subscription to the presenter, so it can be disposed
        // with the presenter's other subscriptions.
        mRxManage.add(request.subscribeWith(new RxSubscriber<List<T>>(mContext, isShowDialog) {
            @Override
            protected void _onNext(List<T> list) {
                view.accept(list);
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(mContext, message);
                // Null, not an empty list, signals failure, matching
                // LaunchedCampaignTwoContract.View.
                view.accept(null);
            }
        }).getDisposable());
    }
}
