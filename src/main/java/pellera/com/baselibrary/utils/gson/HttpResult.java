/*
 * Holds one reply's status, message and payload; T is fixed by the type passed when parsing, e.g.
 * through GsonUtils.parseToGenericObject.
 */
package pellera.com.baselibrary.utils.gson;

/**
 * 接口返回: {"code": int, "mes": string, "data": ...}, read by HttpResultGsonDeserializer into
 * status, msg and result.
 */
public class HttpResult<T> {

    private int status;
    private String msg;
    private T result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // result prints through its own toString, and a null msg prints as 'null'.
        return "HttpResult{status=" + status + ", msg='" + msg + "', result=" + result + "}";
    }
}
