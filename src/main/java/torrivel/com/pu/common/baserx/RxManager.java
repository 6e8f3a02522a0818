/*
 * Pairs a per-owner set of subscriptions with one bus shared by every instance: post on any
 * RxManager reaches the on subscribers of all of them whose tag matches, and clear ends only this
 * owner's subscriptions.
 */
package torrivel.com.pu.common.baserx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Holds a screen's subscriptions and gives access to the app-wide tag-keyed event bus.
 */
public class RxManager {
    /**
     * Serialized, so posts from several threads reach subscribers one at a time.
     */
    private static final Subject<Object[]> BUS = PublishSubject.<Object[]>create().toSerialized();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void post(String tag, Object content) {
        BUS.onNext(new Object[]{tag, content});
    }

    public void on(String tag, Consumer<Object> consumer) {
        mDisposables.add(BUS.filter(e -> tag.equals(e[0])).map(e -> e[1])
                .observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    public void clear() {
        mDisposables.clear();
    }
}
