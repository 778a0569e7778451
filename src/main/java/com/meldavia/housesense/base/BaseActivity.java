/*
 * Shared base for the app's screens: on create it registers with ActivityCollector, inflates the
 * subclass layout, sets a light status bar, binds views and builds a non-cancelable progress
 * dialog. A fragment stack, together with the collector's count, decides when a back press asks to
 * confirm exit. It can also hold a partial wake lock for up to thirty minutes.
 */
package com.meldavia.housesense.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.meldavia.housesense.service.ScanService;
import com.meldavia.housesense.uitils.StatusBarUtil;
import com.meldavia.housesense.view.ProgressDialog;

import java.util.Stack;

public abstract class BaseActivity extends AppCompatActivity {
    private long lastTime = 0;
    protected Handler mHandler;
    protected Stack<Fragment> fragmentList;
    private ProgressDialog pd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so the collector's count already includes this screen; onDestroy
        // removes it again.
        ActivityCollector.addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks views up in it.
        setContentView(getActivityRId());
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        mHandler = new Handler();
        fragmentList = new Stack<>();
        initProgressDialog();
    }


    public void initProgressDialog() {
        if (pd == null && this != null) {
            pd = ProgressDialog.createDialog(this);
            pd.setCancelable(false);
        }
    }

    public void showProgressDialog() {
        if (pd != null && this != null && !pd.isShowing())
            pd.show();
    }

    public void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * 返回键
     *
     * @param v
     */
    public void back(View v) {
        onBackPressed();
    }


    protected abstract int getActivityRId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        fragmentList.clear();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Exit confirmation applies only when this is the single tracked activity showing exactly
        // one fragment; every other key or state goes to default handling.
        if (ActivityCollector.activities.size() == 1 && fragmentList.size() == 1 && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit: a press at 0 ms shows the toast and one at 1500 ms
            // finishes, while one at 2500 ms shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastTime > 2000) {
                Toast.makeText(this, "在按一次退出程序", Toast.LENGTH_SHORT).show();
                lastTime = System.currentTimeMillis();
            } else {
                this.finish();
            }
        } else
            flag = super.onKeyDown(keyCode, event);
        return flag;
    }


    private PowerManager.WakeLock mWakeLock;

    public synchronized void getLock(Context context) {
        if (mWakeLock == null) {
            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (mgr != null) {
                mWakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ScanService.class.getName());
                // Not reference counted, so a single release drops the lock.
                mWakeLock.setReferenceCounted(false);
                // The timeout frees the lock after thirty minutes even without releaseLock, but
                // the field stays set, so getLock will not acquire again until releaseLock clears
                // it.
                mWakeLock.acquire(30 * 60 * 1000L /*30 minutes*/);
            }
        }
    }

    public synchronized void releaseLock() {
        if (mWakeLock != null) {
            // Checked because the timeout may already have released the lock.
            if (mWakeLock.isHeld())
                mWakeLock.release();
            mWakeLock = null;
        }
    }
}
