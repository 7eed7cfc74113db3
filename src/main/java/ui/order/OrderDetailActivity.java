/*
 * Shows one order's details and lets staff pack it, report goods out of stock, ship it, start or
 * cancel a courier delivery, and change its weight or dispatch address. The order id arrives as an
 * Intent extra, the presenter fetches the order, and onGetOrderDetail fills the views and picks
 * the buttons for the order's status. For shipped or delivering orders it also asks for delivery
 * details, which onGetDeliveryDetail turns into a timeline and a map. Each button calls the
 * presenter, and the presenter's callbacks post EventBus messages, fetch the order again or close
 * the screen. The shared state is orderId, orderBean and the set of checked goods ids.
 */
package ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import base.MvpActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zenvitra.baselib.base.BaseEventMsg;
import com.zenvitra.seafood.R;

import data.Constants;
import entity.DeliveryAddressBean;
import entity.DeliveryBean;
import entity.DeliveryTypeEnum;
import entity.GoodsEntity;
import entity.OrderBean;
import entity.OrderStatusEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ui.MainActivity;
import ui.common.SplashActivity;
import ui.order.adapter.OrderGoodsListAdapter;
import ui.order.presenter.OrderDetailPresenter;

import utils.AppUtils;
import utils.BigdUtils;
import utils.MapUtils;
import utils.ToastUtil;

import widget.UnderLineLayout;

/**
 * Acts as both the click listener for its buttons and the view the presenter reports back to, so
 * every result of a presenter call lands in one of the callback methods below.
 */
public class OrderDetailActivity extends MvpActivity<OrderDetailPresenter> implements View.OnClickListener
        , OrderDetailPresenter.OrderDetailView {
    /**
     * Taken from mMapView in initView and used only by initOrderStatus to move the camera and add
     * the marker.
     */
    AMap aMap;

    private TextView mTvCategory;
    private TextView mTvNumber;
    private TextView mTvAddress;
    private TextView mTvConsigneeName;
    private RecyclerView mRcList;
    private TextView mTvSendTime;
    private RelativeLayout mRlSendType;
    private TextView mTvSendType;
    private RelativeLayout mRlRemark;
    private TextView mTvRemark;

    private Button mBtnPack;
    private Button mBtnExpress;
    private Button mBtnStockout;

    private TextView mTvOrderStatus;
    private Button mBtnDelivery;
    private ImageView mIvRefresh;
    private Button mBtnDeliveryCancel;
    /**
     * Holds the delivery timeline rows, which initOrderStatus rebuilds each time delivery details
     * arrive.
     */
    UnderLineLayout underLineLayout;

    private RelativeLayout mRlHorseman;
    private RelativeLayout mRlHorsemanPhone;
    private LinearLayout mLlDeliverInfo;

    private TextView mTvHorseman;
    private TextView mTvHorsemanPhone;

    private LinearLayout mLlSendAddress;
    private TextView mTvSendAddress;
    private TextView mTvWeight;
    private TextView mTvEditWeight;

    private MapView mMapView;

    private OrderGoodsListAdapter adapter;
    private List<String> mSendTypes;
    /**
     * Key and value are both the goods id, so the map works as a set of checked ids: checking the
     * same row twice still leaves one entry.
     */
    private Map<String, String> mSelectedGoodsMap;
    private String mDeliveryAddress; //修改发货地址的时候返回的是地址id 这里把详细地址也记录一下
    private String mDeliveryAddressId;//修改地址的时候的地址id
    /**
     * Request code for SelectDeliveryAddressActivity; onActivityResult reacts only to this code.
     */
    private static final int REQUESTCODE_ADDRESS = 10;


    /**
     * Starts the screen for a result delivered to the fragment; updateStatus sets RESULT_OK before
     * closing after a stock-out. The id goes in the "orderId" extra that initData reads.
     */
    public static void jumpTo(Fragment fragment, long orderId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so any Context, not just an Activity, can start the screen; no
     * result comes back this way.
     */
    public static void jumpTo(Context context, long orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }


    @Override
    protected OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    /**
     * Finds every view, starts the map and wires the click listeners; initData and the callbacks
     * below depend on these fields being set.
     */
    @Override
    protected void initView() {
        initTitle("详情", true);
        mLoadingLayout = findViewById(R.id.fl_load);

        mTvCategory = findViewById(R.id.tv_category);
        mTvNumber = findViewById(R.id.tv_number);
        mTvAddress = findViewById(R.id.tv_address);
        mTvConsigneeName = findViewById(R.id.tv_consignee_name);
        mRcList = findViewById(R.id.rc_list);
        mTvOrderStatus = findViewById(R.id.tv_order_status);
        mTvSendTime = findViewById(R.id.tv_send_time);
        mRlSendType = findViewById(R.id.rl_sendtype);
        mTvSendType = findViewById(R.id.tv_sendtype);
        mRlRemark = findViewById(R.id.rl_remark);
        mTvRemark = findViewById(R.id.tv_remark);
        mBtnPack = findViewById(R.id.btn_pack);
        mBtnExpress = findViewById(R.id.btn_express);
        mBtnStockout = findViewById(R.id.btn_stockout);

        mBtnDelivery = findViewById(R.id.btn_delivery);
        mBtnDeliveryCancel = findViewById(R.id.btn_delivery_cancel);
        mIvRefresh = findViewById(R.id.iv_refresh);
        underLineLayout = findViewById(R.id.underLineLayout);

        mRlHorseman = findViewById(R.id.rl_horseman);
        mRlHorsemanPhone = findViewById(R.id.rl_horseman_phone);
        mLlDeliverInfo = findViewById(R.id.ll_deliver_info);

        mTvHorseman = findViewById(R.id.tv_horseman);
        mTvHorsemanPhone = findViewById(R.id.tv_horseman_phone);
        mLlSendAddress = findViewById(R.id.ll_send_address);
        mTvSendAddress = findViewById(R.id.tv_send_address);
        mTvWeight = findViewById(R.id.tv_weight);
        mTvEditWeight = findViewById(R.id.tv_edit_weight);

        mMapView = findViewById(R.id.mapview);
        mMapView.onCreate(mSavedInstanceState);// 显示高德地图必须调用
        aMap = mMapView.getMap();
        // The built-in zoom buttons are hidden; the camera zoom is set in code instead.
        aMap.getUiSettings().setZoomControlsEnabled(false);

        mBtnPack.setOnClickListener(this);
        mBtnExpress.setOnClickListener(this);
        mBtnStockout.setOnClickListener(this);
        mBtnDelivery.setOnClickListener(this);
        mBtnDeliveryCancel.setOnClickListener(this);
        mIvRefresh.setOnClickListener(this);

        mTvEditWeight.setOnClickListener(this);
        mLlSendAddress.setOnClickListener(this);
        // The title bar listener only reacts to the back icon, which closes the screen.
        mTitleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                }
            }
        });

    }

    /**
     * Stays null until the first onGetOrderDetail; the pack and stock-out buttons check for this
     * before using it.
     */
    OrderBean orderBean;
    /**
     * Built once from a drawable and reused for each marker that initOrderStatus adds.
     */
    BitmapDescriptor bitmapDescriptor;
    /**
     * Holds -1 when the Intent has no "orderId" extra.
     */
    long orderId;

    @Override
    protected void initData() {
        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.horseman_location));
        // -1 is the default for a missing extra; in that case finish is called.
        orderId = getIntent().getLongExtra("orderId", -1);
        if (orderId == -1) {
            finish();
        }

        // The adapter starts empty and gets its rows from onGetOrderDetail.
        adapter = new OrderGoodsListAdapter();
        mRcList.setAdapter(adapter);

        mSelectedGoodsMap = new HashMap<>();
        // Each checkbox change adds or removes the row's goods id, keeping mSelectedGoodsMap equal
        // to the checked rows that the pack and stock-out buttons send.
        adapter.setOnCheckedChangeListener(new OrderGoodsListAdapter.onMyCheckedChangeListener() {
            @Override
            public void onPositionCheckedChanged(CompoundButton buttonView, boolean isChecked, int position) {
                GoodsEntity item = adapter.getItem(position);
                if (isChecked) {
                    mSelectedGoodsMap.put(item.getId(), item.getId());
                } else {
                    mSelectedGoodsMap.remove(item.getId());
                }
            }
        });

        // The reply arrives in onGetOrderDetail.
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // If no MainActivity is found, the splash screen is opened, so leaving this screen
        // (possibly started in a new task) doesn't leave the app without an entry screen. A
        // configuration change only recreates this screen, so it opens nothing.
        if (!isChangingConfigurations() && !AppUtils.isExsitMianActivity(this, MainActivity.class)) {
            SplashActivity.jumpTo(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Builds the delivery timeline from the status code. Code 1 gives one row, 2 gives two, 3
     * gives three and 4 gives four, and only the last row is highlighted with a detail text. For
     * example, code 3 adds "已下单" and "已接单" as plain rows, then "已取货" with the distance. Any other
     * code adds no rows and hides the map.
     */
    private void initOrderStatus(DeliveryBean deliveryBean) {
        // With delivery details present, the one-click delivery button is hidden and the delivery
        // block is shown, whatever onGetOrderDetail chose before.
        mBtnDelivery.setVisibility(View.GONE);
        mLlDeliverInfo.setVisibility(View.VISIBLE);

        // The rider rows appear only when a rider name is present; the phone row follows the name,
        // not its own value.
        if (TextUtils.isEmpty(deliveryBean.getTransporterName())) {
            mRlHorseman.setVisibility(View.GONE);
            mRlHorsemanPhone.setVisibility(View.GONE);
        } else {
            mRlHorseman.setVisibility(View.VISIBLE);
            mRlHorsemanPhone.setVisibility(View.VISIBLE);

            mTvHorseman.setText(deliveryBean.getTransporterName());
            mTvHorsemanPhone.setText(deliveryBean.getTransporterPhone());
        }

        // Clearing first means that fetching again replaces the timeline instead of adding a
        // second copy of it.
        underLineLayout.removeAllViews();
        if (deliveryBean.getStatusCode() == 1) {
            addItem("已下单", "正在等待骑手接单", deliveryBean.getCreateTime(), true);
        } else if (deliveryBean.getStatusCode() == 2) {
            String distance;
            // For delivery type 1 the distance is computed from coordinates: rider to supplier
            // while the order is accepted. Other types divide the server distance by 1000 to one
            // decimal, so "2350" becomes "2.4". Missing coordinates count as "0"; non-numeric
            // ones make parseDouble throw.
            if (orderBean.getDeliveryType() == DeliveryTypeEnum.DINGDONG.getKey()) {
                distance = String.valueOf(MapUtils.getDistance(Double.parseDouble(deliveryBean.getTransporterLat()),
                        Double.parseDouble(deliveryBean.getTransporterLng()), Double.parseDouble(deliveryBean.getSupplierLat()),
                        Double.parseDouble(deliveryBean.getSupplierLng())));
            } else {
                distance = BigdUtils.div(deliveryBean.getDistance(), "1000", 1);
            }
            // A distance that rounds to "0.0" is shown as the raw server distance in metres, so a
            // server value of "30" divides to "0.0" and reads "30m", while "2350" reads "2.4km".
            String s = distance.equals("0.0") ? deliveryBean.getDistance() + "m" : distance + "km";
            addItem("已下单", "", deliveryBean.getCreateTime(), false);
            addItem("已接单", "骑手正在赶往仓库," + "距离" + s, deliveryBean.getAcceptTime(), true);
        } else if (deliveryBean.getStatusCode() == 3) {
            // Once the goods are picked up, the coordinate distance is measured from the rider to
            // the delivery point instead of to the supplier.
            String distance;
            if (orderBean.getDeliveryType() == DeliveryTypeEnum.DINGDONG.getKey()) {
                distance = String.valueOf(MapUtils.getDistance(Double.parseDouble(deliveryBean.getTransporterLat()),
                        Double.parseDouble(deliveryBean.getTransporterLng()), Double.parseDouble(deliveryBean.getDelivery_lat())
                        , Double.parseDouble(deliveryBean.getDelivery_lon())));
            } else {
                distance = BigdUtils.div(deliveryBean.getDistance(), "1000", 1);
            }
            String s = distance.equals("0.0") ? deliveryBean.getDistance() + "m" : distance + "km";

            addItem("已下单", "", deliveryBean.getCreateTime(), false);
            addItem("已接单", "", deliveryBean.getAcceptTime(), false);
            addItem("已取货", "正在配送中," + "距离" + s, deliveryBean.getFetchTime(), true);
        } else if (deliveryBean.getStatusCode() == 4) {
            addItem("已下单", "", deliveryBean.getCreateTime(), false);
            addItem("已接单", "", deliveryBean.getAcceptTime(), false);
            addItem("已取货", "", deliveryBean.getFetchTime(), false);
            addItem("已送达", "订单已完成", deliveryBean.getFinishTime(), true);
        }

        // The map appears only for codes 2 and 3, while the rider is heading to the warehouse or
        // to the customer.
        if (deliveryBean.getStatusCode() != 2 && deliveryBean.getStatusCode() != 3) {
            mMapView.setVisibility(View.GONE);
        } else if (deliveryBean.getStatusCode() == 2 || deliveryBean.getStatusCode() == 3) {
            mMapView.setVisibility(View.VISIBLE);
            // The camera and the marker use the supplier's coordinates, at zoom 17 with no tilt or
            // bearing.
            LatLng latLng = new LatLng(Double.parseDouble(deliveryBean.getSupplierLat()), Double.parseDouble(deliveryBean.getSupplierLng()));
            CameraPosition camera = new CameraPosition(latLng, 17f, 0f, 0f);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(camera);
            aMap.animateCamera(cameraUpdate);
            // Each call adds one more marker with the rider icon; it has an empty title and cannot
            // be clicked.
            Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).icon(bitmapDescriptor));
            marker.setTitle("");
            marker.setClickable(false);
        }

    }

    /**
     * Adds one timeline row. Only the row with isNow set shows its content text and gets the bold
     * style and main color; for the other rows the content argument is ignored.
     */
    private void addItem(String title, String content, String time, boolean isNow) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, while addView below attaches it exactly once.
        View item = LayoutInflater.from(this).inflate(R.layout.view_order_state_row, underLineLayout, false);
        TextView tvTitle = item.findViewById(R.id.orderState_title);
        TextView subTitle = item.findViewById(R.id.orderState_content);
        TextView orderState_time = item.findViewById(R.id.orderState_time);
        RelativeLayout shipping_deteils = item.findViewById(R.id.orderState_other);
        tvTitle.setText(title);
        orderState_time.setText(time);
        subTitle.setVisibility(isNow ? View.VISIBLE : View.GONE);

        if (isNow) {
            subTitle.setText(content);
            tvTitle.setTextAppearance(this, R.style.BoldText);
            tvTitle.setTextColor(getResources().getColor(com.zenvitra.baselib.R.color.maincolor));
        }

        underLineLayout.addView(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A station address is required. The button stays disabled until onDeliverySuccess or
            // onDeliveryFailed turns it back on, so one tap sends one request.
            case R.id.btn_delivery://点击一键发货
                if (TextUtils.isEmpty(orderBean.getStationAddress())) {
                    ToastUtil.show("请选择发货地址");
                    break;
                }
                mBtnDelivery.setEnabled(false);
                mPresenter.delivery(orderId);
                break;

            case R.id.btn_delivery_cancel://点击取消一键发货
                // The dialog's text is the cancel reason. An empty reason keeps the dialog open.
                final EditDialog editDialog = EditDialog.newInstance("取消快递", "请输入取消原因", EditDialog.TYPE_CONTENT);
                // showNow shows the dialog at once, before the listener is set on the next line.
                editDialog.showNow(getSupportFragmentManager(), "dialog");
                editDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick(DialogFragment fragment, String reason) {
                        if (TextUtils.isEmpty(reason)) {
                            ToastUtil.show("请输入取消原因");
                        } else {
                            mPresenter.deliveryCancel(orderId, reason);
                            fragment.dismiss();
                        }
                    }
                });
                break;

            case R.id.btn_express:
                // On success shipSuccess closes the screen.
                mPresenter.ship(orderId);
                break;

            case R.id.btn_pack:
                if (orderBean != null) {
                    // Packing requires every goods row to be checked. The map holds one entry per
                    // checked id, so its size is compared with the detail count (none when null).
                    if (orderBean.getOrderDetails() != null && mSelectedGoodsMap.size() < orderBean.getOrderDetails().size()) {
                        showToast("请选择所有商品");
                        return;
                    }
                    // The 0 here marks the checked goods as packed; the stock-out button sends 1
                    // with the same map.
                    mPresenter.changeStockOut(orderId, 0, mSelectedGoodsMap);
                }
                break;

            case R.id.btn_stockout:
                if (orderBean != null) {
                    // A stock-out report needs at least one checked row but, unlike packing, not
                    // all of them.
                    if (mSelectedGoodsMap.size() == 0) {
                        showToast("请选择缺货商品");
                        return;
                    }
                    mPresenter.changeStockOut(orderId, 1, mSelectedGoodsMap);
                }
                break;

            case R.id.iv_refresh:
                mPresenter.getOrderDetail(orderId);
                break;

            case R.id.ll_send_address:
                // The chosen address comes back through onActivityResult.
                SelectDeliveryAddressActivity.jumpTo(this, REQUESTCODE_ADDRESS);
                break;

            case R.id.tv_edit_weight:
                // The dialog is pre-filled with the weight shown now, which is "0" when the order
                // has none.
                EditWeightDialog dialog = EditWeightDialog.newInstance(mTvWeight.getText().toString());
                dialog.show(getSupportFragmentManager(), "edit");
                dialog.setOnDialogClickListener(new EditWeightDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick(DialogFragment dialog, String weight) {
                        // An empty entry is sent as it is; otherwise the weight must compare as 1
                        // against "0", so "2.5" is sent while "0" shows the error toast.
                        if (TextUtils.isEmpty(weight) || BigdUtils.compare(weight, "0") == 1) {
                            mPresenter.updateOrder(orderId, weight, OrderDetailPresenter.UPDATE_TYPE_WEIGHT);
                            dialog.dismiss();
                        } else {
                            ToastUtil.show("请输入正确的货品重量");
                        }
                    }
                });
                break;

            default:

                break;
        }
    }


    @Override
    public void onGetOrderDetail(OrderBean orderBean) {
        this.orderBean = orderBean;

        // With no detail list, the adapter keeps its previous rows.
        if (orderBean.getOrderDetails() != null)
            adapter.setNewData(orderBean.getOrderDetails());

        mTvCategory.setText(orderBean.getOrderTypeDesc());
        mTvNumber.setText(String.valueOf(orderBean.getSortNumber()));
        mTvSendTime.setText(orderBean.getDeliveryTime());
        mTvAddress.setText(orderBean.getCommunityName());
        if (TextUtils.isEmpty(orderBean.getUserName())) {
            mTvConsigneeName.setText("未填写");
        } else {
            mTvConsigneeName.setText(orderBean.getUserName());
        }

        // The status label comes from the enum entry that matches the numeric status.
        mTvOrderStatus.setText(OrderStatusEnum.getEnumType(orderBean.getOrderStatus()).getName());

        // An empty weight is shown as "0", which is also the value the weight dialog starts from.
        if (TextUtils.isEmpty(orderBean.getCargoWeight())) {
            mTvWeight.setText("0");
        } else {
            mTvWeight.setText(orderBean.getCargoWeight());
        }

        if (orderBean.getOrderStatus() == OrderStatusEnum.BULK.getKey()
                || orderBean.getOrderStatus() == OrderStatusEnum.TO_BE_SENT.getKey()) {//待发货的时候可以修改重量
            mTvEditWeight.setVisibility(View.VISIBLE);
        } else {
            mTvEditWeight.setVisibility(View.GONE);
        }

        // The address row is always shown; without a station address it keeps whatever text it
        // already has.
        mLlSendAddress.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(orderBean.getStationAddress())) {
            mTvSendAddress.setText(orderBean.getStationAddress());
        }

        // The separator viewl_sendtype is shown and hidden together with the delivery type row.
        if (TextUtils.isEmpty(orderBean.getDeliveryTypeDesc())) {
            mRlSendType.setVisibility(View.GONE);
            findViewById(R.id.viewl_sendtype).setVisibility(View.GONE);
        } else {
            findViewById(R.id.viewl_sendtype).setVisibility(View.VISIBLE);
            mRlSendType.setVisibility(View.VISIBLE);
            mTvSendType.setText(orderBean.getDeliveryTypeDesc());
        }

        if (TextUtils.isEmpty(orderBean.getOrderRemark())) {
            mTvRemark.setText("暂无备注");
        } else {
            mTvRemark.setText(orderBean.getOrderRemark());
        }

        // Only orders being sorted offer pack and stock-out, and their goods stay checkable.
        if (orderBean.getOrderStatus() == OrderStatusEnum.BULK.getKey()) {
            mBtnPack.setVisibility(View.VISIBLE);
            mBtnStockout.setVisibility(View.VISIBLE);
            mBtnExpress.setVisibility(View.GONE);
            mBtnDelivery.setVisibility(View.GONE);
            mBtnDeliveryCancel.setVisibility(View.GONE);
            mLlDeliverInfo.setVisibility(View.GONE);
        } else if (orderBean.getOrderStatus() == OrderStatusEnum.SENT.getKey()) {
            adapter.setEnableChecked(false);
            mBtnPack.setVisibility(View.GONE);
            mBtnStockout.setVisibility(View.GONE);
            mBtnExpress.setVisibility(View.GONE);
            mBtnDelivery.setVisibility(View.GONE);
            mBtnDeliveryCancel.setVisibility(View.GONE);
            mPresenter.getDeliveryDetail(orderId);
        } else if (orderBean.getOrderStatus() == OrderStatusEnum.TO_BE_SENT.getKey()) {
            adapter.setEnableChecked(false);
            mBtnPack.setVisibility(View.GONE);
            mBtnStockout.setVisibility(View.GONE);
            mBtnExpress.setVisibility(View.VISIBLE);
            mBtnDeliveryCancel.setVisibility(View.GONE);
            mBtnDelivery.setVisibility(View.VISIBLE);
            mLlDeliverInfo.setVisibility(View.GONE);
        } else if (orderBean.getOrderStatus() == OrderStatusEnum.ORDERING.getKey()) {
            adapter.setEnableChecked(false);
            mBtnPack.setVisibility(View.GONE);
            mBtnStockout.setVisibility(View.GONE);
            mBtnExpress.setVisibility(View.VISIBLE);
            mBtnDelivery.setVisibility(View.GONE);
            mPresenter.getDeliveryDetail(orderId);
            if (orderBean.getDeliveryType() == DeliveryTypeEnum.DADA.getKey()) {//快递配送的(达达),可以取消
                mBtnDeliveryCancel.setVisibility(View.VISIBLE);
            } else {
                mBtnDeliveryCancel.setVisibility(View.GONE);
            }
        } else if (orderBean.getOrderStatus() == OrderStatusEnum.DELIVERYING.getKey()) {
            adapter.setEnableChecked(false);
            mBtnPack.setVisibility(View.GONE);
            mBtnStockout.setVisibility(View.GONE);
            mBtnExpress.setVisibility(View.VISIBLE);
            mBtnDelivery.setVisibility(View.GONE);
            mPresenter.getDeliveryDetail(orderId);
            if (orderBean.getDeliveryType() == DeliveryTypeEnum.DADA.getKey()) {//快递配送的(达达),可以取消
                mBtnDeliveryCancel.setVisibility(View.VISIBLE);
            } else {
                mBtnDeliveryCancel.setVisibility(View.GONE);
            }
        } else if (orderBean.getOrderStatus() == OrderStatusEnum.COMPLETED.getKey()) {
            adapter.setEnableChecked(false);
            mBtnPack.setVisibility(View.GONE);
            mBtnStockout.setVisibility(View.GONE);
            mBtnExpress.setVisibility(View.GONE);
            mBtnDelivery.setVisibility(View.GONE);
            mBtnDeliveryCancel.setVisibility(View.GONE);
            mPresenter.getDeliveryDetail(orderId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_ADDRESS && resultCode == RESULT_OK && data != null) {
            DeliveryAddressBean address = (DeliveryAddressBean) data.getSerializableExtra("address");
            mDeliveryAddressId = address.getId();
            mDeliveryAddress = address.getStationAddress();
            mPresenter.updateOrder(orderId, mDeliveryAddressId, OrderDetailPresenter.UPDATE_TYPE_ADDRESS);
        }
    }

    @Override
    public void updateStatus(int updateType) {
        if (updateType == 0) {//完成分拣
            EventBus.getDefault().post(new BaseEventMsg<>(Constants.EVENTMSG_CHANGESTATUS_1));
            mPresenter.getOrderDetail(orderId);
        } else if (updateType == 1) {//缺货
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onUpdateOrderSuccess(String data, int updateType) {
        if (updateType == OrderDetailPresenter.UPDATE_TYPE_ADDRESS) {//更新发货地址
            mTvSendAddress.setText(mDeliveryAddress);
            orderBean.setStationAddressId(data);
            orderBean.setStationAddress(mDeliveryAddress);
        } else if (updateType == OrderDetailPresenter.UPDATE_TYPE_WEIGHT) {
            mTvWeight.setText(data);
            orderBean.setCargoWeight(data);
        }
    }

    @Override
    public void shipSuccess() {
        EventBus.getDefault().post(new BaseEventMsg<>(Constants.EVENTMSG_CHANGESTATUS_2));
        finish();
    }

    @Override
    public void onDeliverySuccess() {
        EventBus.getDefault().post(new BaseEventMsg<>(Constants.EVENTMSG_CHANGESTATUS_1));
        mPresenter.getOrderDetail(orderId);
        mBtnDelivery.setEnabled(true);
    }

    @Override
    public void onDeliveryCancel() {
        EventBus.getDefault().post(new BaseEventMsg<>(Constants.EVENTMSG_CHANGESTATUS_0));
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    public void onDeliveryFailed() {
        mBtnDelivery.setEnabled(true);
    }

    @Override
    public void onGetDeliveryDetail(DeliveryBean bean) {
        if (bean != null) {
            initOrderStatus(bean);
        } else {
            mLlDeliverInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }
}
