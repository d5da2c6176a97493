/*
 * Checks that switching on mute in the group manager screen is not written to the owner's own
 * local database, but does reach a member's client, which then stores a row for the group. The
 * owner creates the group and flips the switch. The test then switches the session to the member
 * and polls the local table until that row appears.
 */
package cn.rongcloud.im.ctrbag;

import android.database.Cursor;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.sql.MySql;
import cn.rongcloud.im.ui.newactivity.GroupManagerActivityTest;
import pellera.com.baselibrary.bean.Login;

import static org.junit.Assert.assertFalse;

/** Mute all: the owner's "noSay" command makes a member's client record the group as muted. */
@RunWith(RobolectricTestRunner.class)
public class NoSayCtrTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * True when the local "nosay" table holds at least one row for the group id;
     * try-with-resources closes the cursor whatever the outcome.
     */
    static boolean muted(String gid) {
        try (Cursor c = new MySql(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .query("nosay", null, "groupId = ?", new String[]{gid}, null, null, null)) {
            return c.getCount() > 0;
        }
    }

    @Test
    public void memberClientRecordsTheMute() {
        Login owner = TestBackend.loginNewUser();
        Login member = TestBackend.register(TestBackend.newMobile());
        String gid = TestBackend.createGroup(owner, member);

        ((Switch) GroupManagerActivityTest.manager(gid).findViewById(R.id.switchNoSay)).setChecked(true);
        TestBackend.settle();
        // The owner's own client stores no mute row, so a row found later can only come from the
        // member's side.
        assertFalse(muted(gid));

        TestBackend.loginAs(member);
        TestBackend.waitFor(() -> muted(gid));
    }
}
