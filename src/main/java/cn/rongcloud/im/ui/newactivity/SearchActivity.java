/*
 * Looks up one user by a keyword that is typed or passed in, and shows the result as a list whose
 * rows open a user detail screen. initIntent reads the keyword, id and type from the launching
 * intent, and initData runs a search at once. A text watcher keeps keyWord in step with the field,
 * and both the keyboard search action and the search icon call search. search posts the keyword
 * with the user token and fills the adapter from the reply. Tapping a row passes the row's id and
 * the launch type to UserDetailNewActivity.
 */
package cn.rongcloud.im.ui.newactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.SealAppContext;
import cn.rongcloud.im.SealUserInfoManager;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.db.Friend;
import cn.rongcloud.im.db.SearchBean;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.viewholder.SearchViewHolder;
import cn.rongcloud.im.utils.CMd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;
import pellera.com.baselibrary.listener.MyTextWatcher;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.KeyBoardUtils;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.decoration.LineDividerItemDecoration;

public class SearchActivity extends ZjbBaseActivity {
    private static final int CLICK_CONVERSATION_USER_PORTRAIT = 1;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.imageSearch)
    ImageView imageSearch;

    private Friend mFriend;
    private RecyclerArrayAdapter<SearchBean> adapter;
    private String mFriendId;
    private String keyWord;
    private String userid;
    private String phone;
    private String addFriendMessage;
    private int type;
    private SearchBean result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        // Missing extras leave userid and keyWord null and type 0. A null keyWord makes search
        // stop at its empty check.
        userid = intent.getStringExtra("id");
        keyWord = intent.getStringExtra("Phone");
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected void initViews() {
        // With no prefilled keyword, the keyboard is shown at start so the user can type at once.
        // ADJUST_PAN pans the window instead of resizing it.
        if (TextUtils.isEmpty(keyWord))
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(mContext, 8f, 0));
        recyclerView.setRefreshingColorResources(R.color.basic_color);
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true, 0, 190);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Every row uses SearchViewHolder with item_search. search adds at most one row.
        adapter = new RecyclerArrayAdapter<SearchBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SearchViewHolder(parent, R.layout.item_search);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The id comes from the tapped item, and type is passed on unchanged, so the
                // detail screen sees the same type this screen was opened with.
                mFriendId = adapter.getItem(position).getId();
                Intent intent = new Intent(mContext, UserDetailNewActivity.class);
                intent.putExtra("TargetId", mFriendId);
                intent.putExtra("type", type);
                startActivity(intent);
                SealAppContext.getInstance().pushActivity(SearchActivity.this);
            }
        });
        // Starts from an empty list, so no rows show before the first search reply.
        List<SearchBean> list = new ArrayList<>();
        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    protected void initListener() {
        editSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChangedX(Editable str) {
                // The text is trimmed, so a field holding only spaces counts as empty in search.
                keyWord = str.toString().trim();
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed here. Returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    /**
     * Reads keyWord at call time, so the request uses whatever was last typed or passed in.
     */
    private OkObject getOkObject() {
        String url = Constant.Url.GETUSERINFO;
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        params.put("mobile", keyWord);
        return new OkObject(params, url);
    }

    private void search() {
        // Blank input only shows a prompt. No request is sent, and the list keeps its current
        // rows.
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showToast(mContext, "请输入手机号/专信号");
            return;
        }
        // Closes the keyboard and shows the progress view before the request goes out.
        KeyBoardUtils.closeKeybord(editSearch, mContext);
        recyclerView.showProgress();
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("SearchActivity--onSuccess", "搜索好友" + result);
                try {
                    HttpResult<SearchBean> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<SearchBean>>() {
                    });
                    // Status 10000 replaces the list with the single returned user, which is also
                    // kept in the result field.
                    if (httpResult.getStatus() == 10000) {
                        SearchActivity.this.result = httpResult.getResult();
                        adapter.clear();
                        adapter.add(SearchActivity.this.result);
                        adapter.notifyDataSetChanged();
                    } else if (httpResult.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        // Any other status empties the list and shows the server's message.
                        adapter.clear();
                        adapter.addAll(new ArrayList<SearchBean>());
                        ToastUtils.showToast(mContext, httpResult.getMsg());
                    }
                } catch (Exception e) {
                    // Replaces the progress view with the error text, as a failed request does.
                    showError(recyclerView, "数据出错");
                }
            }

            @Override
            public void onError() {
                showError(recyclerView, "请求失败");
            }
        });
    }

    @Override
    protected void initData() {
        // Searching on start means a keyword passed in the intent is looked up right away. Without
        // one, search only shows its prompt.
        search();
    }

    @OnClick(R.id.btn_left)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Returns true in two cases. The first is when the keyword equals the login phone stored in
     * the config preferences, in which case mFriend is built from the stored login id, nickname
     * and portrait. The second is when SealUserInfoManager finds a friend for targetId, which then
     * becomes mFriend. A null keyword returns false and leaves mFriend unchanged.
     */
    private boolean isFriendOrSelf(String targetId) {
        boolean isFriendOrSelf = false;
        String searchPhone = keyWord;
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        final String loginPhone = sp.getString("loginphone", "");
        if (searchPhone != null) {
            if (searchPhone.equals(loginPhone)) {
                isFriendOrSelf = true;
                mFriend = new Friend(sp.getString("loginid", ""), sp.getString("loginnickname", ""), Uri.parse(sp.getString("loginPortrait", "")));

            } else {
                mFriend = SealUserInfoManager.getInstance().getFriendByID(targetId);
                if (mFriend != null)
                    isFriendOrSelf = true;
            }
        }
        return isFriendOrSelf;
    }
}
