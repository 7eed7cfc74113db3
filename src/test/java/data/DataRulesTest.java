/*
 * Checks rules of the data layer that other code builds on: typed values in
 * SharedPreferencesHelper, and the logged-in user surviving a rebuilt UserManage singleton. It
 * also checks the format of SystemUtils.md5, and how BaseObserver sorts response envelopes into
 * success and failure callbacks. It runs under ServerTest, so login() goes through the local
 * server and each test ends with the user cleared.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.net.ApiException;
import com.zenvitra.baselib.net.base.BaseObserver;

import entity.UserInfo;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.Test;

import support.ServerTest;
import utils.SystemUtils;

public class DataRulesTest extends ServerTest {
    @Test
    public void preferencesKeepTypes() {
        // A separate file name keeps these keys apart from the app's own preference files.
        SharedPreferencesHelper sp = new SharedPreferencesHelper("t1_prefs");
        sp.put("s", "text");
        sp.put("i", 7);
        sp.put("b", true);
        sp.put("f", 1.5f);
        sp.put("l", 1L << 40);
        sp.put("d", 2.5d);
        assertEquals("text", sp.getSharedPreference("s", ""));
        assertEquals(7, sp.getSharedPreference("i", 0));
        assertEquals(true, sp.getSharedPreference("b", false));
        assertEquals(1.5f, sp.getSharedPreference("f", 0f));
        assertEquals(1L << 40, sp.getSharedPreference("l", 0L));
        // A double does not come back as a number but as the String "2.5", so readers must parse
        // it.
        assertEquals("2.5", sp.getSharedPreference("d", null));
        assertEquals(7, sp.getSPInt("i", 0));
        assertTrue(sp.getSPBoolean("b", false));
        assertEquals(1L << 40, sp.getSPLong("l", 0L));
        // A second helper over the same file sees the same store, and an absent key yields the
        // given default.
        assertEquals("none", new SharedPreferencesHelper("t1_prefs").getSharedPreference("x", "none"));
        sp.remove("s");
        assertFalse(sp.contain("s"));
        sp.clear();
        assertTrue(sp.getAll().isEmpty());
    }

    @Test
    public void userIsSavedAndRestoredAfterRestart() throws Exception {
        // With no user, the token reads as an empty string rather than null.
        assertNull(UserManage.getInstance().getLoginInfo());
        assertEquals("", UserManage.getInstance().getToken());
        login();
        String token = UserManage.getInstance().getToken();
        // Saving null must leave the stored user in place; the restored token below proves it.
        UserManage.getInstance().saveLoginUser(null);
        Field instance = UserManage.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the private static instance field to null through reflection mimics a restart:
        // getInstance builds a fresh manager that can only read the user back from storage.
        instance.set(null, null);
        UserInfo restored = UserManage.getInstance().getLoginInfo();
        assertEquals(token, restored.getToken());
        assertEquals("13800000000", UserManage.getInstance().getLoginTelphone());
        UserManage.getInstance().clearLoginInfo();
        // After clearLoginInfo a fresh manager finds nothing stored.
        instance.set(null, null);
        assertNull(UserManage.getInstance().getLoginInfo());
    }

    @Test
    public void md5IsLowerHexWithPadding() {
        // Both expected digests are lowercase hex, and the second starts with 0, showing a byte
        // below 16 still gives two digits.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", SystemUtils.md5("123456"));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", SystemUtils.md5("a"));
        // Empty input yields an empty string.
        assertEquals("", SystemUtils.md5(""));
    }

    @Test
    public void observerMapsEnvelopeCodes() {
        // A one-element array lets the anonymous observer hand its result out; each callback
        // overwrites the last.
        Object[] got = new Object[1];
        BaseObserver<ResponseBean<String>> observer = new BaseObserver<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> o) {
                got[0] = o.getData();
            }

            @Override
            public void onFail(Throwable e) {
                got[0] = e;
            }
        };
        // Code 200 counts as success and passes the whole envelope, whose data is read.
        observer.onNext(envelope("{\"code\":200,\"msg\":\"ok\",\"data\":\"d\"}"));
        assertEquals("d", got[0]);
        // Any other code reaches onFail as an ApiException carrying the server's msg; 500 is not a
        // token expiry, while 401 is.
        observer.onNext(envelope("{\"code\":500,\"msg\":\"库存不足\"}"));
        assertEquals("库存不足", ((ApiException) got[0]).getMessage());
        assertFalse(((ApiException) got[0]).isTokenExpried());
        observer.onNext(envelope("{\"code\":401,\"msg\":\"过期\"}"));
        assertTrue(((ApiException) got[0]).isTokenExpried());
        IOException io = new IOException();
        // A transport error reaches onFail as the very same object, not wrapped.
        observer.onError(io);
        assertSame(io, got[0]);
    }

    @SuppressWarnings("unchecked")
    private static ResponseBean<String> envelope(String json) {
        // With the raw class, Gson cannot know the type argument, so data becomes whatever it
        // makes of the JSON value, a String here.
        return new Gson().fromJson(json, ResponseBean.class);
    }
}
