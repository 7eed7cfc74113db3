/*
 * Binds the wallet screen layout by mapping view ids to slots in a ten-element bindings array and
 * passing the cast views to the superclass. No variables or observable fields are declared, so
 * setVariable accepts any id, onFieldChange reports no change, and executeBindings only clears the
 * dirty flags. The constructor runs in a fixed order: mapBindings fills the array, each slot is
 * cast to its view type, the tags on the root and refresh layout are cleared, the root tag is set,
 * and invalidateAll schedules the first rebind. The dirty-flag word is shared between
 * invalidateAll, hasPendingBindings and executeBindings, and every access is guarded by the
 * instance lock.
 */
package com.zenvitra.seafood.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitra.seafood.R;

public class ActivityWalletBindingImpl extends ActivityWalletBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 0 and 1 (the root
        // coordinator and the refresh layout) are not in this table; those are the two views whose
        // tags the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
        sViewsWithIds.put(R.id.title_bar1, 5);
        sViewsWithIds.put(R.id.rg, 6);
        sViewsWithIds.put(R.id.rb_in, 7);
        sViewsWithIds.put(R.id.rb_out, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    public ActivityWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array size and covers slots 0 to 9, which are exactly the indices cast in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has no cases.
        // The cast order must match the parameter order of the ActivityWalletBinding constructor.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.zenvitra.widget.TitleBar) bindings[3]
            , (com.zenvitra.widget.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The binding tags on slots 0 and 1 are only needed while mapBindings resolves views, so
        // they are reset to null here.
        this.refreshLayout.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for a full rebind. requestRebind then schedules executeBindings,
                // which clears the bit again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending. Because the field starts with all bits set, a
            // fresh binding reports pending until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No binding variables exist, so this returns true for every id and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. An invalidateAll that arrives after
            // this point therefore sets flags for the next pass and is not lost. The copy is never
            // read because there is nothing to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
