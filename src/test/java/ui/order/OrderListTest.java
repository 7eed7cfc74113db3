/*
 * Drives the order screen of MainActivity against the test server. Each test logs in, opens the
 * activity, takes the order index fragment tagged "0" and waits for its first tab to list orders.
 * Orders are created through admin routes and changed through the app's own api. The test then
 * works the screen through radio buttons, pull to refresh, the calendar popup and EventBus
 * messages, and reads the adapters' data and bound rows. Each step that makes a list fetch again
 * goes through reload, which waits for a new entry in AppApplication.logList and then settles the
 * looper, so the asserts see the new answer.
 */
package ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvitra.baselib.base.BaseEventMsg;
import com.zenvitra.baselib.net.RequestBodyBuilder;
import com.zenvitra.seafood.R;

import base.AppApplication;

import data.Constants;
import entity.OrderBean;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.ServiceManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import support.ServerTest;
import ui.MainActivity;
import ui.order.adapter.OrderListAdapter;

public class OrderListTest extends ServerTest {
    /**
     * Goods lines spliced into an order-creation body: two items, each with a name, a unit and a
     * count, which a row later shows as one text line per item.
     */
    static final String LINES = "\"goods\":[{\"name\":\"扇贝\",\"specificationName\":\"斤\",\"num\":2},"
            + "{\"name\":\"海参\",\"specificationName\":\"个\",\"num\":1}]";
    /**
     * Order index fragment of the current activity; it is looked up again after recreate because
     * the earlier instance belongs to the destroyed activity.
     */
    private OrderIndexFragment index;
    private ActivityController<MainActivity> main;

    /** Plays an outside party: POSTs json to an admin route, answers the envelope's data. */
    static JsonObject admin(String path, String json) throws Exception {
        // Writing to the output stream with doOutput set makes HttpURLConnection send a POST, and
        // getInputStream throws an IOException on an error status.
        HttpURLConnection c = (HttpURLConnection) new URL(url() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        JsonObject env = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // A failed check prints the whole envelope, so the server's message shows in the test
        // report.
        assertEquals(env.toString(), 200, env.get("code").getAsInt());
        return env.get("data").getAsJsonObject();
    }

    /** Marks the order's lines (by index) packed (0) or out of stock (1) through the api. */
    static void mark(JsonObject order, int stockOut, int... lines) {
        Map<String, Object> p = new HashMap<>();
        p.put("orderId", order.get("id").getAsLong());
        // Turns line indexes into the ids of the order's orderDetails entries; for example mark(a,
        // 1, 1) sends only the id of the second line.
        p.put("goodsIdList", Arrays.stream(lines).mapToObj(i -> order.getAsJsonArray("orderDetails").get(i)
                .getAsJsonObject().get("id").getAsString()).toArray(String[]::new));
        p.put("stockOut", stockOut);
        // blockingFirst waits for the api answer, so the server holds the new stock state before
        // the caller refreshes any list.
        ServiceManager.getApiService().changeStockOut(RequestBodyBuilder.getBuilder().createBody(p)).blockingFirst();
    }

    @Before
    public void open() throws Exception {
        login();
        main = launch(MainActivity.class, null);
        index = (OrderIndexFragment) main.get().getSupportFragmentManager().findFragmentByTag("0");
        // Setup waits until tab 0 holds at least one order, so every test depends on the server
        // already having orders in that group.
        waitFor(() -> list(0).getAdapter().getItemCount() > 0);
    }

    private OrderListFragment tab(int i) {
        return (OrderListFragment) index.getChildFragmentManager().findFragmentByTag(String.valueOf(i));
    }

    private RecyclerView list(int i) {
        return tab(i).getView().findViewById(R.id.recyclerView);
    }

    private List<OrderBean> data(int i) {
        return ((OrderListAdapter) list(i).getAdapter()).getData();
    }

    private boolean statusesIn(int i, Integer... statuses) {
        // True when every status found in the tab is among the given ones, and an empty tab passes
        // too. For example, statuses {8, 10} pass statusesIn(1, 8, 10, 11), while a 9 would fail
        // it.
        return Arrays.asList(statuses).containsAll(data(i).stream().map(OrderBean::getOrderStatus).collect(Collectors.toSet()));
    }

    /** Waits until the shown list of tab i has been answered again after the action. */
    private void reload(int i, Runnable action) throws Exception {
        // The wait ends on any new log entry, whichever request made it; settle then gives that
        // answer time to reach the list.
        int before = AppApplication.logList.size();
        action.run();
        waitFor(() -> AppApplication.logList.size() > before);
        settle();
    }

    /** Runs the main looper for 500 ms, long enough for an answer in flight to be shown. */
    static void settle() throws Exception {
        long t = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - t > 500);
    }

    private void click(int id) {
        index.getView().findViewById(id).performClick();
        // Idling the main looper runs posted work, such as the fragment switch, before the
        // caller's next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowTheirStatusGroups() throws Exception {
        // Creates an order and marks its first line packed; that order must then show on tab 1,
        // whose statuses are 8, 10 and 11.
        mark(admin("/admin/order/create", "{\"userName\":\"已配\",\"deliveryTime\":\"2000-01-03 08:00:00\"}"), 0, 0);
        assertTrue(statusesIn(0, 7));
        // rb2 selects the second tab, and tab 0 is then hidden rather than removed.
        reload(1, () -> click(R.id.rb2));
        assertTrue(tab(0).isHidden() && !tab(1).isHidden());
        assertTrue(data(1).stream().anyMatch(o -> "已配".equals(o.getUserName())));
        assertTrue(statusesIn(1, 8, 10, 11));
        reload(2, () -> click(R.id.rb3));
        assertTrue(tab(1).isHidden() && !tab(2).isHidden());
        assertTrue(statusesIn(2, 9, 4));
        // Recreating restores the child fragments; exactly three afterwards means the restore
        // added no second set of tabs.
        main.recreate();
        index = (OrderIndexFragment) main.get().getSupportFragmentManager().findFragmentByTag("0");
        assertEquals(3, index.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void pullToRefreshAndLoadMoreByPagesOfTen() throws Exception {
        // Eleven new orders guarantee more than one page of ten.
        for (int i = 0; i < 11; i++) {
            admin("/admin/order/create", "{\"userName\":\"分页" + i + "\"}");
        }
        SmartRefreshLayout refresh = tab(0).getView().findViewById(R.id.refreshLayout);
        reload(0, refresh::autoRefresh);
        // A refresh gives back the first page only.
        assertEquals(10, data(0).size());
        reload(0, refresh::autoLoadMore);
        int size = data(0).size();
        // The second page adds at most ten, and the distinct ids show that no order came back
        // twice across pages.
        assertTrue(size > 10 && size <= 20 && data(0).stream().map(OrderBean::getId).distinct().count() == size);
        // Fewer than twenty means the server has no third page, so one more load must end in the
        // no-more-data toast.
        if (size < 20) {
            refresh.autoLoadMore();
            assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps the day `daysFromToday` in the open calendar popup, paging its month when needed. */
    private void pickDay(int shown, int daysFromToday) throws Exception {
        // Opens the calendar popup; while it shows, the index's own fl_current is hidden.
        click(R.id.fl_current);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals(View.INVISIBLE, index.getView().findViewById(R.id.fl_current).getVisibility());
        // now and day are read once, so the paging choice and the date check use the same today.
        LocalDate now = LocalDate.now(), day = now.plusDays(daysFromToday);
        pop.getContentView().findViewById(R.id.fl_current).performClick();
        ViewGroup calendar = pop.getContentView().findViewById(R.id.calendarView);
        // The calendar's first child is its nav bar: child 0 pages back, child 2 pages forward,
        // and child 1 holds the title read at the end of the calendar test.
        ViewGroup nav = (ViewGroup) calendar.getChildAt(0);
        // Only a change of month pages; for example, tomorrow on the last day of a month pages
        // forward once.
        if (day.getMonthValue() != now.getMonthValue()) {
            nav.getChildAt(day.isBefore(now) ? 0 : 2).performClick();
        }
        // Day cells are scanned from child 2 on, row by row.
        for (int r = 2; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                // A cell may carry more lines after a newline, so only its first line is compared
                // with the day number, for example "5" for the fifth.
                if (cell.getText().toString().split("\n")[0].equals(String.valueOf(day.getDayOfMonth()))) {
                    // Picking a day requests the list again, so the tap goes through reload.
                    reload(shown, cell::performClick);
                    assertFalse(pop.isShowing());
                    assertEquals(View.VISIBLE, index.getView().findViewById(R.id.fl_current).getVisibility());
                    // LocalDate.toString gives yyyy-MM-dd, the date part of each deliveryTime.
                    assertTrue(data(shown).stream().allMatch(o -> o.getDeliveryTime().startsWith(day.toString())));
                    return;
                }
            }
        }
        // Reached when no cell's first line matched the day.
        throw new AssertionError("no cell for " + day);
    }

    private String dayLabel() {
        return ((TextView) index.getView().findViewById(R.id.tv_current_day)).getText().toString();
    }

    @Test
    public void calendarPicksADayAndResets() throws Exception {
        // The delivery time is tomorrow's date plus a time, so this order lies on the day picked
        // next.
        admin("/admin/order/create", "{\"userName\":\"明天单\",\"deliveryTime\":\"" + LocalDate.now().plusDays(1) + " 07:00:00\"}");
        pickDay(0, 1);
        // Tomorrow, today and yesterday show as one-character labels, and other days show their
        // day of month.
        assertEquals("明", dayLabel());
        assertTrue(data(0).stream().anyMatch(o -> "明天单".equals(o.getUserName())));
        pickDay(0, 0);
        assertEquals("今", dayLabel());
        // The past days are picked on tab 2, which is switched to first.
        reload(2, () -> click(R.id.rb3));
        pickDay(2, -1);
        assertEquals("昨", dayLabel());
        assertFalse(data(2).isEmpty());
        pickDay(2, -3);
        assertEquals(String.valueOf(LocalDate.now().minusDays(3).getDayOfMonth()), dayLabel());
        click(R.id.fl_current);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The reset button clears the day filter: the label turns to "==", the popup closes and
        // the list spans more than one date.
        reload(2, () -> pop.getContentView().findViewById(R.id.btn_reset).performClick());
        assertEquals("==", dayLabel());
        assertFalse(pop.isShowing());
        assertTrue(data(2).stream().map(o -> o.getDeliveryTime().substring(0, 10)).distinct().count() > 1);
        click(R.id.fl_current);
        // Reuses the popup from the reset step, so the same window must open again.
        ViewGroup calendar = pop.getContentView().findViewById(R.id.calendarView), nav = (ViewGroup) calendar.getChildAt(0);
        pop.getContentView().findViewById(R.id.tv_month_day).performClick();
        nav.getChildAt(2).performClick();
        ((ViewGroup) calendar.getChildAt(2)).getChildAt(0).performClick();
        // DayOfWeek runs from Monday 1 to Sunday 7, so % 7 puts Sunday in column 0; if the first
        // day of next year is a Wednesday, its cell is child 3 of row 2.
        View first = ((ViewGroup) calendar.getChildAt(2)).getChildAt(LocalDate.now().plusYears(1).withDayOfYear(1).getDayOfWeek().getValue() % 7);
        reload(2, first::performClick);
        click(R.id.fl_current);
        // After a day of next year is picked, the reopened popup shows tv_lunar.
        assertEquals(View.VISIBLE, pop.getContentView().findViewById(R.id.tv_lunar).getVisibility());
        pop.getContentView().findViewById(R.id.tv_month_day).performClick();
        // The nav title then reads next year followed by 年.
        assertEquals((LocalDate.now().getYear() + 1) + "年", ((TextView) nav.getChildAt(1)).getText().toString());
    }

    @Test
    public void eventsSwitchOrRefreshTheTab() throws Exception {
        admin("/admin/order/create", "{\"userName\":\"事件单\",\"deliveryTime\":\"2000-01-01 08:00:00\"}");
        // EVENTMSG_CHANGESTATUS_0 makes tab 0 fetch again, and the new order must then come first.
        reload(0, () -> EventBus.getDefault().post(new BaseEventMsg<>(Constants.EVENTMSG_CHANGESTATUS_0)));
        assertEquals("事件单", data(0).get(0).getUserName());
        // The tab-2 message checks rb3 and shows tab 2.
        reload(2, () -> EventBus.getDefault().post(new BaseEventMsg<>(Constants.EVENTMSG_CHANGESTATUS_2)));
        assertTrue(((RadioButton) index.getView().findViewById(R.id.rb3)).isChecked() && !tab(2).isHidden());
        // Posting it again while tab 2 is already shown must still cause a request, since reload
        // waits for a new log entry.
        reload(2, () -> EventBus.getDefault().post(new BaseEventMsg<>(Constants.EVENTMSG_CHANGESTATUS_2)));
        reload(1, () -> EventBus.getDefault().post(new BaseEventMsg<>(Constants.EVENTMSG_CHANGESTATUS_1)));
        assertTrue(!tab(1).isHidden() && tab(2).isHidden());
        reload(1, () -> EventBus.getDefault().post(new BaseEventMsg<>(Constants.EVENTMSG_CHANGESTATUS_1)));
    }

    @Test
    public void rowsShowGoodsRemarkAndStockOut() throws Exception {
        JsonObject a = admin("/admin/order/create",
                "{\"userName\":\"行甲\",\"orderRemark\":\"轻放\",\"deliveryTime\":\"2000-01-02 08:00:00\"," + LINES + "}");
        admin("/admin/order/create", "{\"userName\":\"行乙\",\"deliveryTime\":\"2000-01-02 09:00:00\"}");
        mark(a, 1, 1);
        reload(0, () -> tab(0).refresh());
        View rowA = row("行甲"), rowB = row("行乙");
        // Each goods line reads the name, then the unit in full-width brackets after a space, then
        // spaces, x and the count; the lines are joined by a newline.
        assertEquals("扇贝（ 斤）      x2\n海参（ 个）      x1", text(rowA, R.id.tv_goods));
        // The community label is the order's sortNumber, a dot and the community name.
        assertEquals(a.get("sortNumber").getAsString() + ".幸福小区", text(rowA, R.id.tv_community));
        assertEquals("轻放", text(rowA, R.id.tv_remark));
        // An order without a remark hides the whole remark row.
        assertEquals(View.GONE, rowB.findViewById(R.id.ll_remark).getVisibility());
        assertEquals("达达", text(rowA, R.id.tv_send_type));
        TextView statusA = rowA.findViewById(R.id.tv_status), statusB = rowB.findViewById(R.id.tv_status);
        assertEquals("缺货", statusA.getText().toString());
        // Out of stock shows in red, while an order still to pack keeps black3.
        assertEquals(ContextCompat.getColor(index.getContext(), R.color.red), statusA.getCurrentTextColor());
        assertEquals("待打包", statusB.getText().toString());
        assertEquals(ContextCompat.getColor(index.getContext(), R.color.black3), statusB.getCurrentTextColor());
    }

    private View row(String userName) {
        RecyclerView rv = list(0);
        // get throws when no order in tab 0 has that name.
        int pos = data(0).indexOf(data(0).stream().filter(o -> userName.equals(o.getUserName())).findFirst().get());
        // Scrolling and idling bind the row's view holder, without which
        // findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
