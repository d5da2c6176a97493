/*
 * Wires the trade-password screen's views into the fields of a SetTradePswActivity and sends
 * clicks on the back button, the SMS text and the confirm button to the activity's single
 * onViewClicked(View) handler. The constructor looks up every view under a root view, fills the
 * fields and attaches a debouncing listener to the three clickable views. It keeps those three
 * views so that unbind can detach their listeners later. unbind nulls every field it filled,
 * removes the listeners, and throws if it is called a second time.
 */
package cn.rongcloud.im.ui.wallet;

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

public class SetTradePswActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is non-null from construction until the first unbind,
   * which sets it to null.
   */
  private SetTradePswActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view after the activity's own
   * field has been cleared.
   */
  private View btnLeftClick;
  private View textSmsClick;
  private View btnSureClick;

  @UiThread
  public SetTradePswActivity_ViewBinding(SetTradePswActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTradePswActivity_ViewBinding(final SetTradePswActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the same view both fills the field and
    // receives a listener; the description string appears in the exception ButterKnife throws if
    // the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so one activity method serves all three clickable views
        // and can branch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", EditText.class);
    target.viewLoginPhone = Utils.findRequiredViewAsType(source, R.id.viewLoginPhone, "field 'viewLoginPhone'", LinearLayout.class);
    target.editSms = Utils.findRequiredViewAsType(source, R.id.editSms, "field 'editSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textSms, "field 'textSms' and method 'onViewClicked'");
    target.textSms = Utils.castView(view, R.id.textSms, "field 'textSms'", TextView.class);
    textSmsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewLoginPsw = Utils.findRequiredViewAsType(source, R.id.viewLoginPsw, "field 'viewLoginPsw'", LinearLayout.class);
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.editPsw, "field 'editPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTradePswActivity target = this.target;
    // A second unbind ends here with an exception, because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.baseLayout = null;
    target.textPhone = null;
    target.viewLoginPhone = null;
    target.editSms = null;
    target.textSms = null;
    target.viewLoginPsw = null;
    target.editPsw = null;
    target.btnSure = null;

    // Listeners are removed through the kept views, because the matching activity fields were set
    // to null above.
    btnLeftClick.setOnClickListener(null);
    btnLeftClick = null;
    textSmsClick.setOnClickListener(null);
    textSmsClick = null;
    btnSureClick.setOnClickListener(null);
    btnSureClick = null;
  }
}
