/*
 * Supplies the members tab. It gives ActListFragment its adapter, forwards page requests to the
 * presenter's getActMemberList and passes the returned rows to show.
 */
package torrivel.com.pu.module.activity.view;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.data.vo.MemberListVo;
import torrivel.com.pu.module.activity.adapter.GetMemberAdapter;
import torrivel.com.pu.module.activity.contract.MyMembersFragmentContract;
import torrivel.com.pu.module.activity.presenter.MyMembersFragmentPresenter;

/**
 * The activity's members, page by page.
 */
public class ActMembersFragment extends ActListFragment<MyMembersFragmentPresenter, MemberListVo> implements MyMembersFragmentContract.View {

    /**
     * newInstance and the fragment framework both use this public no-argument constructor.
     */
    public ActMembersFragment() {
        super(new GetMemberAdapter(R.layout.item_act_member));
    }

    public static ActMembersFragment newInstance(String actId) {
        return of(new ActMembersFragment(), actId);
    }

    @Override
    void request(String token, String actId, String page) {
        mPresenter.getActMemberList(token, actId, page, false);
    }

    @Override
    public void returActMemberList(List<MemberListVo> memberListVos) {
        show(memberListVos);
    }
}
