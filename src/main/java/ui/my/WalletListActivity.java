/*
 * A paged list of wallet records of one type, with pull-to-refresh and load-more. jumpTo puts the
 * type in the intent, initView reads it and finds the views, and initData attaches the adapter and
 * divider and requests page 1. Every request goes through the presenter with the shared page
 * counter. Results come back through onGetList, which decides whether to replace or append rows
 * and which state layout to show.
 */
package ui.my;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import base.MvpActivity;

import com.zenvitra.seafood.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import data.UserManage;

import entity.UserInfo;
import entity.WalletBean;

import java.util.ArrayList;
import java.util.List;

import ui.my.adapter.WalletListAdapter;
import ui.my.presenter.WalletListPresenter;

public class WalletListActivity extends MvpActivity<WalletListPresenter> implements WalletListPresenter.RecordView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private WalletListAdapter adapter;
    private ArrayList<WalletBean> mList;
    private ProgressDialog dialog;
    /**
     * Page number of the latest request: refresh, retry and initData reset it to 1, and each
     * load-more raises it first.
     */
    int page=1;
    UserInfo loginInfo;
    int type;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_list;
    }

    /**
     * The type is passed through unchanged to getWalletList. WalletNewActivity opens this screen
     * with 0 from its title bar and with 2 to 5 from its summary rows.
     */
    public static void jumpTo(Context context, int type){
        Intent intent=new Intent(context,WalletListActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {

        type=getIntent().getIntExtra("type",0);

        loginInfo= UserManage.getInstance().getLoginInfo();
        initTitle("明细",true);
        mLoadingLayout = findViewById(R.id.fl_data);
        recyclerView = findViewById(com.zenvitra.baselib.R.id.recyclerView);
        refreshLayout = findViewById(com.zenvitra.baselib.R.id.refreshLayout);


    }


    @Override
    protected void initData() {
        mList = new ArrayList<>();
        adapter = new WalletListAdapter();
        recyclerView.setAdapter(adapter);

        //加载分隔线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        recyclerView.addItemDecoration(divider);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Raised before the request so it asks for the next page after the ones already
                // shown.
                page++;
                mPresenter.getWalletList(page,type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getWalletList(page,type);
            }
        });

        page=1;
        mPresenter.getWalletList(page,type);
    }

    @Override
    protected WalletListPresenter initPresenter() {
        return new WalletListPresenter();
    }

    @Override
    public void retry() {
        super.retry();
        page = 1;
        mPresenter.getWalletList(page,type);
    }


    @Override
    public void onGetList(List<WalletBean> list, int page) {
        // The page parameter is the one the presenter reports, not the field. Page 1 always
        // replaces the rows, even with a null or empty list, so a refresh that returns nothing
        // clears old rows. Later pages append only a non-empty list; for example, page 3 returning
        // an empty list leaves the rows unchanged.
        if (page==1||(list!=null&&!list.isEmpty())){
            if (page==1){
                adapter.setNewData(list);
            }else{
                adapter.addData(list);
            }
        }
        // Both animations are finished whichever gesture started the request, since the callback
        // does not say which one it was.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (adapter.getData()==null||adapter.getData().isEmpty()){
            showEmpty("您还没有此类型明细");
        }else{
            showSuccess();
        }



    }
}
