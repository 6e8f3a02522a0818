package torrivel.com.pu.module.activity.contract;

import torrivel.com.pu.common.component.BasePresenter2;
import torrivel.com.pu.data.vo.ActDetailVo;

/**
 * Sign-in by location: the activity's detail, then whether the device is inside its sign-in range.
 */
public interface PositionSignContract {
    abstract class Presenter extends BasePresenter2<View> {
        public abstract void getActDetail(String token, String actId, boolean showProgress);

        public abstract void getEnteredSignedPosition(ActDetailVo actDetailVo, boolean showProgress);
    }

    interface View {
        void returActDetail(ActDetailVo actDetailVo);

        /**
         * position is "longitude,latitude" of the device.
         */
        void returnEnteredSignedPositionSuccess(boolean isInRange, String address, String position);
    }
}
