package com.quavizo.qqs7.data;

/**
 * App update check (api update); kept in Hawk under "version".
 */
public class Update extends BaseData<UpdateData> {
}
