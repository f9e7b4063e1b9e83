/*
 * Fits a game SDK base class to a channel with no account system of its own. The device's unique
 * ID is used as the account name, the account ID and the session ID. It is set in configManager
 * and set again on each loginSDK. configManager must run before paySDK, because it creates the
 * payment helper that paySDK hands each charge to on the main thread. Initialization and login
 * only raise the base class's isInit and isLogin flags, through posted tasks, so the flags change
 * after the call returns. Several channel hooks have empty bodies.
 */
package com.lorletix.najagoldFlower;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.jalvovio.pluginlibs.AppPlugin;
import com.jalvovio.pluginlibs.CJThread;
import com.jalvovio.pluginlibs.MyLogger;
import com.jalvovio.sdkeasylibs.SDKObjectBase;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSDKManager extends SDKObjectBase {

    /**
     * Created on the first getInstance call and shared after that; both client and the payment
     * callback reach the manager through it.
     */
    private static AppSDKManager instance;

    public static AppSDKManager getInstance(){
        if(instance == null){
            instance = new AppSDKManager();
        }
        return instance;
    }
    @Override
    protected int getChannelId() {
        return 702;
    }

    public static int mProductID = 0;///商品ID

    public Activity mActivity;
    /**
     * Null until configManager runs, and paySDK dereferences it.
     */
    public BrivoviaPay mBrivoviaPay;



    @Override
    public void configManager(Activity activity, GLSurfaceView glSurfaceView) {
        super.configManager(activity, glSurfaceView);
        MyLogger.logFlag = true;
        mActivity = activity;
        // One device ID fills all three account fields, so there is no separate login step to
        // supply them.
        String id = AppPlugin.getInstance().getDeviceUniqueID();
        m_accountName = id;
        m_accountID = id;
        m_sessionID = id;
        // Constructing the helper schedules its payment SDK initialization on the main thread.
        mBrivoviaPay = new BrivoviaPay(activity);
    }

    @Override
    public void initChannelSDK() {
        // Nothing is initialized here beyond the flag, which is set only once the main thread runs
        // this task.
        CJThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                isInit = true;
            }
        });
    }

    @Override
    public void loginSDK(int loginType) {
        CJThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The fields are assigned on the main thread before the GL task is posted, so the
                // account data is in place by the time the GL thread sees isLogin become true.
                final String id = AppPlugin.getInstance().getDeviceUniqueID();
                m_accountName = id;
                m_accountID = id;
                m_sessionID = id;
                CJThread.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        isLogin = true;
                    }
                });
            }
        });
    }
    @Override
    public void logoutSDK(boolean isCallback) {
    }

    @Override
    public void exitSDK() {

    }

    @Override
    public void paySDK(final String chargeInfo) {
        System.out.println("Hk -------------------- paysdk");
        // chargeInfo is passed through unchanged; the helper reads appStoreProductId and playerID
        // from it.
        CJThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mBrivoviaPay.paySDK(chargeInfo);
            }
        });
    }

    /**
     * Returns "" for empty input, malformed JSON or a missing key, since getString throws
     * JSONException when the key is absent. For example, {"appStoreProductId":"gold_10"} gives
     * "gold_10", and {} gives "".
     */
    public String getPayID(String chargeInfo) {
        String payId = "";
        if(!TextUtils.isEmpty(chargeInfo)){

            try{
                JSONObject json = new JSONObject(chargeInfo);
                payId = json.getString("appStoreProductId");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return payId;
    }

    @Override
    public void showAdvert() {
    }
    @Override
    public void userCenterSDK() {
    }



    @Override
    public void playVideo() {
    }

    @Override
    public void showShare(String shareLink, int shareType) {

    }
    @Override
    public void queryMyInfo() {

    }
    @Override
    public void queryFriendsInfo() {

    }

    @Override
    public String getMoneyName() {
        return "";
    }

    //返回渠道ID
    @Override
    public String getChannelStr() {
        // client.initChannel returns this string to the base client.
        return "Android_GoldFlower_en";
    }

    private boolean isZh(){
        Locale locale = mActivity.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if(language.endsWith("zh"))
            return true;
        else
            return false;
    }
}
