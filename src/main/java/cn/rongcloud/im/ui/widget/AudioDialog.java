/*
 * Shows a bottom sheet with a video option and a voice option, and reports the user's choice to
 * the OnCallListener passed in. onCreate runs init, which binds the views and sizes the window.
 * Each option first dismisses the dialog and then calls vedio or audio.
 */
package cn.rongcloud.im.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.R;

public class AudioDialog extends Dialog {

    private Context context;
    private ViewHolder viewHolder;
    /**
     * Must be non-null, because both click handlers call it without a check.
     */
    OnCallListener onCallListener;

    public AudioDialog(Context context, OnCallListener onCallListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.onCallListener = onCallListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_audio, null);
        setContentView(view);
        viewHolder = new ViewHolder(view);
        viewHolder.viewVedio.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
                onCallListener.vedio();
            }
        });

        viewHolder.viewAudio.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
                onCallListener.audio();
            }
        });


        Window dialogWindow = getWindow();
        // Anchors the window to the bottom edge and uses the dialogFenXiang style for its show and
        // hide animations.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogFenXiang);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width matches the full screen width in pixels, for example 1080 on a 1080-pixel-wide
        // display.
        lp.width = 1 * context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }

    static class ViewHolder {
        @BindView(R.id.viewVedio)
        LinearLayout viewVedio;
        @BindView(R.id.viewAudio)
        LinearLayout viewAudio;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCallListener {
        void vedio();

        void audio();
    }
}
