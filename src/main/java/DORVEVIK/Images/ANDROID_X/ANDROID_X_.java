/*
 * Builds an image bundle that maps a fixed list of mixed-case image keys to lowercase resource
 * names ending in "_android_x". It mirrors ANDROID_S_ key for key, with only the package, the
 * class name and the name suffix changed. The constructor passes the qualified class name to
 * ImageBundle, and initialize() then runs the registration method, which constructs one
 * ImageResource per key with this bundle as owner. A Throwable raised during registration is
 * wrapped twice: first as "_ANDROID_X_", then as "initialize".
 */
package DORVEVIK.Images.ANDROID_X;

import com.telrebex.application.toolkit.bl.images.ImageBundle;
import com.telrebex.application.toolkit.bl.images.ImageResource;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Holds no state of its own. All of its data flows into the ImageBundle superclass or into the
 * ImageResource constructors called below.
 */
public class ANDROID_X_ extends ImageBundle {

	// ****************************************************
	// Constructor
	// ----------------------------------------------------
	public ANDROID_X_() {
		// The string must be kept equal to this class's package plus its simple name by hand,
		// because moving or renaming the class leaves the literal as it is.
		super("DORVEVIK.Images.ANDROID_X.ANDROID_X_");
	}
	// **************************************

	// ****************************************************
	// Initialization
	// ----------------------------------------------------
	@Override
	public void initialize() {

			// No resources exist after construction alone; they are created only once this
			// override runs the registration method.
			try {

				this._ANDROID_X_();

			} catch (Throwable t) {
				// The catch takes Throwable, so a VScriptRuntimeException coming from the
				// registration method is wrapped again. Callers receive an "initialize" exception
				// whose cause is the "_ANDROID_X_" one, and Errors are converted in the same way.
				throw new VScriptRuntimeException("initialize", t);
			}

	}
	// **************************************

	// ****************************************************
	// Returns this bundle
	// ----------------------------------------------------
	public ANDROID_X_ _D_ANDROID_X_() {
		// Performs no work and returns the same object, allowing calls on the bundle to be
		// chained.
		return this;
	}
	// **************************************

	// ****************************************************
	// Image resource registration
	// ----------------------------------------------------

	public ANDROID_X_ _ANDROID_X_() {
		// There is no guard against running this twice. Being public, it can be called directly as
		// well as through initialize(), and every call constructs all entries anew. How repeated
		// keys are handled is up to ImageBundle.
		try {

			// Each of the 120 statements passes this bundle, a key, and the key lowercased with
			// "_android_x" appended: for example, "imgBtnBackBlue_u" becomes
			// "imgbtnbackblue_u_android_x". The constructed objects are discarded at once, so
			// whatever they contribute happens through the bundle handed to their constructor.
			new ImageResource(this, "AboutIcon", "abouticon_android_x");
			new ImageResource(this, "Icon", "icon_android_x");
			new ImageResource(this, "imgATMFinder_f", "imgatmfinder_f_android_x");
			new ImageResource(this, "imgATMFinder_u", "imgatmfinder_u_android_x");
			new ImageResource(this, "imgBackground", "imgbackground_android_x");
			new ImageResource(this, "imgBanner", "imgbanner_android_x");
			new ImageResource(this, "imgBannerNoBall", "imgbannernoball_android_x");
			new ImageResource(this, "imgBannerNoBallPearl", "imgbannernoballpearl_android_x");
			new ImageResource(this, "imgBannerPearl", "imgbannerpearl_android_x");
			new ImageResource(this, "imgBtnBackBlue_u", "imgbtnbackblue_u_android_x");
			new ImageResource(this, "imgBtnBackOrange_f", "imgbtnbackorange_f_android_x");
			new ImageResource(this, "imgBtnBlue_u", "imgbtnblue_u_android_x");
			new ImageResource(this, "imgBtnOrange_f", "imgbtnorange_f_android_x");
			new ImageResource(this, "imgButton_f", "imgbutton_f_android_x");
			new ImageResource(this, "imgButton_u", "imgbutton_u_android_x");
			new ImageResource(this, "imgCall_f", "imgcall_f_android_x");
			new ImageResource(this, "imgCall_u", "imgcall_u_android_x");
			new ImageResource(this, "imgDiabledFFFBackground", "imgdiabledfffbackground_android_x");
			new ImageResource(this, "imgDone_f", "imgdone_f_android_x");
			new ImageResource(this, "imgDone_u", "imgdone_u_android_x");
			new ImageResource(this, "imgEmail_f", "imgemail_f_android_x");
			new ImageResource(this, "imgEmail_u", "imgemail_u_android_x");
			new ImageResource(this, "imgEOP2P", "imgeop2p_android_x");
			new ImageResource(this, "imgFacebook_f", "imgfacebook_f_android_x");
			new ImageResource(this, "imgFacebook_u", "imgfacebook_u_android_x");
			new ImageResource(this, "imgFacebookWallPostsBanner", "imgfacebookwallpostsbanner_android_x");
			new ImageResource(this, "imgLandingFacebook_f", "imglandingfacebook_f_android_x");
			new ImageResource(this, "imgLandingFacebook_u", "imglandingfacebook_u_android_x");
			new ImageResource(this, "imgLandingSavers_f", "imglandingsavers_f_android_x");
			new ImageResource(this, "imgLandingSavers_u", "imglandingsavers_u_android_x");
			new ImageResource(this, "imgLandingTop", "imglandingtop_android_x");
			new ImageResource(this, "imgLandingTwitter_f", "imglandingtwitter_f_android_x");
			new ImageResource(this, "imgLandingTwitter_u", "imglandingtwitter_u_android_x");
			new ImageResource(this, "imgLandingYoutube_f", "imglandingyoutube_f_android_x");
			new ImageResource(this, "imgLandingYoutube_u", "imglandingyoutube_u_android_x");
			new ImageResource(this, "imgLookout_f", "imglookout_f_android_x");
			new ImageResource(this, "imgLookout_u", "imglookout_u_android_x");
			new ImageResource(this, "imgMobileSaverBg", "imgmobilesaverbg_android_x");
			new ImageResource(this, "imgMoreArrow", "imgmorearrow_android_x");
			new ImageResource(this, "imgOrangeBall", "imgorangeball_android_x");
			new ImageResource(this, "imgOrangeBallThumbnail", "imgorangeballthumbnail_android_x");
			new ImageResource(this, "imgP2PBumpLeft", "imgp2pbumpleft_android_x");
			new ImageResource(this, "imgP2PBumpRight", "imgp2pbumpright_android_x");
			new ImageResource(this, "imgP2PEmailLeft", "imgp2pemailleft_android_x");
			new ImageResource(this, "imgP2PEmailRight", "imgp2pemailright_android_x");
			new ImageResource(this, "imgPicklist_f", "imgpicklist_f_android_x");
			new ImageResource(this, "imgPicklist_u", "imgpicklist_u_android_x");
			new ImageResource(this, "imgRdcMarketing", "imgrdcmarketing_android_x");
			new ImageResource(this, "imgSaversBanner", "imgsaversbanner_android_x");
			new ImageResource(this, "imgSetupBumpLeft", "imgsetupbumpleft_android_x");
			new ImageResource(this, "imgSetupBumpRight", "imgsetupbumpright_android_x");
			new ImageResource(this, "imgShareBuilder_f", "imgsharebuilder_f_android_x");
			new ImageResource(this, "imgShareBuilder_u", "imgsharebuilder_u_android_x");
			new ImageResource(this, "imgSicBg", "imgsicbg_android_x");
			new ImageResource(this, "imgSicBgL", "imgsicbgl_android_x");
			new ImageResource(this, "imgStep1of3", "imgstep1of3_android_x");
			new ImageResource(this, "imgStep1of4", "imgstep1of4_android_x");
			new ImageResource(this, "imgStep2of3", "imgstep2of3_android_x");
			new ImageResource(this, "imgStep2of4", "imgstep2of4_android_x");
			new ImageResource(this, "imgStep3of3", "imgstep3of3_android_x");
			new ImageResource(this, "imgStep3of4", "imgstep3of4_android_x");
			new ImageResource(this, "imgStep4of4", "imgstep4of4_android_x");
			new ImageResource(this, "imgTwitter_f", "imgtwitter_f_android_x");
			new ImageResource(this, "imgTwitter_u", "imgtwitter_u_android_x");
			new ImageResource(this, "imgTwitterRecentTweetsBanner", "imgtwitterrecenttweetsbanner_android_x");
			new ImageResource(this, "imgYoutubeINGCEO_f", "imgyoutubeingceo_f_android_x");
			new ImageResource(this, "imgYoutubeINGCEO_u", "imgyoutubeingceo_u_android_x");
			new ImageResource(this, "imgYoutubeINGCEOBG", "imgyoutubeingceobg_android_x");
			new ImageResource(this, "imgYoutubeINGCEOLeft", "imgyoutubeingceoleft_android_x");
			new ImageResource(this, "nullImage", "nullimage_android_x");
			new ImageResource(this, "OptionsIcon", "optionsicon_android_x");
			new ImageResource(this, "RolloverIcon", "rollovericon_android_x");
			new ImageResource(this, "RubberBandIcon", "rubberbandicon_android_x");
			new ImageResource(this, "ServerSetupIcon", "serversetupicon_android_x");
			// In this group, the keys through sicTransferMoney mostly come in _f, _s and _u
			// triples, keeping the suffix in the lowercased name. sicBg stands alone.
			new ImageResource(this, "sicAccounts_f", "sicaccounts_f_android_x");
			new ImageResource(this, "sicAccounts_s", "sicaccounts_s_android_x");
			new ImageResource(this, "sicAccounts_u", "sicaccounts_u_android_x");
			new ImageResource(this, "sicBg", "sicbg_android_x");
			new ImageResource(this, "sicBillPay_f", "sicbillpay_f_android_x");
			new ImageResource(this, "sicBillPay_s", "sicbillpay_s_android_x");
			new ImageResource(this, "sicBillPay_u", "sicbillpay_u_android_x");
			new ImageResource(this, "sicContactUs_f", "siccontactus_f_android_x");
			new ImageResource(this, "sicContactUs_s", "siccontactus_s_android_x");
			new ImageResource(this, "sicContactUs_u", "siccontactus_u_android_x");
			new ImageResource(this, "sicOptions_f", "sicoptions_f_android_x");
			new ImageResource(this, "sicOptions_s", "sicoptions_s_android_x");
			new ImageResource(this, "sicOptions_u", "sicoptions_u_android_x");
			new ImageResource(this, "sicOurApps_f", "sicourapps_f_android_x");
			new ImageResource(this, "sicOurApps_s", "sicourapps_s_android_x");
			new ImageResource(this, "sicOurApps_u", "sicourapps_u_android_x");
			new ImageResource(this, "sicP2P_f", "sicp2p_f_android_x");
			new ImageResource(this, "sicP2P_s", "sicp2p_s_android_x");
			new ImageResource(this, "sicP2P_u", "sicp2p_u_android_x");
			new ImageResource(this, "sicRDC_f", "sicrdc_f_android_x");
			new ImageResource(this, "sicRDC_s", "sicrdc_s_android_x");
			new ImageResource(this, "sicRDC_u", "sicrdc_u_android_x");
			new ImageResource(this, "sicReferFriend_f", "sicreferfriend_f_android_x");
			new ImageResource(this, "sicReferFriend_s", "sicreferfriend_s_android_x");
			new ImageResource(this, "sicReferFriend_u", "sicreferfriend_u_android_x");
			new ImageResource(this, "sicSignIn_f", "sicsignin_f_android_x");
			new ImageResource(this, "sicSignIn_s", "sicsignin_s_android_x");
			new ImageResource(this, "sicSignIn_u", "sicsignin_u_android_x");
			new ImageResource(this, "sicTransferMoney_f", "sictransfermoney_f_android_x");
			new ImageResource(this, "sicTransferMoney_s", "sictransfermoney_s_android_x");
			new ImageResource(this, "sicTransferMoney_u", "sictransfermoney_u_android_x");
			// "splashImage" and "SplashImage" are distinct keys that differ only in letter case,
			// yet both map to "splashimage_android_x", so two keys share one resource name.
			new ImageResource(this, "splashImage", "splashimage_android_x");
			new ImageResource(this, "SplashImage", "splashimage_android_x");
			new ImageResource(this, "SplashImageLandscape", "splashimagelandscape_android_x");
			new ImageResource(this, "SplashImageLandscapeLeft", "splashimagelandscapeleft_android_x");
			new ImageResource(this, "SplashImageLandscapeRight", "splashimagelandscaperight_android_x");
			new ImageResource(this, "splashImagePearl", "splashimagepearl_android_x");
			new ImageResource(this, "SplashImagePortrait", "splashimageportrait_android_x");
			new ImageResource(this, "SplashImageUpsideDown", "splashimageupsidedown_android_x");
			// Keys like "tile_bump_f" are already lowercase with underscores, so lowercasing
			// changes nothing and only the "_android_x" suffix is added.
			new ImageResource(this, "tile_bump_f", "tile_bump_f_android_x");
			new ImageResource(this, "tile_bump_u", "tile_bump_u_android_x");
			new ImageResource(this, "tile_email_f", "tile_email_f_android_x");
			new ImageResource(this, "tile_email_u", "tile_email_u_android_x");
			new ImageResource(this, "tile_receive", "tile_receive_android_x");
			new ImageResource(this, "tile_sending", "tile_sending_android_x");
			new ImageResource(this, "upgradeScreen", "upgradescreen_android_x");

			// Returns the bundle so further calls can be chained. initialize() discards the value.
			return this;
		} catch (Throwable t) {
			// The first entry that throws ends registration, and the remaining keys are skipped.
			// The caller gets one exception labelled with this method's name, with the original
			// Throwable as its cause, and entries already constructed are not removed here.
			throw new VScriptRuntimeException("_ANDROID_X_", t);
		}
	}

	// **************************************

}
