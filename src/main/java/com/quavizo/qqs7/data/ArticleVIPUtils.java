/*
 * Detects a "vip" prefix on article titles and strips it for display, treating null as an empty
 * title.
 */
package com.quavizo.qqs7.data;

public class ArticleVIPUtils {
    public static boolean isVip(String title) {
        return title != null && title.startsWith("vip");
    }

    public static String getArticleTitle(String title) {
        if (title != null && title.startsWith("vip")) {
            // Drops the three prefix characters, so "vipNews" becomes "News".
            title = title.substring(3, title.length());
        } else if (title == null) {
            title = "";
        }
        return title;
    }
}
