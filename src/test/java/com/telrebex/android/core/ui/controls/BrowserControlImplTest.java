package com.telrebex.android.core.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.android.core.ui.panels.ContainerImpl;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.control.BrowserControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UITestHost.class)
public class BrowserControlImplTest
{
    @Test
    public void fillsTheWeightedRowBelowTheTitle()
    {
        UIApplication app = UITestHost.start();
        TablePanel panel = new TablePanel(app, "agreement");
        LabelControl title = new LabelControl(app, "title");
        title.setText("Check Deposit Agreement");
        BrowserControl browser = new BrowserControl(app, "browser");
        panel.setColumnWidth(0, 0, 1);
        panel.setRowHeight(0, 0, 0);
        panel.setRowHeight(1, 0, 1);
        panel.add(title, "hfill=fill, vfill=fill");
        panel.startNewRow();
        panel.add(browser, "hfill=fill, vfill=fill");
        browser.setHtml("<p>Pack lunch twice a week</p>");
        browser.start();

        View view = ((ContainerImpl) panel.getContainer()).getView();
        view.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(430, MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 430);
        int below = ((LabelControlImpl) title.getControl()).getView().getBottom();
        View page = ((BrowserControlImpl) browser.getControl()).getView();
        assertEquals("0," + below + " 320x" + (430 - below),
            page.getLeft() + "," + page.getTop() + " " + page.getWidth() + "x" + page.getHeight());
        WebView web = (WebView) ((ViewGroup) page).getChildAt(0);
        assertEquals("<p>Pack lunch twice a week</p>", shadowOf(web).getLastLoadData().data);
    }
}
