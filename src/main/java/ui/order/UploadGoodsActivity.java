/*
 * Supplies MvpActivity's hooks with layout id 0, no presenter, and empty initView and initData
 * bodies.
 */
package ui.order;

import base.MvpActivity;

import com.zenvitra.baselib.mvp.BasePresenter;

public class UploadGoodsActivity extends MvpActivity {
    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
