// Stand-in for OkGo 2.x (com.lzy.okgo), a library that no registry serves: only the members this app calls.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Request the network; if that fails, answer from the last good response stored under the cache key. */
    REQUEST_FAILED_READ_CACHE
}
