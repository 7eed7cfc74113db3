/*
 * Drives the two goods-catalogue screens and the goods detail screen under Robolectric against the
 * server that ServerTest supplies, each test starting with login(). The static helpers read a
 * RecyclerView's BaseQuickAdapter, join its goods names, lay a list out so its rows exist, and
 * press one child of a row's add widget. The first test walks categories by refresh and load-more.
 * The second checks cart counts, totals, badges and clearing. The third feeds categories by hand
 * while the goods request cannot connect.
 */
package ui.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvitra.seafood.R;

import data.SharedPreferencesHelper;

import entity.GoodsBean;
import entity.GoodsTypeBean;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import support.ServerTest;

import ui.log.IpConstants;

public class GoodsCatalogueTest extends ServerTest {

    static BaseQuickAdapter adapter(RecyclerView rv) {
        return (BaseQuickAdapter) rv.getAdapter();
    }

    /**
     * Each name is followed by a comma, so two goods give "a,b,". A prefix check that ends in a
     * comma therefore pins whole names, not just the start of a name.
     */
    static String names(BaseQuickAdapter a) {
        StringBuilder s = new StringBuilder();
        for (Object g : a.getData()) {
            s.append(((GoodsBean) g).getName()).append(',');
        }
        return s.toString();
    }

    static View row(RecyclerView rv, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. This fixed
        // 1080x1920 pass creates the rows that fit. For any other position
        // findViewHolderForAdapterPosition gives null and the itemView read throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void newCatalogueWalksCategoriesAndOpensGoods() throws Exception {
        login();
        NewGoodsListActivity a = launch(NewGoodsListActivity.class, null).windowFocusChanged(true).get();
        RecyclerView goods = a.findViewById(R.id.rc_goods);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // The goods list is filled asynchronously from the server, so the adapter can be absent or
        // empty at first.
        waitFor(() -> adapter(goods) != null && adapter(goods).getData().size() > 0);
        assertEquals(2, adapter(a.findViewById(R.id.rc_category)).getData().size());
        assertTrue(names(adapter(goods)).startsWith("基围虾,大闸蟹,"));
        assertEquals(View.VISIBLE, row(goods, 0).findViewById(R.id.addwidget).getVisibility());
        tap(goods, 0, R.id.addwidget, 2);
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_buy_count)).getText().toString());
        // On the first category a pull-down refresh is refused and load-more is accepted. Loading
        // past the category's end moves to the next category, so the list then starts with that
        // category's goods and the selected position becomes 1.
        assertFalse(refresh.autoRefresh());
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> names(adapter(goods)).startsWith("红富士苹果"));
        assertEquals(1, a.mCurSelCategoryPosition);
        // With two categories, position 1 is the last one: load-more is refused there, and refresh
        // steps back to the first category.
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        waitFor(() -> names(adapter(goods)).startsWith("基围虾"));
        row(goods, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailAdtivity.class.getName(), next.getComponent().getClassName());
        GoodsDetailAdtivity d = launch(GoodsDetailAdtivity.class, next).get();
        waitFor(() -> "大闸蟹".equals(((TextView) d.findViewById(R.id.tv_goods)).getText().toString()));
        assertEquals("海鲜", ((TextView) d.findViewById(R.id.tv_category)).getText().toString());
    }

    /**
     * child indexes the widget's children: the tests use 2 to add one and 0 to take one away.
     */
    static void tap(RecyclerView rv, int position, int widget, int child) {
        ((ViewGroup) row(rv, position).findViewById(widget)).getChildAt(child).performClick();
    }

    @Test
    public void cartCountsTotalsAndClears() throws Exception {
        login();
        GoodsListActivity a = launch(GoodsListActivity.class, null).get();
        RecyclerView goods = a.findViewById(R.id.rc_goods);
        // More than three goods must be loaded because rows 0, 1 and 2 are tapped below.
        waitFor(() -> a.foodAdapter != null && a.foodAdapter.getData().size() > 3);
        ViewGroup car = a.findViewById(R.id.car_mainfl);
        assertEquals(View.GONE, car.getVisibility());
        // Two adds on row 0 and one on row 2 give two cart lines and a count of 3. The expected
        // total is p0+p0+p2: with prices 12.5 and 8 that is 33.0, shown as "¥33.00". setScale(2)
        // without a rounding mode holds only for prices with at most two decimals.
        tap(goods, 0, R.id.addwidget, 2);
        tap(goods, 0, R.id.addwidget, 2);
        tap(goods, 2, R.id.addwidget, 2);
        assertEquals(2, a.carAdapter.getData().size());
        assertEquals("3", ((TextView) car.getChildAt(1)).getText().toString());
        BigDecimal p0 = ((GoodsBean) a.foodAdapter.getData().get(0)).getShowPrice();
        BigDecimal p2 = ((GoodsBean) a.foodAdapter.getData().get(2)).getShowPrice();
        assertEquals("¥" + p0.add(p0).add(p2).setScale(2), ((TextView) car.getChildAt(2)).getText().toString());
        // One take-away on row 0 lowers the total by p0. A second removes row 0's line, leaving
        // one line and a count of "1" while the cart bar stays visible.
        tap(goods, 0, R.id.addwidget, 0);
        assertEquals("¥" + p0.add(p2).setScale(2), ((TextView) car.getChildAt(2)).getText().toString());
        tap(goods, 0, R.id.addwidget, 0);
        assertEquals(1, a.carAdapter.getData().size());
        assertEquals("1", ((TextView) car.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, car.getVisibility());
        RecyclerView types = a.findViewById(R.id.rc_type);
        // The first type row's badge stays hidden while the cart holds only row 2's goods, and
        // shows once row 1's goods are added.
        assertEquals(View.INVISIBLE, row(types, 0).findViewById(R.id.item_badge).getVisibility());
        tap(goods, 0, R.id.addwidget, 2);
        tap(goods, 1, R.id.addwidget, 2);
        tap(goods, 0, R.id.addwidget, 0);
        assertEquals(View.VISIBLE, row(types, 0).findViewById(R.id.item_badge).getVisibility());
        // The first child of car_container is the cart head, and its child 1 opens a confirmation
        // dialog. The positive button empties the cart, hides the bar and the badge, and resets
        // select counts, which is checked on row 2.
        ViewGroup head = (ViewGroup) ((ViewGroup) a.findViewById(R.id.car_container)).getChildAt(0);
        head.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals(0, a.carAdapter.getData().size());
        assertEquals(View.GONE, car.getVisibility());
        assertEquals(View.INVISIBLE, row(types, 0).findViewById(R.id.item_badge).getVisibility());
        assertEquals(0, ((GoodsBean) a.foodAdapter.getData().get(2)).getSelectCount());
        // Only the food_main area of the row is clicked, and that alone opens the detail screen.
        row(goods, 1).findViewById(R.id.food_main).performClick();
        assertEquals(GoodsDetailAdtivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryTapBeforeGoodsArriveScrollsNothing() throws Exception {
        login();
        // Port 1 on the loopback address refuses connections, so the goods request fails and the
        // tap below happens with no goods loaded.
        new SharedPreferencesHelper(IpConstants.cacheFileName).put(IpConstants.BASE, "http://127.0.0.1:1");
        GoodsListActivity a = launch(GoodsListActivity.class, null).get();
        // The category callback is called directly with one category parsed from JSON, so the type
        // list has a row to tap.
        a.onGeCategorytList(new Gson().fromJson("[{\"id\":1,\"categoryName\":\"海鲜\"}]", new TypeToken<List<GoodsTypeBean>>() {
        }.getType()));
        RecyclerView types = a.findViewById(R.id.rc_type);
        row(types, 0);
        // A down and an up at the same point 50 ms apart make a tap on the first type row. It must
        // set fromClick even though no goods exist to scroll to.
        types.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        types.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> true);
        assertTrue(a.typeAdapter.fromClick);
    }
}
