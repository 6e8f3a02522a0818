/*
 * Pairs a credit rule view with its presenter: the presenter's getCreditRuleExplain() fetches the
 * explanation and hands it to the view's getInfoSuccess().
 */
package torrivel.com.pu.module.secondclass.contract;

import torrivel.com.pu.common.component.BasePresenter2;
import torrivel.com.pu.data.vo.CreditRuleExplainVO;

public class CreditRuleContract {
    public interface View {
        void getInfoSuccess(CreditRuleExplainVO creditRuleExplainVO);
    }

    public static abstract class Presenter extends BasePresenter2<View> {
        public abstract void getCreditRuleExplain();
    }
}
