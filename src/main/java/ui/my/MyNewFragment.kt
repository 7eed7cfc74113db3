/*
 * Shows the account screen: initView sets the title, the worker name from UserManage's login info
 * and a fixed version label, and makes the fragment the click listener for the logout, version and
 * wallet rows. onClick routes by view id: logout shows a toast and passes the activity to
 * UserManage.logout, the version row runs an UpdateUtil check whose callback toasts when no update
 * is needed or the check fails, and the wallet row opens WalletNewActivity.
 */
package ui.my

import android.view.View
import base.BaseNewFragment
import com.zenvitra.baselib.mvp.BasePresenter
import com.zenvitra.seafood.R
import com.zenvitra.seafood.databinding.FragmentMyBinding
import data.UserManage
import utils.LogUtils
import utils.ToastUtil
import utils.UpdateUtil

class MyNewFragment : BaseNewFragment<BasePresenter<*>, FragmentMyBinding>(), View.OnClickListener {
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d("AAA", "MyFragment:$hidden")
    }



    override fun initView(view: View) {
        initTitle("我的")
        mBinding.rlLogout.setOnClickListener(this)
        mBinding.rlVersion.setOnClickListener(this)
        mBinding.rlWallet.setOnClickListener(this)
        // The !! throws if UserManage has no instance, so this screen relies on login state
        // already existing.
        mBinding.tvName.setText(UserManage.getInstance()!!.loginInfo.workerName)
        mBinding.tvVersionName.setText("v1.8.9")
    }
    /**
     * Returning null means no presenter backs this fragment; all of its behaviour stays in the
     * view code.
     */
    override fun initPresenter(): BasePresenter<*>? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my
    }

    override fun initData() {
        LogUtils.d("AAA", "加载完成MyFragment")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_logout -> {
                ToastUtil.show("退出登录")
                UserManage.logout(activity)
            }
            R.id.rl_version -> {
                UpdateUtil(activity).checkUpdate(object : UpdateUtil.UpdateCallback {
                    override fun onNoNeedUpdate() {
                        ToastUtil.show("已是最新版本")
                    }

                    override fun checkFailed() {
                        ToastUtil.show("请求版本信息失败")
                    }
                })
            }
            R.id.rl_wallet -> {
                WalletNewActivity.jumpTo(context)
            }
        }
    }
}
