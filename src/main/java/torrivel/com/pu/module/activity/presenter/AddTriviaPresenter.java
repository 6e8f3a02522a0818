package torrivel.com.pu.module.activity.presenter;

import torrivel.com.pu.module.activity.contract.AddTriviaContract;

/**
 * The add-trivia screen posts through Api itself; this presenter only ties it to the screen base.
 */
public class AddTriviaPresenter extends AddTriviaContract.Presenter {
}
