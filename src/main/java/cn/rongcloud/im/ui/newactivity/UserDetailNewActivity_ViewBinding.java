/*
 * Connects UserDetailNewActivity's view fields to the views of its layout and sends clicks on
 * eight of them to the activity's single onViewClicked handler. The constructor looks up each id
 * under a root view, casts it to the field's widget type and stores it on the activity. For each
 * clickable view it also keeps its own reference, so unbind can still detach the listener after
 * the activity's fields are cleared. unbind reverses all of this and may run only once per
 * binding.
 */
package cn.rongcloud.im.ui.newactivity;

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
import cn.rongcloud.im.ui.widget.switchbutton.SwitchButton;

public class UserDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private UserDetailNewActivity target;

    /**
     * Clickable views are held apart from the activity's typed fields so unbind can still remove
     * their listeners after those fields are nulled.
     */
    private View imageBackView;
    private View imageMoreView;
    private View viewMarkView;
    private View textAddView;
    private View textSendView;
    private View textAudioView;
    private View acLlSearchMessagesView;
    private View cleanFriendView;

    /**
     * Uses the window's decor view as the lookup root, so the activity must already have set its
     * content view or the required lookups fail.
     */
    @UiThread
    public UserDetailNewActivity_ViewBinding(UserDetailNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are looked up under source; it is also the constructor the decor-view overload
     * delegates to.
     */
    @UiThread
    public UserDetailNewActivity_ViewBinding(final UserDetailNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the quoted field and method when the id is
        // absent from the layout, and castView does the same on a widget type mismatch, so every
        // id here must exist with that type in the bound layout.
        view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        // Each clickable view gets its own debouncing listener, and all of them forward to
        // onViewClicked, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageMore, "field 'imageMore' and method 'onViewClicked'");
        target.imageMore = Utils.castView(view, R.id.imageMore, "field 'imageMore'", ImageView.class);
        imageMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that need no click handler are found and cast in one step and are not kept by the
        // binding.
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
        target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
        target.imageHead = Utils.findRequiredViewAsType(source, R.id.imageHead, "field 'imageHead'", ImageView.class);
        target.textMark = Utils.findRequiredViewAsType(source, R.id.textMark, "field 'textMark'", TextView.class);
        target.textNickName = Utils.findRequiredViewAsType(source, R.id.textNickName, "field 'textNickName'", TextView.class);
        target.textJuLiaoHao = Utils.findRequiredViewAsType(source, R.id.textJuLiaoHao, "field 'textJuLiaoHao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.viewMark, "field 'viewMark' and method 'onViewClicked'");
        target.viewMark = Utils.castView(view, R.id.viewMark, "field 'viewMark'", LinearLayout.class);
        viewMarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textSign = Utils.findRequiredViewAsType(source, R.id.textSign, "field 'textSign'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textAdd, "field 'textAdd' and method 'onViewClicked'");
        target.textAdd = Utils.castView(view, R.id.textAdd, "field 'textAdd'", TextView.class);
        textAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textSend, "field 'textSend' and method 'onViewClicked'");
        target.textSend = Utils.castView(view, R.id.textSend, "field 'textSend'", TextView.class);
        textSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textAudio, "field 'textAudio' and method 'onViewClicked'");
        target.textAudio = Utils.castView(view, R.id.textAudio, "field 'textAudio'", TextView.class);
        textAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ac_ll_search_messages, "field 'acLlSearchMessages' and method 'onViewClicked'");
        target.acLlSearchMessages = Utils.castView(view, R.id.ac_ll_search_messages, "field 'acLlSearchMessages'", LinearLayout.class);
        acLlSearchMessagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two switches are only bound; no listener is attached to them here.
        target.swFriendNotfaction = Utils.findRequiredViewAsType(source, R.id.sw_friend_notfaction, "field 'swFriendNotfaction'", SwitchButton.class);
        target.swFreindTop = Utils.findRequiredViewAsType(source, R.id.sw_freind_top, "field 'swFreindTop'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.clean_friend, "field 'cleanFriend' and method 'onViewClicked'");
        target.cleanFriend = Utils.castView(view, R.id.clean_friend, "field 'cleanFriend'", LinearLayout.class);
        cleanFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's view fields first, then detaches and drops each stored click target; a
     * second call finds target null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local before nulling the field lets the rest of the method keep
        // using it while the binding is already marked as cleared.
        UserDetailNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageBack = null;
        target.imageMore = null;
        target.layoutHead = null;
        target.baseLayout = null;
        target.imageHead = null;
        target.textMark = null;
        target.textNickName = null;
        target.textJuLiaoHao = null;
        target.viewMark = null;
        target.textSign = null;
        target.textAdd = null;
        target.textSend = null;
        target.textAudio = null;
        target.acLlSearchMessages = null;
        target.swFriendNotfaction = null;
        target.swFreindTop = null;
        target.cleanFriend = null;

        // Removing the listeners releases the anonymous listeners, which hold the activity through
        // the captured target.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        imageMoreView.setOnClickListener(null);
        imageMoreView = null;
        viewMarkView.setOnClickListener(null);
        viewMarkView = null;
        textAddView.setOnClickListener(null);
        textAddView = null;
        textSendView.setOnClickListener(null);
        textSendView = null;
        textAudioView.setOnClickListener(null);
        textAudioView = null;
        acLlSearchMessagesView.setOnClickListener(null);
        acLlSearchMessagesView = null;
        cleanFriendView.setOnClickListener(null);
        cleanFriendView = null;
    }
}
