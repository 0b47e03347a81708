/*
 * Declares the typed binding for the user center menu layout. It exposes the avatar image view and
 * holds the MemberViewModel that the layout reads from. Callers get an instance through the
 * inflate overloads, which inflate R.layout.member_user_center_menu, or through bind for a view
 * that is already inflated. Overloads without a component fall back to DataBindingUtil's default
 * one. Storing a view model and triggering the rebind is left to setViewModel in
 * UserCenterMenuBindingImpl.
 */
package com.bratavik.lottery.member.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.lottery.member.R;
import com.bratavik.lottery.member.viewmodel.MemberViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserCenterMenuBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView avatar;

  @Bindable
  protected MemberViewModel mViewModel;

  protected UserCenterMenuBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CircleImageView avatar) {
      super(bindingComponent, root, localFieldCount);
      this.avatar = avatar;
  }

  public abstract void setViewModel(@Nullable MemberViewModel viewModel);
  @Nullable
  public MemberViewModel getViewModel() {
      return mViewModel;
  }

  @NonNull
  public static UserCenterMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Delegates with the default component, so any custom binding adapters supplied through a
      // component are not used on this path.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static UserCenterMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
      return (UserCenterMenuBinding)DataBindingUtil.inflate(inflater, R.layout.member_user_center_menu, root, attachToRoot, component);
  }
  @NonNull
  public static UserCenterMenuBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static UserCenterMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
      // Inflates with no parent and attachToRoot false. The returned root is detached, and its
      // layout params are not resolved against any container, so the caller must add it.
      return (UserCenterMenuBinding)DataBindingUtil.inflate(inflater, R.layout.member_user_center_menu, null, false, component);
  }
  public static UserCenterMenuBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static UserCenterMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
      // Binds a view inflated elsewhere. The layout id tells the base bind method which binding
      // class to build, and the result is cast to this type.
      return (UserCenterMenuBinding)bind(component, view, R.layout.member_user_center_menu);
  }
}
