/*
 * Covers the agreement screens. The first test starts SplashActivity and takes the consent
 * dialog's textDes text as a Spanned. It clicks that text's second ClickableSpan and follows the
 * started Intent into WebActivity, checking the title and the URL the WebView loaded. The second
 * test starts XieYiActivity directly with the type extra and checks its title and text.
 */
package cn.rongcloud.im.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.rongcloud.im.R;
import cn.rongcloud.im.finalvalue.XieYiType;
import cn.rongcloud.im.ui.SplashActivity;
import cn.rongcloud.im.ui.activity.WebActivity;
import cn.rongcloud.im.ui.activity.XieYiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreements: the consent prompt's links open them as web pages; XieYiActivity shows one by its Intent. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDialogTest {

    @Test
    public void privacyLinkOpensThePolicyPage() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash shows its consent dialog during setup, so that dialog is already the latest
        // one.
        TextView des = ShadowDialog.getLatestDialog().findViewById(R.id.textDes);
        // Gathers the links as every ClickableSpan over the whole text, in the order getSpans
        // returns them.
        ClickableSpan[] links = ((Spanned) des.getText()).getSpans(0, des.length(), ClickableSpan.class);
        // The second span is the one that the assertions below expect to open the privacy policy.
        links[1].onClick(des);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.textViewTitle)).getText().toString());
        // The WebView shadow records the last URL it was asked to load, with no network, and it
        // must equal XieYiType.getUrl for yinSi.
        assertEquals(XieYiType.getUrl(XieYiType.yinSi), shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void xieYiShowsTheAgreementItsIntentNames() {
        XieYiActivity xieYi = Robolectric.buildActivity(XieYiActivity.class, new Intent().putExtra("type", XieYiType.yinSi)).setup().get();
        assertEquals("隐私政策", ((TextView) xieYi.findViewById(R.id.textViewTitle)).getText().toString());
        // The agreement text must begin with the same title, so the body matches the type as well
        // as the header.
        assertTrue(((TextView) xieYi.findViewById(R.id.textXieYi)).getText().toString().startsWith("隐私政策"));
    }
}
