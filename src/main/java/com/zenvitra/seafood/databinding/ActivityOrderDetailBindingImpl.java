/*
 * Fills ActivityOrderDetailBinding's view fields for the order detail layout and runs an empty
 * rebind cycle. A static table assigns 47 view ids to slots 1 to 47, and mapBindings walks the
 * view tree into a 48-slot array. The private constructor casts those slots into the parent's
 * alphabetical parameter order. There are no variables or observed fields, so the dirty flag only
 * records whether a rebind is pending.
 */
package com.zenvitra.seafood.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of the ids in the layout; slot 0 is kept for the root
        // view, which has no entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvitra.seafood.R.id.title_bar, 1);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_category_title, 2);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_category, 3);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_number_title, 4);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_number, 5);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_status_title, 6);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_order_status, 7);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_deliver_info, 8);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_address_title, 9);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_address, 10);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_consignee_title, 11);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_consignee_name, 12);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_goods_list_title, 13);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.rc_list, 14);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_weight_title, 15);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_weight, 16);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_edit_weight, 17);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_sendtime_title, 18);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_send_time, 19);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.viewl_sendtype, 20);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.rl_sendtype, 21);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_sendtype_title, 22);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_sendtype, 23);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.ll_send_address, 24);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_send_address_title, 25);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_send_address, 26);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.rl_remark, 27);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_remark_title, 28);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_remark, 29);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.ll_deliver_info, 30);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_deliver_title, 31);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.iv_refresh, 32);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.rl_horseman, 33);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_horseman_title, 34);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_horseman, 35);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.rl_horseman_phone, 36);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_horseman_phone_title, 37);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_horseman_phone, 38);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.rl_order_track, 39);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_order_track_title, 40);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.underLineLayout, 41);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.mapview, 42);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.btn_pack, 43);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.btn_delivery, 44);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.btn_delivery_cancel, 45);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.btn_express, 46);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.btn_stockout, 47);
    }

    public ActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the 47 id slots plus slot 0. Adding an id means giving it slot 48 and raising this
        // size, or the array cannot hold it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are matched to parent parameters by position, not by slot. For example,
        // R.id.btn_pack maps to slot 43, and bindings[43] is the fourth argument, which becomes
        // btnPack; btn_delivery at slot 44 comes first because its field name sorts earlier.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[47]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[24]
            , (com.amap.api.maps.MapView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.zenvitra.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (widget.UnderLineLayout) bindings[41]
            , (android.view.View) bindings[20]
            );
        // flLoad is bindings[0], the root view, so clearing its tag removes the marker that let
        // mapBindings place the root in slot 0.
        this.flLoad.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can return it
        // instead of mapping again.
        setRootTag(root);
        // The field initializer has already set all bits by this point; this narrows the flags to
        // 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, because this layout has no expressions that need their
                // own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is under the same lock as the writes, so a flag set on another thread is
            // seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id without storing the value, so setting a variable leaves
        // every view unchanged.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind; with zero local fields
        // none is registered anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock makes hasPendingBindings report false
            // after this pass; no views are touched afterward because no expressions are bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
