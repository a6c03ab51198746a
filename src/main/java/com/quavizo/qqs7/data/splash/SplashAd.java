package com.quavizo.qqs7.data.splash;

/**
 * Splash advertisement, kept in Hawk "splash_ad". title is "startMillis#endMillis" or empty
 * (always shown); url is the click action "activity class#k=v|k2=v2" or empty.
 */
public class SplashAd {

    private String pic;
    private String title;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
