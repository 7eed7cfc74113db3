/*
 * Concrete login binding built by the mapper. mapBindings walks the inflated tree once and fills a
 * seven-slot array, the private constructor casts each slot into a typed field, and the root is
 * then tagged with this binding. The layout has no variables or expressions, so setVariable,
 * onFieldChange and executeBindings do no view work, and the dirty flag is the only state that
 * changes.
 */
package com.zenvitra.seafood.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete login binding. Slot 0 is the root, found by its tag; the six ids take slots 1 to 6.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * The layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view id to slot. For example, R.id.et_name goes to slot 2, which the private
        // constructor casts to EditText and passes on as etName.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvitra.seafood.R.id.fl_load, 1);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.et_name, 2);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.et_pwd, 3);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.rb_worker, 4);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.rb_vendor, 5);
        sViewsWithIds.put(com.zenvitra.seafood.R.id.btn_login, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the alphabetical parameters of the superclass: slot 6
        // (btnLogin) comes first and slot 4 (rbWorker) comes last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag so setRootTag can store this binding on it.
        this.mboundView0.setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding(root) return this
        // instance later.
        setRootTag(root);
        // Marks everything dirty and schedules one pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings and invalidateAll use to write the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The read-and-reset happens under the lock so that an invalidateAll running at the same
        // time is not lost halfway.
        long dirtyFlags = 0;
        synchronized(this) {
            // The layout has no expressions, so resetting the flags is all there is to do.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
