/*
 * View contract: its presenter, of type T, is handed in through setPresenter.
 */
package torrivel.com.pu.common.component;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
