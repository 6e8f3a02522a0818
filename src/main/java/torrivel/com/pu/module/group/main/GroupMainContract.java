package torrivel.com.pu.module.group.main;

import torrivel.com.pu.common.component.BasePresenter;
import torrivel.com.pu.common.component.BaseView;

public class GroupMainContract {

    interface IGroupMainPersenter extends BasePresenter {

        /** Told when the drawer's filter is confirmed, before the filtered first page is asked for. */
        void filter();
    }

    public interface IGroupMainView extends BaseView<IGroupMainPersenter> {

        /** Opens the filter drawer. */
        void openDrawer();
    }
}
