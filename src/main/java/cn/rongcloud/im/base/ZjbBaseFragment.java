/*
 * Carries the same cached login and init order into fragments, with the host Context taken at
 * attach time and the error view shared with ZjbBaseActivity.
 */
package cn.rongcloud.im.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.utils.ACacheX;

/**
 * Base of the app's fragments, the same contract as ZjbBaseActivity: mContext and login are set
 * before onCreateView, and init() runs the six hooks in the same order.
 */
public abstract class ZjbBaseFragment extends Fragment {

    protected Context mContext;
    protected Login login;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here because onCreate, which runs after onAttach, needs mContext to read the cache.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation, as in ZjbBaseActivity; a later login is not reflected until the
        // fragment is created again.
        login = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
    }

    protected void init() {
        initSP();
        initIntent();
        initViews();
        initRecyclerview();
        initData();
        initListener();
    }

    protected abstract void initSP();

    protected abstract void initIntent();

    protected abstract void initViews();

    protected abstract void initRecyclerview();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * As ZjbBaseActivity.showError: the reload button reruns initData.
     */
    public void showError(EasyRecyclerView recyclerView, String msg) {
        // The shared static helper inflates the error view; only the reload action comes from this
        // fragment.
        ZjbBaseActivity.showError(mContext, recyclerView, msg, new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }
}
