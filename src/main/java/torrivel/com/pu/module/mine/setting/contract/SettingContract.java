package torrivel.com.pu.module.mine.setting.contract;

import torrivel.com.pu.common.component.BasePresenter2;
import torrivel.com.pu.data.vo.VersionVO;

public class SettingContract {
    public interface View {
        /** The server's newest version; not called when the check fails (a toast tells why). */
        void returnNewVersion(VersionVO versionVO);
    }

    public static abstract class Presenter extends BasePresenter2<View> {
        /** The installed version name, as shown on the settings screen. */
        public abstract String getVersion();

        public abstract void getNewVersion(String versionCode);
    }
}
