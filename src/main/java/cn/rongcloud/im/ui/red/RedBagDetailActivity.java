/*
 * Shows the breakdown of a red packet: the sender's avatar and name, the message text, how many
 * packets were claimed, are waiting or have expired, the viewer's own share and a list of claimed
 * entries. The sent message and its claim records arrive as intent extras. initViews walks the
 * records once to fill the counters, the claimed list and the viewer's entry, and initRecyclerview
 * builds the adapter from those results, so it relies on initViews having run first. initData
 * separately asks the server for the sender's profile and on success replaces the avatar and title
 * and refreshes RongIM's user cache.
 */
package cn.rongcloud.im.ui.red;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.db.RpInfo;
import cn.rongcloud.im.db.SearchBean;
import cn.rongcloud.im.finalvalue.RedBagType;
import cn.rongcloud.im.message.redbage.message.RedBagMessage;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.viewholder.RedBagViewHolder;
import cn.rongcloud.im.utils.CMd;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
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
import pellera.com.baselibrary.utils.Arith;
import pellera.com.baselibrary.utils.GlideApp;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.RongGenerate;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class RedBagDetailActivity extends ZjbBaseActivity {

    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.imageLogo)
    ImageView imageLogo;
    @BindView(R.id.textNickName)
    TextView textNickName;
    @BindView(R.id.textDes)
    TextView textDes;
    @BindView(R.id.textCount)
    TextView textCount;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.textAmount)
    TextView textAmount;
    @BindView(R.id.viewAmount)
    LinearLayout viewAmount;

    /**
     * Cached login read by initSP; its user id picks out the viewer's own claim record.
     */
    private Login login;
    private RedBagMessage redBagMessage;
    private RpInfo result;
    /**
     * Records with status 2 (claimed), in record order; these are what the list shows.
     */
    private ArrayList<RpInfo.ListBean> rpInfosGet = new ArrayList<>();
    /**
     * The viewer's own claimed record, or null when they have none; it decides whether the amount
     * row is shown.
     */
    private RpInfo.ListBean rpInfo;
    private RecyclerArrayAdapter<RpInfo.ListBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag_detail);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initSP() {
        login = ACacheX.getAsObject(this, "app_zhuanxin", "login_zhuanxin", Login.class);
    }

    @Override
    protected void initIntent() {
        // initViews dereferences both extras without checks, so the launching code must pass a
        // RedBagMessage under "bean" and an RpInfo under "bean1".
        redBagMessage = getIntent().getParcelableExtra("bean");
        result = (RpInfo) getIntent().getSerializableExtra("bean1");
    }

    @Override
    protected void initViews() {
        // When the message carries no image URL, falls back to an avatar generated from the
        // sender's name and id.
        String url = redBagMessage.getImgUrl();
        if (TextUtils.isEmpty(url)) {
            url = RongGenerate.generateDefaultAvatar(redBagMessage.getSendUserName(), redBagMessage.getSendUserId());
        }
        LogUtil.LogShitou("RedBagDetailActivity-initViews", url + "");
        GlideApp.with(mContext).load(url).centerCrop()
                .placeholder(R.mipmap.ic_empty)
                .into(imageLogo);
        textNickName.setText(redBagMessage.getSendUserName() + "的红包");
        // Strips the bracketed red-packet tag from the description before showing it.
        textDes.setText(redBagMessage.getDes().replace("[专信红包]", ""));
        viewAmount.setVisibility(View.GONE);
        List<RpInfo.ListBean> redbagList = result.getList();
        LogUtil.LogShitou("RedBagDetailActivity-initViews", GsonUtils.parseObject(redbagList) + "");
        // Amounts are collected here so the largest one can be located after the counts are known.
        List<Double> maxNum = new ArrayList<>();
        for (int i = 0; i < redbagList.size(); i++) {
            maxNum.add(redbagList.get(i).getAmount());
        }

        // One pass sorts each record by status: 2 is claimed and may be the viewer's, 1 is still
        // waiting and 3 has expired. Statuses 1 and 3 add to amountLeft, while every record adds
        // to amountSum. Example: amounts 1.0, 2.0, 3.0 with statuses 2, 1, 3 give amountSum 6.0,
        // amountLeft 5.0, leftNum 1 and guoQiNum 1.
        for (int i = 0; i < redbagList.size(); i++) {
            maxNum.add(redbagList.get(i).getAmount());
            amountSum = Arith.add(amountSum, redbagList.get(i).getAmount());
            if (redbagList.get(i).getStatus() == 2) {
                rpInfosGet.add(redbagList.get(i));
                if (TextUtils.equals(redbagList.get(i).getUserid(), login.getUserid())) {
                    rpInfo = redbagList.get(i);
                }
            } else if (redbagList.get(i).getStatus() == 1) {
                leftNum++;
                amountLeft = Arith.add(amountLeft, redbagList.get(i).getAmount());
            }else if (redbagList.get(i).getStatus() == 3) {
                guoQiNum++;
                amountLeft = Arith.add(amountLeft, redbagList.get(i).getAmount());
            }
        }

        // True only when every record is status 1, or when the list is empty (both are 0); in
        // either case the header reports nothing claimed and the claimed list is hidden.
        if (leftNum == redbagList.size())  //如果为真证明红包没领取完
        {
            // Example: three waiting packets totalling 6.0 show claimed 0/3 and 0 of 6 yuan as
            // formatted by Arith.formatFloatNumber, since amountSum minus amountLeft is zero when
            // nothing is claimed.
            if (leftNum > 0) {
                textCount.setText("已领取0/" + leftNum + "个,共"
                        + Arith.formatFloatNumber(amountSum - amountLeft) + "/" + Arith.formatFloatNumber(amountSum) + "元");
            } else {
                // Reached only for an empty record list, where amountLeft is still 0.
                textCount.setText("红包金额" + Arith.formatFloatNumber(amountLeft) + "元，等待对方领取");
            }
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            // Any expired packet switches the header to claimed and expired counts; with 5
            // records, 1 waiting and 1 expired it reports 3 claimed and 1 expired. This branch
            // leaves the list's visibility as the layout set it.
            if (guoQiNum >0) {
                textCount.setText(redbagList.size() + "个红包，已领取" + (redbagList.size() - leftNum-guoQiNum) + "个，过期"+guoQiNum+"个");
            } else if (TextUtils.isEmpty(result.getDatediff())) {
                textCount.setText(redbagList.size() + "个红包，已领取" + (redbagList.size() - leftNum) + "个");
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                textCount.setText(redbagList.size() + "个红包共" + Arith.formatFloatNumber(amountSum) + "元，" + result.getTimezw() + "被抢光");
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        // Shows the viewer's own amount, prefixed with the yuan sign, only when the loop found
        // their claimed record.
        if (rpInfo != null) {
            viewAmount.setVisibility(View.VISIBLE);
            textAmount.setText("¥" + Arith.formatFloatNumber(rpInfo.getAmount()));
        } else {
            viewAmount.setVisibility(View.GONE);
        }
        // The size check keeps Collections.max from running on an empty list, where it would
        // throw. indexOf returns the first position of the largest amount, so on a tie the
        // earliest record is marked.
        if (maxNum.size() > 0) {
            int max = maxNum.indexOf(Collections.max(maxNum));  //获取最大数的索引
            // The best-luck flag is set only for lucky packets once none are still waiting;
            // rpInfosGet holds the same record objects, so a flagged claimed entry shows the flag
            // in the list.
            if (leftNum == 0 && redBagMessage.getType() == RedBagType.lucky) {
                redbagList.get(max).setMax(true);
            }
        }
    }

    /**
     * Running totals filled by initViews; they start at zero and nothing here resets them, so they
     * hold the result of one pass over the records.
     */
    double amountSum=0;
    double amountLeft=0;
    /**
     * leftNum counts status 1 records and guoQiNum counts status 3 records; initRecyclerview reads
     * leftNum as well.
     */
    int leftNum = 0;
    int guoQiNum=0;
    @Override
    protected void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setRefreshingColorResources(R.color.basic_color);
        // Places the pull-to-refresh spinner's resting position 190 pixels from the top.
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true, 0, 190);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecyclerArrayAdapter<RpInfo.ListBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RedBagViewHolder(parent, R.layout.item_redbag);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        // A footer is added only while some packets are still waiting, so leftNum must already be
        // counted by initViews.
        if (leftNum > 0) {
            adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return View.inflate(mContext, R.layout.footer_detail, null);
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }
        // Clearing before addAll means the list holds exactly the claimed entries, with no
        // duplicates from an earlier fill.
        adapter.clear();
        adapter.addAll(rpInfosGet);
    }
    /**
     * Builds the profile request from the shared base parameters plus the viewer's token and the
     * sender's id, so the profile fetched is the sender's.
     */
    private OkObject getOkObject() {
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        params.put("userid", redBagMessage.getSendUserId());
        return new OkObject(params, Constant.Url.GETUSERINFO);
    }

    @Override
    protected void initData() {
        // Status 10000 applies the sender's profile, 20000 sends the user to login and any other
        // status shows the server's message. A parse or UI error inside the handler falls into the
        // catch and shows a generic toast. Both callbacks close the loading dialog.
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String data) {
                LogUtil.LogShitou("UserDetailNewActivity--onSuccess", data + "");
                cancelLoadingDialog();
                try {
                    HttpResult<SearchBean> httpResult = GsonUtils.parseToGenericObject(data, new GenericType<HttpResult<SearchBean>>() {
                    });
                    if (httpResult.getStatus() == 10000) {
                        SearchBean result = httpResult.getResult();
                        // Remarks take precedence over the username for the generated avatar and
                        // the cached display name, while the title below always uses the username.
                        String url = RongGenerate.generateDefaultAvatar(TextUtils.isEmpty(result.getRemarks()) ? result.getUsername() : result.getRemarks(), result.getId());
                        GlideApp.with(mContext).load(TextUtils.isEmpty(result.getImage_url()) ? url : result.getImage_url()).centerCrop()
                                .placeholder(R.mipmap.ic_empty)
                                .into(imageLogo);
                        textNickName.setText(result.getUsername() + "的红包");
                        LogUtil.LogShitou("UserDetailNewActivity-onSuccess", "刷新头像昵称" + result.getId() + " " + (TextUtils.isEmpty(result.getRemarks()) ? result.getUsername() : result.getRemarks()) + " " + (TextUtils.isEmpty(result.getImage_url()) ? url : result.getImage_url()));
                        //通过userId获取用户信息刷新
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(result.getId(), TextUtils.isEmpty(result.getRemarks()) ? result.getUsername() : result.getRemarks(), Uri.parse(TextUtils.isEmpty(result.getImage_url()) ? url : result.getImage_url())));
                    } else if (httpResult.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void initListener() {

    }

    /**
     * The back arrow acts like the system back key; the right-side text opens the red packet
     * history screen.
     */
    @OnClick({R.id.btn_left, R.id.text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                this.onBackPressed();
                break;
            case R.id.text_right:
                Intent intent = new Intent();
                intent.setClass(mContext, RedHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }


}
