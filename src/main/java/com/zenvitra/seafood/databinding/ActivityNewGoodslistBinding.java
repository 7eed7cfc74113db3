/*
 * Abstract binding type for the goods-list layout. It holds eight views as public final fields and
 * provides the static inflate and bind factories. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_new_goodslist. The mapper's
 * ROOT_TAGS check then decides whether a concrete binding comes back or an exception is thrown.
 * Each field is assigned once in the constructor, so a screen can keep using the references for as
 * long as it holds the binding.
 */
package com.zenvitra.seafood.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvitra.seafood.R;

/**
 * Binding for activity_new_goodslist: the category and goods lists, the refresh layout around the
 * goods, the cart icon with its count badge, the title bar and the root.
 */
public abstract class ActivityNewGoodslistBinding extends ViewDataBinding {

    /**
     * Here flLoad is a RelativeLayout, while the login binding's field of the same name is a
     * FrameLayout. Code that handles both must treat it as a ViewGroup.
     */
    @NonNull
    public final android.widget.RelativeLayout flLoad;

    /**
     * The cart icon next to the count badge.
     */
    @NonNull
    public final android.widget.ImageView ivShopCar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcCategory;

    /**
     * The goods list. Its refresh and load-more gestures come from refreshLayout.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcGoods;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * The root CoordinatorLayout, target of the add-to-cart animation.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootview;

    @NonNull
    public final com.zenvitra.widget.TitleBar titleBar;

    /**
     * The cart count badge. Its text and visibility are set by the screen, not by the binding.
     */
    @NonNull
    public final android.widget.TextView tvBuyCount;

    /**
     * Parameters come in alphabetical order of field name.
     */
    protected ActivityNewGoodslistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout flLoad
        , android.widget.ImageView ivShopCar
        , androidx.recyclerview.widget.RecyclerView rcCategory
        , androidx.recyclerview.widget.RecyclerView rcGoods
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootview
        , com.zenvitra.widget.TitleBar titleBar
        , android.widget.TextView tvBuyCount
    ) {
        // The local field count passed here tells ViewDataBinding how many observable fields the
        // layout watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.flLoad = flLoad;
        this.ivShopCar = ivShopCar;
        this.rcCategory = rcCategory;
        this.rcGoods = rcGoods;
        this.refreshLayout = refreshLayout;
        this.rootview = rootview;
        this.titleBar = titleBar;
        this.tvBuyCount = tvBuyCount;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the new view is not
     * added to it.
     */
    @NonNull
    public static ActivityNewGoodslistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewGoodslistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the mapper returning this layout's binding class for
        // R.layout.activity_new_goodslist.
        return (ActivityNewGoodslistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_goodslist, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewGoodslistBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewGoodslistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the root element's layout_ attributes are not applied.
        return (ActivityNewGoodslistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_goodslist, null, false, component);
    }

    /**
     * For a root already inflated from activity_new_goodslist. A root with the wrong tag makes the
     * mapper throw IllegalArgumentException.
     */
    public static ActivityNewGoodslistBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewGoodslistBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view passed in must be the root of an inflated activity_new_goodslist.
        return (ActivityNewGoodslistBinding)bind(component, view, R.layout.activity_new_goodslist);
    }
}
