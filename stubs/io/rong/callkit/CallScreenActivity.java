package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

/**
 * Stand-in for the call kit's call screen, opened by the intents io.rong.intent.action.voip.SINGLEAUDIO
 * and SINGLEVIDEO. Calls are a device here: it shows what was asked (media, targetId, callAction)
 * and holds the call session until "挂断" (android.R.id.button1) or back closes it.
 */
public class CallScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean video = getIntent().getAction() != null && getIntent().getAction().endsWith("SINGLEVIDEO");
        RongCallClient.getInstance().setCallSession(new RongCallSession(
                video ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO, System.currentTimeMillis()));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 96, 48, 48);
        TextView text = new TextView(this);
        text.setId(android.R.id.message);
        text.setText((video ? "视频通话" : "语音通话") + "\n" + getIntent().getStringExtra("conversationType") + " "
                + getIntent().getStringExtra("targetId") + "\n" + getIntent().getStringExtra("callAction"));
        Button hangUp = new Button(this);
        hangUp.setId(android.R.id.button1);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        layout.addView(text);
        layout.addView(hangUp);
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        RongCallClient.getInstance().setCallSession(null);
        super.onDestroy();
    }
}
