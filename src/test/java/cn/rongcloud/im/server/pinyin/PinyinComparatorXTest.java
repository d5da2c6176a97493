/*
 * Builds friends that carry only a letters field and checks the shared comparator. Two "#"
 * friends, or two "@" friends, compare as 0. A mixed list sorts to "@", then letters in order,
 * then "#". Collections.sort is stable, so equal keys keep their input order, and the first "#"
 * friend ends at index 3.
 */
package cn.rongcloud.im.server.pinyin;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.rongcloud.im.server.response.FriendBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The friend list's order by letters: "@" first, "#" last, equal letters equal. */
public class PinyinComparatorXTest {

    private static FriendBean friend(String letters) {
        FriendBean bean = new FriendBean();
        bean.setLetters(letters);
        return bean;
    }

    @Test
    public void sharedLettersCompareEqualAndKeepTheirPlaces() {
        FriendBean hash1 = friend("#"), hash2 = friend("#");
        assertEquals(0, PinyinComparatorX.getInstance().compare(hash1, hash2));
        assertEquals(0, PinyinComparatorX.getInstance().compare(friend("@"), friend("@")));

        List<FriendBean> list = new ArrayList<>(Arrays.asList(hash1, friend("B"), hash2, friend("@"), friend("A")));
        Collections.sort(list, PinyinComparatorX.getInstance());
        StringBuilder order = new StringBuilder();
        for (FriendBean f : list) order.append(f.getLetters());
        assertEquals("@AB##", order.toString());
        assertSame(hash1, list.get(3));
    }
}
