/*
 * Click callback: BaseTypeRecyclerAdapter calls onCommonItemClick with holder, element and
 * position for item rows.
 */
package com.quavizo.mvplib.ui.adapter;

public interface OnItemClickListener<T> {
    void onCommonItemClick(ViewHolder viewHolder, T item, int position);

    void onLoadItemClick();
}
