/*
 * Finds each view field of a SendBagActivity inside a root view, casts it to its declared widget
 * type and stores it on the activity. Clicks on four of those views (btnLeft, editMoney, btnSend,
 * textChange) all go to the activity's one onViewClicked handler. Those four views are also kept
 * here so that unbind can detach their listeners later. The root must already hold every listed
 * id. unbind may run only once, and a second call throws.
 */
package cn.rongcloud.im.ui.red;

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

public class SendBagActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SendBagActivity target;

  /**
   * These four fields keep the clicked views so unbind can still reach them after the activity's
   * own fields have been set to null.
   */
  private View btnLeftView;
  private View editMoneyView;
  private View btnSendView;
  private View textChangeView;

  @UiThread
  public SendBagActivity_ViewBinding(SendBagActivity target) {
    // Binds against the activity's window decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendBagActivity_ViewBinding(final SendBagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView fails if
    // the view is not a Button. Each clicked view below follows the same find, cast, keep and
    // listen steps.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clicked views share this handler, so onViewClicked has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    // editMoney is an input field but also gets a click handler, so taps on it reach onViewClicked
    // as well.
    view = Utils.findRequiredView(source, R.id.editMoney, "field 'editMoney' and method 'onViewClicked'");
    target.editMoney = Utils.castView(view, R.id.editMoney, "field 'editMoney'", EditText.class);
    editMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editMsg = Utils.findRequiredViewAsType(source, R.id.editMsg, "field 'editMsg'", EditText.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.textMoney, "field 'textMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textRedBagLeft = Utils.findRequiredViewAsType(source, R.id.textRedBagLeft, "field 'textRedBagLeft'", TextView.class);
    target.textRedTypeLeft = Utils.findRequiredViewAsType(source, R.id.textRedTypeLeft, "field 'textRedTypeLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textChange, "field 'textChange' and method 'onViewClicked'");
    target.textChange = Utils.castView(view, R.id.textChange, "field 'textChange'", TextView.class);
    textChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewRedBagType = Utils.findRequiredViewAsType(source, R.id.viewRedBagType, "field 'viewRedBagType'", LinearLayout.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.editNum, "field 'editNum'", EditText.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.viewNum, "field 'viewNum'", LinearLayout.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling the field first makes a second unbind throw instead of
    // touching the activity again.
    SendBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.baseLayout = null;
    target.textTip = null;
    target.editMoney = null;
    target.editMsg = null;
    target.textMoney = null;
    target.btnSend = null;
    target.textRedBagLeft = null;
    target.textRedTypeLeft = null;
    target.textChange = null;
    target.viewRedBagType = null;
    target.editNum = null;
    target.viewNum = null;
    target.textNum = null;

    // Listeners are removed through the kept views, because the activity's fields were just set to
    // null.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    editMoneyView.setOnClickListener(null);
    editMoneyView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    textChangeView.setOnClickListener(null);
    textChangeView = null;
  }
}
