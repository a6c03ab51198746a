package com.quavizo.qqs7.data.userinfo;

import com.quavizo.qqs7.data.BaseData;

/**
 * Account details (api userinfo).
 */
public class UserInfo extends BaseData<UserInfoData> {
}
