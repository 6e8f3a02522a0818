package torrivel.com.pu.module.activity.contract;

import torrivel.com.pu.common.component.BasePresenter2;

/**
 * Pairs the add-trivia screen with its presenter.
 */
public interface AddTriviaContract {
    abstract class Presenter extends BasePresenter2<View> {
    }

    interface View {
        void addTriviaSuccess();
    }
}
