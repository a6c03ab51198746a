/*
 * Empty subclass: all its state and behaviour come from BaseTypeBean.
 */
package com.quavizo.qqs7.bean.server;

import com.quavizo.mvplib.data.BaseTypeBean;

public class ServerData extends BaseTypeBean {
}
