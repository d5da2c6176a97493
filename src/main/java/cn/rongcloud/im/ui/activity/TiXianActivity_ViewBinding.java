/*
 * Binds the views of TiXianActivity's layout into the activity's fields, wires four of them to
 * click handlers, and undoes both in unbind. The constructor looks up each view by id under a root
 * view, casts it to the field's type and stores it. imageBack, textAll and btnTiXian all forward
 * to the activity's onClick(View), while tv_genghuan forwards to onViewClicked(). The listeners
 * capture the activity, so unbind must run once, when the views are no longer needed, to drop
 * those references.
 */
package cn.rongcloud.im.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class TiXianActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private TiXianActivity target;

  /**
   * Raw views of the clickable items, kept only so unbind can clear their listeners.
   */
  private View imageBackView;
  private View textAllView;
  private View btnTiXianView;
  private View tvGenghuanView;

  /**
   * Uses the window's decor view as the lookup root, so it finds the views only after the
   * activity's content view has been set.
   */
  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent
    // from the layout, and castView does the same if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The shared onClick receives the tapped view, so it can tell imageBack, textAll and
        // btnTiXian apart by id.
        target.onClick(v);
      }
    });
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.viewBar = Utils.findRequiredViewAsType(source, R.id.viewBar, "field 'viewBar'", LinearLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editBank = Utils.findRequiredViewAsType(source, R.id.editBank, "field 'editBank'", EditText.class);
    target.editZhiFuBao = Utils.findRequiredViewAsType(source, R.id.editZhiFuBao, "field 'editZhiFuBao'", EditText.class);
    target.radioBank = Utils.findRequiredViewAsType(source, R.id.radioBank, "field 'radioBank'", RadioButton.class);
    target.radioAliPay = Utils.findRequiredViewAsType(source, R.id.radioAliPay, "field 'radioAliPay'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.editMoney, "field 'editMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textAll, "field 'textAll' and method 'onClick'");
    target.textAll = Utils.castView(view, R.id.textAll, "field 'textAll'", TextView.class);
    textAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTiXian, "field 'btnTiXian' and method 'onClick'");
    target.btnTiXian = Utils.castView(view, R.id.btnTiXian, "field 'btnTiXian'", Button.class);
    btnTiXianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    target.textBlance = Utils.findRequiredViewAsType(source, R.id.textBlance, "field 'textBlance'", TextView.class);
    target.tvDaozhang = Utils.findRequiredViewAsType(source, R.id.tv_daozhang, "field 'tvDaozhang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_genghuan, "field 'tvGenghuan' and method 'onViewClicked'");
    target.tvGenghuan = Utils.castView(view, R.id.tv_genghuan, "field 'tvGenghuan'", TextView.class);
    tvGenghuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other three handlers, this one passes no view, because onViewClicked takes no
        // argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.textViewTitle = null;
    target.textViewRight = null;
    target.viewBar = null;
    target.editName = null;
    target.editBank = null;
    target.editZhiFuBao = null;
    target.radioBank = null;
    target.radioAliPay = null;
    target.radioGroup = null;
    target.editMoney = null;
    target.textAll = null;
    target.textTip = null;
    target.btnTiXian = null;
    target.textNum = null;
    target.textBlance = null;
    target.tvDaozhang = null;
    target.tvGenghuan = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    textAllView.setOnClickListener(null);
    textAllView = null;
    btnTiXianView.setOnClickListener(null);
    btnTiXianView = null;
    tvGenghuanView.setOnClickListener(null);
    tvGenghuanView = null;
  }
}
