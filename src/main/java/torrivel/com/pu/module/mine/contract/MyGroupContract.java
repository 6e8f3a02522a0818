/*
 * Declares how a presenter loads a slice of the user's groups and gives the list to the view.
 */
package torrivel.com.pu.module.mine.contract;

import java.util.List;

import torrivel.com.pu.common.component.BasePresenter2;
import torrivel.com.pu.data.vo.GroupCollectionVO;

public class MyGroupContract {
    /**
     * A failed request reports null.
     */
    public interface View {
        void returGroupList(List<GroupCollectionVO> groupCollectionVOS);
    }

    public static abstract class Presenter extends BasePresenter2<View> {
        /**
         * startCount and count choose the slice; isShowDialog is passed on to the request's
         * subscriber.
         */
        public abstract void getMyGroupList(String startCount, String count, boolean isShowDialog);
    }
}
