/*
 * Wraps one GestureDrawline in a square view group. Measuring picks the side, layout stretches the
 * board over the whole square, and clearDrawlineState passes straight to the board.
 */
package pellera.com.baselibrary.view.gesturelock.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 手势密码的容器：一块正方形（边长取可用的宽高中较小的），里面是 GestureDrawline 画板。
 */
public class GestureContentView extends ViewGroup {
    private final GestureDrawline gestureDrawline;

    /**
     * @param isVerify 是否为验证模式，是则与 passWord 比较
     * @param passWord 保存的手势密码
     */
    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawline.GestureCallBack callBack) {
        super(context);
        gestureDrawline = new GestureDrawline(context, isVerify, passWord, callBack);
        addView(gestureDrawline);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The side is the width, reduced to the height when the height has a bound: 1080 wide and
        // at most 1500 high gives 1080 by 1080. An unspecified height leaves the width alone.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        // The child gets EXACTLY on both axes, so its grid of sixths is square.
        gestureDrawline.measure(spec, spec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        gestureDrawline.layout(0, 0, r - l, b - t);
    }

    /**
     * 把自己加到 parent 里
     */
    public void setParentView(ViewGroup parent) {
        parent.addView(this);
    }

    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }
}
