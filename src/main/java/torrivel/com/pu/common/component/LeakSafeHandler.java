package torrivel.com.pu.common.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler holding its owner weakly; messages that arrive after the owner is gone are dropped.
 */
public abstract class LeakSafeHandler<T> extends Handler {
    private final WeakReference<T> mReference;

    public LeakSafeHandler(T reference) {
        super(Looper.getMainLooper());
        mReference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        T reference = mReference.get();
        if (reference != null) {
            onMessageReceived(reference, msg);
        }
    }

    public abstract void onMessageReceived(@NonNull T reference, Message msg);
}
