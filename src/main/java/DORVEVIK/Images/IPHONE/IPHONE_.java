/*
 * Declares an ImageBundle for the IPHONE image set whose only job is to construct one
 * ImageResource per image name. Control runs from initialize into _IPHONE_, which creates 120
 * ImageResource objects in a fixed order, passing each this bundle, a name and null, and storing
 * none of them in a field or local. Any Throwable raised on the way is wrapped in a
 * VScriptRuntimeException labelled with the method it passed through, so a failure while building
 * resources leaves initialize wrapped twice. The class declares no fields, so any record of the
 * resources lives outside the shown code.
 */
package DORVEVIK.Images.IPHONE;

import com.telrebex.application.toolkit.bl.images.ImageBundle;
import com.telrebex.application.toolkit.bl.images.ImageResource;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class IPHONE_ extends ImageBundle {
	public IPHONE_ () {
		// The string given to ImageBundle spells out this class's package and name,
		// DORVEVIK.Images.IPHONE.IPHONE_; moving or renaming the class leaves this literal
		// unchanged unless it is edited by hand.
		super("DORVEVIK.Images.IPHONE.IPHONE_");
	}

	@Override
	public void initialize () {
		// Catching Throwable means Errors as well as exceptions leave this method only as a
		// VScriptRuntimeException; a failure while creating resources arrives here already wrapped
		// under the label _IPHONE_ and is wrapped once more under initialize.
		try {
			_IPHONE_();
		} catch (Throwable throwable) {
			throw new VScriptRuntimeException("initialize", throwable);
		}
	}

	/**
	 * _D_IPHONE_ does no work and hands back this same instance, so calling it constructs no
	 * resources.
	 */
	public IPHONE_ _D_IPHONE_ () {
		return this;
	}

	/**
	 * _IPHONE_ can also be called directly, not only through initialize, and every call constructs
	 * the whole set again because nothing here records that it has already run.
	 */
	public IPHONE_ _IPHONE_ () {
		// Each resource registers itself with this bundle on construction
		try {
			// Constructions run top to bottom; if one ImageResource constructor throws, the names
			// after it are skipped, while those built before it are not undone. Each call passes
			// null as the third argument.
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
			// splashImage and SplashImage are different strings that differ only in letter case,
			// so both are constructed; merging or renaming either changes which names this bundle
			// creates.
			new ImageResource(this, "splashImage", null);
			new ImageResource(this, "SplashImage", null);
			new ImageResource(this, "SplashImageLandscape", null);
			new ImageResource(this, "SplashImageLandscapeLeft", null);
			new ImageResource(this, "SplashImageLandscapeRight", null);
			new ImageResource(this, "splashImagePearl", null);
			new ImageResource(this, "SplashImagePortrait", null);
			new ImageResource(this, "SplashImageUpsideDown", null);
			new ImageResource(this, "tile_bump_f", null);
			new ImageResource(this, "tile_bump_u", null);
			new ImageResource(this, "tile_email_f", null);
			new ImageResource(this, "tile_email_u", null);
			new ImageResource(this, "tile_receive", null);
			new ImageResource(this, "tile_sending", null);
			// This is the 120th and last name; adding an image means adding another line inside
			// this try block so its failures are wrapped the same way.
			new ImageResource(this, "upgradeScreen", null);
		} catch (Throwable throwable) {
			// The label _IPHONE_ names the method that failed, and the original Throwable is
			// passed along as the second argument.
			throw new VScriptRuntimeException("_IPHONE_", throwable);
		}
		// The returned value is ignored by initialize; returning this only lets a direct caller
		// use the bundle in the same expression.
		return this;
	}
}
