/*
 * Registers the WM image set, a fixed list of names, on one bundle object. Construction only
 * supplies the bundle's name; the images are added later when initialize calls _WM_. _WM_ creates
 * an ImageResource for each name in the order written and gives each the bundle. The names and
 * their order match the STORM bundle, so the two lists must be edited together if they are to stay
 * the same. Failures are rethrown as VScriptRuntimeException.
 */
package DORVEVIK.Images.WM;

import com.telrebex.application.toolkit.bl.images.ImageBundle;
import com.telrebex.application.toolkit.bl.images.ImageResource;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/** Image bundle class  **/
public class WM_ extends ImageBundle {
    /**
     * No images are registered while constructing, only the bundle name is set.
     */
    public WM_() {
        // A hard-coded copy of this class's qualified name. It does not update itself if the
        // package or class name changes.
        super("DORVEVIK.Images.WM.WM_");
    }

    /**
     * Runs the whole registration list through _WM_ and ignores the bundle it returns.
     */
    @Override
    public void initialize() {
        try {
            _WM_();
        } catch (Throwable t) {
            // Any Throwable is wrapped. A failure inside _WM_ arrives already wrapped with the
            // label "_WM_", so the caller receives an "initialize" exception whose cause is that
            // inner one.
            throw new VScriptRuntimeException("initialize", t);
        }
    }

    /**
     * Hands back this bundle unchanged and registers nothing.
     */
    public WM_ _D_WM_() {
        return this;
    }

    /**
     * Returning this allows call chaining. Nothing here checks whether the list was already
     * registered, so a second call repeats every construction.
     */
    public WM_ _WM_() {
        try {
            // The ImageResource object is not stored, so its effect on the bundle must come from
            // its constructor receiving this; each entry passes null as the last argument.
            new ImageResource(this, "AboutIcon", null);

            new ImageResource(this, "Icon", null);

            new ImageResource(this, "imgATMFinder_f", null);

            new ImageResource(this, "imgATMFinder_u", null);

            new ImageResource(this, "imgBackground", null);

            new ImageResource(this, "imgBanner", null);

            new ImageResource(this, "imgBannerNoBall", null);

            new ImageResource(this, "imgBannerNoBallPearl", null);

            new ImageResource(this, "imgBannerPearl", null);

            new ImageResource(this, "imgBtnBackBlue_u", null);

            new ImageResource(this, "imgBtnBackOrange_f", null);

            new ImageResource(this, "imgBtnBlue_u", null);

            new ImageResource(this, "imgBtnOrange_f", null);

            new ImageResource(this, "imgButton_f", null);

            new ImageResource(this, "imgButton_u", null);

            new ImageResource(this, "imgCall_f", null);

            new ImageResource(this, "imgCall_u", null);

            new ImageResource(this, "imgDiabledFFFBackground", null);

            new ImageResource(this, "imgDone_f", null);

            new ImageResource(this, "imgDone_u", null);

            new ImageResource(this, "imgEmail_f", null);

            new ImageResource(this, "imgEmail_u", null);

            new ImageResource(this, "imgEOP2P", null);

            new ImageResource(this, "imgFacebook_f", null);

            new ImageResource(this, "imgFacebook_u", null);

            new ImageResource(this, "imgFacebookWallPostsBanner", null);

            new ImageResource(this, "imgLandingFacebook_f", null);

            new ImageResource(this, "imgLandingFacebook_u", null);

            new ImageResource(this, "imgLandingSavers_f", null);

            new ImageResource(this, "imgLandingSavers_u", null);

            new ImageResource(this, "imgLandingTop", null);

            new ImageResource(this, "imgLandingTwitter_f", null);

            new ImageResource(this, "imgLandingTwitter_u", null);

            new ImageResource(this, "imgLandingYoutube_f", null);

            new ImageResource(this, "imgLandingYoutube_u", null);

            new ImageResource(this, "imgLookout_f", null);

            new ImageResource(this, "imgLookout_u", null);

            new ImageResource(this, "imgMobileSaverBg", null);

            new ImageResource(this, "imgMoreArrow", null);

            new ImageResource(this, "imgOrangeBall", null);

            new ImageResource(this, "imgOrangeBallThumbnail", null);

            new ImageResource(this, "imgP2PBumpLeft", null);

            new ImageResource(this, "imgP2PBumpRight", null);

            new ImageResource(this, "imgP2PEmailLeft", null);

            new ImageResource(this, "imgP2PEmailRight", null);

            new ImageResource(this, "imgPicklist_f", null);

            new ImageResource(this, "imgPicklist_u", null);

            new ImageResource(this, "imgRdcMarketing", null);

            new ImageResource(this, "imgSaversBanner", null);

            new ImageResource(this, "imgSetupBumpLeft", null);

            new ImageResource(this, "imgSetupBumpRight", null);

            new ImageResource(this, "imgShareBuilder_f", null);

            new ImageResource(this, "imgShareBuilder_u", null);

            new ImageResource(this, "imgSicBg", null);

            new ImageResource(this, "imgSicBgL", null);

            new ImageResource(this, "imgStep1of3", null);

            new ImageResource(this, "imgStep1of4", null);

            new ImageResource(this, "imgStep2of3", null);

            new ImageResource(this, "imgStep2of4", null);

            new ImageResource(this, "imgStep3of3", null);

            new ImageResource(this, "imgStep3of4", null);

            new ImageResource(this, "imgStep4of4", null);

            new ImageResource(this, "imgTwitter_f", null);

            new ImageResource(this, "imgTwitter_u", null);

            new ImageResource(this, "imgTwitterRecentTweetsBanner", null);

            new ImageResource(this, "imgYoutubeINGCEO_f", null);

            new ImageResource(this, "imgYoutubeINGCEO_u", null);

            new ImageResource(this, "imgYoutubeINGCEOBG", null);

            new ImageResource(this, "imgYoutubeINGCEOLeft", null);

            // Handled exactly like its neighbours, with no special case in this method.
            new ImageResource(this, "nullImage", null);

            new ImageResource(this, "OptionsIcon", null);

            new ImageResource(this, "RolloverIcon", null);

            new ImageResource(this, "RubberBandIcon", null);

            new ImageResource(this, "ServerSetupIcon", null);

            new ImageResource(this, "sicAccounts_f", null);

            new ImageResource(this, "sicAccounts_s", null);

            new ImageResource(this, "sicAccounts_u", null);

            new ImageResource(this, "sicBg", null);

            new ImageResource(this, "sicBillPay_f", null);

            new ImageResource(this, "sicBillPay_s", null);

            new ImageResource(this, "sicBillPay_u", null);

            new ImageResource(this, "sicContactUs_f", null);

            new ImageResource(this, "sicContactUs_s", null);

            new ImageResource(this, "sicContactUs_u", null);

            new ImageResource(this, "sicOptions_f", null);

            new ImageResource(this, "sicOptions_s", null);

            new ImageResource(this, "sicOptions_u", null);

            new ImageResource(this, "sicOurApps_f", null);

            new ImageResource(this, "sicOurApps_s", null);

            new ImageResource(this, "sicOurApps_u", null);

            new ImageResource(this, "sicP2P_f", null);

            new ImageResource(this, "sicP2P_s", null);

            new ImageResource(this, "sicP2P_u", null);

            new ImageResource(this, "sicRDC_f", null);

            new ImageResource(this, "sicRDC_s", null);

            new ImageResource(this, "sicRDC_u", null);

            new ImageResource(this, "sicReferFriend_f", null);

            new ImageResource(this, "sicReferFriend_s", null);

            new ImageResource(this, "sicReferFriend_u", null);

            new ImageResource(this, "sicSignIn_f", null);

            new ImageResource(this, "sicSignIn_s", null);

            new ImageResource(this, "sicSignIn_u", null);

            new ImageResource(this, "sicTransferMoney_f", null);

            new ImageResource(this, "sicTransferMoney_s", null);

            new ImageResource(this, "sicTransferMoney_u", null);

            // This name and the one after it are spelled the same apart from the case of the first
            // letter, so they are two separate strings and two separate constructions.
            new ImageResource(this, "splashImage", null);

            new ImageResource(this, "SplashImage", null);

            new ImageResource(this, "SplashImageLandscape", null);

            new ImageResource(this, "SplashImageLandscapeLeft", null);

            new ImageResource(this, "SplashImageLandscapeRight", null);

            new ImageResource(this, "splashImagePearl", null);

            new ImageResource(this, "SplashImagePortrait", null);

            new ImageResource(this, "SplashImageUpsideDown", null);

            // A constructor that throws stops the list at that point: later names are skipped, and
            // earlier ones have already run with no rollback.
            new ImageResource(this, "tile_bump_f", null);

            new ImageResource(this, "tile_bump_u", null);

            new ImageResource(this, "tile_email_f", null);

            new ImageResource(this, "tile_email_u", null);

            new ImageResource(this, "tile_receive", null);

            new ImageResource(this, "tile_sending", null);

            new ImageResource(this, "upgradeScreen", null);

            // Only reached when none of the constructions threw.
            return this;

        } catch (Throwable t) {
            // The label records which method failed, and the caught throwable travels with it as
            // the second argument.
            throw new VScriptRuntimeException("_WM_", t);
        }
    }

}
