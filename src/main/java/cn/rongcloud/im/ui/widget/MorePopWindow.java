/*
 * Shows a drop-down menu with three rows: start a group chat, scan, and add a friend. The
 * constructor inflates the layout and wires each row. Group chat and add friend launch activities
 * from the Activity passed in, while scan is handed to an OnScanListener. Every row dismisses the
 * popup after acting, and showPopupWindow toggles it under an anchor.
 */
package cn.rongcloud.im.ui.widget;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.rongcloud.im.R;
import cn.rongcloud.im.ui.activity.SelectFriendsActivity;
import cn.rongcloud.im.ui.newactivity.AddFriendActivity;

public class MorePopWindow extends PopupWindow {


    /**
     * Optional; with none set, the scan row only dismisses the popup.
     */
    OnScanListener onScanListener;

    public void setOnScanListener(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
    }

    @SuppressLint("InflateParams")
    public MorePopWindow(final Activity context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popupwindow_add, null);
        setContentView(conentView);
        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Setting a background, even a transparent one, lets the popup close on outside touches.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.AnimationPreview); // 设置动画
        // Row ids and behaviour do not share names: re_addfriends starts group creation,
        // re_chatroom triggers scan and re_scanner opens add-friend.
        RelativeLayout groupChatRow = conentView.findViewById(R.id.re_addfriends);
        RelativeLayout scanRow = conentView.findViewById(R.id.re_chatroom);
        RelativeLayout addFriendRow = conentView.findViewById(R.id.re_scanner);

        groupChatRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity starts first and the popup is dismissed after. Because context is
                // an Activity, no new-task flag is needed.
                Intent to=new Intent(context,SelectFriendsActivity.class);
                to.putExtra("createGroup",true);
                context.startActivity(to);
                dismiss();
            }
        });

        scanRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScanListener != null) {
                    onScanListener.scan();
                }
                dismiss();
            }
        });

        addFriendRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddFriendActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });
    }

    /**
     * Toggles the popup: a call while it is showing closes it instead of showing it again.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0,
                    0);
        } else {
            this.dismiss();
        }
    }

    public interface OnScanListener {
        void scan();
    }
}
