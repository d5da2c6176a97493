/*
 * getItemOffsets reserves the gap below each row and onDraw paints into the same gap, both with
 * one rule for which rows get it, so a change to that rule must be made in both.
 */
package pellera.com.baselibrary.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的分割线：每行下面留 sizeDp 的高度，涂上 color（0 为透明，露出列表背景）；最后一行下面不留。
 */
public class LineDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final Paint paint = new Paint();

    public LineDividerItemDecoration(Context context, float sizeDp, int color) {
        // Pixels rounded from dp, e.g. 0.5dp at density 3 is 1.5 and rounds to 2.
        size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views being removed; the last adapter item gets no gap.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
                // Starts below the bottom margin, since RecyclerView adds item offsets outside the
                // margins, so the rect fills exactly the reserved gap.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            }
        }
    }
}
