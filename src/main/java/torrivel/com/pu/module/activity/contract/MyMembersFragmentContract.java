/*
 * Loads one page of an activity's members for the view. Token, activity id and page are passed as
 * strings; the view receives the list through returActMemberList.
 */
package torrivel.com.pu.module.activity.contract;

import java.util.List;

import torrivel.com.pu.common.component.BasePresenter2;
import torrivel.com.pu.data.vo.MemberListVo;

/**
 * Pairs the activity's member list presenter with its view.
 */
public interface MyMembersFragmentContract {
    abstract class Presenter extends BasePresenter2<View> {
        public abstract void getActMemberList(String token, String actId, String page, boolean isShowDialog);
    }

    interface View {
        void returActMemberList(List<MemberListVo> memberListVos);
    }
}
