/*
 * Binds SafeActivity's header views, its switch and its three setting rows to fields, and routes
 * taps on the left button and the three rows to onViewClicked(View). Each tappable view is looked
 * up once, cast, kept in a private field and given a debounced listener that passes the tapped
 * view through, so the activity can branch on its id. unbind clears every activity field, then
 * detaches the four listeners, and it may run only once.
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
import cn.rongcloud.im.ui.widget.switchbutton.SwitchButton;

public class SafeActivity_ViewBinding implements Unbinder {
    private SafeActivity target;

    /**
     * These four references survive the nulling of the activity fields, so unbind can still detach
     * each listener.
     */
    private View btnLeftView;
    private View viewAddMethoView;
    private View viewBlackView;
    private View viewPswLockView;

    @UiThread
    public SafeActivity_ViewBinding(SafeActivity target) {
        // Searches from the decor view, which covers the whole window, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafeActivity_ViewBinding(final SafeActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, the required lookup throws with this description in its
        // message. A missing btn_left therefore fails at bind time rather than on the first tap.
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passing clickedView lets the single activity handler tell the four sources apart
                // by id.
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
        target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
        target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
        // The switch gets no listener here, because the activity attaches its own checked-change
        // listener.
        target.switch_check = Utils.findRequiredViewAsType(source, R.id.switch_check, "field 'switch_check'", SwitchButton.class);
        // The local view variable is reused for each clickable view, so each private field is
        // assigned before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.viewAddMetho, "field 'viewAddMetho' and method 'onViewClicked'");
        target.viewAddMetho = Utils.castView(view, R.id.viewAddMetho, "field 'viewAddMetho'", LinearLayout.class);
        viewAddMethoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewBlack, "field 'viewBlack' and method 'onViewClicked'");
        target.viewBlack = Utils.castView(view, R.id.viewBlack, "field 'viewBlack'", LinearLayout.class);
        viewBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewPswLock, "field 'viewPswLock' and method 'onViewClicked'");
        target.viewPswLock = Utils.castView(view, R.id.viewPswLock, "field 'viewPswLock'", LinearLayout.class);
        viewPswLockView = view;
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
        SafeActivity target = this.target;
        // Guards against a second unbind. After this step the binding holds no activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.tvTitle = null;
        target.btnRight = null;
        target.textRight = null;
        target.layoutHead = null;
        target.layoutContainer = null;
        target.baseLayout = null;
        target.switch_check = null;
        target.viewAddMetho = null;
        target.viewBlack = null;
        target.viewPswLock = null;

        // Each anonymous listener captures target, so leaving a listener attached would keep the
        // activity reachable from its view. The private references are used here because the
        // activity fields are already null.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        viewAddMethoView.setOnClickListener(null);
        viewAddMethoView = null;
        viewBlackView.setOnClickListener(null);
        viewBlackView = null;
        viewPswLockView.setOnClickListener(null);
        viewPswLockView = null;
    }
}
