/*
 * Builds a slider puzzle dialog in code: a picture with a PieceView overlay sits above a SeekBar
 * running from 0 to 100. Moving the slider redraws the overlay. There the piece's position follows
 * the progress and the gap's position follows the random gap value, both through the same mapping.
 * Releasing the slider either passes, which dismisses the dialog and then calls the listener, or
 * resets the progress to 0.
 */
package cn.rongcloud.im.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

/**
 * 滑动验证：the picture shows a gap at a random place, and the slider moves a piece along it.
 * Letting go with the piece on the gap (within TOLERANCE) closes the dialog and reports pass();
 * letting go anywhere else puts the piece back at the start.
 */
public class SwipeCaptchaDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    /**
     * How far from the gap, in slider steps of 100, a release still counts.
     */
    static final int TOLERANCE = 3;

    private final ImageView imageView;
    private final PieceView pieceView;
    final SeekBar seekBar;
    /**
     * The slider position at which the piece covers the gap.
     */
    final int gap;
    /**
     * May stay null; a pass then only dismisses the dialog.
     */
    private OnPassListener onPassListener;

    public SwipeCaptchaDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // nextInt(71) yields 0..70, so gap is 25..95; since 25 is more than TOLERANCE, releasing
        // the slider at its start position 0 can never pass.
        gap = 25 + new Random().nextInt(71);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * density);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView tip = new TextView(context);
        tip.setText("向右拖动滑块，填充拼图");
        tip.setTextColor(Color.parseColor("#333333"));
        root.addView(tip);

        FrameLayout picture = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        picture.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pieceView = new PieceView(context);
        picture.addView(pieceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The picture area is fixed at 260 by 140 dp, and PieceView, filling it, takes its width
        // and height from it.
        root.addView(picture, new LinearLayout.LayoutParams((int) (260 * density), (int) (140 * density)));

        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);
        root.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    public void setImg(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setOnPassListener(OnPassListener onPassListener) {
        this.onPassListener = onPassListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change, including the reset to 0 in onStopTrackingTouch, redraws the
        // overlay so the piece follows the slider.
        pieceView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Example: with gap 60, releasing at 58 gives a distance of 2 and passes, while releasing
        // at 64 gives 4 and the slider goes back to 0.
        if (Math.abs(seekBar.getProgress() - gap) <= TOLERANCE) {
            // Dismissed before pass() runs, so the listener sees the dialog already closed.
            dismiss();
            if (onPassListener != null) {
                onPassListener.pass();
            }
        } else {
            seekBar.setProgress(0);
        }
    }

    /**
     * Draws the gap (dark) and the piece (light, with a border) as squares on one line across the
     * picture; the slider's 0..100 maps onto that line.
     */
    private class PieceView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PieceView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The square's side is a third of the view height and it is centred vertically; track
            // is the horizontal room left over, so a square at progress 100 ends exactly at the
            // right edge.
            float size = getHeight() / 3f;
            float top = (getHeight() - size) / 2;
            float track = getWidth() - size;

            // Uses the same mapping as the piece below, so progress equal to gap puts the piece
            // exactly over the gap; e.g. width 520 px and height 280 px give size 93.3 and track
            // 426.7, and gap 60 gives a left edge of 256.
            float gapLeft = track * gap / 100f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(160, 0, 0, 0));
            canvas.drawRect(gapLeft, top, gapLeft + size, top + size, paint);

            float pieceLeft = track * seekBar.getProgress() / 100f;
            paint.setColor(Color.argb(200, 255, 255, 255));
            // The piece is drawn after the gap so it covers it, then outlined by a second pass in
            // stroke style.
            canvas.drawRect(pieceLeft, top, pieceLeft + size, top + size, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(Color.parseColor("#5AB4FC"));
            canvas.drawRect(pieceLeft, top, pieceLeft + size, top + size, paint);
        }
    }

    public interface OnPassListener {
        void pass();
    }
}
