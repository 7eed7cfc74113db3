/*
 * Concrete binding for fragment_my that maps ten view ids to slots 1 through 10 of an
 * eleven-element array. Slot 0, the root LinearLayout, has no public field in the base class, so
 * it is held privately as mboundView0. Construction follows the same order every time: map, cast
 * into the base constructor, clear the root tag, set the root tag, then invalidate. Because no
 * variables or observed fields exist, setVariable, onFieldChange and executeBindings do no binding
 * work beyond managing the dirty-flag word under the instance lock.
 */
package com.zenvitra.seafood.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitra.seafood.R;

public class FragmentMyBindingImpl extends FragmentMyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 10. Slot 0 is left out of the table because it belongs to the root
        // view, which the constructor reads separately.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_header, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.rl_wallet, 4);
        sViewsWithIds.put(R.id.iv_wallet, 5);
        sViewsWithIds.put(R.id.rl_version, 6);
        sViewsWithIds.put(R.id.iv_version, 7);
        sViewsWithIds.put(R.id.tv_version_name, 8);
        sViewsWithIds.put(R.id.rl_logout, 9);
        sViewsWithIds.put(R.id.iv_logout, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 gives slots 0 to 10: the root plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The casts follow the base constructor's parameter order,
        // not slot order; for example, slot 10 (iv_logout) is passed second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.zenvitra.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is kept here because the base class exposes no field for the root. Its mapping
        // tag is cleared once the views are resolved.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 requests a full rebind, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means pending. The initial all-ones value makes a new instance report
            // pending until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no binding variables, so every id is reported as handled.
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
            // The copy and clear happen together under the lock, so an invalidation that races
            // with this pass lands in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
