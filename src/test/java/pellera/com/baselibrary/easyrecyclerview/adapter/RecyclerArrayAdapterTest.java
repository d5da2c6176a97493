/*
 * Puts a two-item RecyclerArrayAdapter in an EasyRecyclerView under Robolectric and counts how
 * often its more and error footers report being shown, in instance fields that the anonymous
 * listeners write. Each step idles the main looper before asserting, so any queued binding has
 * run. The error listener calls resumeMore, and the test expects that call to turn the footer back
 * to the more layout without fetching, so only the footer's next bind counts a second fetch.
 */
package pellera.com.baselibrary.easyrecyclerview.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The paged list as the screens wire it: the load-more footer fetches, a failed page turns it to the error footer. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerArrayAdapterTest {
    private int moreShown;
    private int errorShown;

    @Test
    public void theFooterFetchesAndAfterAnErrorFetchesAgainOnItsNextShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EasyRecyclerView list = new EasyRecyclerView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Items are inflated from simple_list_item_1, which has a text1 view but no text2.
        RecyclerArrayAdapter<String> adapter = new RecyclerArrayAdapter<String>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<String>(parent, android.R.layout.simple_list_item_1) {
                };
            }
        };
        list.setAdapterWithProgress(adapter);
        adapter.setMore(android.R.layout.simple_list_item_1, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                moreShown++;
            }

            @Override
            public void onMoreClick() {
            }
        });
        adapter.setError(android.R.layout.simple_list_item_2, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                errorShown++;
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        adapter.addAll(Arrays.asList("a", "b"));
        ShadowLooper.idleMainLooper();
        assertEquals("showing the footer asks for the next page", 1, moreShown);

        // The next page failed: the base screen's showError puts the list in its error state.
        list.showError();
        ShadowLooper.idleMainLooper();
        assertEquals(1, errorShown);
        // simple_list_item_2 holds text2 and simple_list_item_1 does not, so finding text2 in the
        // last row tells the error footer from the more footer.
        assertNotNull("the footer shows the error layout", footer(list).findViewById(android.R.id.text2));
        assertEquals("resumeMore does not fetch by itself", 1, moreShown);

        // A data-set change rebinds the last row; the test expects it to be the more footer again
        // and its show to count a second fetch.
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertEquals("the footer's next show fetches the page again", 2, moreShown);
    }

    /**
     * Takes the RecyclerView from the refresh layout's children and returns the view at the last
     * adapter position, where the footer sits; findViewHolderForAdapterPosition returns null when
     * that row is not laid out, which ends in a NullPointerException here.
     */
    private static View footer(EasyRecyclerView list) {
        ViewGroup swipe = list.getSwipeToRefresh();
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                RecyclerView recycler = (RecyclerView) swipe.getChildAt(i);
                return recycler.findViewHolderForAdapterPosition(recycler.getAdapter().getItemCount() - 1).itemView;
            }
        }
        throw new AssertionError("no RecyclerView");
    }
}
