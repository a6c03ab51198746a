package com.quavizo.qqs7.data.page_main;

import com.quavizo.qqs7.data.BaseData;

/**
 * Home page (api appindex).
 */
public class Main extends BaseData<MainData> {
}
