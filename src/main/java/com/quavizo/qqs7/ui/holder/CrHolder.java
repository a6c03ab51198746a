/*
 * Binds one CrBtnEntity.ListBean to a button. initView inflates the layout and finds the button.
 * refreshView sets the button's label, chooses a background from the item's status, and on a click
 * posts the item's url string to the default EventBus.
 */
package com.quavizo.qqs7.ui.holder;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavizo.mvplib.app.MyApplication;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.CrBtnEntity;
import com.quavizo.qqs7.ui.adapter.CrGvAdapter;

import org.greenrobot.eventbus.EventBus;

public class CrHolder extends BaseHolder<CrBtnEntity.ListBean> {


    /**
     * This field is assigned in initView, which BaseHolder's constructor calls before this
     * constructor's body runs. Because it has no initializer, that assignment is not overwritten
     * afterwards.
     */
    private Button button;

    public CrHolder(CrGvAdapter crGvAdapter){
        adapter = crGvAdapter;
    }
    @Override
    protected void refreshView(final CrBtnEntity.ListBean listBean, int position) {
        Log.e("crhod","wwww"+listBean.toString());
        // Only the exact status "0" gets the server-square background; every other status gets the
        // other drawable.
        if(listBean.getStatus().equals("0")){
            button.setText(listBean.getName());
            button.setBackgroundResource(R.drawable.item_bg_squre_server);
        }else{
            button.setText(listBean.getName());
            button.setBackgroundResource(R.drawable.loading_03);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is the bare url String, so it reaches any EventBus subscriber that
                // takes a String.
                EventBus.getDefault().post(listBean.getUrl());
            }
        });
    }
    CrGvAdapter adapter;

    @Override
    protected View initView() {
        View view = LinearLayout.inflate(MyApplication.getInstance(), R.layout.design_bottom_sheet_dialog, null);
        button = view.findViewById(R.id.pbwave);

        view.setTag(this);
        return view;
    }
}
