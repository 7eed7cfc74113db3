/*
 * Debug menu screen laid out as a three-column grid of four actions: copy the current token, open
 * the request log list, open server switching, or replace the token with one pasted from the
 * clipboard. It also shows the current token and the saved API base address from the server_config
 * preferences. While it is open, the floating "float_log" window is hidden. onCreate hides it and
 * onDestroy shows it again, so the two calls stay paired over the screen's life.
 */
package ui.log;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitra.seafood.R;
import com.lzf.easyfloat.EasyFloat;

import data.SharedPreferencesHelper;
import data.UserManage;

import entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import ui.log.adapter.LogIndexAdapter;

import utils.SystemUtils;
import utils.ToastUtil;

public class LogIndexActivity extends BaseActivity {
    private RecyclerView mRcIndex;
    private TextView mTvToken;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context such as the
     * application context.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, LogIndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EasyFloat.hideAppFloat(getApplicationContext(),"float_log");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasyFloat.showAppFloat(getApplicationContext(),"float_log");
    }

    /**
     * The address is read here rather than once in initData, so returning from SwitchIpActivity
     * shows the newly saved address. The default is the same value as that screen's third preset
     * API address.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesHelper spHelper = new SharedPreferencesHelper(IpConstants.cacheFileName);
        String serverUrl= (String) spHelper.getSharedPreference(IpConstants.BASE,"https://api.server.example");
        mTvUrl.setText(serverUrl);
    }

    private TextView mTvUrl;

    @Override
    protected void initView() {
        initTitle("调试",true);
        mRcIndex = findViewById(R.id.rc_index);
        mTvToken = findViewById(R.id.tv_token);
        mTvUrl = findViewById(R.id.tv_url);

        mRcIndex.setLayoutManager(new GridLayoutManager(this,3));
        mRcIndex.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

    }

    @Override
    protected void initData() {
        mTvToken.setText("Token："+UserManage.getInstance().getToken());

        LogIndexAdapter adapter = new LogIndexAdapter(getDatas());
        mRcIndex.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of getDatas, so reordering that list means changing
                // these cases too.
                switch (position) {
                    case 0:
                        String token = UserManage.getInstance().getToken();
                        SystemUtils.copyToClipboard(LogIndexActivity.this,token);
                        break;
                    case 1:
                        RequestLogListActivity.jumpTo(LogIndexActivity.this);
                        break;
                    case 2:
                        SwitchIpActivity.jumpTo(LogIndexActivity.this);
                        break;
                    // The pasted text is toasted first, then accepted only if it is non-empty and
                    // splits on "-" into exactly five parts. For example, "a-b-c-d-e" gives 5 and
                    // is saved, while "a-b-c-d-" gives 4 because split drops trailing empty
                    // strings, so it is rejected.
                    case 3:

                        ClipboardManager copyManage = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 获取系统剪贴板
                        ClipData clipData = copyManage.getPrimaryClip();
                        // 剪贴板为空或不含文本时按空串处理
                        CharSequence text = clipData != null && clipData.getItemCount() > 0 ? clipData.getItemAt(0).getText() : null;
                        String pastedToken = text == null ? "" : text.toString();
                        String[] split = pastedToken.split("-");
                        ToastUtil.show(pastedToken);
                        if (!TextUtils.isEmpty(pastedToken) && split.length==5) {
                            // The accepted token replaces the one in the stored login info, which
                            // is saved back before the label is updated.
                            UserInfo loginInfo = UserManage.getInstance().getLoginInfo();
                            loginInfo.setToken(pastedToken);
                            UserManage.getInstance().saveLoginUser(loginInfo);
                            mTvToken.setText("Token："+pastedToken);
                        }else{
                            ToastUtil.show("token格式不正确");
                        }

                        break;
                    default:
                }
            }
        });
    }

    /**
     * Labels in display order; each index is the position the click switch handles.
     */
    private List<String> getDatas(){
        List<String> list=new ArrayList<>();
        list.add("复制token");
        list.add("网络请求");
        list.add("服务切换");
        list.add("更换token");
        return list;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_log_index;
    }
}
