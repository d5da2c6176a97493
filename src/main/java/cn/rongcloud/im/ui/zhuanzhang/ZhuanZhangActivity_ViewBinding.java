/*
 * Connects the thirteen @BindView fields of ZhuanZhangActivity to views found by id under a source
 * view. It also routes clicks on btn_left, editAmount, textDes and btnZhuanZhang to onViewClicked.
 * Each lookup uses ButterKnife's required-view helpers, which throw if an id is missing or the
 * view has the wrong type, so the layout must contain all thirteen ids. The four clickable views
 * are also kept in fields, so that unbind can remove their listeners and then null every bound
 * field.
 */
package cn.rongcloud.im.ui.zhuanzhang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class ZhuanZhangActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and a second unbind call detects that.
     */
    private ZhuanZhangActivity target;

    /**
     * Each of these four fields holds one clicked view and exists only so that unbind can clear
     * that view's listener.
     */
    private View view2131296373;
    private View view2131296485;
    private View view2131297418;
    private View view2131296368;

    @UiThread
    public ZhuanZhangActivity_ViewBinding(ZhuanZhangActivity target) {
        // Searches from the window's decor view, so an id anywhere in the activity's window is
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhuanZhangActivity_ViewBinding(final ZhuanZhangActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
        view2131296373 = view;
        // ButterKnife's debouncing listener, which suppresses repeated clicks in quick succession,
        // forwards the click to onViewClicked.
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
        target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
        target.textNickName = Utils.findRequiredViewAsType(source, R.id.textNickName, "field 'textNickName'", TextView.class);
        // editAmount is both a bound field and a click target. Because it cannot take focus, this
        // listener is what opens the amount keypad.
        view = Utils.findRequiredView(source, R.id.editAmount, "field 'editAmount' and method 'onViewClicked'");
        target.editAmount = Utils.castView(view, R.id.editAmount, "field 'editAmount'", EditText.class);
        view2131296485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textDes, "field 'textDes' and method 'onViewClicked'");
        target.textDes = Utils.castView(view, R.id.textDes, "field 'textDes'", TextView.class);
        view2131297418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnZhuanZhang, "field 'btnZhuanZhang' and method 'onViewClicked'");
        target.btnZhuanZhang = Utils.castView(view, R.id.btnZhuanZhang, "field 'btnZhuanZhang'", Button.class);
        view2131296368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textMark = Utils.findRequiredViewAsType(source, R.id.textMark, "field 'textMark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhuanZhangActivity target = this.target;
        // Throws on a second call, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.tvTitle = null;
        target.btnRight = null;
        target.textRight = null;
        target.layoutHead = null;
        target.layoutContainer = null;
        target.baseLayout = null;
        target.imageLogo = null;
        target.textNickName = null;
        target.editAmount = null;
        target.textDes = null;
        target.btnZhuanZhang = null;
        target.textMark = null;

        // Removes the click listeners so that the views no longer reach the activity through the
        // anonymous listener classes.
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
        view2131297418.setOnClickListener(null);
        view2131297418 = null;
        view2131296368.setOnClickListener(null);
        view2131296368 = null;
    }
}
