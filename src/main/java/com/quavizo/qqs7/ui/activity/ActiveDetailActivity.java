/*
 * Shows one activity's detail: its title, its HTML body and, when the activity is tied to a game,
 * a game panel with a download button. fetchData reads the activity id from the intent and asks
 * ActivePresenter for the detail. onActiveBeanOK fills the title and the WebView and, for a real
 * game id, issues a second request whose answer arrives in onGameInfo. The game panel is therefore
 * filled only after both responses, and this code attaches the download button's listener only at
 * that point.
 */
package com.quavizo.qqs7.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.mvplib.utils.glide.ImageLoader;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.ArticleVIPUtils;
import com.quavizo.qqs7.data.h5.ActiveBean;
import com.quavizo.qqs7.data.h5.ActiveList;
import com.quavizo.qqs7.data.page_game_detail.GameInfoData;
import com.quavizo.qqs7.data.page_game_detail.GameInfoDataGameinfo;
import com.quavizo.qqs7.mvp.presenter.ActivePresenter;
import com.quavizo.qqs7.mvp.view.ActiveView;
import com.quavizo.qqs7.share.ShareUtils;
import com.quavizo.qqs7.ui.adapter.ActiveElseAdapter;
import com.quavizo.qqs7.util.DownloadUtils;
import com.quavizo.qqs7.util.RebateUtils;

public class ActiveDetailActivity extends BaseMvpActivity<ActiveView, ActivePresenter> implements ActiveView {


    private WebView web;
    private TextView title;
    private ActiveElseAdapter activeAdapter;
    private ImageView iv;
    private TextView tvName;
    private TextView tvType;
    private TextView tvZk;
    private TextView tvDes;
    private String id;
    private ActiveElseAdapter active;
    private TextView tvElseActive;
    private View gameView;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_active_detail;
    }


    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        web =  findViewById(R.id.web);
         title =  findViewById(R.id.header_title);
        findViewById(R.id.header_back).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.header_download).setOnClickListener(v -> {
            //share
            ShareUtils.showDlg(ActiveDetailActivity.this,null);
        });
        tvDes= findViewById(R.id.tv_des);
        tvType= findViewById(R.id.tv_type);
         tvZk= findViewById(R.id.tv_zhekou);
        tvName= findViewById(R.id.tv_name);
        iv=findViewById(R.id.iv);


        tvElseActive=findViewById(R.id.tv_else_active);
        gameView=findViewById(R.id.ll_game);
    }

    /**
     * Passes the game's id, name, icon and package name, together with mContext, to
     * DownloadUtils.startDown.
     */
    private void download(final GameInfoDataGameinfo gameinfo) {
        DownloadUtils.startDown(mContext,gameinfo.getGameid(), gameinfo.getPlat_gamename(), gameinfo.getPlat_gameicon(), gameinfo.getPlat_packagename());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ActivePresenter initPresenter() {
        return new ActivePresenter();
    }

    @Override
    protected void fetchData() {
        // The activity id comes from the "id" intent extra and is later overwritten with the id
        // from the response in onActiveBeanOK.
        id=getIntent().getStringExtra("id");
        mPresenter.getActiveDetail(id);
    }

    @Override
    public void onError() {
        //没有加载完成

    }

    @Override
    public void onActiveOk(ActiveList data) {

    }

    @Override
    public void onActiveBeanOK(ActiveBean data) {
        //得到游戏id,进行再次加载,重置View
        ActiveBean.DataBean bean = data.getData();
        title.setText(ArticleVIPUtils.getArticleTitle(bean.getTitle()));
        String gameid=data.getData().getGameid();
         id=data.getData().getId();
        // A null, empty or "0" game id means there is no linked game, so the panel is hidden and
        // no game request is made; any other id triggers getDetailData, which is answered in
        // onGameInfo.
        if(gameid==null||gameid.isEmpty()||gameid.equals("0")){
            gameView.setVisibility(View.GONE);
        }else {
            mPresenter.getDetailData(gameid);

        }

        //得到网页
        String content = bean.getContent();
       initWeb(content);

    }

    @Override
    public void onGameInfo(GameInfoData data) {
        //下载
        final GameInfoDataGameinfo gameinfo = data.getGameinfo();
        tvName.setText(gameinfo.getPlat_gamename());
        // Joins genre and size into one line; for example, a genre of RPG and a size of 120 give
        // "RPG | 120MB".
        tvType.setText(gameinfo.getGenre_name()+" | "+gameinfo.getF_size()+"MB");
        String zhe=RebateUtils.getDiscountString(gameinfo.getRebate_rate());
        // An empty discount string from RebateUtils hides the discount label instead of showing
        // blank text.
        if(zhe.isEmpty()){
            tvZk.setVisibility(View.GONE);

        }else {
            tvZk.setText(zhe);
        }
        tvDes.setText(gameinfo.getDescription());
        ImageLoader.load(this,gameinfo.getPlat_gameicon(),iv);
        // The listener captures this gameinfo, so a tap downloads the game from the latest
        // response.
        findViewById(R.id.tv_download).setOnClickListener(v->{
            download(gameinfo);
        });

    }


    private void initWeb(String content) {
          web.getSettings().setDefaultTextEncodingName("UTF-8");
        // The HTML body is loaded as a string with a null base URL and is declared as text/html in
        // UTF-8.
        web.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
         }

}
