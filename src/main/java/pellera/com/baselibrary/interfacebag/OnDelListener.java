/*
 * Callback that receives the int position passed to del.
 */
package pellera.com.baselibrary.interfacebag;

public interface OnDelListener {
    void del(int position);
}
