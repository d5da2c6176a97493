/*
 * Connects Z_AddBankActivity's view fields to the views in its layout and routes clicks on
 * textSms, btnNext, btn_left and tv_zhichiyinhang to onViewClicked. The constructor looks up each
 * id under the source view; ButterKnife's Utils throws if a required view is missing or has the
 * wrong type. The four clickable views are kept so that unbind can detach their listeners, and
 * unbind clears every field and may run only once.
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

public class Z_AddBankActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private Z_AddBankActivity target;

  private View textSmsClick;
  private View btnNextClick;
  private View btnLeftClick;
  private View tvZhichiyinhangClick;

  @UiThread
  public Z_AddBankActivity_ViewBinding(Z_AddBankActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // first, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Z_AddBankActivity_ViewBinding(final Z_AddBankActivity target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editIdCode = Utils.findRequiredViewAsType(source, R.id.editIdCode, "field 'editIdCode'", EditText.class);
    target.editBankCode = Utils.findRequiredViewAsType(source, R.id.editBankCode, "field 'editBankCode'", EditText.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", EditText.class);
    target.editSms = Utils.findRequiredViewAsType(source, R.id.editSms, "field 'editSms'", EditText.class);
    // Each clickable view is fetched once as a plain View, cast for the field, kept for unbind and
    // given a listener. ButterKnife's DebouncingOnClickListener filters rapid repeated clicks
    // before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.textSms, "field 'textSms' and method 'onViewClicked'");
    target.textSms = Utils.castView(view, R.id.textSms, "field 'textSms'", TextView.class);
    textSmsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewLoginPsw = Utils.findRequiredViewAsType(source, R.id.viewLoginPsw, "field 'viewLoginPsw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.tv_zhichiyinhang, "field 'tvZhichiyinhang' and method 'onViewClicked'");
    target.tvZhichiyinhang = Utils.castView(view, R.id.tv_zhichiyinhang, "field 'tvZhichiyinhang'", TextView.class);
    tvZhichiyinhangClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Z_AddBankActivity target = this.target;
    // A second unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editIdCode = null;
    target.editBankCode = null;
    target.textPhone = null;
    target.editSms = null;
    target.textSms = null;
    target.viewLoginPsw = null;
    target.btnNext = null;
    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.tvZhichiyinhang = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable after unbind.
    textSmsClick.setOnClickListener(null);
    textSmsClick = null;
    btnNextClick.setOnClickListener(null);
    btnNextClick = null;
    btnLeftClick.setOnClickListener(null);
    btnLeftClick = null;
    tvZhichiyinhangClick.setOnClickListener(null);
    tvZhichiyinhangClick = null;
  }
}
