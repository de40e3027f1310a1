/*
 * Base for the app's activities: onCreate builds the loading dialog, stores itself in
 * mBaseActivity, applies the translucent status bar and registers with the application; onDestroy
 * dismisses the dialog and reverses the rest. Touch dispatch closes the soft keyboard when a tap
 * lands outside the focused EditText. Helpers cover status-bar height, toasts, a dial intent,
 * mobile-number checks and swipe-refresh styling.
 */
package com.dorlarix.yuntai.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorlarix.yuntai.MyApplication;
import com.dorlarix.yuntai.utils.Tools;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 基础activity 一些公用的方法
 */

public class BaseActivity extends RxAppCompatActivity {
    /**
     * Built in onCreate, so showDialog and hideDialog throw if called before it.
     */
    protected Dialog loadingDialog;
    public BaseActivity mBaseActivity;
    protected MyApplication application = MyApplication.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = Tools.createLoadingDialog(this, "加载中...");
        mBaseActivity = this;
        noBar();
        MyApplication.getInstance().addCurrentActivity(mBaseActivity);
    }

    public void noBar() {
        ImmersionBar.with(this)
                .statusBarAlpha(0.1f)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)//单独指定软键盘模式
                .init();
    }

    /**
     * 相应的view设置成需要的高度，像actionbar就需要高度
     *
     * @param view
     */
    public void setBarHigh(View view) {
        ViewGroup.LayoutParams lay = view.getLayoutParams();
        // Changes the existing layout params in place; when getBarHigh finds no dimension the -1
        // is written as is.
        lay.height = getBarHigh();
    }

    /**
     * 获取状态栏的高度
     *
     * @return
     */
    public int getBarHigh() {
        // The dimension is looked up by name at runtime; an id of 0 means it is absent.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return -1;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Runs before super so the dialog is dismissed while the window still exists.
        hideDialog();
        MyApplication.getInstance().removeCurrentActivity(mBaseActivity);
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Activity界面触摸事件就会被Activity接收到
     * dispatchTouchEvent是事件分发器,判断是否为EditText.如果是
     * 则响应键盘隐藏操作.
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event checks the keyboard, and it is then dispatched normally either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏键盘
     * 如果点击的是EditText的区域,则不应该隐藏键盘
     *
     * @param v
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // No focus, or focus outside an EditText, leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons count a touch on the border as outside. Example: an EditText at
            // (20,100) sized 200x40 spans x 20 to 220, y 100 to 140; a touch at (50,120) keeps the
            // keyboard, one at (50,200) hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    protected void showDialog() {
        loadingDialog.show();
    }

    protected void hideDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String str) {
        Toast.makeText(mBaseActivity, str, Toast.LENGTH_SHORT).show();
    }

    public void toPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    public static boolean isMobile(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        // matches needs the whole string to fit: eleven digits, starting with 1, second digit 3 to
        // 9, so 13812345678 passes and 12812345678 fails.
        return phone.matches("[1][3-9]\\d{9}");
    }

    /**
     * 创建一个跟给定控件一样的bitmap，方便截图
     *
     * @param v
     * @return
     */
    private Bitmap getViewBitmap(ImageView v) {
        // Saves the caching flag to restore it after forcing the drawing cache on; the cache is
        // copied because destroyDrawingCache releases it.
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        return bitmap;
    }

    /**
     * 给srl设置样式
     *
     * @param srl
     */
    public void initSrl(SwipeRefreshLayout srl) {
        srl.setSize(SwipeRefreshLayout.DEFAULT);
        srl.setProgressViewOffset(true, 0, 50);
        srl.setProgressViewEndTarget(true, 180);
        srl.setColorSchemeColors(Color.parseColor("#999999"), Color.parseColor("#3a6ee2"));
    }
}
