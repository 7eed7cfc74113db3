/*
 * Maps the app's six binding layouts to their binding classes for the data-binding runtime.
 * ROOT_TAGS is the one table used in both directions: getDataBinder looks up the expected root tag
 * by layout id, checks the view against it and builds the binding, and getLayoutId searches the
 * table from a tag back to its id. A layout that is not in the table gives null or 0, which the
 * caller reads as not handled here.
 */
package com.zenvitra.seafood;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvitra.seafood.databinding.ActivityLoginBindingImpl;
import com.zenvitra.seafood.databinding.ActivityNewGoodslistBindingImpl;
import com.zenvitra.seafood.databinding.ActivityOrderDetailBindingImpl;
import com.zenvitra.seafood.databinding.ActivitySplashBindingImpl;
import com.zenvitra.seafood.databinding.ActivityWalletBindingImpl;
import com.zenvitra.seafood.databinding.FragmentMyBindingImpl;

/**
 * The app's data-binding mapper: layout id to its binding class. A layout's root must carry the
 * tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id. Each value is the tag the inflated root must carry.
     */
    private static final SparseArray<String> ROOT_TAGS = new SparseArray<>();

    static {
        ROOT_TAGS.put(R.layout.activity_login, "layout/activity_login_0");
        ROOT_TAGS.put(R.layout.activity_new_goodslist, "layout/activity_new_goodslist_0");
        ROOT_TAGS.put(R.layout.activity_order_detail, "layout/activity_order_detail_0");
        ROOT_TAGS.put(R.layout.activity_splash, "layout/activity_splash_0");
        ROOT_TAGS.put(R.layout.activity_wallet, "layout/activity_wallet_0");
        ROOT_TAGS.put(R.layout.fragment_my, "layout/fragment_my_0");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String rootTag = ROOT_TAGS.get(layoutId);
        // Layouts this mapper does not know return null instead of throwing.
        if (rootTag == null) {
            return null;
        }
        Object tag = view.getTag();
        // A root whose tag is missing or different throws instead of getting a wrong binding. For
        // example, activity_login with a null tag fails with "The tag for layout/activity_login_0
        // is invalid. Received: null".
        if (!rootTag.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + rootTag + " is invalid. Received: " + tag);
        }
        // The switch and ROOT_TAGS list the same six ids, so a layout that passes the tag check
        // always reaches a case before default.
        switch (layoutId) {
            case R.layout.activity_login:
                return new ActivityLoginBindingImpl(component, view);
            case R.layout.activity_new_goodslist:
                return new ActivityNewGoodslistBindingImpl(component, view);
            case R.layout.activity_order_detail:
                return new ActivityOrderDetailBindingImpl(component, view);
            case R.layout.activity_splash:
                return new ActivitySplashBindingImpl(component, view);
            case R.layout.activity_wallet:
                return new ActivityWalletBindingImpl(component, view);
            case R.layout.fragment_my:
                return new FragmentMyBindingImpl(component, view);
            default:
                return null;
        }
    }

    /**
     * No binding layout here has a merge root.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A linear scan over the six entries. A null or unknown tag matches none of them and falls
        // through to 0, which is not a valid layout id.
        for (int i = 0; i < ROOT_TAGS.size(); i++) {
            if (ROOT_TAGS.valueAt(i).equals(tag)) {
                return ROOT_TAGS.keyAt(i);
            }
        }
        return 0;
    }

    /**
     * The layouts declare no variables; only the implicit "_all" id 0 exists.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Any id other than 0 returns null.
        return localId == 0 ? "_all" : null;
    }
}
