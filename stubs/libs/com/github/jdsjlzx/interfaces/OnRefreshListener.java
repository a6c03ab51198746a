// Stand-in for LRecyclerView (com.github.jdsjlzx), a library that no registry serves: only the members this app calls.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
