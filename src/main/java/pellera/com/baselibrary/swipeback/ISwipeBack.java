/*
 * Lets a screen report whether its swipe-back gesture should be enabled.
 */
package pellera.com.baselibrary.swipeback;

public interface ISwipeBack {
    boolean isEnableGesture();
}
