/*
 * Holds the MVP contract for an activity's trivia list. It pairs an abstract Presenter, built on
 * BasePresenter2, that loads a page by token and activity id with a View that receives the
 * resulting TriviaVo list.
 */
package torrivel.com.pu.module.activity.presenter;

import java.util.List;

import torrivel.com.pu.common.component.BasePresenter2;
import torrivel.com.pu.data.vo.TriviaVo;

public class TriviaFragmentPresenter  {
    /**
     * 定义presenter抽象类，实现对mvp模式p层
     */
    public abstract static class Presenter extends BasePresenter2<View> {

        public abstract void getActTriviaList(String token, String actId, String page, boolean isShowDialog);
    }

    /**
     * 定义View接口，实现对mvp模式v层,返回数据
     */
    public interface View {

        void returActTriviaList(List<TriviaVo> triviaVos);
    }
}
