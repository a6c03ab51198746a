/*
 * Displays an H5 game's detail page and lets a logged-in user open the game. initView binds the
 * views and wires the back button, the share button and the description toggle. fetchData sends
 * the "gameid" extra to the presenter, and the results arrive in onH5GameInfo. That callback fills
 * the header, discount, screenshots and description through signInfo, and the server grid through
 * signServer. signInfo also builds the info object that the share button uses and arms the play
 * button.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavizo.mvplib.manager.SyLinearLayoutManager;
import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.mvplib.ui.adapter.OnItemClickListener;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.h5.H5GameInfo;
import com.quavizo.qqs7.data.page_game_detail.GameInfoDataGameinfo;
import com.quavizo.qqs7.db.DBH5History;
import com.quavizo.qqs7.db.H5HistoryBean;
import com.quavizo.qqs7.mvp.presenter.H5GameInfoPresenter;
import com.quavizo.qqs7.mvp.view.H5GameInfoView;
import com.quavizo.qqs7.share.ShareUtils;
import com.quavizo.qqs7.ui.adapter.GameDetailAdapter;
import com.quavizo.qqs7.ui.adapter.H5DetailServerAdapter;
import com.quavizo.qqs7.util.RebateUtils;
import com.quavizo.qqs7.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class H5GameInfoActivity extends BaseMvpActivity<H5GameInfoView, H5GameInfoPresenter> implements H5GameInfoView {

    private TextView title;
    private TextView tv_zks;

    private ImageView mIv;
    private TextView mTv_game_name;
    private TextView mTv_game_info;
    private TextView mTv_game_detail;
    private TextView mTv_zhekou;
    private LinearLayout mLl_kfb;
    private RelativeLayout mRl_zhekou_detail;
    private RecyclerView rlvDetailServer;
    private RecyclerView mRlv_detail;
    private TextView mTv_jianjie;
    private CheckBox mIbtn_show_all;
    private TextView mTv_zhekous;
    private RecyclerView mRlvDetail;
    private LinearLayout mRl_download;
    private ProgressBar mPb_download;
    private RelativeLayout mBtn_rl_play;
    private TextView mTv_download;
    /**
     * Stays at -1 until the description is first measured at more than 4 lines. It then holds the
     * full line count, which the toggle restores.
     */
    private int lineNum = -1;
    /**
     * True while every description line is shown. A checked toggle means the opposite, the
     * collapsed state.
     */
    private boolean isShowAll = true;
    private CheckBox ibtn_showall;

    @Override
    protected H5GameInfoPresenter initPresenter() {
        return new H5GameInfoPresenter();
    }

    @Override
    protected void fetchData() {
        // A missing extra yields null, and that null is passed to the presenter unchanged.
        String gameid = getIntent().getStringExtra("gameid");
        mPresenter.getH5GameInfo(gameid);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_h5_game_info;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        rlvDetailServer = findViewById(R.id.rlv_kfb);
        bindViews();
            title = findViewById(R.id.header_title);
            tv_zks = findViewById(R.id.tv_zhekous);
        mRlvDetail = findViewById(R.id.rlv_detail);
        findViewById(R.id.header_back).setOnClickListener(v->finish());
        // Sharing before signInfo has run passes the still-null info to ShareUtils.
        findViewById(R.id.header_download).setOnClickListener(v->showShare());
    }

    private void showShare() {
        ShareUtils.showDlg(H5GameInfoActivity.this,info);
    }

    private void bindViews() {
        mIv = findViewById(R.id.iv);
        mTv_game_name = findViewById(R.id.tv_game_name);
        mTv_game_info = findViewById(R.id.tv_game_info);
        mTv_game_detail = findViewById(R.id.tv_game_detail);
        mTv_zhekou = findViewById(R.id.tv_zhekou);
        mLl_kfb = findViewById(R.id.ll_kfb);
        mRl_zhekou_detail = findViewById(R.id.rl_zhekou_detail);
        mRlv_detail = findViewById(R.id.rlv_detail);
        mTv_jianjie = findViewById(R.id.tv_jianjie);
        mIbtn_show_all = findViewById(R.id.ibtn_show_all);
        mTv_zhekous = findViewById(R.id.tv_zhekous);
        // Collapse long descriptions to 4 lines once laid out and show the expand toggle
        mTv_jianjie.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Because of lines > lineNum the collapse happens once per text length. For
                // example, 7 lines sets lineNum to 7 and shows 4. Later layouts report 4 lines, or
                // 7 once expanded, and neither exceeds 7.
                int lines = mTv_jianjie.getLineCount();
                if (lines > lineNum) {
                    if (lines > 4) {
                        lineNum = lines;
                        mTv_jianjie.setLines(4);
                        isShowAll = false;
                        ibtn_showall.setChecked(true);
                        ibtn_showall.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // This field is assigned after the layout listener above is registered. That listener only
        // fires on a later layout pass, when the field is already set.
        ibtn_showall = findViewById(R.id.ibtn_show_all);
        ibtn_showall.setChecked(false);
        ibtn_showall.setOnClickListener(v -> {
            // Taps do nothing until a collapse has happened (lineNum > 4). With lineNum 7, each
            // tap switches between 4 and 7 lines and flips the checked state.
            if (lineNum > 4) {
                if (isShowAll) {
                    mTv_jianjie.setLines(4);
                    isShowAll = false;
                    ibtn_showall.setChecked(true);
                } else {
                    mTv_jianjie.setLines(lineNum);
                    isShowAll = true;
                    ibtn_showall.setChecked(false);
                }
            }
        });

            mRl_download = findViewById(R.id.rl_download);
            mBtn_rl_play = findViewById(R.id.btn_rl_play);
            mTv_download = findViewById(R.id.tv_download);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onH5GameInfo(H5GameInfo.DataBean data) {
        // The game info and the server list are handled independently. If gameinfo is null,
        // servers are still shown and the name argument is null.
        H5GameInfo.DataBean.GameinfoBean gameinfo = data.getGameinfo();
        if (gameinfo != null) {
            signInfo(gameinfo);
        }
        List<H5GameInfo.DataBean.ServerBean> server = data.getServer();
        if (server != null) {
            signServer(gameinfo != null ? gameinfo.getGamename() : null, server);
        }

    }

    private void signServer(String gamename, List<H5GameInfo.DataBean.ServerBean> server) {
        // A null or empty list hides the whole server block. Otherwise the entries go into a
        // vertical grid with 3 columns.
        if (server == null) {
            mLl_kfb.setVisibility(View.GONE);
        } else {
            int size = server.size();
            if (size == 0) {
                mLl_kfb.setVisibility(View.GONE);
            } else {
                mLl_kfb.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
                rlvDetailServer.setLayoutManager(manager);
                H5DetailServerAdapter serverAdapter = new H5DetailServerAdapter(this, server);
                rlvDetailServer.setAdapter(serverAdapter);
            }
        }
    }
    /**
     * Null until signInfo fills it from the response.
     */
    GameInfoDataGameinfo info = null;
    private void signInfo(H5GameInfo.DataBean.GameinfoBean gameinfo) {
        // Copies the response into the GameInfoDataGameinfo type that the share dialog takes. The
        // discount is stored as the rebate rate.
        info = new  GameInfoDataGameinfo();
        info.setPlat_gameicon(gameinfo.getGameicon());
        info.setPlat_gamename(gameinfo.getGamename());
        info.setRebate_rate(gameinfo.getDiscount());
        info.setDescription(gameinfo.getGame_des());

        title.setText(gameinfo.getGamename());
        mBtn_rl_play.setOnClickListener(v->{
            // Without a login, the tap only opens DialogLoginActivity. When logged in, it records
            // the game in H5 history first and then starts H5WebActivity with the game id and
            // name.
            if (!UserUtil.isLogin()){
                mContext.startActivity(new Intent(this, DialogLoginActivity.class));
            }else{
                DBH5History.saveH5History(new H5HistoryBean(gameinfo.getGameid(), gameinfo.getGameicon(), gameinfo.getGamename(), gameinfo.getGame_des()));
                Intent intent = new Intent(mContext, H5WebActivity.class);
                intent.putExtra("gameid", gameinfo.getGameid());
                intent.putExtra("name", gameinfo.getGamename());
                startActivity(intent);
            }
        });
        mTv_game_name.setText(gameinfo.getGamename());
        Glide.with(this).load(gameinfo.getGameicon()).into(mIv);
        String discount = RebateUtils.getDiscountString(gameinfo.getDiscount());
        // An empty formatted discount hides the badge and uses the generic text. Otherwise the
        // badge shows the formatted discount ("3.00折") and the text embeds the raw value.
        if(discount.isEmpty()){
            mTv_zhekou.setVisibility(View.GONE);
            mTv_zhekou.setText(discount);
            tv_zks.setText("享受每笔自动充值折扣优惠!");
        }else{
            mTv_zhekou.setText(discount);
            tv_zks.setText("享受每笔自动充值"+gameinfo.getDiscount()+"折扣优惠!");
        }

        // The list always holds three entries in shoot1–3 order, whatever each getter returns.
        ArrayList<String> list = new ArrayList<>();

        list.add(gameinfo.getGameshoot1());
        list.add(gameinfo.getGameshoot2());
        list.add(gameinfo.getGameshoot3());

        mRlvDetail.setLayoutManager(new SyLinearLayoutManager(H5GameInfoActivity.this,
                LinearLayoutManager.HORIZONTAL, false));
        GameDetailAdapter photoAdapter = new GameDetailAdapter(H5GameInfoActivity.this,list);
        mRlvDetail.setAdapter(photoAdapter);
        photoAdapter.setmOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onCommonItemClick(ViewHolder viewHolder, String s, int position) {
                // Any tapped item opens the viewer with the whole list. The tapped position is not
                // passed on.
                click(list);
            }

            @Override
            public void onLoadItemClick() {

            }
        });
        // Setting this text triggers the layout listener that may collapse the description to 4
        // lines.
        mTv_jianjie.setText(gameinfo.getGame_des());

        // Html.fromHtml renders the genre name followed by a fixed label drawn in orange.
        mTv_game_info.setText(Html.fromHtml(gameinfo.getGenre_name() + " | <font color=\"#fa5401\">手机页游</font>"));
            mTv_game_detail.setText(gameinfo.getGame_des());
    }

    private void click(ArrayList<String> list) {
        Intent intent  = new Intent(this, PhotoActivity.class);
        // PhotoActivity receives the screenshot URLs as a string array list under the key "photo".
        intent.putStringArrayListExtra("photo", list);
        startActivity(intent);
    }
}
