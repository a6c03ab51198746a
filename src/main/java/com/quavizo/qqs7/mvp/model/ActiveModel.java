/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.quavizo.qqs7.mvp.model;

public interface ActiveModel {
}
