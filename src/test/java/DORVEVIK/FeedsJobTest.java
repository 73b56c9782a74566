/*
 * Drives the bank's feeds screen while signed out: a sensor reading that goes from 0 to -90
 * degrees on the start activity opens it, and the reverse turn finishes it. For each feed button
 * the test waits for its panel and the matching state value, then checks the entries in the last
 * RSS response, that the titles really draw pixels, and that a tapped link or video opens only
 * once the leave-the-app question is answered. It also removes the active network to check the
 * offline notice before the same button succeeds, and selects a blog entry to open its details.
 * The helpers walk a panel's view tree breadth-first to reach its rich-label views.
 */
package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.ScreenActivity;
import com.telrebex.android.core.ui.controls.RichLabelControlImpl;
import com.telrebex.android.core.ui.panels.ContainerImpl;
import com.telrebex.application.toolkit.ui.Container;

import DORVEVIK.MobileSavers.MobileSaversScreen.MobileSaversScreen_;
import DORVEVIK.MobileSavers.WeTheSaversPanel.WeTheSaversPanel_;
import DORVEVIK.MobileSavers.YouTubePanel.YouTubePanel_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * J16: the bank's feeds ("Mobile Savers"), signed out: the start screen turned to landscape pushes
 * the feeds screen; Facebook, Twitter (first with no network), each with a link tapped in a title
 * (opened after the leave-the-app question), YouTube (constants, entries, one thumbnail per entry,
 * the CEO video in the browser) and the blog (an article's body fetched on selection) against the
 * feeds of stubs/bank-seed.properties; back to portrait closes the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedsJobTest extends AppHarness
{
    @Test
    public void turningToLandscapeShowsTheBanksFeeds() throws Exception
    {
        // a phone without a hardware keyboard (Robolectric leaves it undefined): sensor turns count
        RuntimeEnvironment.getApplication().getResources().getConfiguration().hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
        startToSignInPanel();
        final ScreenActivity start = current();
        // A level reading first, then -90; the wait also needs a different current activity, so a
        // screen object set without its activity shown does not pass.
        start.onSensorChanged(0f);
        start.onSensorChanged(-90f);
        pumpUntil(new Check() { public boolean ok() { return app.scrMobileSavers != null && current() != start; } }, "the feeds screen");
        final MobileSaversScreen_ ms = app.scrMobileSavers;

        ms.btnFacebook.fireOnClick();
        pumpUntil(new Check() { public boolean ok() { return ms.pnlFacebook != null && app.theMobileSaversState == ms.nBtnFacebook; } }, "Facebook");
        // Every feed is read from the same RPC's last response, so the values are read again after
        // each panel loads: two entries here, one for the second feed.
        List<String> titles = values(app.vrpc_v_vms_getRSSEntries, "SyndEntryImpl", "Title");
        assertEquals(2, titles.size());
        assertTrue(titles.get(0), titles.get(0).startsWith("Save a little every day"));
        // titlesDrawn counts a label only if some pixel differs from its first pixel, so a label
        // of one uniform colour counts as not drawn.
        assertEquals("each cell's title drawn", 2, titlesDrawn(ms.pnlFacebook));
        assertTappedLinkOpens(ms.pnlFacebook, values(app.vrpc_v_vms_getRSSEntries, "SyndEntryImpl", "Link").get(0));
        ms.pnlFacebook.btnBack.fireOnClick();

        // no network: the notice, nothing sent; back online the same button works
        ConnectivityManager network = (ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the same network info can be put back once the offline check is done.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ms.btnTwitter.fireOnClick();
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "no network");
        // The notice must be the string followed by a space and more text.
        assertTrue(messageBox(), messageBox().startsWith(app.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString() + " "));
        dismissMessageBox(0);
        shadowOf(network).setActiveNetworkInfo(online);
        ms.btnTwitter.fireOnClick();
        pumpUntil(new Check() { public boolean ok() { return ms.pnlTwitter != null && app.theMobileSaversState == ms.nBtnTwitter; } }, "Twitter");
        assertEquals(1, values(app.vrpc_v_vms_getRSSEntries, "SyndEntryImpl", "Title").size());
        assertEquals("the title drawn", 1, titlesDrawn(ms.pnlTwitter));
        assertTappedLinkOpens(ms.pnlTwitter, values(app.vrpc_v_vms_getRSSEntries, "SyndEntryImpl", "Link").get(0));
        ms.pnlTwitter.btnBack.fireOnClick();

        ms.btnYoutube.fireOnClick();
        // Two entries give two thumbnail slots; the wait needs the second filled, and the first is
        // asserted afterwards.
        pumpUntil(new Check() { public boolean ok() {
            return ms.pnlYouTube != null && app.arrYouTubeThumbImages.length() == 2 && app.arrYouTubeThumbImages.getItem(1) != null; } },
            "YouTube thumbnails");
        assertNotNull(app.arrYouTubeThumbImages.getItem(0));
        YouTubePanel_ youTube = ms.pnlYouTube;
        youTube.btnYoutubeTop.fireOnClick();
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "leave the app?");
        dismissMessageBox(0);
        // Dismissing the question with button 0 starts the browser intent, consumed here from the
        // launcher.
        Intent video = m_launcher.getNextStartedActivity();
        assertEquals("http://www.youtube.example/watch?v=ceo-message", video.getDataString());
        youTube.btnBack.fireOnClick();

        ms.btnSavers.fireOnClick();
        pumpUntil(new Check() { public boolean ok() { return ms.pnlWeTheSavers != null && app.theMobileSaversState == ms.nBtnSavers; } }, "the blog");
        final WeTheSaversPanel_ blog = ms.pnlWeTheSavers;
        // Selecting row 0 and pressing Enter opens the article; the body is then read from the
        // selected row.
        blog.tblEntries.fireSelectionChanged(0, 0);
        blog.tblEntries.fireEnterKeyDown(0, 0);
        pumpUntil(new Check() { public boolean ok() { return blog.bInDetails; } }, "the article");
        assertEquals("Five small habits that add up", blog.lblDetailsHdr.getText());
        String body = app.vrpc_v_vms_getRSSEntries.SyndEntryImpl.v_StrBody.getStringValue(app.theRowWTS_Selected);
        assertTrue(body, body.contains("Pack lunch twice a week"));
        blog.goBack();
        assertFalse(blog.bInDetails);

        ScreenActivity feeds = current();
        // The reverse turn, -90 then 0, on the feeds activity must finish it and clear the shown
        // flag.
        feeds.onSensorChanged(-90f);
        feeds.onSensorChanged(0f);
        assertTrue(feeds.isFinishing());
        assertFalse(app.gbIsMobileSaverShown);
    }

    /** A link tapped in the first cell's title: the leave-the-app question, then that link in the browser. */
    private void assertTappedLinkOpens(Container panel, String link) throws Exception
    {
        List<View> views = new ArrayList<View>();
        views.add(((ContainerImpl)panel.getContainer()).getView());
        int i = 0;
        // Stops at the first view, in breadth-first order, whose tag is a rich label control,
        // which is the first cell's title; that view's children are not added.
        for (; !(views.get(i).getTag() instanceof RichLabelControlImpl); i++)
            for (int k = 0; views.get(i) instanceof ViewGroup && k < ((ViewGroup)views.get(i)).getChildCount(); k++)
                views.add(((ViewGroup)views.get(i)).getChildAt(k));
        ((RichLabelControlImpl)views.get(i).getTag()).onSelection("a", link, null); // what the title does on a tap
        // Nothing may be launched before the question is answered.
        assertNull("opened unasked", m_launcher.getNextStartedActivity());
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "leave the app?");
        assertTrue(messageBox(), messageBox().startsWith(app.Strings.MSG_LEAVE_APP.getString() + " "));
        dismissMessageBox(0);
        assertEquals(link, m_launcher.getNextStartedActivity().getDataString());
    }

    /** The panel's rich labels (the cells' titles) that draw some text. */
    private static int titlesDrawn(Container panel)
    {
        // Runs the pending main-thread work first; views that still have zero width or height are
        // skipped.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = new ArrayList<View>();
        views.add(((ContainerImpl)panel.getContainer()).getView());
        int drawn = 0;
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup)v).getChildCount(); k++)
                views.add(((ViewGroup)v).getChildAt(k));
            if (!(v.getTag() instanceof RichLabelControlImpl) || v.getWidth() == 0 || v.getHeight() == 0)
                continue;
            // Each label is drawn into its own bitmap; a 200x40 label gives 8000 pixels, compared
            // against pixel 0, and the first difference counts the label once.
            Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bitmap));
            int[] pixels = new int[v.getWidth() * v.getHeight()];
            bitmap.getPixels(pixels, 0, v.getWidth(), 0, 0, v.getWidth(), v.getHeight());
            for (int p : pixels)
                if (p != pixels[0]) {
                    drawn++;
                    break;
                }
        }
        return drawn;
    }

    private ScreenActivity current()
    {
        // The activity the app's UI layer currently shows, which changes when a screen is pushed
        // or finished.
        return (ScreenActivity)((ApplicationUI)app.getUI()).getCurrentActivity();
    }
}
