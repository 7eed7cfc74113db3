/*
 * Login screen that reads phone number and password and hands them to LoginPresenter. The
 * presenter validates them, calls the API and reports back through onLoginSuccess. On success the
 * screen opens MainActivity and finishes. Each time the screen resumes it runs an update check.
 * The vendor option is not selectable yet: tapping it switches the choice back to worker.
 */
package ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import base.MvpNewActivity;

import com.zenvitra.seafood.R;
import com.zenvitra.seafood.databinding.ActivityLoginBinding;

import data.UserManage;

import ui.MainActivity;
import ui.login.presenter.LoginPresenter;

import utils.ToastUtil;
import utils.UpdateUtil;

public class LoginActivity extends MvpNewActivity<LoginPresenter, ActivityLoginBinding> implements LoginPresenter.LoginView, View.OnClickListener {
    /**
     * Starts the login screen first and then clears the stored login info. Any screen can use this
     * to force a fresh login.
     */
    public static void jumpLogin(Context context){
        context.startActivity(new Intent(context,LoginActivity.class));
        UserManage.getInstance().clearLoginInfo();
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Hands the layout's load container to the base activity as its loading layout.
        mLoadingLayout = mBinding.flLoad;
        mBinding.btnLogin.setOnClickListener(this);
        mBinding.rbVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks the worker option, so the vendor role can never stay selected.
                mBinding.rbWorker.setChecked(true);
                ToastUtil.show("即将上线");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume rather than initData, so the check repeats on every return to this
        // screen. Both callbacks are empty, so a failed or unnecessary update leaves the screen as
        // it is.
        checkUpdate();
    }


    public void checkUpdate(){

        new UpdateUtil(this).checkUpdate(new UpdateUtil.UpdateCallback() {
            @Override
            public void checkFailed() {

            }

            @Override
            public void onNoNeedUpdate() {

            }
        });
    }
    @Override
    public void onLoginSuccess() {
       // Finishing removes login from the back stack, so Back from MainActivity does not return
       // here.
       MainActivity.jumpTo(this);
       finish();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login:
                // Passes the raw text. The empty checks are done in the presenter.
                mPresenter.login(mBinding.etName.getText().toString(),mBinding.etPwd.getText().toString());
                break;
        }
    }
}
