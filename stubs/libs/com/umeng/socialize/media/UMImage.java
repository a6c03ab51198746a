// Stand-in for the Umeng share SDK (com.umeng.socialize), a share and sign-in service that no registry serves: only what this app calls, with no service behind it.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, given by its URL. */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
