/*
 * Each of two tests sends one request through one of the app's two HTTP stacks to the TestApp
 * server and checks that the typed entity arrives in a callback on the main looper. The anonymous
 * callbacks pass their results out through one-element arrays, because inner classes can only
 * capture effectively final locals. The test waits for got[0] to become non-null before it
 * asserts.
 */
package com.misara.base;

import android.os.Looper;

import com.library.network.other.ErrorObject;
import com.library.network.other.HttpListener;
import com.misara.TestApp;
import com.misara.api.ApiService;
import com.misara.entity.InviteAllEntity;
import com.misara.entity.LoadTypeAllEntity;
import com.misara.net.ApiServiceImpl;
import com.misara.utils.ApiCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Both HTTP layers reach the replacement server and hand the typed entity back on the main
 * thread: ApiService (okhttputils + ApiCallback) and a legacy com.misara.api request
 * (BMHttpRequest + HttpListener) through ApiServiceImpl.
 */
@RunWith(RobolectricTestRunner.class)
public class NetLayersTest {

    @Test
    public void apiServiceSendsTokenAndGivesEntityOnMainThread() {
        // Logging in stores the token that the request below must carry.
        TestApp.login("13950000001");
        final InviteAllEntity[] got = new InviteAllEntity[1];
        final boolean[] onMain = new boolean[1];
        ApiService.getInstance().invitesRequest(new ApiCallback<InviteAllEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An error reply fails the test at once by throwing from the callback.
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(InviteAllEntity response, int id) {
                // The looper check records which thread delivered the answer, and the test asserts
                // it only after the wait.
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                got[0] = response;
            }
        });
        TestApp.waitFor(() -> got[0] != null);
        assertTrue(onMain[0]);
        assertEquals(200, got[0].getCode());
        // The server knows the user only by the X-Token the login stored.
        assertEquals("用户0001", got[0].getData().getUsername());
    }

    @Test
    public void legacyRequestGivesEntityOnMainThread() {
        // Only the base URL is set and no login is done before this request.
        TestApp.baseUrl();
        final LoadTypeAllEntity[] got = new LoadTypeAllEntity[1];
        final boolean[] onMain = new boolean[1];
        new ApiServiceImpl().fetchLoadTypes(new HttpListener<LoadTypeAllEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(LoadTypeAllEntity result) {
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                got[0] = result;
            }

            @Override
            public void onFailure(ErrorObject error) {
                throw new AssertionError(String.valueOf(error));
            }
        });
        TestApp.waitFor(() -> got[0] != null);
        assertTrue(onMain[0]);
        // The legacy entity reports success as error_code 0, where the ApiService entity above
        // uses code 200.
        assertEquals(0, got[0].getError_code());
        assertNotNull(got[0].getData().getLoan_has_lists());
        assertEquals("无抵押", got[0].getData().getLoan_need_lists().get(0).getValue());
    }
}
