package torrivel.com.pu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import campus.StandInServer;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ClickUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.account.login.LoginInfoVO;
import torrivel.com.pu.module.account.login.LoginRespVO;

/**
 * One stand-in server for the whole run (Api caches its Rx client with the host it first sees); each
 * test starts from the seed state.
 */
public final class TestServer {
    private static StandInServer server;

    public static synchronized StandInServer fresh() {
        if (server == null) {
            server = StandInServer.start();
            retrofitAsOnDevice();
        }
        server.reset();
        Api.HOST = server.baseUrl();
        return server;
    }

    /** Retrofit hands Callback results to the main thread only when it sees Dalvik, as on the device. */
    private static void retrofitAsOnDevice() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestServer.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper until the condition holds, as the app's main thread would. */
    public static boolean await(Supplier<Boolean> done) {
        for (int i = 0; i < 1500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return done.get();
    }

    /** Taps after the double-click window, as a person would, then lets what the tap started run. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.INTERVAL));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in at the seed's first school through Api, as the login screen does, and keeps the user in the Session. */
    public static LoginInfoVO signIn(String sno, String password) {
        AtomicReference<LoginRespVO> login = new AtomicReference<>();
        Api.snoLogin("f1c97a0e81c24e98adb1ebdadca0699b", sno, password, new Callback<LoginRespVO>() {
            @Override
            public void onResponse(Call<LoginRespVO> call, Response<LoginRespVO> response) {
                login.set(response.body());
            }

            @Override
            public void onFailure(Call<LoginRespVO> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        await(() -> login.get() != null);
        Session.setLoginInfo(RuntimeEnvironment.getApplication(), login.get().getLoginInfo());
        return login.get().getLoginInfo();
    }
}
