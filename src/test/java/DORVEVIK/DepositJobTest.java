/*
 * Drives a full check deposit through the app's panels under Robolectric: sign-in reveals the
 * deposit button, the terms panel is handled only when not yet accepted, and each camera launch is
 * caught from the launcher and fed a blank JPEG, first for the front and then for the back. The
 * deposit form is filled through the payee picker's own dialog. An amount over the limit must
 * raise a message and leave the form selected, while 150.00 must reach the confirmation and raise
 * the savings balance by exactly that. A last camera run checks that failed focusing still ends in
 * a picture on the third press. openCamera serves both camera paths and must be called after the
 * app has asked for the camera.
 */
package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.telrebex.android.core.ui.ScreenActivity;
import com.telrebex.android.core.ui.controls.PickerControlImpl;
import com.telrebex.android.core.ui.media.CameraActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * J11 Deposit a check by photo, from the slider (shown: the settings allow RDC on Android) through
 * the app's own panels and camera dialog against the stand-in server: CheckDepositEligibility →
 * [AcceptServiceTermsAndConditions] → UploadFile front, back → CheckDepositVerify →
 * InitiateCheckDeposit. An amount over the deposit limit is refused on the form.
 */
public class DepositJobTest extends AppHarness
{
    @Test
    public void depositsACheckPhotographedWithTheAppsCamera() throws Exception
    {
        // Declares a camera on the simulated device before the app starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        startToSignInPanel();
        assertTrue(app.scrStart.tlBrBtnRDC.isHidden()); // on Android: the server's setting and signed in
        signIn(CIF, PIN);
        assertFalse(app.scrStart.tlBrBtnRDC.isHidden());
        // Read before the deposit and compared after it, once the 150.00 deposit is confirmed.
        BigDecimal savings = balance(SAVINGS);
        app.scrStart.rdGrpSlider.fireToolBarButtonClicked(app.scrStart.RDC_INDEX, app.scrStart.tlBrBtnRDC, true);
        pumpUntil(new Check() { public boolean ok() { return app.rdcMarketingPnl != null && app.scrStart.pnlSelected == app.rdcMarketingPnl; } },
            "the deposit panel");
        app.rdcMarketingPnl.btnSnapPicture_onClick(app.rdcMarketingPnl.btnSnapPicture);
        // The flag is read after the snap tap, so the test passes whether or not this customer
        // accepted the terms earlier.
        if (!app.rdcUtil.isTermsConditionsAccepted) { // this customer's first deposit: the terms first
            pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.rdcTermsConditionsPanel; } }, "the terms");
            app.rdcTermsConditionsPanel.btnAgree_onClick(app.rdcTermsConditionsPanel.btnAgree);
        }
        // Two photograph-and-use rounds, front then back; the form is awaited only after the
        // second.
        snapCheck();
        app.scrRdcCheckPreview.btnUse_onClick(app.scrRdcCheckPreview.btnUse);
        snapCheck();
        app.scrRdcCheckPreview.btnUse_onClick(app.scrRdcCheckPreview.btnUse);
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.pnlRDC_Setup; } }, "the deposit form");

        // Opens the picker as a tap would, then clicks the dialog row whose index is SAVINGS's
        // position among the AccountNo values of the eligibility response.
        PickerControlImpl picker = (PickerControlImpl)app.pnlRDC_Setup.pickPayee.getControl();
        picker.onButtonClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            .clickOnItem(values(app.vrpcCheckDepositEligibility, "DepositCheckAccountSummary", "AccountNo").indexOf(SAVINGS));
        // Runs the pending main-thread work, so the click has reached the form's model before its
        // key value is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SAVINGS, app.pnlRDC_Setup.chModPayees.getKeyValue());
        // 2500.00 must be over the deposit limit; after the message is dismissed the form must
        // still be the selected panel.
        app.pnlRDC_Setup.txtAmnt.setText("2500.00");
        app.pnlRDC_Setup.btnContinue_onClick(app.pnlRDC_Setup.btnContinue);
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "the over-the-limit message");
        assertTrue(messageBox(), messageBox().contains(app.Strings.MSG_RDC_AMOUNT_EXCEEDED.getString()));
        dismissMessageBox(0);
        assertTrue(app.scrStart.pnlSelected == app.pnlRDC_Setup);

        app.pnlRDC_Setup.txtAmnt.setText("150.00");
        app.pnlRDC_Setup.btnContinue_onClick(app.pnlRDC_Setup.btnContinue);
        pumpUntil(new Check() { public boolean ok() { return app.pnlRDC_Verify != null && app.scrStart.pnlSelected == app.pnlRDC_Verify; } },
            "the verify panel");
        app.pnlRDC_Verify.btnDeposit_onClick(app.pnlRDC_Verify.btnDeposit);
        pumpUntil(new Check() { public boolean ok() { return app.rdcConfirmation != null && app.scrStart.pnlSelected == app.rdcConfirmation; } },
            "the deposit confirmation");
        // Code "0" in the InitiateCheckDeposit response's status record is the expected result.
        assertEquals("0", value(app.vrpcInitiateCheckDeposit, "CheckDepositStatus", "Code"));
        String shown = app.rdcConfirmation.lblMessage.getText(); // one sentence with the date, e.g. "... on Dec 21."
        // The pattern accepts only a capitalised three-letter month and a two-digit day.
        assertTrue(shown, shown.matches("Your check was received\\. It will be available on [A-Z][a-z]{2} \\d{2}\\."));
        // BigDecimal.equals compares scale as well, so 1000.00 plus 150.00 must come back as
        // 1150.00, not 1150.0.
        assertEquals(savings.add(new BigDecimal("150.00")), balance(SAVINGS));

        // Back to the deposit panel only to reach the camera again for the focus check; no form is
        // filled this time.
        app.scrStart.rdGrpSlider.fireToolBarButtonClicked(app.scrStart.RDC_INDEX, app.scrStart.tlBrBtnRDC, true);
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.rdcMarketingPnl; } }, "the deposit panel again");
        app.rdcMarketingPnl.btnSnapPicture_onClick(app.rdcMarketingPnl.btnSnapPicture);
        snapInDimLight();
    }

    /**
     * The camera the app opened photographs the check: the JPEG goes back through the platform's
     * picture callback (CameraActivity.onPictureTaken), then the app's preview shows.
     */
    private void snapCheck() throws Exception
    {
        ActivityController<CameraActivity> shot = openCamera();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The image is all black; only its delivery through onPictureTaken matters.
        ImageIO.write(new BufferedImage(320, 144, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shot.get().onPictureTaken(jpeg.toByteArray(), null);
        // The camera activity is taken through the rest of its lifecycle before any later camera
        // activity is built.
        shot.pause().stop().destroy();
        pumpUntil(new Check() { public boolean ok() { return app.scrRdcCheckPreview != null; } }, "the check preview");
    }

    /** Waits for the camera the app opens and starts it. */
    private ActivityController<CameraActivity> openCamera() throws Exception
    {
        Intent camera = null;
        // Polls for up to 90 seconds: each round advances the main looper by 50 ms and sleeps 20
        // ms for background work, then peeks at the next started activity without consuming it,
        // taking it only when it targets CameraActivity.
        for (long end = System.currentTimeMillis() + 90000; camera == null; ) {
            assertTrue("the app's camera", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            Intent next = m_launcher.peekNextStartedActivity();
            if (next != null && CameraActivity.class.getName().equals(next.getComponent().getClassName()))
                camera = m_launcher.getNextStartedActivity();
        }
        // Screen activities already finishing but not destroyed are taken through their lifecycle
        // before the camera activity is built.
        for (ActivityController<ScreenActivity> c : m_screens)
            if (c.get().isFinishing() && !c.get().isDestroyed())
                c.pause().stop().destroy();
        // setup() creates, starts, resumes and shows the camera activity with the intent the app
        // sent.
        return Robolectric.buildActivity(CameraActivity.class, camera).setup();
    }

    /** In dim light the focus fails on every press: after two misses the third press still takes the picture. */
    private void snapInDimLight() throws Exception
    {
        CameraActivity shot = openCamera().get();
        // The list grows while it is walked by index, so it ends with the decor view and all its
        // descendants in breadth-first order.
        List<View> views = new ArrayList<View>(Collections.singletonList(shot.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++)
            for (int k = 0; views.get(i) instanceof ViewGroup && k < ((ViewGroup)views.get(i)).getChildCount(); k++)
                views.add(((ViewGroup)views.get(i)).getChildAt(k));
        for (View v : views)
            if (v instanceof SurfaceView) { // the preview's surface is ready: the camera opens
                // Robolectric's surfaces are never really created, so surfaceCreated is called by
                // hand on each registered callback, iterating a copy of the callback list.
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView)v).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback c : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks()))
                    c.surfaceCreated(holder);
            }
        // Each press asks for a picture and then reports a failed focus; the activity must not be
        // finishing before presses one to three, and must be after the third.
        for (int press = 0; press < 3; press++) {
            assertFalse("picture taken before press " + (press + 1), shot.isFinishing());
            shot.takePicture();
            shot.onAutoFocus(false, null);
        }
        assertTrue("the third press takes the picture", shot.isFinishing());
    }
}
