// Stand-in for the Umeng share SDK (com.umeng.socialize), a share and sign-in service that no registry serves: only what this app calls, with no service behind it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Would pass a platform's answer back to the pending share; with no service there is never one. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
