/*
 * Main game activity. It keeps the screen on, configures the shared manager with itself and the GL
 * surface view, and then starts channel SDK initialization on the GL thread. On destroy it shuts
 * down the payment SDK before the manager's own exit.
 */
package com.lorletix.najagoldFlower;

import android.os.Bundle;
import android.view.WindowManager;

import com.brivovia.payment.sdk.SDKCore;
import com.jalvovio.pluginlibs.CJThread;
import com.jalvovio.sdkeasylibs.BaseClient;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class client extends BaseClient {

    public AppSDKManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        manager = AppSDKManager.getInstance();
        // Must come before initSdk and any payment, because it creates the payment helper and
        // fills the account fields.
        manager.configManager(this,Cocos2dxGLSurfaceView.getInstance());
        CJThread.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                manager.initSdk(manager.getChannelId());
            }
        });
    }

    @Override
    public String initChannel() {
        return AppSDKManager.getInstance().getChannelStr();
    }
    static final int RC_REQUEST = 10001;
    @Override
    protected void onDestroy() {

        // The payment SDK is exited before super.onDestroy. The manager's exitSDK that follows has
        // an empty body.
        SDKCore.exitSDK(this);

        super.onDestroy();
        AppSDKManager.getInstance().exitSDK();
    }
}
