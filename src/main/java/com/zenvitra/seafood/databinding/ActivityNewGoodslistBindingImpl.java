/*
 * Binds the views of the new goods list layout to the parent holder's fields. A static table maps
 * view ids to array slots, and mapBindings walks the view tree once to fill an array by that
 * table. The private constructor then casts each slot into a field, and one dirty flag drives the
 * rebind cycle. The class holds no variables or observed fields, so a rebind pass only clears that
 * flag.
 */
package com.zenvitra.seafood.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityNewGoodslistBindingImpl extends ActivityNewGoodslistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 come from view ids; slot 0 has no entry here and is left for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvitra.seafood.R.id.fl_load, 1);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.title_bar, 2);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.iv_shop_car, 3);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.tv_buy_count, 4);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.rc_category, 5);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.refreshLayout, 6);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.rc_goods, 7);
    }

    public ActivityNewGoodslistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 is the seven id slots plus slot 0; any index in the table must stay
        // below this size or the walk would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNewGoodslistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException; the argument order follows the parent constructor's parameters, not
        // the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.zenvitra.widget.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag the layout used to mark this view during mapping, so app code does not
        // read it as its own tag.
        this.rootview.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind request sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under one lock means a concurrent invalidateAll either
            // happens before the swap or leaves a fresh pending flag after it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
