/*
 * Fixed API base URLs as compile-time constants. Each one ends in a slash, so a path segment or id
 * appended to it forms the next part of the URL.
 */
package com.quavizo.qqs7.constant;

public class AppApiConfig {
    /**
     * 测试接口地址
     */
    public static final String test = "http://api.example/index.php/zkapi/index/is_test/test/api/gameinfo/gameid/1/";

    /**
     * API接口前缀
     */
    public static final String gameUrl = "http://api.example/index.php/zkapi/index/";
    /**
     * User endpoints live under a different path prefix than gameUrl on the same host.
     */
    public static final String userUrl = "http://api.example/index.php/zkuserapi/index/";

    /**
     * Uses the same path as gameUrl but on a separate host.
     */
    public static final String h5gameUrl = "http://h5api.example/index.php/zkapi/index/";

    /**
     * 下载地址接口
     */
    public static final String downloadUrl = "http://api.example/index.php/index/download/gameid/";

    /**
     * 平台接口地址[测试]
     */
    public static final String gameUrlTest = "http://api.example/index.php/zkapi/index/is_test/test/api/appindex/";
}
