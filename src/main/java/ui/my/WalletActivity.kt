/*
 * Runs the wallet screen. initView sets a title whose right-hand action opens the WeChat binding
 * dialog. initData loads the tab font sizes, fills the record list, listens to app bar scrolling
 * and asks WalletPresenter for data through walletMain. The presenter answers through the
 * WalletView callbacks, where onGetWalletInfo writes the amount. bigFont and smallFont are set in
 * initData and must be set before any tab switch reads them.
 */
package ui.my

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.RadioGroup
import base.MvpNewActivity
import com.google.android.material.appbar.AppBarLayout
import com.zenvitra.seafood.R
import com.zenvitra.seafood.databinding.ActivityWalletBinding
import entity.WalletBean
import ui.my.adapter.MyWalletRecordAdapter
import ui.my.presenter.WalletPresenter
import utils.LogUtils
import utils.ViewUtils
import utils.WxUtils
import widget.CommonDialog

class WalletActivity : MvpNewActivity<WalletPresenter, ActivityWalletBinding>(), View.OnClickListener,
    AppBarLayout.OnOffsetChangedListener, WalletPresenter.WalletView {

    val TAG: String = "WalletActivity"
    var mAdapter: MyWalletRecordAdapter?=null

    companion object {
        /**
         * The context must be non-null, or the !! throws before the activity starts.
         */
        fun jumpTo(context: Context?) {
            val intent = Intent(context, WalletActivity::class.java)
            context!!.startActivity(intent)
        }
    }

    override fun initPresenter(): WalletPresenter? {
        return WalletPresenter()
    }

    override fun initView() {
        initTitle("钱包",true)
        mTitleBar.setRightText("提现")
        mTitleBar.setOnTitleClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                when(v.id){
                    R.id.iv_back->{
                        finish()
                    }
                    R.id.title_right->{
                        bindWx()
                    }
                }
            }

        })
    }

    override fun initData() {
        // getDimension returns pixels, so the tab listener sets text sizes with COMPLEX_UNIT_PX.
        bigFont = resources.getDimension(com.zenvitra.baselib.R.dimen.dp_18)
        smallFont = resources.getDimension(com.zenvitra.baselib.R.dimen.dp_16)
        mAdapter = MyWalletRecordAdapter()
        mBinding.recyclerView.setAdapter(mAdapter)
        val list:MutableList<String> = ArrayList()
        // 0..50 is inclusive, so the adapter gets 51 rows.
        for (i in 0..50) {
            list.add("hahha"+i)
        }
        mAdapter!!.setNewData(list)
        mBinding.appbar.addOnOffsetChangedListener(this)

        // rb_in is checked before the listener is attached, so this first selection does not run
        // the font swap, and the starting sizes come from the layout.
        mBinding.rg.check(R.id.rb_in)
        mBinding.rg.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // The selected tab gets the larger font
                when (checkedId) {
                    R.id.rb_in -> {
                        mBinding.rbIn.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigFont)
                        mBinding.rbOut.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallFont)
                    }
                    R.id.rb_out -> {
                        mBinding.rbIn.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallFont)
                        mBinding.rbOut.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigFont)
                    }
                }
            }
        })
        mPresenter.walletMain()
    }

    var bigFont: Float=0f
    var smallFont: Float=0f

    override fun onClick(v: View) {
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val dp50 = ViewUtils.dip2px(this, 50.0)
        // offset runs from 0 down to -totalScrollRange. height is the scroll distance still left:
        // with range 300 and offset -200 it is 100, so the alpha is 1 - 100/300 ≈ 0.67. It reaches
        // 1 when the bar is fully collapsed.
        val height = appBarLayout.totalScrollRange - Math.abs(offset)
        LogUtils.d("AAAAAA", "value:$offset   "+appBarLayout.totalScrollRange)
        // Fade in the collapsed title bar once the app bar has scrolled past 50dp
        if (Math.abs(offset) > dp50) {
            mBinding.titleBar1.visibility = View.VISIBLE
            LogUtils.d("AAAAAA", "alpha:" + height / appBarLayout.totalScrollRange.toFloat())
            mBinding.titleBar1.alpha = 1 - height / appBarLayout.totalScrollRange.toFloat()
        } else {
            mBinding.titleBar1.visibility = View.INVISIBLE
        }
    }

    fun bindWx(){
        val instance = CommonDialog.newInstance("申请提现需要先绑定您的微信账号，提现审核成功后将自动转账至您所绑定微信账号的零钱中。")
        // showNow attaches the dialog at once; the confirm listener is set on the same instance
        // afterwards. Confirming dismisses the dialog and starts the WeChat auth login.
        instance.showNow(supportFragmentManager, "bindwx")
        instance.setOnDialogClickListener(object : CommonDialog.OnDialogClickListener {
            override fun onConfirmClick(dialog: CommonDialog?) {
                instance.dismiss()
                WxUtils.authLogin(this@WalletActivity)
            }

        })
    }
    override fun onBindWxSuccess() {

    }

    override fun onGetWalletInfo(wallet: WalletBean?) {
        // wallet must be non-null here; its type1 field is shown as the amount.
        mBinding.tvAmount.setText(wallet!!.type1)
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_wallet
    }
}
