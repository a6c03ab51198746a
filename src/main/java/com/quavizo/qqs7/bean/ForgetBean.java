package com.quavizo.qqs7.bean;

import com.quavizo.qqs7.data.BaseD;

/**
 * Result of resetting a forgotten password (api forget_pwd); data stays null.
 */
public class ForgetBean extends BaseD {
}
