package torrivel.com.pu.common.baserx;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import torrivel.com.pu.common.component.BaseResponse;

/**
 * Transformers for the Observable-style calls: work on io, results on the main thread.
 */
public class RxSchedulers {

    /**
     * Code "0" emits data; any other code, or no data to emit (RxJava 2 emits no null), errors with
     * the server's message.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream.flatMap(r -> "0".equals(r.getCode()) && r.getData() != null
                ? Observable.just(r.getData()) : Observable.<T>error(new Exception(r.getMessage())))
                .compose(RxSchedulers.<T>io_main());
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
