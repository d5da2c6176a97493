/*
 * Binds the views of the nickname-editing layout to EditJuLiaoHaoActivity's fields. It routes
 * clicks on btn_left and text_right to onViewClicked through debounced listeners, and keeps
 * references to those two views so unbind can detach them. unbind nulls every bound field of the
 * activity. It may run once, because the cleared target makes a second call throw.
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
import cn.rongcloud.im.server.widget.ClearWriteEditText;

public class EditJuLiaoHaoActivity_ViewBinding implements Unbinder {
  private EditJuLiaoHaoActivity target;

  private View btnLeftView;

  private View textRightView;

  @UiThread
  public EditJuLiaoHaoActivity_ViewBinding(EditJuLiaoHaoActivity target) {
    // The lookup root is the decor view, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditJuLiaoHaoActivity_ViewBinding(final EditJuLiaoHaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // btnRight is bound but gets no listener; the right-side action uses textRight.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onViewClicked'");
    target.textRight = Utils.castView(view, R.id.text_right, "field 'textRight'", TextView.class);
    textRightView = view;
    // A tap on the confirm text reaches the same handler as the back button, carrying its own view
    // so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    // The input must be a ClearWriteEditText, or the cast throws.
    target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", ClearWriteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditJuLiaoHaoActivity target = this.target;
    // Reading target into a local first lets the guard detect an already-cleared binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.baseLayout = null;
    target.updateName = null;

    // The listeners are removed through the saved references, which stay valid after the
    // activity's fields are nulled.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    textRightView.setOnClickListener(null);
    textRightView = null;
  }
}
