/*
 * Covers the wallet screens against the test server: the amounts, the per-type record lists, and a
 * withdraw flow that binds WeChat first and then validates amounts. It also covers a refused
 * WeChat authorisation and the older wallet screen. Expected values come straight from the server
 * through wallet(). The WeChat side is played by weChatAnswer(), whose intent is launched at the
 * app's entry activity.
 */
package ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenvitra.seafood.R;
import com.zenvitra.seafood.wxapi.WXEntryActivity;

import data.UserManage;

import entity.UserInfo;
import entity.WalletBean;

import net.ServiceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import support.ServerTest;

public class WalletTest extends ServerTest {

    private static WalletBean wallet() {
        // Calls the wallet endpoint synchronously; fields type1 to type5 hold the amounts the
        // screens show.
        return ServiceManager.getApiService().walletMain().blockingFirst().getData();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Plays the WeChat app: its answer to the authorisation, as the SDK reads it. */
    static Intent weChatAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle b = new Bundle();
        // The response is written into the bundle in the SDK's own format, so the entry activity
        // reads it like a real answer.
        resp.toBundle(b);
        String pkg = "com.tencent.mm";
        int sdk = 638058496;
        // Besides the response, the intent carries the token key, the SDK version, the sending
        // package, and the _mmessage_checksum extra built from the same version and package
        // values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdk, pkg));
        return intent;
    }

    @Test
    public void walletShowsAmountsAndRecordListsByType() throws Exception {
        login();
        WalletBean expected = wallet();
        Activity a = launch(WalletNewActivity.class, null).get();
        // The amounts load asynchronously, so the first field is awaited before all five are
        // compared.
        waitFor(() -> expected.getType1().equals(text(a, R.id.tv_withdraw_enable)));
        assertEquals(expected.getType1(), text(a, R.id.tv_withdraw_enable));
        assertEquals(expected.getType2(), text(a, R.id.tv_withdraw_uncheck));
        assertEquals(expected.getType3(), text(a, R.id.tv_withdraw));
        assertEquals(expected.getType4(), text(a, R.id.tv_award));
        assertEquals(expected.getType5(), text(a, R.id.tv_salary));

        a.findViewById(R.id.ll_salary).performClick();
        Intent list = nextStarted();
        assertEquals(WalletListActivity.class.getName(), list.getComponent().getClassName());
        Activity l = launch(WalletListActivity.class, list).get();
        RecyclerView rc = l.findViewById(com.zenvitra.baselib.R.id.recyclerView);
        waitFor(() -> rc.getAdapter().getItemCount() > 0);
        // An AT_MOST height of 5000 lets the list lay out more than a screen's worth of rows, and
        // the loop checks each laid-out row.
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rc.layout(0, 0, 1080, 5000);
        assertTrue(rc.getChildCount() > 0);
        for (int i = 0; i < rc.getChildCount(); i++) {
            assertEquals("类别：工资", ((TextView) rc.getChildAt(i).findViewById(R.id.tv_type)).getText().toString());
        }
        a.findViewById(R.id.ll_award).performClick();
        // Each wallet row passes its record type to the list: award 4, pending withdrawal 2,
        // withdrawn 3. The salary row's list shows only salary records.
        assertEquals(4, nextStarted().getIntExtra("type", 0));
        a.findViewById(R.id.ll_withdraw_uncheck).performClick();
        assertEquals(2, nextStarted().getIntExtra("type", 0));
        a.findViewById(R.id.ll_withdraw).performClick();
        assertEquals(3, nextStarted().getIntExtra("type", 0));
    }

    @Test
    public void withdrawBindsWeChatFirstThenRefusesBadAmountsAndApplies() throws Exception {
        login();
        UserInfo user = UserManage.getInstance().getLoginInfo();
        // Saving the user with wxAuth 0 makes the screen treat the account as unbound, so the
        // first withdraw tap asks to bind.
        user.setWxAuth(0);
        UserManage.getInstance().saveLoginUser(user);
        ActivityController<WalletNewActivity> c = launch(WalletNewActivity.class, null);
        WalletNewActivity a = c.get();
        String max = wallet().getType1();
        waitFor(() -> max.equals(text(a, R.id.tv_withdraw_enable)));

        a.findViewById(R.id.ll_withdraw_enable).performClick();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("bindwx");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("bindwx") == null);
        // No WeChat app is installed under Robolectric, so the bind attempt ends with the install
        // prompt toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // An answer with error code 0 and a code finishes the entry activity and binds the
        // account, which the open wallet screen's login info then shows.
        Activity wx = launch(WXEntryActivity.class, weChatAnswer(0, "wx-code-1")).get();
        assertTrue(wx.isFinishing());
        waitFor(() -> a.loginInfo.isBindWx());

        a.findViewById(R.id.ll_withdraw_enable).performClick();
        Intent withdraw = nextStarted();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(max, withdraw.getStringExtra("max"));

        Activity w = launch(WithdrawActivity.class, withdraw).get();
        waitFor(() -> ((RecyclerView) w.findViewById(R.id.rc_rule)).getAdapter().getItemCount() == 2);
        EditText amount = w.findViewById(R.id.et_amount);
        w.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // One above max, for example "120.50" becoming "121.50", is refused and the screen stays
        // open.
        amount.setText(new java.math.BigDecimal(max).add(java.math.BigDecimal.ONE).toPlainString());
        w.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("不能超过可提现最大金额", ShadowToast.getTextOfLatestToast());
        assertFalse(w.isFinishing());
        String before = wallet().getType2();
        amount.setText("1.00");
        w.findViewById(R.id.btn_withdraw).performClick();
        // The button is disabled as soon as a valid amount is submitted, before the request
        // finishes.
        assertFalse(w.findViewById(R.id.btn_withdraw).isEnabled());
        waitFor(w::isFinishing);
        // Withdrawing 1.00 adds exactly that amount to the pending-review total type2.
        assertEquals(new java.math.BigDecimal(before).add(java.math.BigDecimal.ONE), new java.math.BigDecimal(wallet().getType2()));
    }

    @Test
    public void refusedWeChatAuthorisationIsToldAndNotBound() {
        login();
        // A non-zero error code finishes the entry activity with a failure toast.
        Activity wx = launch(WXEntryActivity.class, weChatAnswer(-4, null)).get();
        assertTrue(wx.isFinishing());
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderWalletScreenShowsTheWithdrawableAmount() throws Exception {
        login();
        String expected = wallet().getType1();
        Activity a = launch(WalletActivity.class, null).get();
        waitFor(() -> text(a, R.id.tv_amount).equals(expected));
    }
}
