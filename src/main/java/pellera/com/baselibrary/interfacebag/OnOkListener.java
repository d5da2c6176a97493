/*
 * Callback combining a position-based ok action, loading toggles and login queries.
 */
package pellera.com.baselibrary.interfacebag;

import pellera.com.baselibrary.bean.Login;

public interface OnOkListener {

    void ok(int position);

    void showLoading();

    void hideLoading();

    Login getToken();

    boolean isLogin();

}
