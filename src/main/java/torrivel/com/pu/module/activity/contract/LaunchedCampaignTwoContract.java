/*
 * Declares step two's loads: groups, tags, the type tree and a group's first reviewers. Each
 * Presenter method starts one request, and its result comes back through the matching View
 * callback.
 */
package torrivel.com.pu.module.activity.contract;

import java.util.List;

import torrivel.com.pu.common.component.BasePresenter2;
import torrivel.com.pu.data.vo.ActTagVo;
import torrivel.com.pu.data.vo.GroupListVo;
import torrivel.com.pu.module.activity.bean.FirstReviewPersonBean;
import torrivel.com.pu.module.activity.bean.TypesBean;

public class LaunchedCampaignTwoContract {
    /** Each callback gets null when its request failed. */
    public interface View {
        /**
         * Also receives null on failure, so implementations must check before iterating.
         */
        void returActGroupList(List<GroupListVo> groupList);

        void returActTagList(List<ActTagVo> actTagList);

        /**
         * Gets the top-level TypesBean nodes; child types sit in each node's getTypes.
         */
        void retuActTypeVoList(List<TypesBean> actTypeVoBeanList);

        void returnFirstReviewPersonList(List<FirstReviewPersonBean> firstReviewPersonList);
    }

    public static abstract class Presenter extends BasePresenter2<View> {
        /**
         * isShowDialog chooses whether a progress dialog shows while the request runs.
         */
        public abstract void getActGroupList(boolean isShowDialog);

        public abstract void getActTagList(boolean isShowDialog);

        public abstract void getActTypeList(boolean isShowDialog);

        /**
         * Reviewers depend on the chosen group, so this call follows a group pick.
         */
        public abstract void getFirstReviewPersonList(String gid, boolean isShowDialog);
    }
}
