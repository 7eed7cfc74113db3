/*
 * Shows a goods-list screen with a "我的商品" right title item. It inflates the same layout as
 * GoodsListActivity and looks up a list and a refresh layout without configuring them. Tapping the
 * right item only shows a toast.
 */
package ui.manage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.zenvitra.baselib.R;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import utils.ToastUtil;

public class ManageFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutResId() {
        return com.zenvitra.seafood.R.layout.fragment_new_manage;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    protected void initView(View view) {
        initTitle("商品列表", false);
        mTitleBar.setRightText("我的商品");
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mTitleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the right title item is handled. Other title clicks, including back, do
                // nothing.
                if (v.getId() == com.zenvitra.seafood.R.id.title_right) {
                    ToastUtil.show("我的商品");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onClick(View v) {
    }

}
