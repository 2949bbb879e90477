/*
 * Base activity that wires shared plumbing in onCreate and passes the screen-specific parts to
 * subclass hooks. onCreate registers the activity with BaseApplication and creates a main-thread
 * handler and a handler on the application's work looper. It then inflates the subclass view into
 * the container and calls initView, initData and initNetWork in that order. Only after that does
 * it register with EventBus. The activity holds one loading dialog at a time, and backType decides
 * what the back key does. onDestroy reverses each registration.
 */
package com.taldetor.i_tmsbdmanage_android.baseactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.taldetor.i_tmsbdmanage_android.R;
import com.taldetor.i_tmsbdmanage_android.application.BaseApplication;
import com.taldetor.i_tmsbdmanage_android.utils.ZKNetworkChangeReceive;
import com.taldetor.i_tmsbdmanage_android.view.ZKProgressDialog;

import de.greenrobot.event.EventBus;

public abstract class ZKAbsActivity extends FragmentActivity implements View.OnClickListener,
        Handler.Callback {

    //返回键处理方式
    private int backType = 1;
    /**
     * Counts back presses inside the 2-second window that backPage uses when backType is 2; the
     * timer sets it back to 0.
     */
    private int exitCount = 0;

    /**
     * Filled once in onCreate with the default display's metrics and null until then.
     */
    public DisplayMetrics mDisplayMetrics = null;

    public BaseApplication mApplication;
    public FrameLayout containerRoot = null;

    /**
     * mMainHandler dispatches to this activity's own Handler.Callback; mWorkHandler forwards to
     * handleAsynMsg on the looper returned by getWorkLooper.
     */
    public Handler mMainHandler, mWorkHandler;


    /**
     * Refers to the dialog opened by the most recent show method; each show method calls
     * hideLoading first.
     */
    private ZKProgressDialog progressDialog = null;

    /**
     * Registered in initNetWork and unregistered in onDestroy.
     */
    private ZKNetworkChangeReceive networkChangeReceive;
    private IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must be a BaseApplication or the cast throws; the activity stays listed
        // until onDestroy calls removeActivity.
        mApplication = (BaseApplication) getApplication();
        mApplication.addActivity(this);
        // Passing this means subclasses must implement handleMessage, since this class declares
        // Handler.Callback but does not implement it.
        mMainHandler = new Handler(this);
        mDisplayMetrics = new DisplayMetrics();
        ZKAbsActivity.this.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // handleAsynMsg's return value becomes the handled flag for each message posted to
        // mWorkHandler.
        mWorkHandler = new Handler(mApplication.getWorkLooper(), new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                return handleAsynMsg(msg);
            }
        });
        // EventBus registration comes after the views are built, so no event reaches
        // onEventMainThread before initView and initData have run.
        initViewAndEvent();
        EventBus.getDefault().register(this);
    }

    private void initViewAndEvent() {
        // The subclass layout goes inside the container FrameLayout of this shared layout rather
        // than replacing it.
        setContentView(R.layout.activity_base);
        containerRoot = (FrameLayout) findViewById(R.id.container);
        View contentView = inflateContentView();
        containerRoot.addView(contentView);
        // initView runs before initData so that data loading can fill views that already exist.
        initView();
        initData();
        initNetWork();
    }

    /**
     * 初始化网络状态接收器
     */
    private void initNetWork() {
        networkChangeReceive = new ZKNetworkChangeReceive();
        intentFilter = new IntentFilter();
        // CONNECTIVITY_ACTION broadcasts reach ZKNetworkChangeReceive until onDestroy unregisters
        // it.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceive, intentFilter);
    }


    public void showLoadingAndStay() {
        // Every show method first closes the dialog still showing, so hideLoading reaches the only one.
        hideLoading();
        progressDialog = ZKProgressDialog.createDialog(ZKAbsActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.tip_loading));
        progressDialog.show();
    }

    public void showLoadingAndDisableKey() {
        hideLoading();
        progressDialog = ZKProgressDialog.createDialog(ZKAbsActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.tip_loading));
        //屏蔽返回键、home键、菜单键、搜索键
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        progressDialog.show();
    }


    /**
     * @Description: 进度框
     */
    public void showLoading() {
        hideLoading();
        progressDialog = ZKProgressDialog.createDialog(ZKAbsActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.tip_loading));
        // Back closes the dialog and then runs backPage, so the page follows the backType rule
        // instead of staying open.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // This dismisses the field's current dialog, not the dialog parameter.
                    progressDialog.dismiss();
                    backPage();
                    return true;
                } else {
                    return false;
                }
            }
        });
        progressDialog.show();
    }

    /**
     * @Description: 显示进度框
     */
    public void showLoading(String msg) {
        hideLoading();
        progressDialog = ZKProgressDialog.createDialog(ZKAbsActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    progressDialog.dismiss();
                    backPage();
                    return true;
                } else {
                    return false;
                }

            }
        });

        progressDialog.show();
    }

    /**
     * @Description: 显示进度框，并且停留在该页面
     */
    public void showLoadingAndStay(String msg) {
        hideLoading();
        progressDialog = ZKProgressDialog.createDialog(ZKAbsActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * @Description: 显示进度框，并且添加物理返回键监听(此方法对返回键进行监听)
     */
    public void showLoadingAndDisableKey(String msg) {
        hideLoading();
        progressDialog = ZKProgressDialog.createDialog(ZKAbsActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        //屏蔽返回键、home键、菜单键、搜索键
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        progressDialog.show();
    }

    /**
     * @Description: 隐藏加载框
     */
    public void hideLoading() {
        // Does nothing when no dialog exists.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Sends the system back key through backPage so that backType applies.
     */
    @Override
    public void onBackPressed() {
        backPage();
    }

    /**
     * 返回监听
     */
    public void backPage() {
        if (backType == 1) {            //作一般Activity处理
            finish();
        } else if (backType == 2) {                //主页特殊处理两次退出
            // Example: the first press shows the toast and starts a 2000 ms timer that ticks every
            // 500 ms. A second press within 2 s makes the count 2 and calls exitApp. After 2 s the
            // timer sets the count back to 0, so the next press starts over.
            exitCount++;
            if (exitCount == 1) {
                Toast.makeText(getApplicationContext(), getString(R.string.tip_exit),
                        Toast.LENGTH_SHORT).show();
                new CountDownTimer(2000, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        exitCount = 0;
                    }
                }.start();
            }
            if (exitCount == 2) {
                exitApp();
            }
        } else if (backType == 3) {    //有消息提示框的退出
            // On confirm the dialog calls exitApp; cancel only closes the dialog.
            showExitDialogBy();
        } else if (backType == 4) {                //特殊处理
            // Any backType other than 1 to 4 makes back do nothing.
            processBackPage();
        }
    }

    /**
     * 提示用户是否退出应用
     */
    public void showExitDialogBy() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.tip_exit);
        builder.setTitle(getString(R.string.dialog_title));
        builder.setPositiveButton(getString(R.string.btn_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitApp();
            }
        });
        builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Hook reached from backType 2 and 3; it is empty here, so those paths end nothing unless a
     * subclass overrides it.
     */
    public void exitApp() {

    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    /**
     * Hook for backType 4 and empty by default.
     */
    public void processBackPage() {

    }

    public abstract boolean handleAsynMsg(Message msg);

    /**
     * The returned view is added to the container, so it must not be null or already attached to
     * another parent; addView throws in that case.
     */
    public abstract View inflateContentView();

    public abstract void initView();

    public abstract void initData();

    /**
     * Called from every onResume, including the first one right after onCreate.
     */
    public abstract void updateView();

    /**
     * Under the EventBus 2 naming convention, posted events are delivered here on the main thread
     * once onCreate has registered the activity.
     */
    public abstract void onEventMainThread(Object object);

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that its window is not left attached
        // to a destroyed activity.
        hideLoading();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mApplication.removeActivity(this);
        // Pairs with registerReceiver in initNetWork.
        unregisterReceiver(networkChangeReceive);
    }

}
