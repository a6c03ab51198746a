// Stand-in for the Umeng share SDK (com.umeng.socialize), a share and sign-in service that no registry serves: only what this app calls, with no service behind it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
