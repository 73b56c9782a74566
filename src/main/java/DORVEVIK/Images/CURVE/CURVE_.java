/*
 * Builds an image bundle by creating one ImageResource for each of a fixed list of image names,
 * each tied to this bundle. The constructor passes the class's fully qualified name to
 * ImageBundle. initialize then runs _CURVE_, which creates 120 resources in order and returns the
 * bundle. The class keeps no reference to what it creates, so anything that links a resource to
 * the bundle happens inside the ImageResource constructor or ImageBundle. A Throwable raised
 * during creation is wrapped as a VScriptRuntimeException labelled "_CURVE_", and wrapped again
 * under "initialize" when the call came through initialize.
 */
package DORVEVIK.Images.CURVE;

import com.telrebex.application.toolkit.bl.images.ImageResource;

/**
 * Declares no fields of its own; any state comes from ImageBundle and from what the ImageResource
 * constructor does with the bundle it receives.
 */
public class CURVE_ extends com.telrebex.application.toolkit.bl.images.ImageBundle {

	/**
	 * The name given to super is a literal copy of this class's package and name, so moving or
	 * renaming the class leaves it unchanged unless the string is edited too.
	 */
	public CURVE_() {
		super( "DORVEVIK.Images.CURVE.CURVE_" );
	}


	/**
	 * Resource creation happens here and not in the constructor, so a new CURVE_ has none of these
	 * resources until initialize or _CURVE_ runs. Each call creates a fresh set of 120, and
	 * nothing in this class checks whether that already happened.
	 */
	public void initialize() {
		try {
			_CURVE_();
		} catch( Throwable t ) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException( "initialize", t );
		}
	}
	
	/**
	 * Returns the same instance without creating anything, unlike _CURVE_.
	 */
	public CURVE_ _D_CURVE_() { return this; }
	/**
	 * Creates the resources in listed order and returns this for chaining. If one constructor
	 * fails partway, the resources created before it are not undone before the exception is
	 * rethrown.
	 */
	public CURVE_ _CURVE_() {
		try {
			// Each resource receives this bundle, its name and null as the third argument, and the
			// new object is dropped at once. Adding or deleting a line is how an image name enters
			// or leaves the set, and the string is passed exactly as written, case included.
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
			// This name and the next differ only in the case of the first letter, and both are
			// created, so they are two separate entries.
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
			// Last of the 120 names. The list is sorted alphabetically ignoring case, so a new
			// name is easiest to place and find by that order.
			new ImageResource( this, "upgradeScreen", null );

			// Reached only when every constructor above has returned normally.
			return this;
		} catch( Throwable t ) {
			// Tags the failure with this method's name and passes the original Throwable along as
			// the cause.
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException( "_CURVE_", t );
		}
	}
	
}
