/*
 * Sets the language to Chinese, opens the language screen from the Me tab and picks English. It
 * then checks both the IM kit's stored locale and the label on a rebuilt home. The locale is
 * forced first through RongConfigurationManager, so the starting label is 简体中文 whatever earlier
 * runs left behind.
 */
package cn.rongcloud.im.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.MainActivity;
import cn.rongcloud.im.ui.fragment.MineFragmentTest;
import io.rong.imkit.RongConfigurationManager;
import io.rong.imkit.utilities.LangUtils;

import static cn.rongcloud.im.ui.fragment.MineFragmentTest.click;
import static cn.rongcloud.im.ui.fragment.MineFragmentTest.openMeTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Language from the Me tab: the choice is switched and the Me tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class SetLanguageActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.loginNewUser();
    }

    @Test
    public void choosingEnglishSwitchesAndTheMeTabShowsIt() throws Exception {
        RongConfigurationManager.getInstance().switchLocale(LangUtils.RCLocale.LOCALE_CHINA, RuntimeEnvironment.getApplication());
        MainActivity main = openMeTab();
        assertEquals("简体中文", ((TextView) main.findViewById(R.id.tv_mine_current_language)).getText().toString());
        SetLanguageActivity language = MineFragmentTest.<SetLanguageActivity>open(main, R.id.mine_language).get();
        click(language, R.id.rbEnglish);
        // The choice is stored as soon as the radio button is tapped, before any new screen is
        // built.
        assertEquals(LangUtils.RCLocale.LOCALE_US, RongConfigurationManager.getInstance().getAppLocale(language));

        // The language screen starts the home again. Building the home from that intent and
        // tapping the Me tab shows the label as read after the switch.
        Intent home = shadowOf(language).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        assertEquals("English", ((TextView) main.findViewById(R.id.tv_mine_current_language)).getText().toString());
    }
}
