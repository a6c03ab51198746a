/*
 * Declares a public class that has no fields or methods.
 */
package com.quavizo.mvplib.share;

public class ShareUtils {
}
