/*
 * Binds RedBagDetailActivity's view fields to the views of its layout and sends clicks on the back
 * arrow and the right-side text to the activity's onViewClicked. The constructor looks up and
 * casts each view under a root view. It keeps the two clickable views so unbind can detach their
 * listeners after clearing the activity's fields. unbind works once per binding.
 */
package cn.rongcloud.im.ui.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;

public class RedBagDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already released.
     */
    private RedBagDetailActivity target;

    private View btnLeftView;
    private View textRightView;

    /**
     * Binds against the window's decor view, so setContentView must already have run.
     */
    @UiThread
    public RedBagDetailActivity_ViewBinding(RedBagDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedBagDetailActivity_ViewBinding(final RedBagDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong widget type makes these lookups throw, with the quoted field and
        // method names in the message.
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", ImageView.class);
        btnLeftView = view;
        // The debouncing listener forwards to onViewClicked, which switches on the view id to tell
        // the two clickable views apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onViewClicked'");
        target.textRight = Utils.castView(view, R.id.text_right, "field 'textRight'", TextView.class);
        textRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are only assigned to the activity; they get no click listener.
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
        target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
        target.textNickName = Utils.findRequiredViewAsType(source, R.id.textNickName, "field 'textNickName'", TextView.class);
        target.textDes = Utils.findRequiredViewAsType(source, R.id.textDes, "field 'textDes'", TextView.class);
        target.textCount = Utils.findRequiredViewAsType(source, R.id.textCount, "field 'textCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.textAmount = Utils.findRequiredViewAsType(source, R.id.textAmount, "field 'textAmount'", TextView.class);
        target.viewAmount = Utils.findRequiredViewAsType(source, R.id.viewAmount, "field 'viewAmount'", LinearLayout.class);
    }

    /**
     * Throws IllegalStateException on a second call. Otherwise it nulls the eleven view fields and
     * removes both listeners, so the views stop holding the activity through the captured target.
     */
    @Override
    @CallSuper
    public void unbind() {
        RedBagDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.textRight = null;
        target.layoutHead = null;
        target.baseLayout = null;
        target.imageLogo = null;
        target.textNickName = null;
        target.textDes = null;
        target.textCount = null;
        target.recyclerView = null;
        target.textAmount = null;
        target.viewAmount = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        textRightView.setOnClickListener(null);
        textRightView = null;
    }
}
