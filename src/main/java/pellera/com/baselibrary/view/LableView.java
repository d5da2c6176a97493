/*
 * Shows a list of selectable text labels as a vertical stack of horizontal rows. A label wraps to
 * a new row when the last row lacks room, or, when gridNum is positive, when the last row already
 * holds gridNum equal-width cells. addLables stores the caller's list and builds the rows. Each
 * label view carries its list index as its tag, and the click handler, clearSelect and the refresh
 * path all use that tag to keep each view's selected state in step with the matching LableImpl's
 * select flag. Single mode deselects every other label on a click; otherwise clicks toggle
 * independently.
 */
package pellera.com.baselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pellera.com.baselibrary.R;
import pellera.com.baselibrary.bean.LableImpl;

public class LableView extends LinearLayout {

    /**
     * Bitmasks of LinearLayout SHOW_DIVIDER_* flags: the H pair (showDividersH, dividerH) applies
     * between rows on this vertical view, the W pair inside each row.
     */
    private int showDividersH;
    private int showDividersW;
    private Drawable dividerW;
    private Drawable dividerH;
    /**
     * Layout resource for each label; its root must be a TextView because getTextView casts the
     * inflated view.
     */
    private int lableTextLayout;
    private List<LableImpl> lables;
    private boolean isSingle;
    /**
     * Lets a second click in single mode deselect the chosen label; only setSingleCancle sets it,
     * there is no XML attribute.
     */
    private boolean isSingleCancle;//单选可取消
    /**
     * Zero or less selects the width-based flow layout; a positive value fixes the number of
     * labels per row.
     */
    private int gridNum;

    OnItemClickListener onItemClickListener;

    public LableView(@NonNull Context context) {
        super(context);
        // initAttrs still runs with null attrs so every field gets its default value.
        initAttrs(null);
        init();
    }

    public LableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttrs(attrs);
        init();
    }

    public LableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    public void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LableView);
        showDividersH = typedArray.getInt(R.styleable.LableView_showDividersH, SHOW_DIVIDER_MIDDLE);
        showDividersW = typedArray.getInt(R.styleable.LableView_showDividersW, SHOW_DIVIDER_MIDDLE);
        dividerW = typedArray.getDrawable(R.styleable.LableView_dividerW);
        dividerH = typedArray.getDrawable(R.styleable.LableView_dividerH);
        lableTextLayout = typedArray.getResourceId(R.styleable.LableView_lableTextLayout, R.layout.text_lable);
        isSingle = typedArray.getBoolean(R.styleable.LableView_isSingle, false);
        typedArray.recycle();
    }

    /**
     * Must run after initAttrs, since it hands the row divider drawable and mode read there to
     * this view.
     */
    public void init() {
        setOrientation(VERTICAL);
        setShowDividers(showDividersH);
        setDividerDrawable(dividerH);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void addLable(LableImpl data, int index) {
        // The first label always starts a new row.
        if (getChildCount() == 0) {
            LinearLayout linearLayout = getLinearLayout();
            linearLayout.addView(getTextView(data, index));
            addView(linearLayout);
        } else {//判断最后一行的宽度是否足够
            LinearLayout linearLayout = (LinearLayout) getChildAt(getChildCount() - 1);
            TextView newLabel = getTextView(data, index);
            // Grid mode: a new row starts once the last row holds gridNum labels, e.g. with
            // gridNum 3 the fourth label opens row two.
            if (gridNum > 0) {
                //网格形式显示
                if (linearLayout.getChildCount() >= gridNum) {
                    LinearLayout newRow = getLinearLayout();
                    newRow.addView(newLabel);
                    addView(newRow);
                } else {
                    linearLayout.addView(newLabel);
                }
            } else {

                // measure(0, 0) passes an UNSPECIFIED spec in both directions, giving the label's
                // natural size regardless of the row's space.
                newLabel.measure(0, 0);
                int divider = 0;
                // Counts the dividers the row would need after adding the label: with middle
                // dividers the existing child count equals the gap count once the new label joins
                // (2 labels plus 1 new gives 2 gaps), plus one each for beginning and end.
                if ((showDividersW & SHOW_DIVIDER_MIDDLE) != 0) divider += linearLayout.getChildCount();
                if ((showDividersW & SHOW_DIVIDER_BEGINNING) != 0) divider += 1;
                if ((showDividersW & SHOW_DIVIDER_END) != 0) divider += 1;

                // Worked example: measured width 300, divider minimum width 10, middle and end
                // flags, and two labels 80 and 90 wide give divider 3 and width 300 - 30 - 170 =
                // 100, so a 95-wide label joins the row and a 110-wide one starts a new row.
                // Before this view is measured getMeasuredWidth is 0, pushing every label after
                // the first onto its own row.
                int width = getMeasuredWidth() - divider * (dividerW == null ? 0 : dividerW.getMinimumWidth());
                View textView = null;
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    textView = linearLayout.getChildAt(i);
                    textView.measure(0, 0);
                    width -= textView.getMeasuredWidth();
                }
                if (width >= newLabel.getMeasuredWidth()) {
                    linearLayout.addView(newLabel);
                } else {
                    LinearLayout newRow = getLinearLayout();
                    newRow.addView(newLabel);
                    addView(newRow);
                }
            }
        }
    }

    /**
     * Builds an empty row that spans this view's width and draws the W dividers between its
     * labels.
     */
    private LinearLayout getLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setDividerDrawable(dividerW);
        linearLayout.setShowDividers(showDividersW);
        return linearLayout;
    }

    private TextView getTextView(LableImpl data, int index) {
        // Inflated without a parent, so the root's layout_* attributes are dropped; grid mode
        // supplies its own params below.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(lableTextLayout, null);
        if (gridNum > 0) {
            //网格形式时需要居中
            textView.setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits a grid row's width equally among its labels.
            LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            textView.setLayoutParams(params);
        }
        // The tag is the label's index in lables; every lookup from a view back to its data goes
        // through it.
        textView.setTag(index);
        textView.setText(data.getName());
        textView.setSelected(data.isSelect());
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single mode walks every label in every row: the clicked one becomes selected, or
                // flips if isSingleCancle is set, and all others are deselected in both view and
                // data.
                if (isSingle) {
                    for (int i = 0; i < getChildCount(); i++) {
                        LinearLayout linearLayout = (LinearLayout) getChildAt(i);
                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            TextView textView = (TextView) linearLayout.getChildAt(j);
                            if ((int) v.getTag() == (int) textView.getTag()) {
                                if (!isSingleCancle) {
                                    textView.setSelected(true);
                                    lables.get((int) textView.getTag()).setSelect(true);
                                } else {
                                    textView.setSelected(!lables.get((int) textView.getTag()).isSelect());
                                    lables.get((int) textView.getTag()).setSelect(!lables.get((int) textView.getTag()).isSelect());
                                }
                            } else {
                                textView.setSelected(false);
                                lables.get((int) textView.getTag()).setSelect(false);
                            }
                        }
                    }
                } else {
                    // Multi mode flips only the clicked label's flag and mirrors it onto the view.
                    lables.get((int) v.getTag()).setSelect(!lables.get((int) v.getTag()).isSelect());
                    v.setSelected(lables.get((int) v.getTag()).isSelect());
                }
                // The listener fires after selection state is updated, so it sees the new flags.
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick((int) v.getTag());
                }
            }
        });
        return textView;
    }

    /**
     * Keeps a reference to the caller's list, so later selection changes, addLable and clearData
     * act on that same list.
     */
    public void addLables(final List<LableImpl> labels, boolean isNew) {
        lables = labels;
        if (isNew) {
            removeAllViews();
            // The build is posted to run later on the UI thread; flow mode in addLable subtracts
            // from getMeasuredWidth, which stays 0 until this view is measured.
            post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < labels.size(); i++) {
                        addLable(labels.get(i), i);
                    }
                }
            });
        } else {
            // With rows already shown, views are not rebuilt; each view's selected state is
            // re-read from the list by its tag, which requires the list to have an entry for every
            // shown index.
            if (getChildCount() > 0) {
                for (int i = 0; i < getChildCount(); i++) {
                    LinearLayout linearLayout = (LinearLayout) getChildAt(i);
                    for (int j = 0; j < linearLayout.getChildCount(); j++) {
                        TextView textView = (TextView) linearLayout.getChildAt(j);
                        textView.setSelected(labels.get((int) textView.getTag()).isSelect());
                        labels.get((int) textView.getTag()).setSelect(labels.get((int) textView.getTag()).isSelect());
                    }
                }
            } else {
                // No rows yet, so this builds exactly as for a new list.
                removeAllViews();
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < labels.size(); i++) {
                            addLable(labels.get(i), i);
                        }
                    }
                });
            }
        }

    }

    /**
     * Requires addLables to have set the list first; the new label's tag is its index at the end
     * of that list, and it is laid out at once rather than posted.
     */
    public void addLable(LableImpl label) {
        lables.add(label);
        addLable(label, lables.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void itemClick(int index);
    }


    public List<LableImpl> getLableImpls() {
        return lables;
    }

    /**
     * Clears selection on every shown view and its list entry; entries that have no view yet keep
     * their flags.
     */
    public void clearSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                TextView textView = (TextView) linearLayout.getChildAt(j);
                textView.setSelected(false);
                lables.get(((int) textView.getTag())).setSelect(false);
            }
        }

    }

    /**
     * Read at click time, so it takes effect on the next click without rebuilding.
     */
    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setSingleCancle(boolean singleCancle) {
        isSingleCancle = singleCancle;
    }

    /**
     * Read only while labels are added, so rows already built keep their layout until addLables
     * rebuilds them.
     */
    public void setGridNum(int gridNum) {
        this.gridNum = gridNum;
    }

    /**
     * Also empties the caller's list passed to addLables, since the reference is shared.
     */
    public void clearData() {
        lables.clear();
        removeAllViews();
    }
}
