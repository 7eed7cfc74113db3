/*
 * An activity on the MvpNewActivity base whose layout hook returns 0, whose setup hooks do nothing
 * and whose presenter is null.
 */
package ui.order;

import base.MvpNewActivity;

import com.zenvitra.baselib.mvp.BasePresenter;

public class AddSupplierListActivity extends MvpNewActivity {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
