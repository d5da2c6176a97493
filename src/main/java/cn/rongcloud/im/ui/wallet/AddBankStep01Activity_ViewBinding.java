/*
 * Links AddBankStep01Activity's annotated fields to views in its layout and sends btnNext clicks
 * to onViewClicked through a debouncing listener. unbind undoes all of it and clears the target's
 * view fields.
 */
package cn.rongcloud.im.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class AddBankStep01Activity_ViewBinding implements Unbinder {
  private AddBankStep01Activity target;

  /**
   * Holds the button so that unbind can detach its click listener.
   */
  private View view2131296358;

  @UiThread
  public AddBankStep01Activity_ViewBinding(AddBankStep01Activity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankStep01Activity_ViewBinding(final AddBankStep01Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than on later use.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editIdCode = Utils.findRequiredViewAsType(source, R.id.editIdCode, "field 'editIdCode'", EditText.class);
    target.editBankCode = Utils.findRequiredViewAsType(source, R.id.editBankCode, "field 'editBankCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankStep01Activity target = this.target;
    // Clearing target first means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editIdCode = null;
    target.editBankCode = null;
    target.btnNext = null;

    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}
