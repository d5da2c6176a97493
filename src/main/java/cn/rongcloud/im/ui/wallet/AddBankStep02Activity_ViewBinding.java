/*
 * Links AddBankStep02Activity's annotated fields to views in its layout. Clicks on btn_left,
 * textSms and btnNext all go to the single onViewClicked(View), which switches on the view id.
 * Each clickable view is also kept in its own field so unbind can remove its listener. The other
 * fields are only looked up at bind time and nulled in unbind.
 */
package cn.rongcloud.im.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class AddBankStep02Activity_ViewBinding implements Unbinder {
  private AddBankStep02Activity target;

  /**
   * These three fields hold btn_left, textSms and btnNext in that order, only so that unbind can
   * clear their listeners.
   */
  private View view2131296373;

  private View view2131297446;

  private View view2131296358;

  @UiThread
  public AddBankStep02Activity_ViewBinding(AddBankStep02Activity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankStep02Activity_ViewBinding(final AddBankStep02Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks the type. The raw
    // view stays in the local variable so its listener can be attached.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    view2131296373 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so onViewClicked can tell the three buttons apart by id.
        target.onViewClicked(clickedView);
      }
    });
    // Required lookups with a type check; a missing or mistyped view throws here rather than
    // later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", EditText.class);
    target.editSms = Utils.findRequiredViewAsType(source, R.id.editSms, "field 'editSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textSms, "field 'textSms' and method 'onViewClicked'");
    target.textSms = Utils.castView(view, R.id.textSms, "field 'textSms'", TextView.class);
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewLoginPsw = Utils.findRequiredViewAsType(source, R.id.viewLoginPsw, "field 'viewLoginPsw'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.textXieYi = Utils.findRequiredViewAsType(source, R.id.textXieYi, "field 'textXieYi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131296358 = view;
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
    AddBankStep02Activity target = this.target;
    // Clearing target first means a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.baseLayout = null;
    target.textPhone = null;
    target.editSms = null;
    target.textSms = null;
    target.viewLoginPsw = null;
    target.checkbox = null;
    target.textXieYi = null;
    target.btnNext = null;

    // Listeners are removed so these views no longer call back into the activity.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}
