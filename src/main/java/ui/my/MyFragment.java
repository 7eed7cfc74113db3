/*
 * A profile tab that shows the logged-in worker's name and a fixed version label, and offers
 * logout and an update check. It uses no presenter, so initPresenter returns null. initView makes
 * this fragment the click listener for both rows and reads the name once from UserManage, and
 * onClick routes each tap by view id.
 */
package ui.my;

import android.view.View;

import base.BaseNewFragment;

import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.seafood.R;
import com.zenvitra.seafood.databinding.FragmentMyBinding;

import data.UserManage;

import utils.LogUtils;
import utils.ToastUtil;
import utils.UpdateUtil;

public class MyFragment extends BaseNewFragment<BasePresenter, FragmentMyBinding> implements View.OnClickListener {


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    @Override
    protected void initView(View view) {
        initTitle("我的");
        mBinding.rlLogout.setOnClickListener(this);
        mBinding.rlVersion.setOnClickListener(this);
        // Read once when the view is built. onHiddenChanged only logs, so the shown name is not
        // refreshed when the tab becomes visible again.
        mBinding.tvName.setText(UserManage.getInstance().getLoginInfo().getWorkerName());
        mBinding.tvVersionName.setText("v1.8.9");
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d("AAA", "MyFragment:" + hidden);
    }

    @Override
    protected void initData() {
        LogUtils.d("AAA", "加载完成MyFragment");
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_logout) {
            ToastUtil.show("退出登录");
            UserManage.logout(getActivity());
        } else if (v.getId() == R.id.rl_version) {
            // Only the no-update and failed-check outcomes reach this callback, and each shows a
            // toast.
            new UpdateUtil(getActivity()).checkUpdate(new UpdateUtil.UpdateCallback() {
                @Override
                public void onNoNeedUpdate() {
                    ToastUtil.show("已是最新版本");
                }

                @Override
                public void checkFailed() {
                    ToastUtil.show("请求版本信息失败");
                }
            });
        }
    }
}
