/*
 * A wallet summary screen that shows amounts per category and routes taps to detail lists,
 * withdrawal or Wx binding. onResume asks the presenter for the summary, and onGetWalletInfo fills
 * the amounts and keeps the WalletBean. A tap on the withdrawable row either starts Wx binding,
 * when the login info is not bound, or opens WithdrawActivity. Binding is a chain: the dialog's OK
 * calls WxUtils.authLogin, a success event arrives in onAuthWx, the presenter binds with the event
 * data, and onBindWxSuccess updates the login info and saves it.
 */
package ui.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import base.MvpActivity;

import com.zenvitra.baselib.base.BaseEventMsg;
import com.zenvitra.seafood.R;

import data.Constants;
import data.UserManage;

import entity.UserInfo;
import entity.WalletBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.my.presenter.WalletPresenter;

import utils.BigdUtils;
import utils.WxUtils;

public class WalletNewActivity extends MvpActivity<WalletPresenter> implements View.OnClickListener, WalletPresenter.WalletView {

    private TextView mTvWithdraw;
    private LinearLayout mLlAward;
    private LinearLayout mLlFine;
    private LinearLayout mLlSalary;
    private LinearLayout mLlTraffic;
    private LinearLayout mLlWithdraw;
    private LinearLayout mLlWithdrawEnable;
    private LinearLayout mLlWithdrawUncheck;
    private TextView mTvAward;
    private TextView mTvFine;
    private TextView mTvSalary;
    private TextView mTvTraffic;
    private TextView mTvWithdrawEnable;
    private TextView mTvWithdrawUncheck;
    private WalletBean mWalletBean;
    /**
     * Taken once in initView. onBindWxSuccess changes this same object and then saves it through
     * UserManage.
     */
    UserInfo loginInfo;

    public static void jumpTo(Context context) {

        Intent intent = new Intent(context, WalletNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns true so this activity takes part in event delivery, which onAuthWx needs.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_new;
    }




    @Override
    protected void initView() {
        loginInfo = UserManage.getInstance().getLoginInfo();
        initTitle("钱包");
        mTitleBar.setRightText("明细");
        mTitleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.title_right://明细
                        WalletListActivity.jumpTo(WalletNewActivity.this,0);
                        break;
                }
            }
        });
        mTvWithdraw = findViewById(R.id.tv_withdraw);
        mLlWithdraw = findViewById(R.id.ll_withdraw);
        mTvWithdrawEnable = findViewById(R.id.tv_withdraw_enable);
        mLlWithdrawEnable = findViewById(R.id.ll_withdraw_enable);
        mTvSalary = findViewById(R.id.tv_salary);
        mLlSalary = findViewById(R.id.ll_salary);
        mTvTraffic = findViewById(R.id.tv_traffic);
        mLlTraffic = findViewById(R.id.ll_traffic);
        mTvAward = findViewById(R.id.tv_award);
        mLlAward = findViewById(R.id.ll_award);
        mTvFine = findViewById(R.id.tv_fine);
        mLlFine = findViewById(R.id.ll_fine);
        mTvWithdrawUncheck = findViewById(R.id.tv_withdraw_uncheck);
        mLlWithdrawUncheck = findViewById(R.id.ll_withdraw_uncheck);


        mLlAward.setOnClickListener(this);
        mLlFine.setOnClickListener(this);
        mLlSalary.setOnClickListener(this);
        mLlTraffic.setOnClickListener(this);
        mLlWithdraw.setOnClickListener(this);
        mLlWithdrawEnable.setOnClickListener(this);
        mLlWithdrawUncheck.setOnClickListener(this);




    }

    @Override
    protected void initData() {

    }

    @Override
    protected WalletPresenter initPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called in onResume rather than initData, so the amounts reload each time the user
        // returns from WithdrawActivity or the detail list.
        mPresenter.walletMain();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.ll_salary://工资
                // The type codes match the WalletBean getters in onGetWalletInfo: 5 salary, 4
                // award, 3 withdrawn, 2 under review. type1 holds the withdrawable amount.
                WalletListActivity.jumpTo(WalletNewActivity.this,5);
                break;
            case R.id.ll_award://奖励
                WalletListActivity.jumpTo(WalletNewActivity.this,4);
                break;
            case R.id.ll_withdraw_uncheck://审核中的提现

                WalletListActivity.jumpTo(WalletNewActivity.this,2);
                break;
            case R.id.ll_withdraw://已提现
                WalletListActivity.jumpTo(WalletNewActivity.this,3);
                break;
            case R.id.ll_withdraw_enable://可提现
                if (!loginInfo.isBindWx()) {
                    // showNow commits the dialog at once. The dialog reads its listener only when
                    // OK is pressed, so setting the listener just after showing still works.
                    BindWxDialog bindWxDialog = BindWxDialog.newInstance();

                    bindWxDialog.showNow(getSupportFragmentManager(), "bindwx");
                    bindWxDialog.setOnDialogClickListener(new BindWxDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirmClick(DialogFragment dialog) {
                            // The dialog does not close itself on OK, so it is dismissed here
                            // before authorisation starts.
                            dialog.dismiss();
                            WxUtils.authLogin(WalletNewActivity.this);
                        }
                    });

                } else {
                    applyWithdraw();
                }
                break;
        }
    }

    /**
     * 申请提现
     */
    private void applyWithdraw() {
        // Guards against a tap before the first onGetWalletInfo has arrived; nothing happens then.
        if (mWalletBean == null) return;
        // Opens the withdrawal screen only when BigdUtils.compare ranks the withdrawable amount
        // above "0", and passes that amount as the cap. For example, a type1 of "12.50" opens it
        // with max "12.50".
        if (BigdUtils.compare(mWalletBean.getType1(), "0") > 0) {
            WithdrawActivity.jumpTo(this, mWalletBean.getType1());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthWx(BaseEventMsg<String> eventMessage) {
        // Only the Wx auth success type is handled; other event types arriving here are ignored.
        // The event data is passed unchanged to bindWx.
        switch (eventMessage.getType()) {
            case Constants.EVENTMSG_AUTH_WX_SUCCESS:
                mPresenter.bindWx(eventMessage.getData());
                break;
        }
    }

    @Override
    public void onGetWalletInfo(WalletBean walletBean) {
        // Kept so applyWithdraw can read the withdrawable amount from type1.
        mWalletBean = walletBean;
        mTvSalary.setText(walletBean.getType5());
        mTvAward.setText(walletBean.getType4());
        mTvWithdraw.setText(walletBean.getType3());
        mTvWithdrawUncheck.setText(walletBean.getType2());
        mTvWithdrawEnable.setText(walletBean.getType1());
    }

    @Override
    public void onBindWxSuccess() {
        loginInfo.setWxAuth(1);
        UserManage.getInstance().saveLoginUser(loginInfo);
    }

}
