/*
 * Hosts the main screen, where a bottom radio group switches between two fragments kept in a list:
 * index 0 is the order page and index 1 the personal page, while the middle button opens the
 * goods-list activity for a result instead of switching. initData either builds the list fresh or,
 * on recreation, rebuilds it from the fragment manager using the tags "0" and "1" that
 * initFragment assigned, and then shows currentIndex. currentIndex is the shared state: it is
 * saved on state save, read back on recreation, set by onNewIntent, and used to re-check the right
 * button when the goods list returns.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.MvpActivity;

import com.zenvitra.baselib.base.BaseEventMsg;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.seafood.R;
import com.zenvitra.seafood.push.PushUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import data.Constants;
import ui.manage.NewGoodsListActivity;
import ui.my.MyNewFragment;
import ui.order.OrderIndexFragment;

import utils.LogUtils;
import utils.UpdateUtil;

public class MainActivity extends MvpActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Request code for the goods-list launch; onActivityResult matches it to restore the bottom
     * selection.
     */
    private static final int REQUESTCODE_GOODLIST = 0x000b;
    private RadioGroup mRgBottom;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private RadioButton mRb3;
    private FrameLayout mFragmentLayout;

    private FragmentManager fragmentManager;

    /**
     * Position matters: entry 0 and 1 correspond to the fragment tags "0" and "1" and to the
     * values of currentIndex.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Bundle key under which currentIndex survives activity recreation.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";

    /**
     * Index into fragments of the visible page; this class only ever assigns 0 or 1.
     */
    private int currentIndex = 0;

    public static void jumpTo(Context context){
        context.startActivity(new Intent(context,MainActivity.class));

        LogUtils.d("AAA","OrderIndexFragment:");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mRgBottom = findViewById(R.id.rg_bottom);
        mRb1 = findViewById(R.id.rb1);
        mRb2 = findViewById(R.id.rb2);
        mRb3 = findViewById(R.id.rb3);
        mFragmentLayout = findViewById(R.id.fragment_layout);
    }

    @Override
    protected void initData() {
        PushUtils.initUTagAndAlias();
        fragmentManager = getSupportFragmentManager();

        // On recreation the fragment manager has already re-added the old fragments, so they are
        // looked up by tag; creating new ones here would stack duplicates in the container.
        if(mSavedInstanceState!=null){
            currentIndex = mSavedInstanceState.getInt(CURRENT_FRAGMENT, 0);
            restoreFragment();
        }else {
            currentIndex = 0;
            initFragment();
        }


        showFragment(currentIndex);
        // The button is checked before the listener is attached, so this initial check does not
        // trigger onCheckedChanged.
        mRgBottom.check(R.id.rb1);
        mRgBottom.setOnCheckedChangeListener(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "pageIndex" extra counts as page 0. Only page 0 is handled: setChecked checks
        // rb1, which fires onCheckedChanged and shows the page. An "itemIndex" of 0, also the
        // default, then posts a status-change event on EventBus.
        currentIndex = intent.getIntExtra("pageIndex",0);
        if(currentIndex == 0) {
            setChecked(0);
            if(intent.getIntExtra("itemIndex" ,0) == 0){
                EventBus.getDefault().post(new BaseEventMsg(Constants.EVENTMSG_CHANGESTATUS_0));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUpdate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The index is written before super so it goes into the same saved bundle that initData
        // reads back.
        outState.putInt(CURRENT_FRAGMENT, currentIndex);
        super.onSaveInstanceState(outState);
    }

    private void initFragment() {
        currentIndex=0;
        fragments.add(new OrderIndexFragment());
        fragments.add(new MyNewFragment());
        // Each fragment is added hidden in a single transaction, tagged with its list position;
        // for example, the second fragment gets tag "1", which restoreFragment relies on.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (!fragments.get(i).isAdded()) {
                transaction.hide(fragments.get(i)).add(R.id.fragment_layout, fragments.get(i), "" + i);
            } else {
                transaction.hide(fragments.get(i));

            }

        }
        transaction.commit();
    }

    /**
     * One transaction per fragment: the chosen index is shown and every other entry is hidden.
     * commitAllowingStateLoss lets this run after state has been saved, for example from
     * onNewIntent, without throwing.
     */
    private void showFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                fragmentManager.beginTransaction().show(fragments.get(index)).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
            }
        }
    }

    private void restoreFragment() {

        // Passing the list to its own removeAll empties it before the two tagged fragments are
        // appended in index order.
        fragments.removeAll(fragments);

        fragments.add(fragmentManager.findFragmentByTag("0"));
        fragments.add(fragmentManager.findFragmentByTag("1"));


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb2 leaves currentIndex unchanged, so the final showFragment keeps the previous page
        // visible while the goods list opens on top.
        switch (checkedId) {
            case R.id.rb1:
                currentIndex = 0;
                showFragment(currentIndex);
                break;
            case R.id.rb2:
                NewGoodsListActivity.jumpTo(this, REQUESTCODE_GOODLIST);
                break;
            case R.id.rb3:
                currentIndex = 1;
                showFragment(currentIndex);
                break;
            default:
                break;

        }
        showFragment(currentIndex);
    }

    /**
     * 检测更新
     */

    public void checkUpdate(){
        // Both callbacks are empty, so a failed check and an up-to-date result are both silently
        // ignored.
        new UpdateUtil(this).checkUpdate(new UpdateUtil.UpdateCallback() {
            @Override
            public void onNoNeedUpdate() {

            }

            @Override
            public void checkFailed() {

            }
        });
    }

    /**
     * 设置选中底部导航按钮
     *
     */
    private void setChecked(int index){
        // Any index other than 0 selects rb3, which matches currentIndex 1.
        if(index == 0){
            mRb1.setChecked(true);
        } else {
            mRb3.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // rb2 is still checked after the goods list returns. Re-checking the button for
        // currentIndex moves the selection back, and that fires onCheckedChanged to show the
        // matching page.
        if(requestCode == REQUESTCODE_GOODLIST){
            setChecked(currentIndex);
        }
    }
}
