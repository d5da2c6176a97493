/*
 * Connects the views of a RedHistoryActivity layout to the activity's fields and routes clicks on
 * btn_left to onViewClicked. The constructor looks up each view by id and assigns it. unbind later
 * nulls every field and detaches the click listener. One instance binds one target and can be
 * unbound once.
 */
package cn.rongcloud.im.ui.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class RedHistoryActivity_ViewBinding implements Unbinder {
  private RedHistoryActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View btnLeftView;

  @UiThread
  public RedHistoryActivity_ViewBinding(RedHistoryActivity target) {
    // With no root given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedHistoryActivity_ViewBinding(final RedHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_left is absent, naming both the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener ignores further clicks posted right after one is handled, so rapid
    // taps do not pop the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the id is missing or the view is not of the requested class.
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.textTotal, "field 'textTotal'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.textAmount, "field 'textAmount'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedHistoryActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.textRight = null;
    target.layoutHead = null;
    target.baseLayout = null;
    target.imageLogo = null;
    target.textTotal = null;
    target.textAmount = null;
    target.tablayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.viewContent = null;

    // Detaching the listener stops the retained button from keeping a reference to the activity
    // through the click callback.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
