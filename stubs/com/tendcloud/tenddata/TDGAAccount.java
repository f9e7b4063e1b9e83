// Stand-in for the analytics service's account: each call is written to android.util.Log.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

    public static void setAccount(String accountId) {
        Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
    }
}
