/*
 * Shows the dialog for opening a red bag message. When the dialog is created, it inflates its
 * layout and fills the sender's avatar, name and description from the RedBagMessage. It also
 * decides from the message extra and the cached login whether the "see" link is visible. Presses
 * are reported through ClickListenerInterface.doWhat, with type 0 for open and type 1 for see,
 * while the close icon only dismisses. Because the ViewHolder is built in init, setEmpty works
 * only after the dialog has been created.
 */
package cn.rongcloud.im.message.redbage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.R;
import cn.rongcloud.im.message.redbage.message.RedBagMessage;

import io.rong.imkit.model.UIMessage;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.GlideApp;

public class RedBagDialog extends Dialog {
    RedBagMessage redBagBean;
    UIMessage message;
    private Context context;
    private RedBagDialog.ViewHolder viewHolder;
    /**
     * May be null; both click handlers check it before calling, and setClicklistener can swap it
     * later.
     */
    private RedBagDialog.ClickListenerInterface clickListenerInterface;

    public RedBagDialog(Context context, RedBagMessage redBagBean, UIMessage message, ClickListenerInterface clickListenerInterface) {
        super(context, R.style.dialog);
        this.context = context;
        this.redBagBean = redBagBean;
        this.message = message;
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only from this point on, not after the constructor.
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_red_bag, null);
        setContentView(view);
        viewHolder = new RedBagDialog.ViewHolder(view);
        // The avatar is centre-cropped, and ic_empty shows until the image loads.
        GlideApp.with(getContext()).load(redBagBean.getImgUrl()).
                centerCrop().placeholder(R.mipmap.ic_empty).into(viewHolder.imgHead);
        viewHolder.textName.setText(redBagBean.getSendUserName() + "的红包");
        // replace removes every occurrence of the bracketed marker, not just a leading one.
        viewHolder.textDes.setText(redBagBean.getDes().replace("[专信红包]", ""));
        // An extra of "1" or "3" shows the see link; any other value, including null, hides it.
        if (TextUtils.equals(message.getExtra(), "1")) {
            viewHolder.textSee.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(message.getExtra(), "3")) {
            viewHolder.textSee.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textSee.setVisibility(View.GONE);
        }
        // This check comes after the extra test, so the sender always sees the link, whatever the
        // extra holds.
        Login login = ACacheX.getAsObject(context, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (TextUtils.equals(login.getUserId(), redBagBean.getSendUserId())) {
            viewHolder.textSee.setVisibility(View.VISIBLE);

        }
        viewHolder.btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 means open.
                if (clickListenerInterface != null)
                    clickListenerInterface.doWhat(redBagBean, 0);
            }
        });
        viewHolder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen width, truncated by the cast; for example, a 1080-pixel
        // screen gives 864.
        params.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.8);
        window.setAttributes(params);
        viewHolder.textSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 means see.
                if (clickListenerInterface != null)
                    clickListenerInterface.doWhat(redBagBean, 1);
            }
        });
    }

    /**
     * The handlers read the field at click time, so a listener set here takes effect even after
     * init.
     */
    public void setClicklistener(RedBagDialog.ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;

    }
    /**
     * Replaces the description with msg, hides the open button and shows the see link; viewHolder
     * must already exist from init.
     */
    public void setEmpty(String msg){
        viewHolder.textDes.setText(msg);
        viewHolder.btnOpen.setVisibility(View.GONE);
        viewHolder.textSee.setVisibility(View.VISIBLE);

    }
    public interface ClickListenerInterface {

        void doWhat(RedBagMessage redBagBean, int type);

    }

    static class ViewHolder {
        @BindView(R.id.imgHead)
        ImageView imgHead;
        @BindView(R.id.textName)
        TextView textName;
        @BindView(R.id.textDes)
        TextView textDes;
        @BindView(R.id.textSee)
        TextView textSee;
        @BindView(R.id.btnOpen)
        Button btnOpen;
        @BindView(R.id.imageClose)
        ImageView imageClose;

        /**
         * ButterKnife fills the annotated fields from view through the generated binding class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
