// Stand-in for the Umeng share SDK's WeChat callback (com.umeng.weixin.callback), a service that no registry serves: only what this app calls.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/** Started by WeChat after a share or sign-in; there is nothing to hand on, so it closes at once. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
