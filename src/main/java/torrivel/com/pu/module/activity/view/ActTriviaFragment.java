/*
 * Supplies the trivia tab. It gives ActListFragment its adapter, forwards page requests to the
 * presenter's getActTriviaList and passes the returned rows to show. refresh also lets the detail
 * screen reload the list from page 1.
 */
package torrivel.com.pu.module.activity.view;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.data.vo.TriviaVo;
import torrivel.com.pu.module.activity.adapter.TriviaAdapter;
import torrivel.com.pu.module.activity.presenter.TriviaFragmentPresenter;
import torrivel.com.pu.module.activity.presenter.TriviaListPresenter;

/**
 * The activity's trivia, page by page.
 */
public class ActTriviaFragment extends ActListFragment<TriviaListPresenter, TriviaVo> implements TriviaFragmentPresenter.View {

    public ActTriviaFragment() {
        super(new TriviaAdapter(R.layout.item_act_trivia));
    }

    public static ActTriviaFragment newInstance(String actId) {
        return of(new ActTriviaFragment(), actId);
    }

    /**
     * Shows the first page again, as after a trivia was added.
     */
    public void refresh() {
        // Page 1 resets mPage, so later load-more requests continue from 2.
        load(1);
    }

    @Override
    void request(String token, String actId, String page) {
        mPresenter.getActTriviaList(token, actId, page, false);
    }

    @Override
    public void returActTriviaList(List<TriviaVo> triviaVos) {
        show(triviaVos);
    }
}
