/*
 * Binds AddTypeActivity's views by id under a root view and sends back-button clicks to
 * onViewClicked(); unbind clears the fields and that listener. Only btn_left gets a listener here.
 * The five switches are just found and cast to SwitchButton, since the activity sets their change
 * listeners itself.
 */
package cn.rongcloud.im.ui.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;
import cn.rongcloud.im.ui.widget.switchbutton.SwitchButton;

/**
 * 添加我的方式
 */
public class AddTypeActivity_ViewBinding implements Unbinder {
  private AddTypeActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view2131296373;

  @UiThread
  public AddTypeActivity_ViewBinding(AddTypeActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTypeActivity_ViewBinding(final AddTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if btn_left is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    view2131296373 = view;
    // The debouncing listener ignores a repeat click until the first has been handled, and it
    // calls the no-argument onViewClicked because that handler takes no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    // A switch view that is not a SwitchButton fails the cast here rather than when initData uses
    // it.
    target.switchPhone = Utils.findRequiredViewAsType(source, R.id.switchPhone, "field 'switchPhone'", SwitchButton.class);
    target.switchJuLiaoHao = Utils.findRequiredViewAsType(source, R.id.switchJuLiaoHao, "field 'switchJuLiaoHao'", SwitchButton.class);
    target.switchGroup = Utils.findRequiredViewAsType(source, R.id.switchGroup, "field 'switchGroup'", SwitchButton.class);
    target.switchQrCode = Utils.findRequiredViewAsType(source, R.id.switchQrCode, "field 'switchQrCode'", SwitchButton.class);
    target.switchCard = Utils.findRequiredViewAsType(source, R.id.switchCard, "field 'switchCard'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTypeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.baseLayout = null;
    target.switchPhone = null;
    target.switchJuLiaoHao = null;
    target.switchGroup = null;
    target.switchQrCode = null;
    target.switchCard = null;

    // Removing the listener drops its reference to the activity, so the button no longer keeps it
    // reachable.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
