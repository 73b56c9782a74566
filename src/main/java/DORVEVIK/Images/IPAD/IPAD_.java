/*
 * Fills an image bundle with a fixed set of named images by creating an ImageResource for each
 * name, each given this bundle as its owner. The no-argument constructor registers the bundle
 * under its fully qualified class name. initialize delegates to _IPAD_, which builds 120 resources
 * one after another and hands back the bundle. No resource is stored in this class, so whatever
 * connects a resource to the bundle is done by the ImageResource constructor or by ImageBundle.
 * Any failure is rethrown as a VScriptRuntimeException labelled "_IPAD_", and that exception is
 * nested once more under "initialize" when initialize made the call.
 */
package DORVEVIK.Images.IPAD;

import com.telrebex.application.toolkit.bl.images.ImageResource;

/**
 * Has no fields; the only state involved belongs to ImageBundle and to whatever the ImageResource
 * constructor records.
 */
public class IPAD_ extends com.telrebex.application.toolkit.bl.images.ImageBundle {

	/**
	 * The bundle name is written out as a literal, so it must be updated by hand if the package or
	 * class name changes.
	 */
	public IPAD_() {
		super( "DORVEVIK.Images.IPAD.IPAD_" );
	}


	/**
	 * Resources are not created at construction time, only when this or _IPAD_ runs. Calling it
	 * again creates another 120 resources, with no check in this class against repeating.
	 */
	public void initialize() {
		try {
			_IPAD_();
		} catch( Throwable t ) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException( "initialize", t );
		}
	}
	
	/**
	 * Just returns this, doing none of the creation work that _IPAD_ does.
	 */
	public IPAD_ _D_IPAD_() { return this; }
	/**
	 * Builds every resource in the listed order, then returns this so calls can be chained. An
	 * exception partway leaves the earlier resources created, because nothing is rolled back
	 * before rethrowing.
	 */
	public IPAD_ _IPAD_() {
		try {
			// Each resource is given this bundle, a name and null, and the result is discarded
			// immediately. The set of names is therefore exactly these string literals, kept with
			// their spelling and case as written.
			new ImageResource( this, "AboutIcon", null );
			new ImageResource( this, "Icon", null );
			new ImageResource( this, "imgATMFinder_f", null );
			new ImageResource( this, "imgATMFinder_u", null );
			new ImageResource( this, "imgBackground", null );
			new ImageResource( this, "imgBanner", null );
			new ImageResource( this, "imgBannerNoBall", null );
			new ImageResource( this, "imgBannerNoBallPearl", null );
			new ImageResource( this, "imgBannerPearl", null );
			new ImageResource( this, "imgBtnBackBlue_u", null );
			new ImageResource( this, "imgBtnBackOrange_f", null );
			new ImageResource( this, "imgBtnBlue_u", null );
			new ImageResource( this, "imgBtnOrange_f", null );
			new ImageResource( this, "imgButton_f", null );
			new ImageResource( this, "imgButton_u", null );
			new ImageResource( this, "imgCall_f", null );
			new ImageResource( this, "imgCall_u", null );
			new ImageResource( this, "imgDiabledFFFBackground", null );
			new ImageResource( this, "imgDone_f", null );
			new ImageResource( this, "imgDone_u", null );
			new ImageResource( this, "imgEmail_f", null );
			new ImageResource( this, "imgEmail_u", null );
			new ImageResource( this, "imgEOP2P", null );
			new ImageResource( this, "imgFacebook_f", null );
			new ImageResource( this, "imgFacebook_u", null );
			new ImageResource( this, "imgFacebookWallPostsBanner", null );
			new ImageResource( this, "imgLandingFacebook_f", null );
			new ImageResource( this, "imgLandingFacebook_u", null );
			new ImageResource( this, "imgLandingSavers_f", null );
			new ImageResource( this, "imgLandingSavers_u", null );
			new ImageResource( this, "imgLandingTop", null );
			new ImageResource( this, "imgLandingTwitter_f", null );
			new ImageResource( this, "imgLandingTwitter_u", null );
			new ImageResource( this, "imgLandingYoutube_f", null );
			new ImageResource( this, "imgLandingYoutube_u", null );
			new ImageResource( this, "imgLookout_f", null );
			new ImageResource( this, "imgLookout_u", null );
			new ImageResource( this, "imgMobileSaverBg", null );
			new ImageResource( this, "imgMoreArrow", null );
			new ImageResource( this, "imgOrangeBall", null );
			new ImageResource( this, "imgOrangeBallThumbnail", null );
			new ImageResource( this, "imgP2PBumpLeft", null );
			new ImageResource( this, "imgP2PBumpRight", null );
			new ImageResource( this, "imgP2PEmailLeft", null );
			new ImageResource( this, "imgP2PEmailRight", null );
			new ImageResource( this, "imgPicklist_f", null );
			new ImageResource( this, "imgPicklist_u", null );
			new ImageResource( this, "imgRdcMarketing", null );
			new ImageResource( this, "imgSaversBanner", null );
			new ImageResource( this, "imgSetupBumpLeft", null );
			new ImageResource( this, "imgSetupBumpRight", null );
			new ImageResource( this, "imgShareBuilder_f", null );
			new ImageResource( this, "imgShareBuilder_u", null );
			new ImageResource( this, "imgSicBg", null );
			new ImageResource( this, "imgSicBgL", null );
			new ImageResource( this, "imgStep1of3", null );
			new ImageResource( this, "imgStep1of4", null );
			new ImageResource( this, "imgStep2of3", null );
			new ImageResource( this, "imgStep2of4", null );
			new ImageResource( this, "imgStep3of3", null );
			new ImageResource( this, "imgStep3of4", null );
			new ImageResource( this, "imgStep4of4", null );
			new ImageResource( this, "imgTwitter_f", null );
			new ImageResource( this, "imgTwitter_u", null );
			new ImageResource( this, "imgTwitterRecentTweetsBanner", null );
			new ImageResource( this, "imgYoutubeINGCEO_f", null );
			new ImageResource( this, "imgYoutubeINGCEO_u", null );
			new ImageResource( this, "imgYoutubeINGCEOBG", null );
			new ImageResource( this, "imgYoutubeINGCEOLeft", null );
			new ImageResource( this, "nullImage", null );
			new ImageResource( this, "OptionsIcon", null );
			new ImageResource( this, "RolloverIcon", null );
			new ImageResource( this, "RubberBandIcon", null );
			new ImageResource( this, "ServerSetupIcon", null );
			new ImageResource( this, "sicAccounts_f", null );
			new ImageResource( this, "sicAccounts_s", null );
			new ImageResource( this, "sicAccounts_u", null );
			new ImageResource( this, "sicBg", null );
			new ImageResource( this, "sicBillPay_f", null );
			new ImageResource( this, "sicBillPay_s", null );
			new ImageResource( this, "sicBillPay_u", null );
			new ImageResource( this, "sicContactUs_f", null );
			new ImageResource( this, "sicContactUs_s", null );
			new ImageResource( this, "sicContactUs_u", null );
			new ImageResource( this, "sicOptions_f", null );
			new ImageResource( this, "sicOptions_s", null );
			new ImageResource( this, "sicOptions_u", null );
			new ImageResource( this, "sicOurApps_f", null );
			new ImageResource( this, "sicOurApps_s", null );
			new ImageResource( this, "sicOurApps_u", null );
			new ImageResource( this, "sicP2P_f", null );
			new ImageResource( this, "sicP2P_s", null );
			new ImageResource( this, "sicP2P_u", null );
			new ImageResource( this, "sicRDC_f", null );
			new ImageResource( this, "sicRDC_s", null );
			new ImageResource( this, "sicRDC_u", null );
			new ImageResource( this, "sicReferFriend_f", null );
			new ImageResource( this, "sicReferFriend_s", null );
			new ImageResource( this, "sicReferFriend_u", null );
			new ImageResource( this, "sicSignIn_f", null );
			new ImageResource( this, "sicSignIn_s", null );
			new ImageResource( this, "sicSignIn_u", null );
			new ImageResource( this, "sicTransferMoney_f", null );
			new ImageResource( this, "sicTransferMoney_s", null );
			new ImageResource( this, "sicTransferMoney_u", null );
			// These two names differ only in the case of the first letter, and both are created,
			// so each counts as its own entry.
			new ImageResource( this, "splashImage", null );
			new ImageResource( this, "SplashImage", null );
			new ImageResource( this, "SplashImageLandscape", null );
			new ImageResource( this, "SplashImageLandscapeLeft", null );
			new ImageResource( this, "SplashImageLandscapeRight", null );
			new ImageResource( this, "splashImagePearl", null );
			new ImageResource( this, "SplashImagePortrait", null );
			new ImageResource( this, "SplashImageUpsideDown", null );
			new ImageResource( this, "tile_bump_f", null );
			new ImageResource( this, "tile_bump_u", null );
			new ImageResource( this, "tile_email_f", null );
			new ImageResource( this, "tile_email_u", null );
			new ImageResource( this, "tile_receive", null );
			new ImageResource( this, "tile_sending", null );
			// Final name of the 120. Entries follow alphabetical order without regard to case,
			// which makes a duplicate or a missing name easy to spot.
			new ImageResource( this, "upgradeScreen", null );

			// Only reached if no constructor above threw.
			return this;
		} catch( Throwable t ) {
			// Uses this method's name as the label and keeps the original Throwable as the cause.
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException( "_IPAD_", t );
		}
	}
	
}
