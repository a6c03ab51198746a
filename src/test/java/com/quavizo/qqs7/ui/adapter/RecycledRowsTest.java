/*
 * Binds one row holder of each adapter first to item 0 and then to item 1, as a RecyclerView does
 * when it reuses a row that scrolled out. It then checks that nothing from item 0 remains. The
 * items are parsed by lenient Gson from JSON with unquoted keys and single quotes. Item 0 has
 * flags or fields that item 1 lacks, so any state set for item 0 and not reset shows up in the
 * row.
 */
package com.quavizo.qqs7.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.h5.H5Index;
import com.quavizo.qqs7.data.newgame.GameBean;
import com.quavizo.qqs7.data.page_game.GameDataGame_list;
import com.quavizo.qqs7.data.page_scq.ScqDataData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A row that scrolls out is bound again to another item: it shows that item alone. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {
    /**
     * Game 1 sets is_bt and has a description; game 2 clears is_bt and has no description. A row
     * reused for game 2 must show no tag and no description.
     */
    private static final String GAMES = "[{gameid:'1',plat_gamename:'甲',is_first:'0',is_speed:'0',is_recommend:'0',is_bt:'1',"
            + "rebate_rate:'5.00',description:'甲的介绍',name:'RPG',f_size:'1'},"
            + "{gameid:'2',plat_gamename:'乙',is_first:'0',is_speed:'0',is_recommend:'0',is_bt:'0',rebate_rate:'5.00',name:'RPG',f_size:'1'}]";
    /**
     * A bare Activity is enough as the adapters' context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aGameWithoutFlagsOrDescriptionShowsNoneOfTheLastGames() {
        List<GameDataGame_list> games = items(GAMES, new TypeToken<List<GameDataGame_list>>() {}.getType());
        List<GameBean> beans = items(GAMES, new TypeToken<List<GameBean>>() {}.getType());
        // GameCenterAdapter takes the page list type and GameListAdapter takes GameBean, so the
        // same JSON is parsed into both types.
        assertPlain(recycled(new GameCenterAdapter(activity, games)), R.id.tv_des);
        assertPlain(recycled(new GameListAdapter(activity, beans)), R.id.tv_des);
        // MainHotAdapter and HotGameListAdapter are checked only for the tag image.
        assertNull(((ImageView) recycled(new MainHotAdapter(activity, beans)).findViewById(R.id.iv_tag)).getDrawable());
        assertNull(((ImageView) recycled(new HotGameListAdapter(activity, beans)).findViewById(R.id.iv_tag)).getDrawable());
    }

    @Test
    public void aDiscountAndAnOpenCouponShowAfterAHiddenDiscountAndARedeemedCoupon() {
        // As the test name says, item 0's discount is hidden and item 1's is shown, so the reused
        // row must make tv_zk visible again.
        List<H5Index.DataBean> h5 = items("[{gameid:'201',gamename:'甲',discount:'10.00'},{gameid:'202',gamename:'乙',discount:'5.00'}]",
                new TypeToken<List<H5Index.DataBean>>() {}.getType());
        assertEquals(View.VISIBLE, recycled(new MainH5Adapter(activity, h5)).findViewById(R.id.tv_zk).getVisibility());

        // Coupon 1 has a plat_account and coupon 2 has none. The rebound row must show an enabled
        // button reading "兑换" instead of keeping item 0's state.
        List<ScqDataData> coupons = items("[{coupon_id:'1',plat_account:'acc1',begintime:'0',endtime:'86400'},"
                + "{coupon_id:'2',begintime:'0',endtime:'86400'}]", new TypeToken<List<ScqDataData>>() {}.getType());
        Button exchange = recycled(new ScqAdapter(activity, coupons)).findViewById(R.id.btn_exchange);
        assertTrue(exchange.isEnabled());
        assertEquals("兑换", exchange.getText().toString());
    }

    private static <T> List<T> items(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /** One row bound to the first item, then to the second. */
    private View recycled(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // Both items are bound to the one holder created for position 0's view type.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        return row.itemView;
    }

    private static void assertPlain(View row, int description) {
        assertNull(((ImageView) row.findViewById(R.id.iv_tag)).getDrawable());
        // description is the id of the description view, passed in so that the same check fits
        // each adapter.
        assertEquals(View.GONE, row.findViewById(description).getVisibility());
    }
}
