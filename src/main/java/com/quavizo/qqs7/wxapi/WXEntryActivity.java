/*
 * Relies wholly on the Umeng WeChat callback activity it extends.
 */
package com.quavizo.qqs7.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
