/*
 * Shows game details through a fragment declared in the layout under detailfragment. On creation
 * it reads the intent extras and hands the game id and flags to that fragment. The header download
 * button forwards to the same fragment's share.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.ui.fragment.GameDetailFragment;

public class GameDetailActivity extends BaseActivity {
    @Override
    protected int initLayoutId() {
        return R.layout.activity_detail_game;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.header_download).setOnClickListener(v -> {
            share();
        });
    }
    private void share(){
        // The fragment is looked up each time rather than cached, and the cast assumes the layout
        // places a GameDetailFragment at this id.
        GameDetailFragment gameDetailFragment = (GameDetailFragment) getSupportFragmentManager().findFragmentById(R.id.detailfragment);
        gameDetailFragment.share();
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        String id = intent.getStringExtra("game");
        // The gift flag depends only on whether a "gift" string extra exists, so any value, even
        // "false", turns it on.
        boolean isgift = intent.getStringExtra("gift") != null;
        // When no "down" extra is supplied, load defaults to false.
        boolean load = intent.getBooleanExtra("down",false);
        String title = intent.getStringExtra("title");

        TextView textView = findViewById(R.id.header_title);
        // The header title is fixed text; the title extra read above does not change it.
        textView.setText("游戏详情");

        GameDetailFragment gameDetailFragment = (GameDetailFragment) getSupportFragmentManager().findFragmentById(R.id.detailfragment);

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("gift", isgift ? "gift" : "false");
        // The fragment receives the id and both flags directly through setId.
        gameDetailFragment.setId(id, load, isgift);

    }

}
