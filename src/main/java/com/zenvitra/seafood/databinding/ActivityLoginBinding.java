/*
 * Abstract binding type for the login layout. It exposes the six views as public final fields and
 * offers static inflate and bind factories. Each factory without a component argument passes
 * DataBindingUtil's default component to its deprecated overload. That overload calls into
 * ViewDataBinding, and the runtime then picks the concrete ActivityLoginBindingImpl through the
 * app's mapper. The fields are set once in the constructor and never reassigned.
 */
package com.zenvitra.seafood.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvitra.seafood.R;

/**
 * Binding for activity_login: the two input fields, the role radio buttons, the login button and
 * the loading area.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnLogin;

    @NonNull
    public final android.widget.EditText etName;

    @NonNull
    public final android.widget.EditText etPwd;

    @NonNull
    public final android.widget.FrameLayout flLoad;

    @NonNull
    public final android.widget.RadioButton rbVendor;

    @NonNull
    public final android.widget.RadioButton rbWorker;

    /**
     * Parameters come in alphabetical order of field name.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnLogin
        , android.widget.EditText etName
        , android.widget.EditText etPwd
        , android.widget.FrameLayout flLoad
        , android.widget.RadioButton rbVendor
        , android.widget.RadioButton rbWorker
    ) {
        // ActivityLoginBindingImpl passes 0 for the local field count because this layout observes
        // no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.etName = etName;
        this.etPwd = etPwd;
        this.flLoad = flLoad;
        this.rbVendor = rbVendor;
        this.rbWorker = rbWorker;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the inflated view is
     * not added to it.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the mapper returns ActivityLoginBindingImpl for
        // R.layout.activity_login. Another layout id would produce a different class.
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root element's layout_ attributes from the XML are not
        // turned into layout parameters.
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    /**
     * Used for a view already inflated from activity_login, for example by setContentView. A root
     * with the wrong tag makes the mapper throw IllegalArgumentException.
     */
    public static ActivityLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view passed in must be the root of an inflated activity_login.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
