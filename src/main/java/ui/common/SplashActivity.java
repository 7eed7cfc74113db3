/*
 * Launch screen that runs a two-step permission chain through SplashActivityPermissionsDispatcher
 * before routing the user onward. initData checks storage permission. Once that is granted, the
 * overlay permission is checked: a grant shows a draggable floating log button, while a refusal
 * shows a toast instead. Either outcome then routes after two seconds to MainActivity when a saved
 * login carries a token, and to LoginActivity otherwise. A storage denial, whether permanent or
 * not, closes the screen without routing.
 */
package ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import base.MvpNewActivity;

import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.seafood.databinding.ActivitySplashBinding;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.R;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import data.UserManage;

import entity.UserInfo;

import ui.MainActivity;
import ui.log.LogIndexActivity;
import ui.login.LoginActivity;

import utils.SystemUtils;
import utils.ToastUtil;

public class SplashActivity extends MvpNewActivity<BasePresenter, ActivitySplashBinding> {

    public static void jumpTo(Context context){
        context.startActivity(new Intent(context,SplashActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return com.zenvitra.seafood.R.layout.activity_splash;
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
        // Starts the chain; the result returns through onAllowPermission or through
        // onRequestPermissionsResult.
        SplashActivityPermissionsDispatcher.onAllowPermissionWithPermissionCheck(this);
    }

    private void jumpTo(){

        // The 2000 ms delay keeps the splash visible. Each branch calls finish so that pressing
        // back does not return to this screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UserInfo userInfo = UserManage.getInstance().getLoginInfo();
                // Only a non-null login with a non-empty token counts as signed in.
                if(userInfo!=null&& !TextUtils.isEmpty(userInfo.getToken())){
                    MainActivity.jumpTo(SplashActivity.this);
                    finish();
                }else {
                    Intent mIntent = new Intent(SplashActivity.this,LoginActivity.class);
                    startActivity(mIntent);

                    finish();
                }
            }
        },2000);
    }

    /**
     * Reached once storage is granted, either immediately or after the dialog; it moves the chain
     * on to the overlay check.
     */
    public void onAllowPermission(){
        SplashActivityPermissionsDispatcher.onAllowSystemAlertWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher only learns the dialog's answer through this forwarding, so removing it
        // would stall the chain.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Closes without routing, so the user never reaches login or the main screen.
     */
    public void onDeniedPermission(){
        finish();
    }

    public void onNeverAskPermission(){
        finish();
    }

    public void onAllowSystemAlert(){
        showFloat();
        jumpTo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The overlay settings screen returns here, and the dispatcher re-checks the permission
        // under its own request code.
        SplashActivityPermissionsDispatcher.onActivityResult(this,requestCode);
    }

    public void onDeniedSystemAlert(){
        // R here is the imported floating-window library's class, so app_name is resolved through
        // it. Routing still continues, only without the floating button.
        ToastUtil.show("需要开启悬浮窗权限才能正常使用" + getString(R.string.app_name) + "APP");
        jumpTo();
    }


    private void showFloat(){
        // The tag "float_log" lets dragEnd dismiss this same float. FOREGROUND shows it only while
        // the app is in front, and gravity END with offset 100 places it at the right edge, 100
        // pixels down.
        EasyFloat.with(this)
        .setTag("float_log")
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setAppFloatAnimator(null)
                .setGravity(Gravity.END, 0,100)
                .setLayout(com.zenvitra.seafood.R.layout.float_log, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        // A tap opens the log screen with the application context, so it does not
                        // depend on this splash screen, which finishes.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogIndexActivity.jumpTo(getApplicationContext());
                            }
                        });
                    }
                })
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {

                    }

                    @Override
                    public void show(View view) {

                    }

                    @Override
                    public void hide(View view) {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void touchEvent(View view, MotionEvent event) {
                        // The background tracks the gesture: green on touch-down, red while
                        // dragging, and a right-edge green shape after release.
                        if(event.getAction()== MotionEvent.ACTION_DOWN){
                            TextView tvContent = view.findViewById(com.zenvitra.seafood.R.id.textView);
                            tvContent.setBackgroundResource(com.zenvitra.seafood.R.drawable.corners_green);
                        }
                    }

                    @Override
                    public void drag(View view, MotionEvent event) {
                        TextView tvContent = view.findViewById(com.zenvitra.seafood.R.id.textView);
                        tvContent.setBackgroundResource(com.zenvitra.seafood.R.drawable.corners_red);
                    }

                    @Override
                    public void dragEnd(View view) {
                        TextView tvContent = view.findViewById(com.zenvitra.seafood.R.id.textView);
                        tvContent.setBackgroundResource(com.zenvitra.seafood.R.drawable.corners_right_green);

                        int[] parentPosition = new int[2];
                        // Compares the label's top on screen with point[1]; for example, with
                        // point[1] at 1920, a release below y=1720 dismisses the float.
                        tvContent.getLocationOnScreen(parentPosition);
                        int[] point = SystemUtils.getDisplayWH(getApplicationContext());
                        // dragged near the bottom of the screen: close the float
                        if(parentPosition[1] > point[1] - 200){
                            EasyFloat.dismissAppFloat(getApplicationContext(),"float_log");
                        }

                    }
                }).show();
    }
}
