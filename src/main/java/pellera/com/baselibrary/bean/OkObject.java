/*
 * Pairs a request's form parameters with its path; both are fixed at construction.
 */
package pellera.com.baselibrary.bean;

import java.util.HashMap;

/**
 * 一次请求: the form parameters and the path, which ApiClient puts after Constant.HOST.
 */
public class OkObject {

    private HashMap<String, String> params;
    private String url;

    public OkObject(HashMap<String, String> params, String url) {
        // The map is kept as passed, not copied, so later changes to it reach the request.
        this.params = params;
        this.url = url;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }
}
