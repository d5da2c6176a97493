/*
 * Callback with no arguments and no result, fired through checkNum.
 */
package pellera.com.baselibrary.interfacebag;

public interface OnCheckListener {
    void checkNum();
}
