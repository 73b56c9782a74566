/*
 * Registers a fixed list of named image resources against one bundle object, so the bundle holds
 * the STORM image set. The constructor only passes the bundle's name to the superclass, and
 * nothing is registered until initialize runs, which delegates to _STORM_. That method builds one
 * ImageResource per name, in source order, each time handing this bundle to the resource. Any
 * failure during that sequence surfaces as a VScriptRuntimeException instead of the original
 * throwable.
 */
package DORVEVIK.Images.STORM;

import com.telrebex.application.toolkit.bl.images.ImageBundle;
import com.telrebex.application.toolkit.bl.images.ImageResource;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/** Image bundle class  **/
public class STORM_ extends ImageBundle {
    /**
     * The constructor does no registration work, so a freshly built bundle has no images from this
     * class until initialize or _STORM_ is called.
     */
    public STORM_() {
        // The name is a string literal spelling out the package and class name, not a value read
        // from getClass, so moving or renaming this class leaves it unchanged unless it is edited
        // by hand.
        super("DORVEVIK.Images.STORM.STORM_");
    }

    /**
     * Overrides the superclass hook and forwards to _STORM_, discarding its return value.
     */
    @Override
    public void initialize() {
        try {
            _STORM_();
        } catch (Throwable t) {
            // Catches Throwable, so Errors are wrapped as well as exceptions; when _STORM_ fails,
            // its own VScriptRuntimeException labelled "_STORM_" becomes the cause of this one
            // labelled "initialize", giving two levels of wrapping around the first failure.
            throw new VScriptRuntimeException("initialize", t);
        }
    }

    /**
     * Returns this bundle and changes nothing; no resource is created here.
     */
    public STORM_ _D_STORM_() {
        return this;
    }

    /**
     * Returns this so a caller can chain further calls on the same bundle. Running it twice builds
     * every ImageResource again, and the shown code does nothing to prevent that.
     */
    public STORM_ _STORM_() {
        try {
            // Each new ImageResource is built and thrown away at once, so whatever it contributes
            // to the bundle must happen inside its constructor through the this argument. The
            // third argument is null for every entry in this list.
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

            // A name like any other in the list: it is registered with the same null third
            // argument, and nothing here treats it differently.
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

            // This entry and the next one differ only in the case of their first letter. As Java
            // strings they are distinct, so both constructors run.
            new ImageResource(this, "splashImage", null);

            new ImageResource(this, "SplashImage", null);

            new ImageResource(this, "SplashImageLandscape", null);

            new ImageResource(this, "SplashImageLandscapeLeft", null);

            new ImageResource(this, "SplashImageLandscapeRight", null);

            new ImageResource(this, "splashImagePearl", null);

            new ImageResource(this, "SplashImagePortrait", null);

            new ImageResource(this, "SplashImageUpsideDown", null);

            // Entries run strictly in the order written. If one constructor throws, the ones below
            // it are never created, while those above have already run and are not undone by the
            // catch below.
            new ImageResource(this, "tile_bump_f", null);

            new ImageResource(this, "tile_bump_u", null);

            new ImageResource(this, "tile_email_f", null);

            new ImageResource(this, "tile_email_u", null);

            new ImageResource(this, "tile_receive", null);

            new ImageResource(this, "tile_sending", null);

            new ImageResource(this, "upgradeScreen", null);

            // Reached only after every resource above was constructed without throwing.
            return this;

        } catch (Throwable t) {
            // The string names the failing method, and the original throwable is passed along as
            // the second argument so the first failure is kept.
            throw new VScriptRuntimeException("_STORM_", t);
        }
    }

}
