/*
 * Empty implementation of ActiveModel that adds no methods or state.
 */
package com.quavizo.qqs7.mvp.model.impl;

import com.quavizo.qqs7.mvp.model.ActiveModel;

public class ActiveModelImpl implements ActiveModel {
}
