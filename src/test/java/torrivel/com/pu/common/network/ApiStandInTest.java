/*
 * Calls Api directly against the server that TestServer.fresh() resets before each test, then
 * waits on the main looper for the answer. Two calls go through Rx with an RxSubscriber that
 * writes either the parsed value or "error: " plus the message into one AtomicReference. The login
 * call goes through a Retrofit Callback instead. The tests cover the open-screen ad, a wrong
 * password that still arrives as a normal response body, and a non-zero result code turned into
 * _onError.
 */
package torrivel.com.pu.common.network;

import static org.junit.Assert.assertEquals;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.utils.DeviceInfoUtil;
import torrivel.com.pu.data.vo.HomeBannerVO;
import torrivel.com.pu.module.account.login.LoginRespVO;

@RunWith(RobolectricTestRunner.class)
public class ApiStandInTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        TestServer.fresh();
    }

    /**
     * TestServer.await gives up after 1500 rounds of about 10 ms. This then returns whatever is
     * set, possibly null, so a timeout shows up as a failed assertion or cast in the test.
     */
    private static <T> T await(AtomicReference<T> ref) {
        TestServer.await(() -> ref.get() != null);
        return ref.get();
    }

    /**
     * Both outcomes go into the same reference, so one await covers success and failure; the
     * "error: " prefix tells an error message apart from a parsed value.
     */
    private <T> RxSubscriber<T> subscriber(AtomicReference<Object> result) {
        return new RxSubscriber<T>(context, false) {
            @Override
            protected void _onNext(T t) {
                result.set(t);
            }

            @Override
            protected void _onError(String message) {
                result.set("error: " + message);
            }
        };
    }

    @Test
    public void openScreenAdForTheAppVersionComesBackParsed() {
        AtomicReference<Object> result = new AtomicReference<>();
        // Asks for the ad for the running app's version; the seed answers with link type "1" and
        // the same welcome page MainActivityTest expects the splash to open.
        Api.getOpenScreenAd(DeviceInfoUtil.getAppVersion(context), "0").subscribeWith(this.<HomeBannerVO>subscriber(result));
        HomeBannerVO ad = (HomeBannerVO) await(result);
        assertEquals("1", ad.getLinkType());
        assertEquals("https://h5.campus.example/ad/welcome.html", ad.getHurl());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        AtomicReference<LoginRespVO> result = new AtomicReference<>();
        // A wrong password comes back through onResponse as code "1" with the server's message in
        // the body. Only a failed call reaches onFailure, which fails the test.
        Api.snoLogin("f1c97a0e81c24e98adb1ebdadca0699b", "2020001", "wrong-pass", new Callback<LoginRespVO>() {
            @Override
            public void onResponse(Call<LoginRespVO> call, Response<LoginRespVO> response) {
                result.set(response.body());
            }

            @Override
            public void onFailure(Call<LoginRespVO> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        LoginRespVO body = await(result);
        assertEquals("1", body.getCode());
        assertEquals("密码错误", body.message);
    }

    @Test
    public void handleResultTurnsANonZeroCodeIntoOnErrorWithTheMessage() {
        AtomicReference<Object> result = new AtomicReference<>();
        // The server does not know this token and answers with a non-zero code. The subscriber
        // then gets the server's message through _onError, never _onNext.
        Api.getActDetail("unknown-token", "A1001").subscribeWith(subscriber(result));
        assertEquals("error: 登录已失效，请重新登录", await(result));
    }
}
