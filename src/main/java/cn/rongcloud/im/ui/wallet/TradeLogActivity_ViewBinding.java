/*
 * Binds TradeLogActivity's header, tab bar and pager views into its fields and makes a click on
 * the back button call the activity's no-argument onViewClicked. The constructor fills every field
 * from a root view, and only the back button gets a debouncing listener. unbind clears the fields
 * and that listener, and a repeated call throws.
 */
package cn.rongcloud.im.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class TradeLogActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind, which is how a second call is detected.
   */
  private TradeLogActivity target;

  /**
   * Only the back button gets a listener, so this is the only view kept for unbinding.
   */
  private View btnLeftClick;

  @UiThread
  public TradeLogActivity_ViewBinding(TradeLogActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeLogActivity_ViewBinding(final TradeLogActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no btn_left.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is ignored because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeLogActivity target = this.target;
    // Guards against double unbinding; target has already been nulled by the earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.baseLayout = null;
    target.tablayout = null;
    target.viewPager = null;

    // Detaches the debouncing listener through the kept view, because the activity's btnLeft field
    // is already null.
    btnLeftClick.setOnClickListener(null);
    btnLeftClick = null;
  }
}
