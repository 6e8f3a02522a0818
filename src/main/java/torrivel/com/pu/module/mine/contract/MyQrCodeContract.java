package torrivel.com.pu.module.mine.contract;

import torrivel.com.pu.common.component.BasePresenter2;

public class MyQrCodeContract {
    public interface View {
        /** The server's QR text, or null when it gave none. */
        void returnQrString(String content);
    }

    public static abstract class Presenter extends BasePresenter2<View> {
        public abstract void getQrString();
    }
}
