package com.baishi.zxlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the QR library's scan screen. The camera is a device, so the person types or
 * pastes the scanned text (android.R.id.edit) and confirms (android.R.id.button1). The result
 * extras: int "result_type" (1 read, 2 nothing read), String "result_string", String
 * "result_code_type" ("QR_CODE").
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 96, 48, 48);
        final EditText edit = new EditText(this);
        edit.setId(android.R.id.edit);
        edit.setHint("输入或粘贴二维码内容");
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String text = edit.getText().toString().trim();
            Intent data = new Intent();
            data.putExtra("result_type", TextUtils.isEmpty(text) ? 2 : 1);
            data.putExtra("result_string", text);
            data.putExtra("result_code_type", "QR_CODE");
            setResult(RESULT_OK, data);
            finish();
        });
        layout.addView(edit);
        layout.addView(ok);
        setContentView(layout);
    }
}
