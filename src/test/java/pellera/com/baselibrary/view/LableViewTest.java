/*
 * Builds a LableView in a fresh activity, fills it with the PayAmount labels and inspects what it
 * lays out: each child of the view is a LinearLayout row whose children are the label TextViews.
 * grid sets isSingle through an attribute set and three labels per row, so the six labels make two
 * rows and label index = row * 3 + column. The tests expect a click to report that index and, in
 * single mode, to move the selection on both the bean and the view.
 */
package pellera.com.baselibrary.view;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.im.finalvalue.PayAmount;
import pellera.com.baselibrary.R;
import pellera.com.baselibrary.bean.LableImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The top-up amount grid as ChargeActivity builds it: six labels, three a row, one selected. */
@RunWith(RobolectricTestRunner.class)
public class LableViewTest {

    private LableView grid(boolean single, List<LableImpl> lables) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isSingle, String.valueOf(single)).build();
        LableView view = new LableView(activity, attrs);
        activity.setContentView(view);
        view.setGridNum(3);
        view.addLables(lables, true);
        // Idling first runs any work the view posted, so the rows exist when a test reads them.
        ShadowLooper.idleMainLooper();
        return view;
    }

    private static List<LableImpl> amounts() {
        List<LableImpl> lables = new ArrayList<>();
        // Only the bean for i == 0 starts selected; the first test expects it in the top-left
        // cell.
        for (int i = PayAmount.amount30; i <= PayAmount.amount1000; i++) {
            lables.add(PayAmount.getLableBean(i, i == 0));
        }
        return lables;
    }

    private static TextView cell(LableView view, int row, int column) {
        return (TextView) ((LinearLayout) view.getChildAt(row)).getChildAt(column);
    }

    @Test
    public void labelsFillRowsOfTheGridFromTheTextLayout() {
        LableView view = grid(true, amounts());
        assertEquals(2, view.getChildCount());
        assertEquals(3, ((LinearLayout) view.getChildAt(1)).getChildCount());
        assertEquals("300元", cell(view, 1, 0).getText().toString());
        assertTrue(cell(view, 0, 0).isSelected());
    }

    /** Made in code (no attributes, so no dividers): the labels come from the default text layout, row after row. */
    @Test
    public void viewMadeInCodeLaysOutItsLabels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LableView view = new LableView(activity);
        activity.setContentView(view);
        view.addLables(amounts(), true);
        ShadowLooper.idleMainLooper();
        int labels = 0;
        for (int row = 0; row < view.getChildCount(); row++) {
            labels += ((LinearLayout) view.getChildAt(row)).getChildCount();
        }
        // Without setGridNum the number of labels per row is the view's default, so only the total
        // over all rows is checked.
        assertEquals(6, labels);
        assertEquals("30元", cell(view, 0, 0).getText().toString());
    }

    @Test
    public void singleSelectionMovesTheSelection() {
        List<LableImpl> lables = amounts();
        LableView view = grid(true, lables);
        final int[] clicked = {-1};
        view.setOnItemClickListener(index -> clicked[0] = index);
        // Cell (1, 2) is label 1 * 3 + 2 = 5.
        cell(view, 1, 2).performClick();
        assertEquals(5, clicked[0]);
        assertTrue(lables.get(5).isSelect() && cell(view, 1, 2).isSelected());
        assertFalse(lables.get(0).isSelect() || cell(view, 0, 0).isSelected());
        cell(view, 1, 2).performClick();
        assertTrue("without cancel a second click keeps it", lables.get(5).isSelect());
    }
}
