/*
 * Holds final references to the wallet layout's id-bearing views and offers static inflate and
 * bind entry points for R.layout.activity_wallet. The overloads without a component delegate to
 * deprecated ones with DataBindingUtil's default component, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The protected constructor receives the
 * views in alphabetical field order and stores each without checks.
 */
package com.zenvitra.seafood.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvitra.seafood.R;

public abstract class ActivityWalletBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;

    @NonNull
    public final android.widget.RadioButton rbIn;

    @NonNull
    public final android.widget.RadioButton rbOut;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.RadioGroup rg;

    /**
     * This field is named root, so inside the constructor the parameter of the same name hides it
     * and the assignment needs this.root. The static inflate methods have their own root
     * parameter, a ViewGroup parent, which is a different value.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout root;

    @NonNull
    public final com.zenvitra.widget.TitleBar titleBar;

    /**
     * A second TitleBar next to titleBar; the two are told apart only by their ids, so callers
     * must pick the field that matches the view they mean.
     */
    @NonNull
    public final com.zenvitra.widget.TitleBar titleBar1;

    @NonNull
    public final android.widget.TextView tvAmount;

    /**
     * Parameters run alphabetically by field name. titleBar and titleBar1 are adjacent and share a
     * type, so passing them in swapped order compiles but exchanges the two title bars.
     */
    protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , android.widget.RadioButton rbIn
        , android.widget.RadioButton rbOut
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.RadioGroup rg
        , androidx.coordinatorlayout.widget.CoordinatorLayout root
        , com.zenvitra.widget.TitleBar titleBar
        , com.zenvitra.widget.TitleBar titleBar1
        , android.widget.TextView tvAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.rbIn = rbIn;
        this.rbOut = rbOut;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rg = rg;
        this.root = root;
        this.titleBar = titleBar;
        this.titleBar1 = titleBar1;
        this.tvAmount = tvAmount;
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Equivalent to the four-argument form with the default component; here root is the
        // optional parent ViewGroup, not the root field.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWalletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with a null parent, so no parent layout params are applied until the
        // view is added.
        return (ActivityWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
    }

    public static ActivityWalletBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWalletBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on R.layout.activity_wallet mapping to a subclass of this type.
        return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
    }
}
