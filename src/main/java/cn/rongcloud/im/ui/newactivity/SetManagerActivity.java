/*
 * Shows the members who manage the group whose id arrives in the "targetId" intent extra. initSP
 * reads the group id, initRecyclerview builds the list with a ManagerHeadItem footer, and initData
 * posts a member-list request with the cached login token and that id. On a successful reply the
 * adapter is cleared and refilled with only the members whose is_manage value is "1", and the
 * footer is told whether any were found. A reply with status 20000 opens the login screen; other
 * statuses, parse failures and request errors show an error message over the list.
 */
package cn.rongcloud.im.ui.newactivity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.model.MemberGroup;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.headfoot.ManagerHeadItem;
import cn.rongcloud.im.ui.viewholder.ManagerViewHolder;
import cn.rongcloud.im.utils.CMd;

import java.util.HashMap;
import java.util.List;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.DpUtils;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.decoration.LineDividerItemDecoration;

/**
 * 设置群管理员
 */
public class SetManagerActivity extends ZjbBaseActivity {


    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.layout_container)
    ViewFlipper layoutContainer;
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;

    /**
     * Group id from the "targetId" extra; sent as the gid parameter of the member-list request.
     */
    private String mGroupID;
    /**
     * Full member list from the last successful reply, managers and non-managers alike; only the
     * managers are copied into the adapter.
     */
    private List<MemberGroup> memberGroupList;
    //适配器
    private RecyclerArrayAdapter<MemberGroup> adapter;
    /**
     * Footer attached to the adapter; getData passes it true when at least one manager row was
     * added and false otherwise.
     */
    private ManagerHeadItem managerHeadItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_manager);
        // Binding comes before init() so the view fields are already set when any init hook
        // touches them, such as initViews setting the title.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initSP() {
        mGroupID = getIntent().getStringExtra("targetId");
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("设置群管理员");
    }


    @Override
    protected void initListener() {


    }

    @Override
    protected void initRecyclerview() {

        //线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(mContext, 8.0F, 0));

        recyclerView.setRefreshingColorResources(R.color.basic_color);
        // Places the pull-to-refresh spinner at 100dp, converted to pixels for the device density,
        // and lets it scale in as it appears.
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true, 0, (int) DpUtils.convertDpToPixel(100, mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is assigned inside this call so the footer and click listener below can be
        // attached to it; every row is a ManagerViewHolder inflated from item_manager.
        recyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<MemberGroup>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ManagerViewHolder(parent, R.layout.item_manager);
            }

        });
        managerHeadItem = new ManagerHeadItem(mContext);
        adapter.addFooter(managerHeadItem);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

    }

    @Override
    protected void initData() {
        getData();
    }


    @OnClick(R.id.btn_left)
    public void onViewClicked() {
        onBackPressed();
    }


    /**
     * 获取群成员信息
     */
    private OkObject getGroupListOkObject() {

        String url = Constant.Url.MEMBER_GROUPLIST;
        HashMap<String, String> map = CMd.getParams();
        // The login is read from the app cache under the "app_zhuanxin" store and "login_zhuanxin"
        // key; its user token identifies the caller to the server.
        Login login = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        map.put("user_token", login.getUser_token());
        map.put("gid", mGroupID);

        return new OkObject(map, url);


    }

    private void getData() {

        // Sends the request built from the current group id; the callback either refills the list
        // or shows an error.
        ApiClient.postAcache(mContext, getGroupListOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String response) {

                LogUtil.LogShitou("GroupMembersActivity--onSuccess", "" + response);
                try {
                    //重新指定类型.
                    HttpResult<List<MemberGroup>> result = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<List<MemberGroup>>>() {
                    });
                    // Status 10000 is the only case that replaces the rows; for example, members
                    // with is_manage "1", "0", "1" leave two rows and set the footer to true.
                    if (result.getStatus() == 10000) {
                        memberGroupList = result.getResult();
                        // Clearing first means a repeated load replaces the rows rather than
                        // appending duplicates.
                        adapter.clear();
                        boolean have = false;
                        for (int i = 0; i < memberGroupList.size(); i++) {
                            // TextUtils.equals accepts a null is_manage and treats it as not a
                            // manager.
                            if (TextUtils.equals(memberGroupList.get(i).getIs_manage(), "1")) {
                                adapter.add(memberGroupList.get(i));
                                have = true;
                            }

                        }

                        managerHeadItem.setData(have);
                        adapter.notifyDataSetChanged();


                    } else if (result.getStatus() == 20000) {
                        // Status 20000 leaves the list as it was and opens the login screen
                        // instead.
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        LoadDialog.dismiss(mContext);
                        showError(recyclerView, result.getMsg());

                    }
                } catch (Exception e) {
                    // Any exception while parsing or filling the list lands here, including a null
                    // result list failing on size(), and shows a generic message.
                    showError(recyclerView, "数据出错");


                }
            }

            @Override
            public void onError() {
                showError(recyclerView, "请求失败");


            }
        });


    }
}
