/*
 * Abstract binding for the fragment_my layout that exposes ten view references, each assigned once
 * in the constructor. Every static inflate and bind overload resolves to R.layout.fragment_my,
 * through either ViewDataBinding.inflateInternal or the base bind call. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent(), while the component-taking overloads are
 * marked deprecated. A generated subclass supplies the concrete views in the same order as the
 * constructor parameters.
 */
package com.zenvitra.seafood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvitra.seafood.R;
import com.zenvitra.widget.TitleBar;

public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivVersion;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final RelativeLayout rlWallet;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersionName;

  /**
   * The parameter order here must match the cast order in the subclass's super call; a swap
   * assigns views to the wrong fields or fails the cast. _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeader, ImageView ivLogout, ImageView ivVersion, ImageView ivWallet,
      RelativeLayout rlLogout, RelativeLayout rlVersion, RelativeLayout rlWallet,
      TitleBar titleBar, TextView tvName, TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.ivLogout = ivLogout;
    this.ivVersion = ivVersion;
    this.ivWallet = ivWallet;
    this.rlLogout = rlLogout;
    this.rlVersion = rlVersion;
    this.rlWallet = rlWallet;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvVersionName = tvVersionName;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the four-argument overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated hierarchy is added to parent, so attaching only
    // works when parent is non-null.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached. LayoutInflater therefore does not
    // apply parent-based layout params to the root.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View view) {
    // Forwards to the two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from fragment_my. The cast assumes the base bind
    // returns this layout's binding for that layout id.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
