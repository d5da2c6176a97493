/*
 * Binds Charge_Bank_Ok_Activity's views by id from a root view into its fields and routes the back
 * and next buttons to its onViewClicked. The constructor performs all lookups and attaches
 * listeners, keeping both clickable views; unbind clears the fields, removes the listeners, and
 * may be called only once.
 */
package cn.rongcloud.im.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class Charge_Bank_Ok_Activity_ViewBinding implements Unbinder {
  private Charge_Bank_Ok_Activity target;

  private View btnLeftView;

  private View btnNextView;

  @UiThread
  public Charge_Bank_Ok_Activity_ViewBinding(Charge_Bank_Ok_Activity target) {
    // Uses the window's decor view as root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Charge_Bank_Ok_Activity_ViewBinding(final Charge_Bank_Ok_Activity target, View source) {
    this.target = target;

    View view;
    // Lookup throws if the id is missing; the string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    // Debounced listener suppresses rapid repeat taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    // This is the field the activity reads and trims before sending the SMS code.
    target.editSms = Utils.findRequiredViewAsType(source, R.id.editSms, "field 'editSms'", EditText.class);
    target.viewLoginPsw = Utils.findRequiredViewAsType(source, R.id.viewLoginPsw, "field 'viewLoginPsw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Same handler as the back button; the activity switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Charge_Bank_Ok_Activity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.editSms = null;
    target.viewLoginPsw = null;
    target.btnNext = null;

    // Listeners hold the target, so they are removed before the stored views are released.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
