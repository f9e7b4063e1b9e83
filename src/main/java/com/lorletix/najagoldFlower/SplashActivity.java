/*
 * Shows the base class's logo sequence, and when its callback fires, starts the game activity and
 * finishes itself so that Back does not return to the splash screen.
 */
package com.lorletix.najagoldFlower;

import android.content.Intent;
import android.os.Bundle;

import com.jalvovio.sdkeasylibs.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLogo(new initLogoCallBack() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(SplashActivity.this, client.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        });
    }
}
