/*
 * Registers the same image keys as ANDROID_, in the same order, but binds each one to an asset
 * name ending in "_android_l" for a second Android build variant. Construction only passes the
 * bundle identifier up to ImageBundle. Registration is deferred to initialize(), which calls
 * _ANDROID_L_() to construct one ImageResource per image with this bundle as owner. Failures at
 * either level are rethrown as VScriptRuntimeException, with the original throwable kept as the
 * cause.
 */
package DORVEVIK.Images.ANDROID_L;

import com.telrebex.application.toolkit.bl.images.ImageBundle;
import com.telrebex.application.toolkit.bl.images.ImageResource;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Keeps no state of its own. Everything it sets up goes through the superclass and through the
 * bundle reference handed to each ImageResource constructor.
 */
public class ANDROID_L_ extends ImageBundle{

	public ANDROID_L_() {

		// The literal equals this class's fully qualified name, so moving or renaming the class
		// leaves the identifier as written here.
		super("DORVEVIK.Images.ANDROID_L.ANDROID_L_");

	}

	/**
	 * Must run before this bundle holds any of its images, because the constructor registers
	 * nothing. Catching Throwable wraps Errors such as an out-of-memory failure as well as
	 * ordinary exceptions.
	 */
	@Override
	public void initialize() {

		try {

			_ANDROID_L_();

		} catch(Throwable e) {

			// A failure inside _ANDROID_L_() is already wrapped under the label "_ANDROID_L_".
			// After this line it is nested one level deeper, under "initialize", with the original
			// throwable two causes down.
			throw new VScriptRuntimeException("initialize", e);

		}

	}

	/**
	 * Only returns this bundle. No resources are constructed, so it cannot replace a call to
	 * initialize() or _ANDROID_L_().
	 */
	public ANDROID_L_ _D_ANDROID_L_() {

		return this;

	}

	/**
	 * Constructs all 120 resources top to bottom and returns this bundle for chaining. An
	 * exception from any entry stops the sequence there: earlier entries stay constructed and
	 * later ones never run.
	 */
	public ANDROID_L_ _ANDROID_L_() {

		try {

			// Every asset name is the key lowercased plus "_android_l"; for example, "Icon"
			// becomes "icon_android_l" and "imgStep1of3" becomes "imgstep1of3_android_l". When
			// adding an image, add the same key to ANDROID_ with the "_android" suffix so the two
			// variants keep matching sets. The constructed ImageResource is discarded here, so its
			// tie to the bundle depends on its own constructor.
			new ImageResource(this, "AboutIcon", "abouticon_android_l");
			new ImageResource(this, "Icon", "icon_android_l");
			new ImageResource(this, "imgATMFinder_f", "imgatmfinder_f_android_l");
			new ImageResource(this, "imgATMFinder_u", "imgatmfinder_u_android_l");
			new ImageResource(this, "imgBackground", "imgbackground_android_l");
			new ImageResource(this, "imgBanner", "imgbanner_android_l");
			new ImageResource(this, "imgBannerNoBall", "imgbannernoball_android_l");
			new ImageResource(this, "imgBannerNoBallPearl", "imgbannernoballpearl_android_l");
			new ImageResource(this, "imgBannerPearl", "imgbannerpearl_android_l");
			new ImageResource(this, "imgBtnBackBlue_u", "imgbtnbackblue_u_android_l");
			new ImageResource(this, "imgBtnBackOrange_f", "imgbtnbackorange_f_android_l");
			new ImageResource(this, "imgBtnBlue_u", "imgbtnblue_u_android_l");
			new ImageResource(this, "imgBtnOrange_f", "imgbtnorange_f_android_l");
			new ImageResource(this, "imgButton_f", "imgbutton_f_android_l");
			new ImageResource(this, "imgButton_u", "imgbutton_u_android_l");
			new ImageResource(this, "imgCall_f", "imgcall_f_android_l");
			new ImageResource(this, "imgCall_u", "imgcall_u_android_l");
			new ImageResource(this, "imgDiabledFFFBackground", "imgdiabledfffbackground_android_l");
			new ImageResource(this, "imgDone_f", "imgdone_f_android_l");
			new ImageResource(this, "imgDone_u", "imgdone_u_android_l");
			new ImageResource(this, "imgEmail_f", "imgemail_f_android_l");
			new ImageResource(this, "imgEmail_u", "imgemail_u_android_l");
			new ImageResource(this, "imgEOP2P", "imgeop2p_android_l");
			new ImageResource(this, "imgFacebook_f", "imgfacebook_f_android_l");
			new ImageResource(this, "imgFacebook_u", "imgfacebook_u_android_l");
			new ImageResource(this, "imgFacebookWallPostsBanner", "imgfacebookwallpostsbanner_android_l");
			new ImageResource(this, "imgLandingFacebook_f", "imglandingfacebook_f_android_l");
			new ImageResource(this, "imgLandingFacebook_u", "imglandingfacebook_u_android_l");
			new ImageResource(this, "imgLandingSavers_f", "imglandingsavers_f_android_l");
			new ImageResource(this, "imgLandingSavers_u", "imglandingsavers_u_android_l");
			new ImageResource(this, "imgLandingTop", "imglandingtop_android_l");
			new ImageResource(this, "imgLandingTwitter_f", "imglandingtwitter_f_android_l");
			new ImageResource(this, "imgLandingTwitter_u", "imglandingtwitter_u_android_l");
			new ImageResource(this, "imgLandingYoutube_f", "imglandingyoutube_f_android_l");
			new ImageResource(this, "imgLandingYoutube_u", "imglandingyoutube_u_android_l");
			new ImageResource(this, "imgLookout_f", "imglookout_f_android_l");
			new ImageResource(this, "imgLookout_u", "imglookout_u_android_l");
			new ImageResource(this, "imgMobileSaverBg", "imgmobilesaverbg_android_l");
			new ImageResource(this, "imgMoreArrow", "imgmorearrow_android_l");
			new ImageResource(this, "imgOrangeBall", "imgorangeball_android_l");
			new ImageResource(this, "imgOrangeBallThumbnail", "imgorangeballthumbnail_android_l");
			new ImageResource(this, "imgP2PBumpLeft", "imgp2pbumpleft_android_l");
			new ImageResource(this, "imgP2PBumpRight", "imgp2pbumpright_android_l");
			new ImageResource(this, "imgP2PEmailLeft", "imgp2pemailleft_android_l");
			new ImageResource(this, "imgP2PEmailRight", "imgp2pemailright_android_l");
			new ImageResource(this, "imgPicklist_f", "imgpicklist_f_android_l");
			new ImageResource(this, "imgPicklist_u", "imgpicklist_u_android_l");
			new ImageResource(this, "imgRdcMarketing", "imgrdcmarketing_android_l");
			new ImageResource(this, "imgSaversBanner", "imgsaversbanner_android_l");
			new ImageResource(this, "imgSetupBumpLeft", "imgsetupbumpleft_android_l");
			new ImageResource(this, "imgSetupBumpRight", "imgsetupbumpright_android_l");
			new ImageResource(this, "imgShareBuilder_f", "imgsharebuilder_f_android_l");
			new ImageResource(this, "imgShareBuilder_u", "imgsharebuilder_u_android_l");
			new ImageResource(this, "imgSicBg", "imgsicbg_android_l");
			new ImageResource(this, "imgSicBgL", "imgsicbgl_android_l");
			new ImageResource(this, "imgStep1of3", "imgstep1of3_android_l");
			new ImageResource(this, "imgStep1of4", "imgstep1of4_android_l");
			new ImageResource(this, "imgStep2of3", "imgstep2of3_android_l");
			new ImageResource(this, "imgStep2of4", "imgstep2of4_android_l");
			new ImageResource(this, "imgStep3of3", "imgstep3of3_android_l");
			new ImageResource(this, "imgStep3of4", "imgstep3of4_android_l");
			new ImageResource(this, "imgStep4of4", "imgstep4of4_android_l");
			new ImageResource(this, "imgTwitter_f", "imgtwitter_f_android_l");
			new ImageResource(this, "imgTwitter_u", "imgtwitter_u_android_l");
			new ImageResource(this, "imgTwitterRecentTweetsBanner", "imgtwitterrecenttweetsbanner_android_l");
			new ImageResource(this, "imgYoutubeINGCEO_f", "imgyoutubeingceo_f_android_l");
			new ImageResource(this, "imgYoutubeINGCEO_u", "imgyoutubeingceo_u_android_l");
			new ImageResource(this, "imgYoutubeINGCEOBG", "imgyoutubeingceobg_android_l");
			new ImageResource(this, "imgYoutubeINGCEOLeft", "imgyoutubeingceoleft_android_l");
			new ImageResource(this, "nullImage", "nullimage_android_l");
			new ImageResource(this, "OptionsIcon", "optionsicon_android_l");
			new ImageResource(this, "RolloverIcon", "rollovericon_android_l");
			new ImageResource(this, "RubberBandIcon", "rubberbandicon_android_l");
			new ImageResource(this, "ServerSetupIcon", "serversetupicon_android_l");
			// Each "sic" key below comes in a group of three that share a stem and end in _f, _s
			// and _u. Each member maps to its own lowercased asset name, for example
			// "sicaccounts_s_android_l".
			new ImageResource(this, "sicAccounts_f", "sicaccounts_f_android_l");
			new ImageResource(this, "sicAccounts_s", "sicaccounts_s_android_l");
			new ImageResource(this, "sicAccounts_u", "sicaccounts_u_android_l");
			new ImageResource(this, "sicBg", "sicbg_android_l");
			new ImageResource(this, "sicBillPay_f", "sicbillpay_f_android_l");
			new ImageResource(this, "sicBillPay_s", "sicbillpay_s_android_l");
			new ImageResource(this, "sicBillPay_u", "sicbillpay_u_android_l");
			new ImageResource(this, "sicContactUs_f", "siccontactus_f_android_l");
			new ImageResource(this, "sicContactUs_s", "siccontactus_s_android_l");
			new ImageResource(this, "sicContactUs_u", "siccontactus_u_android_l");
			new ImageResource(this, "sicOptions_f", "sicoptions_f_android_l");
			new ImageResource(this, "sicOptions_s", "sicoptions_s_android_l");
			new ImageResource(this, "sicOptions_u", "sicoptions_u_android_l");
			new ImageResource(this, "sicOurApps_f", "sicourapps_f_android_l");
			new ImageResource(this, "sicOurApps_s", "sicourapps_s_android_l");
			new ImageResource(this, "sicOurApps_u", "sicourapps_u_android_l");
			new ImageResource(this, "sicP2P_f", "sicp2p_f_android_l");
			new ImageResource(this, "sicP2P_s", "sicp2p_s_android_l");
			new ImageResource(this, "sicP2P_u", "sicp2p_u_android_l");
			new ImageResource(this, "sicRDC_f", "sicrdc_f_android_l");
			new ImageResource(this, "sicRDC_s", "sicrdc_s_android_l");
			new ImageResource(this, "sicRDC_u", "sicrdc_u_android_l");
			new ImageResource(this, "sicReferFriend_f", "sicreferfriend_f_android_l");
			new ImageResource(this, "sicReferFriend_s", "sicreferfriend_s_android_l");
			new ImageResource(this, "sicReferFriend_u", "sicreferfriend_u_android_l");
			new ImageResource(this, "sicSignIn_f", "sicsignin_f_android_l");
			new ImageResource(this, "sicSignIn_s", "sicsignin_s_android_l");
			new ImageResource(this, "sicSignIn_u", "sicsignin_u_android_l");
			new ImageResource(this, "sicTransferMoney_f", "sictransfermoney_f_android_l");
			new ImageResource(this, "sicTransferMoney_s", "sictransfermoney_s_android_l");
			new ImageResource(this, "sicTransferMoney_u", "sictransfermoney_u_android_l");
			// "splashImage" and "SplashImage" both resolve to the asset name
			// "splashimage_android_l", so one asset is registered under two keys that differ only
			// in letter case.
			new ImageResource(this, "splashImage", "splashimage_android_l");
			new ImageResource(this, "SplashImage", "splashimage_android_l");
			new ImageResource(this, "SplashImageLandscape", "splashimagelandscape_android_l");
			new ImageResource(this, "SplashImageLandscapeLeft", "splashimagelandscapeleft_android_l");
			new ImageResource(this, "SplashImageLandscapeRight", "splashimagelandscaperight_android_l");
			new ImageResource(this, "splashImagePearl", "splashimagepearl_android_l");
			new ImageResource(this, "SplashImagePortrait", "splashimageportrait_android_l");
			new ImageResource(this, "SplashImageUpsideDown", "splashimageupsidedown_android_l");
			// These keys are already lowercase, so the asset name is just the key with
			// "_android_l" appended, as in "tile_email_u" to "tile_email_u_android_l".
			new ImageResource(this, "tile_bump_f", "tile_bump_f_android_l");
			new ImageResource(this, "tile_bump_u", "tile_bump_u_android_l");
			new ImageResource(this, "tile_email_f", "tile_email_f_android_l");
			new ImageResource(this, "tile_email_u", "tile_email_u_android_l");
			new ImageResource(this, "tile_receive", "tile_receive_android_l");
			new ImageResource(this, "tile_sending", "tile_sending_android_l");
			new ImageResource(this, "upgradeScreen", "upgradescreen_android_l");

			// Returned only when every registration above has completed without throwing.
			return this;

		} catch(Throwable e) {

			// The label identifies this method, and the throwable passed in is preserved as the
			// cause for the caller to inspect.
			throw new VScriptRuntimeException("_ANDROID_L_", e);

		}

	}

}
