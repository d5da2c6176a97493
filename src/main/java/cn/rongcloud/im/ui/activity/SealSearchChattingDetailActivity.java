/*
 * Fills a ListView with the preset matches from the intent, then searches again on every edit of
 * the search box. Both paths end in show, which empties the adapter and refills it, so the list
 * only ever shows the latest query. search fetches the conversation's messages through RongIM and
 * keeps the text messages whose content contains the query, matching case-sensitively. show writes
 * each match as sender, content and send time. show uses adapter and textEmpty, so it must not run
 * before initViews and initRecyclerview have set them.
 */
package cn.rongcloud.im.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.model.SealSearchConversationResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import pellera.com.baselibrary.listener.MyTextWatcher;

/**
 * 搜索聊天记录: lists the text messages of one conversation that contain the typed text. Starts
 * with "filterString" in the box and "filterMessages" in the list; the conversation and its title
 * come from "searchConversationResult".
 */
public class SealSearchChattingDetailActivity extends ZjbBaseActivity {

    private EditText editSearch;
    private TextView textEmpty;
    private ArrayAdapter<String> adapter;
    private String filterString;
    private List<Message> filterMessages;
    private SealSearchConversationResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_chatting_detail);
        init();
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initIntent() {
        // initViews dereferences result and show iterates filterMessages, so the caller must
        // supply both extras.
        filterString = getIntent().getStringExtra("filterString");
        filterMessages = getIntent().getParcelableArrayListExtra("filterMessages");
        result = (SealSearchConversationResult) getIntent().getSerializableExtra("searchConversationResult");
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(result.getTitle());
        editSearch = findViewById(R.id.editSearch);
        textEmpty = findViewById(R.id.text_empty);
        editSearch.setText(filterString);
    }

    @Override
    protected void initRecyclerview() {
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list_messages)).setAdapter(adapter);
    }

    @Override
    protected void initData() {
        show(filterMessages);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChangedX(Editable str) {
                // Trimming makes a box holding only spaces count as empty, which clears the list;
                // a box holding "  hi " searches for "hi".
                search(str.toString().trim());
            }
        });
    }

    /**
     * 本会话中内容包含 text 的文字消息; 空的 text 清空列表
     */
    private void search(String text) {
        List<Message> found = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            Conversation conversation = result.getConversation();
            // Every keystroke fetches the whole conversation again; nothing is cached between
            // searches.
            for (Message message : RongIM.getInstance().getMessages(conversation.getConversationType(), conversation.getTargetId())) {
                // Only TextMessage content is searched, which keeps show's cast to TextMessage
                // valid for these results; contains is case-sensitive, so "Hi" does not match
                // "hi".
                if (message.getContent() instanceof TextMessage && ((TextMessage) message.getContent()).getContent().contains(text)) {
                    found.add(message);
                }
            }
        }
        show(found);
    }

    private void show(List<Message> messages) {
        // A new formatter is built on each call, and Date reads sentTime as epoch milliseconds,
        // shown as year-month-day hour:minute in the device's time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        adapter.clear();
        for (Message message : messages) {
            // Outgoing messages are labelled 我; anything else gets the conversation title as its
            // sender.
            String who = message.getMessageDirection() == Message.MessageDirection.SEND ? "我" : result.getTitle();
            adapter.add(who + "：" + ((TextMessage) message.getContent()).getContent() + "\n" + format.format(new Date(message.getSentTime())));
        }
        // The empty hint appears only when there are no matches and the box is not blank, so
        // clearing the box hides the hint instead of reporting no results.
        textEmpty.setVisibility(messages.isEmpty() && !TextUtils.isEmpty(editSearch.getText().toString().trim()) ? View.VISIBLE : View.GONE);
    }
}
