/*
 * Checks that BaseRecycleViewAdapter's setData and addAll change what a RecyclerView actually lays
 * out. A small subclass binds each string to text1 of the framework's simple list row. Each check
 * lays the list out at a fixed size and reads the child rows' texts back in order.
 */
package com.quavizo.mvplib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseRecycleViewAdapterTest {

    /** One text row per item, on the framework's simple_list_item_1. */
    static class Rows extends BaseRecycleViewAdapter<String> {
        Rows(Context context, List<String> datas) {
            super(context, datas);
        }

        @Override
        protected int getItemLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        /**
         * The cast reaches setText, which the general RecyclerView.ViewHolder that convert
         * receives does not have.
         */
        @Override
        protected void convert(RecyclerView.ViewHolder holder, String s) {
            ((ViewHolder) holder).setText(android.R.id.text1, s);
        }
    }

    private RecyclerView list;
    private Rows adapter;

    @Before
    public void showList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Rows(activity, new ArrayList<>(Arrays.asList("a", "b")));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Checking the starting rows first means each test begins from a known "a", "b" layout.
        assertEquals(Arrays.asList("a", "b"), shownRows());
    }

    /** Lays the list out as a frame would and reads the rows' texts. */
    private List<String> shownRows() {
        // An explicit measure and layout at 480 by 2000 px take the place of a frame pass. The
        // 2000 px height leaves room for every row used here, so each item becomes a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        // With a LinearLayoutManager, child order runs top to bottom, which is the adapter order.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return rows;
    }

    @Test
    public void setDataShowsTheNewRows() {
        adapter.setData(new ArrayList<>(Arrays.asList("x", "y", "z")));

        // setData must drop the old "a" and "b" entirely, not keep them ahead of the new rows.
        assertEquals(Arrays.asList("x", "y", "z"), shownRows());
    }

    @Test
    public void addAllAppendsRows() {
        adapter.addAll(Arrays.asList("c", "d"));

        // addAll keeps the existing rows and appends the new ones after them, in the given order.
        assertEquals(Arrays.asList("a", "b", "c", "d"), shownRows());
    }

}
