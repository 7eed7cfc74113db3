/*
 * Lets a tester choose which servers the app talks to. It writes an API address under BASE and an
 * SSO address under BASE_LOGIN in the server_config preferences, then calls UserManage.logout.
 * Addresses come either from a tapped preset in the list or from the two edit fields, while a
 * third button clears the preferences file instead. LogIndexActivity reads the same file to show
 * the current API address.
 */
package ui.log;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitra.seafood.R;

import data.SharedPreferencesHelper;
import data.UserManage;

import java.util.ArrayList;
import java.util.List;

import ui.log.adapter.IpListAdapter;

import utils.ToastUtil;

public class SwitchIpActivity extends BaseActivity implements View.OnClickListener {
    private Button mBtnNet;
    private Button mBtnSave;
    /**
     * Shares the server_config file with LogIndexActivity, which reads BASE from it on resume.
     */
    SharedPreferencesHelper spHelper = new SharedPreferencesHelper(IpConstants.cacheFileName);

    /**
     * No NEW_TASK flag is set, so callers pass an Activity context, as LogIndexActivity does.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, SwitchIpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initTitle("切换", true);
        mBtnNet = findViewById(R.id.btn_net);
        mBtnSave = findViewById(R.id.btn_save);
        mEtIpSSO = findViewById(R.id.et_ip_sso);
        mEtIpAPI = findViewById(R.id.et_ip_api);
        mRcIp = findViewById(R.id.rc_ip);
    }

    private EditText mEtIpSSO;
    private EditText mEtIpAPI;

    IpListAdapter mIpListAdapter;
    private RecyclerView mRcIp;

    @Override
    protected void initData() {
        mBtnNet.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);

        // Three fixed presets, shown in this order: a test pair, a second pair and the production
        // pair.
        List<IpEntity> list = new ArrayList<>();

        IpEntity testEntity = new IpEntity();
        testEntity.setName("测试");
        testEntity.setSsoIp("http://203.0.113.10:8080");
        testEntity.setApiIp("http://203.0.113.10:18081");

        IpEntity xpEntity = new IpEntity();
        xpEntity.setName("蒲公英");
        xpEntity.setSsoIp("http://203.0.113.20:8081");
        xpEntity.setApiIp("http://203.0.113.20:11113");

        IpEntity formalEntity = new IpEntity();
        formalEntity.setName("正式");
        formalEntity.setSsoIp("https://sso.server.example");
        formalEntity.setApiIp("https://api.server.example");

        list.add(testEntity);
        list.add(xpEntity);
        list.add(formalEntity);

        mIpListAdapter = new IpListAdapter(list);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_05));
        mRcIp.addItemDecoration(dividerItemDecoration);
        mRcIp.setAdapter(mIpListAdapter);

        mIpListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IpEntity item = (IpEntity) adapter.getItem(position);
                // The API address goes to BASE and the SSO address to BASE_LOGIN. Both are written
                // before logout, so the stored pair is complete when the session ends.
                spHelper.put(IpConstants.BASE, item.getApiIp());
                spHelper.put(IpConstants.BASE_LOGIN, item.getSsoIp());

                UserManage.logout(SwitchIpActivity.this);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_net:
                // Removes every key in server_config, so readers fall back to their defaults;
                // LogIndexActivity, for example, then shows its default API address.
                spHelper.clear();
                UserManage.logout(SwitchIpActivity.this);
                break;
            case R.id.btn_save:
                String sso = mEtIpSSO.getText().toString();
                String api = mEtIpAPI.getText().toString();
                // Both fields are required but not checked for format. Any non-empty text is
                // stored as typed, while filling only one field shows a toast and stores nothing.
                if (TextUtils.isEmpty(sso) || TextUtils.isEmpty(api)) {
                    ToastUtil.show("不能为空");
                    return;
                }
                spHelper.put(IpConstants.BASE, api);
                spHelper.put(IpConstants.BASE_LOGIN, sso);
                UserManage.logout(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_switch_ip;
    }
}
