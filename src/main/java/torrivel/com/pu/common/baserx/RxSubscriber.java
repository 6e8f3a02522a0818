package torrivel.com.pu.common.baserx;

import android.content.Context;

import java.io.IOException;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseResponse;

/**
 * Observer handing results to _onNext and messages to _onError. A BaseResponse item (io_main) with a
 * non-"0" code counts as an error. No loading dialog is shown.
 */
public abstract class RxSubscriber<T> extends DisposableObserver<T> {
    private final Context context;

    public RxSubscriber(Context context) {
        this(context, true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this.context = context;
    }

    public Disposable getDisposable() {
        return this;
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse && !"0".equals(((BaseResponse) t).getCode())) {
            _onError(((BaseResponse) t).getMessage());
        } else {
            _onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        _onError(e instanceof IOException ? context.getString(R.string.network_error) : e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
