/*
 * Opens the order detail screen on orders created through OrderListTest's admin endpoints and
 * checks what the screen shows and what its buttons send. Each test logs in and registers with
 * EventBus first, collects the type of every posted BaseEventMsg in events, and unregisters
 * afterwards. open() launches the screen for an order id and waits for the given status text.
 * click() and confirm() idle the main looper after acting. refused() checks a toast and that no
 * request was logged, and server() reads the order back for comparison.
 */
package ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import base.AppApplication;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvitra.baselib.base.BaseEventMsg;
import com.zenvitra.baselib.net.RequestBodyBuilder;
import com.zenvitra.seafood.R;

import data.Constants;
import entity.DeliveryBean;
import entity.OrderBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ServiceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import support.ServerTest;

public class OrderDetailTest extends ServerTest {
    /**
     * Filled by onEvent in posting order, so events.get(0) is the first status-change message of
     * the test.
     */
    private final List<String> events = new ArrayList<>();
    private ActivityController<OrderDetailActivity> controller;
    private OrderDetailActivity detail;

    @Subscribe
    public void onEvent(BaseEventMsg msg) {
        events.add(msg.getType());
    }

    @Before
    public void listen() {
        login();
        // EventBus's default bus outlives a test, so close() must unregister, or a finished test
        // instance would keep receiving later tests' events.
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
    }

    private static JsonObject create(String json) throws Exception {
        return OrderListTest.admin("/admin/order/create", json);
    }

    private static OrderBean server(long id) {
        return ServiceManager.getApiService().getOrderDetail(RequestBodyBuilder.getBuilder()
                .createBody(Collections.singletonMap("orderId", id))).blockingFirst().getData();
    }

    private void open(long id, String status) throws Exception {
        controller = launch(OrderDetailActivity.class,
                new Intent(AppApplication.getInstance(), OrderDetailActivity.class).putExtra("orderId", id));
        detail = controller.get();
        // The status text is set once the order detail arrives, so waiting for it means the order
        // has loaded.
        waitFor(() -> status.equals(text(R.id.tv_order_status)));
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return detail.findViewById(id).getVisibility();
    }

    private void click(int id) {
        detail.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CheckBox line(int i) {
        RecyclerView rv = detail.findViewById(R.id.rc_list);
        // findViewHolderForAdapterPosition returns only rows that are laid out, so i must be a row
        // currently on screen.
        return (CheckBox) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb);
    }

    /** Clicks a button and checks that the toast is shown and no request is made. */
    private void refused(int id, String toast) throws Exception {
        // The log length before the click is the baseline; any request the click sent would
        // lengthen it.
        int calls = AppApplication.logList.size();
        // Resetting first ensures that the toast read below comes from this click.
        ShadowToast.reset();
        click(id);
        OrderListTest.settle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(calls, AppApplication.logList.size());
    }

    /** Fills the shown dialog's field and presses its OK button. */
    private void confirm(String tag, String value) {
        // The weight editor and the cancel-reason dialog both use the et_weight field, found
        // through the tag each dialog was shown with.
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag);
        ((EditText) dialog.getView().findViewById(R.id.et_weight)).setText(value);
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> timeline() {
        android.view.ViewGroup rows = detail.findViewById(R.id.underLineLayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView content = row.findViewById(R.id.orderState_content);
            // Each row reads as "title", or "title:content" when the content is visible, for
            // example "已下单:正在等待骑手接单".
            out.add(((TextView) row.findViewById(R.id.orderState_title)).getText()
                    + (content.getVisibility() == View.VISIBLE ? ":" + content.getText() : ""));
        }
        return out;
    }

    @Test
    public void showsOrderAndPacksOnlyWhenAllLinesChecked() throws Exception {
        JsonObject o = create("{\"userName\":\"详甲\",\"communityName\":\"海港小区\",\"orderRemark\":\"轻放\","
                + "\"deliveryTime\":\"2000-02-01 08:00:00\"," + OrderListTest.LINES + "}");
        open(o.get("id").getAsLong(), "待打包");
        assertEquals("详甲", text(R.id.tv_consignee_name));
        assertEquals("海港小区", text(R.id.tv_address));
        assertEquals("2000-02-01 08:00:00", text(R.id.tv_send_time));
        assertEquals("轻放", text(R.id.tv_remark));
        assertEquals("0", text(R.id.tv_weight));
        assertEquals(o.get("stationAddress").getAsString(), text(R.id.tv_send_address));
        assertEquals(" 扇贝（ 斤）      x2", line(0).getText().toString());
        // Pack is refused until every line is checked: with no line or one of the two lines
        // checked, it gives the same toast and sends no request.
        refused(R.id.btn_pack, "请选择所有商品");
        line(0).performClick();
        refused(R.id.btn_pack, "请选择所有商品");
        line(1).performClick();
        click(R.id.btn_pack);
        waitFor(() -> "已配齐".equals(text(R.id.tv_order_status)));
        // Packing posts the first status-change event, swaps the pack button for the delivery
        // button, and locks the lines as checked and disabled.
        assertEquals(Constants.EVENTMSG_CHANGESTATUS_1, events.get(0));
        assertEquals(View.GONE, shown(R.id.btn_pack));
        assertEquals(View.VISIBLE, shown(R.id.btn_delivery));
        assertTrue(!line(0).isEnabled() && line(0).isChecked());
    }

    @Test
    public void stockOutReportsCheckedLinesAndMarksThem() throws Exception {
        JsonObject o = create("{" + OrderListTest.LINES + "}");
        long id = o.get("id").getAsLong();
        open(id, "待打包");
        // Stock-out needs at least one checked line; the checked lines are reported and the screen
        // finishes with RESULT_OK.
        refused(R.id.btn_stockout, "请选择缺货商品");
        line(1).performClick();
        click(R.id.btn_stockout);
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(1, server(id).getOrderDetails().get(1).getStockOut());
        // The first screen is torn down before reopening, so the colours below come from the
        // reloaded order.
        controller.pause().stop().destroy();
        open(id, "待打包");
        // A line marked out of stock on the server takes the stock-out colour, and the other line
        // does not.
        int stockOut = ContextCompat.getColorStateList(detail, R.color.detail_goods_textcolor_stockout_selector).getDefaultColor();
        assertEquals(stockOut, line(1).getTextColors().getDefaultColor());
        assertNotEquals(stockOut, line(0).getTextColors().getDefaultColor());
    }

    @Test
    public void weightMustBePositiveOrEmptyAndAddressComesFromStations() throws Exception {
        long id = create("{}").get("id").getAsLong();
        open(id, "待打包");
        click(R.id.tv_edit_weight);
        // A weight of 0 is refused and the dialog stays added. A positive value is saved and
        // shown, and an empty value clears the stored weight to "".
        confirm("edit", "0");
        assertEquals("请输入正确的货品重量", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("edit").isAdded());
        confirm("edit", "3.5");
        waitFor(() -> "3.5".equals(text(R.id.tv_weight)));
        assertEquals("3.5", server(id).getCargoWeight());
        click(R.id.tv_edit_weight);
        confirm("edit", "");
        waitFor(() -> "".equals(server(id).getCargoWeight()));
        click(R.id.ll_send_address);
        // The station list is opened for a result. The chosen row's address comes back in the
        // result intent, which is handed to the detail screen directly, and is then saved on the
        // order.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(SelectDeliveryAddressActivity.class.getName(), pick.getComponent().getClassName());
        SelectDeliveryAddressActivity select = launch(SelectDeliveryAddressActivity.class, pick).get();
        RecyclerView stations = select.findViewById(R.id.recyclerView);
        waitFor(() -> stations.getAdapter().getItemCount() == 3);
        View third = stations.findViewHolderForAdapterPosition(2).itemView;
        String address = ((TextView) third.findViewById(R.id.tv_address)).getText().toString();
        third.performClick();
        shadowOf(detail).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> address.equals(text(R.id.tv_send_address)));
        assertEquals(address, server(id).getStationAddress());
    }

    @Test
    public void dispatchThenCourierTimelineAndMap() throws Exception {
        JsonObject o = create("{" + OrderListTest.LINES + "}");
        long id = o.get("id").getAsLong();
        OrderListTest.mark(o, 0, 0, 1);
        // After OrderListTest.mark the order opens with the packed status.
        open(id, "已配齐");
        click(R.id.btn_delivery);
        // Dispatch sets the status to waiting for a courier and adds the first timeline row; the
        // map stays hidden until a courier accepts.
        waitFor(() -> "待骑手接单".equals(text(R.id.tv_order_status)) && timeline().size() == 1);
        assertEquals(Constants.EVENTMSG_CHANGESTATUS_1, events.get(0));
        assertEquals("已下单:正在等待骑手接单", timeline().get(0));
        assertEquals(View.VISIBLE, shown(R.id.btn_delivery_cancel));
        assertEquals(View.GONE, shown(R.id.mapview));
        // Each admin courier step is followed by a refresh tap, which reloads the delivery detail
        // and appends one timeline row.
        OrderListTest.admin("/admin/delivery/accept", "{\"orderId\":" + id + "}");
        click(R.id.iv_refresh);
        waitFor(() -> timeline().size() == 2);
        assertEquals("已接单:骑手正在赶往仓库,距离" + km(id), timeline().get(1));
        assertEquals("王师傅", text(R.id.tv_horseman));
        assertEquals(View.VISIBLE, shown(R.id.mapview));
        OrderListTest.admin("/admin/delivery/pickup", "{\"orderId\":" + id + "}");
        click(R.id.iv_refresh);
        waitFor(() -> timeline().size() == 3);
        assertEquals("已发走", text(R.id.tv_order_status));
        assertEquals("已取货:正在配送中,距离" + km(id), timeline().get(2));
        assertEquals(View.VISIBLE, shown(R.id.mapview));
        OrderListTest.admin("/admin/delivery/deliver", "{\"orderId\":" + id + "}");
        click(R.id.iv_refresh);
        waitFor(() -> timeline().size() == 4);
        assertEquals("[已下单, 已接单, 已取货, 已送达:订单已完成]", timeline().toString());
        // Completion gives four timeline rows and hides the map again.
        assertEquals(View.GONE, shown(R.id.mapview));
    }

    private static String km(long id) {
        String metres = ServiceManager.getApiService().getDeliveryDetail(id).blockingFirst().getData().getDistance();
        // Converts the server's distance in metres to kilometres with one decimal, rounding half
        // up: "1234" gives "1.2km" and "1250" gives "1.3km".
        return new BigDecimal(metres).divide(new BigDecimal(1000), 1, RoundingMode.HALF_UP) + "km";
    }

    @Test
    public void cancelCourierNeedsAReason() throws Exception {
        JsonObject o = create("{}");
        long id = o.get("id").getAsLong();
        OrderListTest.mark(o, 0, 0);
        // Dispatch is sent straight through the API, so the screen opens already waiting for a
        // courier.
        ServiceManager.getApiService().delivery(id).blockingFirst();
        open(id, "待骑手接单");
        click(R.id.btn_delivery_cancel);
        // An empty reason is refused with a toast. A given reason cancels the courier, posts
        // CHANGESTATUS_0, hides the courier block and returns the order to packing.
        confirm("dialog", "");
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        confirm("dialog", "客户改约");
        waitFor(() -> "待打包".equals(text(R.id.tv_order_status)));
        assertEquals(Constants.EVENTMSG_CHANGESTATUS_0, events.get(0));
        assertEquals(View.GONE, shown(R.id.ll_deliver_info));
        assertEquals(View.VISIBLE, shown(R.id.btn_pack));
    }

    @Test
    public void shipFinishesAndMovesTheOrder() throws Exception {
        JsonObject o = create("{}");
        long id = o.get("id").getAsLong();
        OrderListTest.mark(o, 0, 0);
        open(id, "已配齐");
        // Shipping by express finishes the screen, posts CHANGESTATUS_2 and sets the server status
        // to 9.
        click(R.id.btn_express);
        waitFor(detail::isFinishing);
        assertEquals(Constants.EVENTMSG_CHANGESTATUS_2, events.get(0));
        assertEquals(9, server(id).getOrderStatus());
    }

    /** Branches the server can't reach: a dingdong order's distance from coordinates, "0.0" km, no address. */
    @Test
    public void distanceTextAndDispatchWithoutAddress() throws Exception {
        long id = create("{\"deliveryType\":1}").get("id").getAsLong();
        open(id, "待打包");
        Gson gson = new Gson();
        // For deliveryType 1 the distance comes from the coordinates, not the distance field. 0.01
        // degrees of longitude at the equator is about 1.11 km, shown as "1.1km" although the
        // field says 5000.
        detail.onGetDeliveryDetail(gson.fromJson("{\"statusCode\":2,\"distance\":\"5000\",\"transporterLat\":\"0\","
                + "\"transporterLng\":\"0.01\",\"supplierLat\":\"0\",\"supplierLng\":\"0\"}", DeliveryBean.class));
        assertEquals("已接单:骑手正在赶往仓库,距离1.1km", timeline().get(1));
        // With courier and destination at the same point, the computed distance is 0.0 km, and the
        // text shows the distance field in metres instead: "35m".
        detail.onGetDeliveryDetail(gson.fromJson("{\"statusCode\":3,\"distance\":\"35\",\"transporterLat\":\"1\","
                + "\"transporterLng\":\"1\",\"delivery_lat\":\"1\",\"delivery_lon\":\"1\",\"supplierLat\":\"0\",\"supplierLng\":\"0\"}", DeliveryBean.class));
        assertEquals("已取货:正在配送中,距离35m", timeline().get(2));
        // The server's own order, with stationAddress removed and status set to 8, makes the
        // screen refuse dispatch for lack of an address without sending a request.
        JsonElement noAddress = gson.toJsonTree(server(id));
        noAddress.getAsJsonObject().remove("stationAddress");
        noAddress.getAsJsonObject().addProperty("orderStatus", 8);
        detail.onGetOrderDetail(gson.fromJson(noAddress, OrderBean.class));
        refused(R.id.btn_delivery, "请选择发货地址");
        EditDialog weigh = EditDialog.newInstance("称重", "", "", EditDialog.TYPE_WEIGHT);
        weigh.showNow(detail.getSupportFragmentManager(), "weigh");
        // The mask keeps only the input class, so the check holds whatever variation or flags the
        // field also sets.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) weigh.getView().findViewById(R.id.et_weight)).getInputType() & InputType.TYPE_MASK_CLASS);
        // With no order lines and status 7, packing has nothing to check and sends its request,
        // which posts CHANGESTATUS_1.
        noAddress.getAsJsonObject().remove("orderDetails");
        noAddress.getAsJsonObject().addProperty("orderStatus", 7);
        detail.onGetOrderDetail(gson.fromJson(noAddress, OrderBean.class));
        click(R.id.btn_pack);
        waitFor(() -> events.contains(Constants.EVENTMSG_CHANGESTATUS_1));
    }

    @Test
    public void checkedLinesStayOnTheirGoodsAfterRefreshAndRotationOpensNothing() throws Exception {
        StringBuilder goods = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // Eight goods named 货0 to 货7, one unit each.
            goods.append(i > 0 ? "," : "").append("{\"name\":\"货").append(i).append("\",\"specificationName\":\"斤\",\"num\":1}");
        }
        open(create("{\"goods\":[" + goods + "]}").get("id").getAsLong(), "待打包");
        line(0).performClick();
        int calls = AppApplication.logList.size();
        click(R.id.iv_refresh);
        // A new logged request confirms the refresh, and OrderListTest.settle() then runs before
        // the lines are read.
        waitFor(() -> AppApplication.logList.size() > calls);
        OrderListTest.settle();
        for (int i = 0; i < 8; i++) {
            assertEquals(i == 0, line(i).isChecked());
        }
        // Clearing the started activities first means a null from nextStarted() shows that the
        // recreated screen launched nothing.
        shadowOf(AppApplication.getInstance()).clearNextStartedActivities();
        controller.recreate();
        assertNull(nextStarted());
    }
}
