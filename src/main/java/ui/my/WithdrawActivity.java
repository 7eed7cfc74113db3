/*
 * A withdrawal form that takes an amount, checks it against a cap passed in by the caller, and
 * submits it through the presenter. It also lists fee rules fetched on start. jumpTo puts the cap
 * in the intent, initData reads it and requests the rules, and onClick validates the amount and
 * calls cashOut. Success finishes the activity, and a failure re-enables the submit button.
 */
package ui.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.MvpActivity;

import com.zenvitra.seafood.R;

import entity.WithdrawFeeBean;

import java.util.List;

import ui.my.adapter.WithdrawRuleAdapter;
import ui.my.presenter.WithdrawPresenter;

import utils.BigdUtils;
import utils.ToastUtil;

public class WithdrawActivity extends MvpActivity<WithdrawPresenter> implements View.OnClickListener, WithdrawPresenter.WithdrawView {
    private RecyclerView mRcRule;
    private EditText mEtAmount;
    private Button mBtnWithdraw;
    private TextView mTvTips;
    private TextView mTvRule;
    private WithdrawRuleAdapter mAdapter;
    private List<WithdrawFeeBean> mRuleList;
    /**
     * The largest amount allowed, as a string from the intent; WalletNewActivity passes its
     * withdrawable amount.
     */
    private String max;
    ImageButton title_left_img_btn;
    TextView title_text,title_right_text;

    public static void jumpTo(Context context,String max) {

        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("max",max);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        initTitle("提现",true);
        mEtAmount = findViewById(R.id.et_amount);
        mBtnWithdraw = findViewById(R.id.btn_withdraw);
        mTvTips = findViewById(R.id.tv_tips);
        mTvRule = findViewById(R.id.tv_rule);
        mRcRule = findViewById(R.id.rc_rule);

        mBtnWithdraw.setOnClickListener(this);
        mTvTips.setOnClickListener(this);
        mTvRule.setOnClickListener(this);

        mAdapter = new WithdrawRuleAdapter();
        mRcRule.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        max=getIntent().getStringExtra("max");
        mPresenter.getFeeRules();

    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_withdraw://申请提现
                String amount = mEtAmount.getText().toString();
                // An empty field is rejected first, so BigdUtils.compare never receives an empty
                // amount.
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil.show(getApplicationContext(), "请输入提现金额");
                    return;
                }
                // An amount equal to the cap passes. For example, with max "12.50", "12.50" is
                // sent while "13" is refused with a toast.
                if (BigdUtils.compare(amount, max) > 0) {
                    ToastUtil.show(getApplicationContext(), "不能超过可提现最大金额");

                    return;
                }
                // Disabled until the answer, so a second tap sends no second request; onFailed
                // enables it again.
                mBtnWithdraw.setEnabled(false);
                mPresenter.cashOut(amount);
                break;

        }
    }


    @Override
    protected WithdrawPresenter initPresenter() {
        return new WithdrawPresenter();
    }


    @Override
    public void onCashOutSuccess() {
        // Closing returns to the screen that opened this one; WalletNewActivity reloads its
        // amounts in onResume.
        finish();
    }

    @Override
    public void onGetFeeRules(List<WithdrawFeeBean> list) {
        mRuleList = list;
        // The list becomes the adapter's new data, replacing any rules already shown.
        mAdapter.setNewData(mRuleList);
    }

    @Override
    public void onFailed(Throwable e) {
        // super runs first, then the button is made usable again so the user can submit once more.
        super.onFailed(e);
        mBtnWithdraw.setEnabled(true);
    }

}
