/*
 * Presenter contract made of two calls, subscribe and unsubscribe, neither of which takes
 * arguments.
 */
package torrivel.com.pu.common.component;

public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
