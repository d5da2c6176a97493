/*
 * Contract for a fragment to react to a back press, returning a boolean.
 */
package pellera.com.baselibrary.interfacebag;

/**
 * fragment返回事件
 */
public interface FragmentBackHandler {
    public boolean onBackPressed();

}
