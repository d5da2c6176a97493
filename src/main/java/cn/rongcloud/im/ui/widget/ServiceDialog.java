/*
 * Shows a consent dialog for the service agreement and privacy policy that can't be cancelled by
 * touch, with agree and decline reported through OnAgreeListener. init, run from onCreate, binds
 * the views and turns two fixed ranges of the text into links. Each link opens WebActivity with
 * the matching XieYiType title and url, and the back key is handled as decline. Both buttons
 * dismiss the dialog first and call the listener only if one is set.
 */
package cn.rongcloud.im.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.finalvalue.XieYiType;
import cn.rongcloud.im.ui.activity.WebActivity;

public class ServiceDialog extends Dialog {
    @BindView(R.id.btnAgree)
    Button btnAgree;
    @BindView(R.id.btnNot)
    Button btnNot;
    @BindView(R.id.textDes)
    TextView textDes;
    private Context context;

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    OnAgreeListener onAgreeListener;

    /**
     * ButterKnife routes clicks on both buttons here once init has called bind.
     */
    @OnClick({R.id.btnAgree, R.id.btnNot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAgree:
                dismiss();
                if (onAgreeListener != null) {
                    onAgreeListener.agree();
                }
                break;
            case R.id.btnNot:
                dismiss();
                if (onAgreeListener != null) {
                    onAgreeListener.not();
                }


                break;
        }
    }

    public ServiceDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service, null);
        setContentView(view);
        ButterKnife.bind(this);
        // Blocks cancelling by back key and by outside touch; the key listener below dismisses the
        // dialog explicitly instead.
        setCancelable(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // dismiss runs for any key event, but not() fires only on a first back press with
                // a listener set. Returning false keeps the default key handling.
                dismiss();
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && onAgreeListener != null) {
                    onAgreeListener.not();
                }
                return false;
            }
        });

        String content = "请你务必审慎阅读、充分理解“服务协 " +
                "议”和“隐私政策”各条款，包括但" +
                "不限于：为了向你提供即时通讯、内容" +
                "分享 等服务，我们需要收集你的设备信" +
                "息、操作日志等个人信息。你可以在" +
                "“设置”中查看、变更、删除个人信息并" +
                "管理你的授权。\n" +
                "你可阅读《用户协议》和《隐私政策》" +
                "了解详细信息。如果你同意，请点击“" +
                "同意”开始接受我们的服务。";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);


        // 《用户协议》
        int start = 115;
        // The offsets are fixed indices into content: 115 to 121 spans six characters, the length
        // of 《用户协议》. The policy link starts at 122, one past 和, so editing any earlier text shifts
        // both links.
        int end = start + 6;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        stringBuilder.setSpan(new MyClickText(getContext(), XieYiType.yongHu), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置文字的点击事件


        // 《隐私政策》
        start = 122;
        // Uses the same six-character width for 《隐私政策》.
        end = start + 6;
        stringBuilder.setSpan(new MyClickText(getContext(), XieYiType.yinSi), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        textDes.setText(stringBuilder);
        textDes.setMovementMethod(LinkMovementMethod.getInstance());// 需要设置这个 不然不响应点击事件
        textDes.setHighlightColor(Color.TRANSPARENT);// 去除文字点击后的背景颜色


    }

    /**
     * Colours its range and, on click, opens WebActivity through the dialog's context with the
     * title and url that XieYiType maps for type.
     */
    class MyClickText extends ClickableSpan { // 继承ClickableSpan，实现部分文字点击事件
        private Context context;

        private int type;

        public MyClickText(Context context, int type) {
            this.context = context;
            this.type = type;

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#5AB4FC"));// 设置文字颜色
            ds.setUnderlineText(false);// 去除下划线
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setClass(getContext(), WebActivity.class);
            intent.putExtra("title", XieYiType.getTitle(type));
            intent.putExtra("url", XieYiType.getUrl(type));
            getContext().startActivity(intent);
        }
    }

    /**
     * agree and not are called after the dialog is dismissed; not also fires on the back key.
     */
    public interface OnAgreeListener {
        void agree();

        void not();
    }


}
