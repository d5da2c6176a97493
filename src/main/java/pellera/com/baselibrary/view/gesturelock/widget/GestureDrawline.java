/*
 * Turns touches into a pattern code on a 3x3 grid. Each touch event selects any new dot near the
 * finger, and the view redraws the chain plus a trailing line to the finger. On lift, the indexes
 * of the visited dots are joined into a string that goes to the callback. State lives in path,
 * wrong and drawing; the delayed clearTask resets it, and the next press cancels that task.
 */
package pellera.com.baselibrary.view.gesturelock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的画板：3x3 个点，点 i（0-8）在第 i/3 行第 i%3 列格子的中心。
 * 手指按下后经过的点连成密码（点的序号依次拼成字符串），抬起时：
 * 验证模式与保存的密码比较，调 checkedSuccess 或 checkedFail；设置模式把密码交给 onGestureCodeInput。
 */
public class GestureDrawline extends View {
    private static final int COLOR_NORMAL = 0xFFBDBDBD;
    private static final int COLOR_SELECTED = 0xFF1E88E5;
    private static final int COLOR_WRONG = 0xFFE53935;

    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    private final List<Integer> path = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Posted by clearDrawlineState; resetting wrong here returns the colours to normal.
     */
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            path.clear();
            wrong = false;
            invalidate();
        }
    };
    private boolean drawing;
    private boolean wrong;
    private float touchX;
    private float touchY;

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    private float centerX(int point) {
        // Columns sit at 1/6, 3/6 and 5/6 of the width: point 5 is in column 2, so it sits at 5/6.
        // centerY does the same with rows, so point 5 is at 3/6 of the height.
        return getWidth() * (point % 3 * 2 + 1) / 6f;
    }

    private float centerY(int point) {
        return getHeight() * (point / 3 * 2 + 1) / 6f;
    }

    private float radius() {
        // On a 600 px board this is 60: dots are drawn with radius 30 and hit-tested within 90.
        // Centres are 200 apart, so the hit areas never overlap.
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling a pending clear keeps it from wiping the gesture being started.
                removeCallbacks(clearTask);
                path.clear();
                wrong = false;
                drawing = true;
                selectPointAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                selectPointAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A lift with no dot touched sends nothing to the callback.
                if (!path.isEmpty()) {
                    finishInput();
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * 手指落在某点的圆里且这点还没连过，就连上它
     */
    private void selectPointAt(float x, float y) {
        float r = radius() * 1.5f;
        for (int i = 0; i < 9; i++) {
            // Each dot joins at most once, in the order the finger reaches it. A dot the finger
            // never comes within range of, for example during a fast move, is not added.
            if (!path.contains(i) && Math.hypot(x - centerX(i), y - centerY(i)) <= r) {
                path.add(i);
            }
        }
    }

    private void finishInput() {
        StringBuilder code = new StringBuilder();
        // Points [0, 4, 8] give the code 048.
        for (int point : path) {
            code.append(point);
        }
        if (!isVerify) {
            callBack.onGestureCodeInput(code.toString());
        } else if (code.toString().equals(passWord)) {
            callBack.checkedSuccess();
        } else {
            // wrong stays set until the next press or clearTask runs, so the drawing keeps
            // COLOR_WRONG until then.
            wrong = true;
            callBack.checkedFail();
        }
    }

    /**
     * delayTime 毫秒后清掉画出的线和选中的点
     */
    public void clearDrawlineState(long delayTime) {
        postDelayed(clearTask, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineColor = wrong ? COLOR_WRONG : COLOR_SELECTED;
        paint.setColor(lineColor);
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)), centerX(path.get(i)), centerY(path.get(i)), paint);
        }
        // While the finger is down, a line follows it from the last chosen dot.
        if (drawing && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(path.contains(i) ? lineColor : COLOR_NORMAL);
            canvas.drawCircle(centerX(i), centerY(i), radius() / 2, paint);
        }
    }

    public interface GestureCallBack {
        void onGestureCodeInput(String inputCode);

        void checkedSuccess();

        void checkedFail();
    }
}
