/*
 * Shows one page of at most three buttons in a GridView: it reads the serialized button entity and
 * its page index from the arguments, copies the list, and hands the slice for that index to
 * CrGvAdapter.
 */
package com.quavizo.qqs7.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.CrBtnEntity;
import com.quavizo.qqs7.ui.adapter.CrGvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 传入按钮信息,显示一页（最多3个）按钮
 */
public class CrBtnFragment extends Fragment {
    /**
     * Page index from the "type" argument, 0 if absent.
     */
    private int type;
    private CrBtnEntity entity;
    private Context mContext;
    private List<CrBtnEntity.ListBean> data;
    private List<CrBtnEntity.ListBean> pageData = new ArrayList<>();
    private GridView mGv;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View v = inflater.inflate(R.layout.fragment_bt_game_app, null);
        data = new ArrayList<>();
        // 获取参数
        Bundle args = getArguments();
        // getArguments must be non-null, so setArguments has to be called before the fragment is
        // shown, as the search fragment does; a null entity leaves data empty, and no adapter is
        // set.
        entity = (CrBtnEntity) args.getSerializable("cr");
        if (entity != null) {
            data.addAll(entity.getList());
        }
        type = args.getInt("type", 0);
        Log.e("taggg", data.size() + data.toString() + "type" + type);
        mGv = v.findViewById(R.id.info);
        // 设置显示的东西
        initViews();
        return v;
    }

    /**
     * 显示控件
     */
    private void initViews() {
        CrGvAdapter adapter = new CrGvAdapter(getActivity());
        if (data != null && data.size() > 0) {
            pageData.clear();
            // Takes indices type*3 through type*3+2, skipping those past the end: type 2 with 7
            // items yields only item 6.
            for (int i = type * 3; i < (type + 1) * 3; i++) {
                if (i < data.size()) {
                    pageData.add(data.get(i));
                }
            }
            adapter.setData(pageData);
            mGv.setAdapter(adapter);
        }
    }
}
