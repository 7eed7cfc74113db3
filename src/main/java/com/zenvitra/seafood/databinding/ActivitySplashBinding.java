/*
 * Exposes the splash layout's single id-bearing view, tvAa, and static inflate and bind entry
 * points for R.layout.activity_splash. The overloads without a component delegate to deprecated
 * ones with DataBindingUtil's default component. These return the concrete
 * ActivitySplashBindingImpl, which fills the field.
 */
package com.zenvitra.seafood.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvitra.seafood.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    /**
     * The only public view here; the layout's root has no id and stays private in the
     * implementation.
     */
    @NonNull
    public final android.widget.TextView tvAa;

    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvAa
    ) {
        // The implementation passes 0 local fields, so nothing on this binding is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAa = tvAa;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller decides where the root view
        // goes.
        return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }

    public static ActivitySplashBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on R.layout.activity_splash mapping to a subclass of this type.
        return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
    }
}
