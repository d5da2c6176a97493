/*
 * Supplier callback that returns the current Login object from getToken.
 */
package pellera.com.baselibrary.interfacebag;

import pellera.com.baselibrary.bean.Login;

public interface OnGetTokenListener {
    Login getToken();
}
