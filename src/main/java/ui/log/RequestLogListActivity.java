/*
 * Lists captured network requests and opens one in RequestLogDetailActivity on tap. The adapter is
 * built on AppApplication.logList, the same list that clear empties before notifying the adapter.
 * The title bar's right text triggers clear, which wipes the "net_log" disk cache on an io thread,
 * then empties the in-memory list and redraws on the main thread.
 */
package ui.log;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.AppApplication;
import base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitra.baselib.net.base.BaseObserver;
import com.zenvitra.seafood.R;

import data.ACache;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ui.log.adapter.RequestLogListAdapter;

public class RequestLogListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRc;
    ACache mAcache;
    RequestLogListAdapter adapter;

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, RequestLogListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initTitle("请求列表",true);
        mTitleBar.setRightText("清空");
        // This single listener receives clicks from both the back arrow and the right text, told
        // apart by view id.
        mTitleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.title_right:
                        clear();
                        break;
                        default:break;
                }
            }
        });


        mRc = findViewById(R.id.rc);

        mRc.setLayoutManager(new LinearLayoutManager(this));
        mRc.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_request_log_list;
    }

    @Override
    protected void initData() {
        // mAcache is assigned here; clear depends on it and is reachable only through the title
        // bar after setup.
        mAcache = ACache.get(this, "net_log");

         // Entries added to this shared list while the screen is open appear only when the adapter
         // is next notified.
         adapter = new RequestLogListAdapter(AppApplication.logList);
        mRc.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RequestLogEntity item = (RequestLogEntity) adapter.getItem(position);
                // The application context is passed here, which is why
                // RequestLogDetailActivity.jumpTo adds NEW_TASK.
                RequestLogDetailActivity.jumpTo(RequestLogListActivity.this.getApplicationContext(),item);
            }
        });
    }




    /**
     * Order matters: the in-memory list is emptied only after the disk wipe completes. A wipe that
     * throws never reaches onComplete and leaves the list as it was.
     */
    private void clear(){
        // The cache is wiped on the io thread. Only onComplete is ever emitted, so onSuccess is
        // never called; the list the adapter reads is cleared in onComplete on the main thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {

                mAcache.clear();

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // Empties the list the adapter reads once the cache is wiped, then redraws.
                        AppApplication.logList.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }
}
