/*
 * Holds final references to every view with an id in the order detail layout, and offers static
 * inflate and bind entry points that return the concrete binding. The inflate overloads that take
 * no component pass DataBindingUtil's default component to their deprecated twins, which call
 * ViewDataBinding.inflateInternal with R.layout.activity_order_detail. The bind overloads wrap a
 * view that is already inflated. A subclass, ActivityOrderDetailBindingImpl, finds the views and
 * hands them to the protected constructor in one fixed order.
 */
package com.zenvitra.seafood.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvitra.seafood.R;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {

    /**
     * Filled from slot 44 (R.id.btn_delivery); the five buttons take slots 43 to 47 in the
     * implementation's table.
     */
    @NonNull
    public final android.widget.Button btnDelivery;

    @NonNull
    public final android.widget.Button btnDeliveryCancel;

    @NonNull
    public final android.widget.Button btnExpress;

    @NonNull
    public final android.widget.Button btnPack;

    @NonNull
    public final android.widget.Button btnStockout;

    /**
     * The implementation fills this from slot 0, the layout's root RelativeLayout, and it is the
     * only view whose tag that class clears.
     */
    @NonNull
    public final android.widget.RelativeLayout flLoad;

    @NonNull
    public final android.widget.ImageView ivRefresh;

    @NonNull
    public final android.widget.LinearLayout llDeliverInfo;

    @NonNull
    public final android.widget.LinearLayout llSendAddress;

    /**
     * AMap's MapView expects its host to forward lifecycle calls such as onCreate and onDestroy;
     * this field only exposes the view and forwards nothing.
     */
    @NonNull
    public final com.amap.api.maps.MapView mapview;

    /**
     * Only the RecyclerView instance is exposed here; this holder sets no adapter or layout
     * manager on it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcList;

    @NonNull
    public final android.widget.RelativeLayout rlHorseman;

    @NonNull
    public final android.widget.RelativeLayout rlHorsemanPhone;

    @NonNull
    public final android.widget.RelativeLayout rlOrderTrack;

    @NonNull
    public final android.widget.RelativeLayout rlRemark;

    @NonNull
    public final android.widget.RelativeLayout rlSendtype;

    /**
     * Filled from slot 1 (R.id.title_bar), the first id in the implementation's table.
     */
    @NonNull
    public final com.zenvitra.widget.TitleBar titleBar;

    @NonNull
    public final android.widget.TextView tvAddress;

    @NonNull
    public final android.widget.TextView tvAddressTitle;

    @NonNull
    public final android.widget.TextView tvCategory;

    @NonNull
    public final android.widget.TextView tvCategoryTitle;

    @NonNull
    public final android.widget.TextView tvConsigneeName;

    @NonNull
    public final android.widget.TextView tvConsigneeTitle;

    @NonNull
    public final android.widget.TextView tvDeliverInfo;

    @NonNull
    public final android.widget.TextView tvDeliverTitle;

    /**
     * Filled from slot 17 (R.id.tv_edit_weight); like every other TextView here it carries no text
     * set by this binding, because the implementation binds no expressions.
     */
    @NonNull
    public final android.widget.TextView tvEditWeight;

    @NonNull
    public final android.widget.TextView tvGoodsListTitle;

    @NonNull
    public final android.widget.TextView tvHorseman;

    @NonNull
    public final android.widget.TextView tvHorsemanPhone;

    @NonNull
    public final android.widget.TextView tvHorsemanPhoneTitle;

    @NonNull
    public final android.widget.TextView tvHorsemanTitle;

    @NonNull
    public final android.widget.TextView tvNumber;

    @NonNull
    public final android.widget.TextView tvNumberTitle;

    @NonNull
    public final android.widget.TextView tvOrderStatus;

    @NonNull
    public final android.widget.TextView tvOrderTrackTitle;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final android.widget.TextView tvRemarkTitle;

    @NonNull
    public final android.widget.TextView tvSendAddress;

    @NonNull
    public final android.widget.TextView tvSendAddressTitle;

    @NonNull
    public final android.widget.TextView tvSendTime;

    @NonNull
    public final android.widget.TextView tvSendtimeTitle;

    @NonNull
    public final android.widget.TextView tvSendtype;

    @NonNull
    public final android.widget.TextView tvSendtypeTitle;

    @NonNull
    public final android.widget.TextView tvStatusTitle;

    @NonNull
    public final android.widget.TextView tvWeight;

    @NonNull
    public final android.widget.TextView tvWeightTitle;

    /**
     * This type lives in package widget, not com.zenvitra.widget like TitleBar. Moving either
     * class changes this field's type.
     */
    @NonNull
    public final widget.UnderLineLayout underLineLayout;

    /**
     * Typed as a plain View, so callers get only View methods unless they cast; it comes from slot
     * 20 (R.id.viewl_sendtype).
     */
    @NonNull
    public final android.view.View viewlSendtype;

    /**
     * Parameters run in the alphabetical order of the field names, not in layout or slot order,
     * and the implementation passes its casts in this exact order. Many neighbours share a type,
     * for example 30 TextViews in a row, so swapping two of them still compiles but silently binds
     * the wrong view. Adding a view means inserting the parameter, the field and the
     * implementation's argument at the same position.
     */
    protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnDelivery
        , android.widget.Button btnDeliveryCancel
        , android.widget.Button btnExpress
        , android.widget.Button btnPack
        , android.widget.Button btnStockout
        , android.widget.RelativeLayout flLoad
        , android.widget.ImageView ivRefresh
        , android.widget.LinearLayout llDeliverInfo
        , android.widget.LinearLayout llSendAddress
        , com.amap.api.maps.MapView mapview
        , androidx.recyclerview.widget.RecyclerView rcList
        , android.widget.RelativeLayout rlHorseman
        , android.widget.RelativeLayout rlHorsemanPhone
        , android.widget.RelativeLayout rlOrderTrack
        , android.widget.RelativeLayout rlRemark
        , android.widget.RelativeLayout rlSendtype
        , com.zenvitra.widget.TitleBar titleBar
        , android.widget.TextView tvAddress
        , android.widget.TextView tvAddressTitle
        , android.widget.TextView tvCategory
        , android.widget.TextView tvCategoryTitle
        , android.widget.TextView tvConsigneeName
        , android.widget.TextView tvConsigneeTitle
        , android.widget.TextView tvDeliverInfo
        , android.widget.TextView tvDeliverTitle
        , android.widget.TextView tvEditWeight
        , android.widget.TextView tvGoodsListTitle
        , android.widget.TextView tvHorseman
        , android.widget.TextView tvHorsemanPhone
        , android.widget.TextView tvHorsemanPhoneTitle
        , android.widget.TextView tvHorsemanTitle
        , android.widget.TextView tvNumber
        , android.widget.TextView tvNumberTitle
        , android.widget.TextView tvOrderStatus
        , android.widget.TextView tvOrderTrackTitle
        , android.widget.TextView tvRemark
        , android.widget.TextView tvRemarkTitle
        , android.widget.TextView tvSendAddress
        , android.widget.TextView tvSendAddressTitle
        , android.widget.TextView tvSendTime
        , android.widget.TextView tvSendtimeTitle
        , android.widget.TextView tvSendtype
        , android.widget.TextView tvSendtypeTitle
        , android.widget.TextView tvStatusTitle
        , android.widget.TextView tvWeight
        , android.widget.TextView tvWeightTitle
        , widget.UnderLineLayout underLineLayout
        , android.view.View viewlSendtype
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track; the
        // implementation passes 0 because it observes none.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelivery = btnDelivery;
        this.btnDeliveryCancel = btnDeliveryCancel;
        this.btnExpress = btnExpress;
        this.btnPack = btnPack;
        this.btnStockout = btnStockout;
        this.flLoad = flLoad;
        this.ivRefresh = ivRefresh;
        this.llDeliverInfo = llDeliverInfo;
        this.llSendAddress = llSendAddress;
        this.mapview = mapview;
        this.rcList = rcList;
        this.rlHorseman = rlHorseman;
        this.rlHorsemanPhone = rlHorsemanPhone;
        this.rlOrderTrack = rlOrderTrack;
        this.rlRemark = rlRemark;
        this.rlSendtype = rlSendtype;
        this.titleBar = titleBar;
        this.tvAddress = tvAddress;
        this.tvAddressTitle = tvAddressTitle;
        this.tvCategory = tvCategory;
        this.tvCategoryTitle = tvCategoryTitle;
        this.tvConsigneeName = tvConsigneeName;
        this.tvConsigneeTitle = tvConsigneeTitle;
        this.tvDeliverInfo = tvDeliverInfo;
        this.tvDeliverTitle = tvDeliverTitle;
        this.tvEditWeight = tvEditWeight;
        this.tvGoodsListTitle = tvGoodsListTitle;
        this.tvHorseman = tvHorseman;
        this.tvHorsemanPhone = tvHorsemanPhone;
        this.tvHorsemanPhoneTitle = tvHorsemanPhoneTitle;
        this.tvHorsemanTitle = tvHorsemanTitle;
        this.tvNumber = tvNumber;
        this.tvNumberTitle = tvNumberTitle;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderTrackTitle = tvOrderTrackTitle;
        this.tvRemark = tvRemark;
        this.tvRemarkTitle = tvRemarkTitle;
        this.tvSendAddress = tvSendAddress;
        this.tvSendAddressTitle = tvSendAddressTitle;
        this.tvSendTime = tvSendTime;
        this.tvSendtimeTitle = tvSendtimeTitle;
        this.tvSendtype = tvSendtype;
        this.tvSendtypeTitle = tvSendtypeTitle;
        this.tvStatusTitle = tvStatusTitle;
        this.tvWeight = tvWeight;
        this.tvWeightTitle = tvWeightTitle;
        this.underLineLayout = underLineLayout;
        this.viewlSendtype = viewlSendtype;
    }

    /**
     * Equivalent to the four-argument form with DataBindingUtil's default component, which keeps
     * callers off the deprecated overload.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root, and the binding still
        // wraps the layout's own root view.
        return (ActivityOrderDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so layout params from a parent are not applied
        // until the caller adds the view somewhere.
        return (ActivityOrderDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
    }

    /**
     * For a view already inflated from activity_order_detail; the default component is passed as
     * in the inflate overloads.
     */
    public static ActivityOrderDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the layout id mapping to a subclass of this type.
        return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
    }
}
