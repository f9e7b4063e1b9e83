// Stand-in for the payment service (billing). It answers unpaid unless a test's own call of
// setPaidForTest(true) has set it to pay. Each call is written to android.util.Log.
package com.brivovia.payment.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class SDKCore {

    private static final String TAG = "SDKCore";
    private static boolean paid = false;

    public static void setPaidForTest(boolean pay) {
        paid = pay;
    }

    public static void initSDK(Activity activity, Intent params, SDKCallbackListener listener) throws SDKError {
        if (params.getStringExtra("app_id") == null) {
            throw new SDKError("no app_id");
        }
        Log.i(TAG, "initSDK app_id=" + params.getStringExtra("app_id")
                + " debug_mode=" + params.getBooleanExtra("debug_mode", false));
    }

    public static void pay(Activity activity, Intent params, SDKCallbackListener listener) {
        Log.i(TAG, "pay product_id=" + params.getStringExtra("product_id")
                + " attach_info=" + params.getStringExtra("attach_info"));
        if (paid) {
            listener.onSuccessful(Response.TYPE_PAID, new Response(Response.TYPE_PAID));
        } else {
            listener.onErrorResponse(new SDKError("unpaid"));
        }
    }

    public static void exitSDK(Activity activity) {
        Log.i(TAG, "exitSDK");
    }
}
