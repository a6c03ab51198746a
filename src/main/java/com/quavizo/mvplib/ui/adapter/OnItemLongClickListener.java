/*
 * One-method callback receiving a holder, element and position, reusing the onCommonItemClick
 * method name.
 */
package com.quavizo.mvplib.ui.adapter;

public interface OnItemLongClickListener<T> {
    void onCommonItemClick(ViewHolder viewHolder, T item, int position);
}
