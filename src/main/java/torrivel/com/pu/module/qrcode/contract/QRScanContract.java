/*
 * Pairs the screen interface that receives scan and sign-in results with the abstract presenter
 * that sends the matching requests. In QRScanPersenter each presenter method reports back through
 * one View method, and the file, list and activity-code requests pass null data to the View when
 * they fail.
 */
package torrivel.com.pu.module.qrcode.contract;

import java.util.List;

import torrivel.com.pu.common.component.BasePresenter2;
import torrivel.com.pu.data.vo.ActivityCodeEntity;
import torrivel.com.pu.data.vo.BeSignActVO;

public class QRScanContract {
    public interface View {
        void returnSignResult(String msg);

        void returnCodeSignResult(ActivityCodeEntity codeEntity, String msg);

        void returnBeSignActList(List<BeSignActVO> data);

        void saveActivityFileSuccess(String uuid);

    }

    public static abstract class Presenter extends BasePresenter2<View> {
        public abstract void signInOrOut(String activityid, String memberId, String codeTime);

        public abstract void activityCodeSignInOrOut(String activityId, String code);

        public abstract void selectBeSignAdminActList();

        public abstract void saveActivityFileInfo(String url, String activityid, String fileBelong);
    }
}
