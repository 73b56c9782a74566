/*
 * Registers a fixed set of named image assets for one Android build variant as an ImageBundle
 * subclass. The constructor only hands the bundle's identifier to the superclass. The images
 * themselves are set up later, when initialize() calls _ANDROID_(), which constructs one
 * ImageResource per image from this bundle, a logical name and an asset name. Any failure during
 * that work is rethrown as VScriptRuntimeException, so callers see one exception type whichever
 * entry failed. ANDROID_L_ below has the same structure, with a different asset-name suffix.
 */
package DORVEVIK.Images.ANDROID;

import com.telrebex.application.toolkit.bl.images.ImageBundle;
import com.telrebex.application.toolkit.bl.images.ImageResource;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Declares no fields of its own. All state lives in the ImageBundle superclass and in whatever the
 * ImageResource constructors do with the bundle reference they receive.
 */
public class ANDROID_ extends ImageBundle{

	public ANDROID_() {

		// The identifier passed up is this class's fully qualified name, written as a string
		// literal. Renaming or moving the class therefore does not change it, and the two can
		// drift apart unless they are edited together.
		super("DORVEVIK.Images.ANDROID.ANDROID_");

	}

	/**
	 * Registration happens here and not in the constructor, so a new instance holds none of this
	 * class's images until something calls initialize(). Catching Throwable means Errors are
	 * wrapped as well as exceptions.
	 */
	@Override
	public void initialize() {

		try {

			_ANDROID_();

		} catch(Throwable e) {

			// _ANDROID_() already wraps its own failures, so a failing registration reaches
			// callers nested twice. The outer exception is labelled "initialize", its cause is the
			// one labelled "_ANDROID_", and that one's cause is the original throwable.
			throw new VScriptRuntimeException("initialize", e);

		}

	}

	/**
	 * Returns this bundle and does nothing else. Unlike _ANDROID_(), it constructs no resources,
	 * so calling it does not stand in for initialization.
	 */
	public ANDROID_ _D_ANDROID_() {

		return this;

	}

	/**
	 * Constructs the 120 resources in source order and returns this bundle so the call can be
	 * chained. If one constructor throws, the entries above it have already been built and the
	 * ones below are skipped.
	 */
	public ANDROID_ _ANDROID_() {

		try {

			// Each line pairs a logical name with an asset name. In every entry the asset name is
			// the logical name lowercased with "_android" appended; for example, "imgATMFinder_f"
			// becomes "imgatmfinder_f_android". The new ImageResource is not stored here, so any
			// link between it and the bundle is made inside its constructor through the this
			// argument.
			new ImageResource(this, "AboutIcon", "abouticon_android");
			new ImageResource(this, "Icon", "icon_android");
			new ImageResource(this, "imgATMFinder_f", "imgatmfinder_f_android");
			new ImageResource(this, "imgATMFinder_u", "imgatmfinder_u_android");
			new ImageResource(this, "imgBackground", "imgbackground_android");
			new ImageResource(this, "imgBanner", "imgbanner_android");
			new ImageResource(this, "imgBannerNoBall", "imgbannernoball_android");
			new ImageResource(this, "imgBannerNoBallPearl", "imgbannernoballpearl_android");
			new ImageResource(this, "imgBannerPearl", "imgbannerpearl_android");
			new ImageResource(this, "imgBtnBackBlue_u", "imgbtnbackblue_u_android");
			new ImageResource(this, "imgBtnBackOrange_f", "imgbtnbackorange_f_android");
			new ImageResource(this, "imgBtnBlue_u", "imgbtnblue_u_android");
			new ImageResource(this, "imgBtnOrange_f", "imgbtnorange_f_android");
			new ImageResource(this, "imgButton_f", "imgbutton_f_android");
			new ImageResource(this, "imgButton_u", "imgbutton_u_android");
			new ImageResource(this, "imgCall_f", "imgcall_f_android");
			new ImageResource(this, "imgCall_u", "imgcall_u_android");
			new ImageResource(this, "imgDiabledFFFBackground", "imgdiabledfffbackground_android");
			new ImageResource(this, "imgDone_f", "imgdone_f_android");
			new ImageResource(this, "imgDone_u", "imgdone_u_android");
			new ImageResource(this, "imgEmail_f", "imgemail_f_android");
			new ImageResource(this, "imgEmail_u", "imgemail_u_android");
			new ImageResource(this, "imgEOP2P", "imgeop2p_android");
			new ImageResource(this, "imgFacebook_f", "imgfacebook_f_android");
			new ImageResource(this, "imgFacebook_u", "imgfacebook_u_android");
			new ImageResource(this, "imgFacebookWallPostsBanner", "imgfacebookwallpostsbanner_android");
			new ImageResource(this, "imgLandingFacebook_f", "imglandingfacebook_f_android");
			new ImageResource(this, "imgLandingFacebook_u", "imglandingfacebook_u_android");
			new ImageResource(this, "imgLandingSavers_f", "imglandingsavers_f_android");
			new ImageResource(this, "imgLandingSavers_u", "imglandingsavers_u_android");
			new ImageResource(this, "imgLandingTop", "imglandingtop_android");
			new ImageResource(this, "imgLandingTwitter_f", "imglandingtwitter_f_android");
			new ImageResource(this, "imgLandingTwitter_u", "imglandingtwitter_u_android");
			new ImageResource(this, "imgLandingYoutube_f", "imglandingyoutube_f_android");
			new ImageResource(this, "imgLandingYoutube_u", "imglandingyoutube_u_android");
			new ImageResource(this, "imgLookout_f", "imglookout_f_android");
			new ImageResource(this, "imgLookout_u", "imglookout_u_android");
			new ImageResource(this, "imgMobileSaverBg", "imgmobilesaverbg_android");
			new ImageResource(this, "imgMoreArrow", "imgmorearrow_android");
			new ImageResource(this, "imgOrangeBall", "imgorangeball_android");
			new ImageResource(this, "imgOrangeBallThumbnail", "imgorangeballthumbnail_android");
			new ImageResource(this, "imgP2PBumpLeft", "imgp2pbumpleft_android");
			new ImageResource(this, "imgP2PBumpRight", "imgp2pbumpright_android");
			new ImageResource(this, "imgP2PEmailLeft", "imgp2pemailleft_android");
			new ImageResource(this, "imgP2PEmailRight", "imgp2pemailright_android");
			new ImageResource(this, "imgPicklist_f", "imgpicklist_f_android");
			new ImageResource(this, "imgPicklist_u", "imgpicklist_u_android");
			new ImageResource(this, "imgRdcMarketing", "imgrdcmarketing_android");
			new ImageResource(this, "imgSaversBanner", "imgsaversbanner_android");
			new ImageResource(this, "imgSetupBumpLeft", "imgsetupbumpleft_android");
			new ImageResource(this, "imgSetupBumpRight", "imgsetupbumpright_android");
			new ImageResource(this, "imgShareBuilder_f", "imgsharebuilder_f_android");
			new ImageResource(this, "imgShareBuilder_u", "imgsharebuilder_u_android");
			new ImageResource(this, "imgSicBg", "imgsicbg_android");
			new ImageResource(this, "imgSicBgL", "imgsicbgl_android");
			new ImageResource(this, "imgStep1of3", "imgstep1of3_android");
			new ImageResource(this, "imgStep1of4", "imgstep1of4_android");
			new ImageResource(this, "imgStep2of3", "imgstep2of3_android");
			new ImageResource(this, "imgStep2of4", "imgstep2of4_android");
			new ImageResource(this, "imgStep3of3", "imgstep3of3_android");
			new ImageResource(this, "imgStep3of4", "imgstep3of4_android");
			new ImageResource(this, "imgStep4of4", "imgstep4of4_android");
			new ImageResource(this, "imgTwitter_f", "imgtwitter_f_android");
			new ImageResource(this, "imgTwitter_u", "imgtwitter_u_android");
			new ImageResource(this, "imgTwitterRecentTweetsBanner", "imgtwitterrecenttweetsbanner_android");
			new ImageResource(this, "imgYoutubeINGCEO_f", "imgyoutubeingceo_f_android");
			new ImageResource(this, "imgYoutubeINGCEO_u", "imgyoutubeingceo_u_android");
			new ImageResource(this, "imgYoutubeINGCEOBG", "imgyoutubeingceobg_android");
			new ImageResource(this, "imgYoutubeINGCEOLeft", "imgyoutubeingceoleft_android");
			new ImageResource(this, "nullImage", "nullimage_android");
			new ImageResource(this, "OptionsIcon", "optionsicon_android");
			new ImageResource(this, "RolloverIcon", "rollovericon_android");
			new ImageResource(this, "RubberBandIcon", "rubberbandicon_android");
			new ImageResource(this, "ServerSetupIcon", "serversetupicon_android");
			new ImageResource(this, "sicAccounts_f", "sicaccounts_f_android");
			new ImageResource(this, "sicAccounts_s", "sicaccounts_s_android");
			new ImageResource(this, "sicAccounts_u", "sicaccounts_u_android");
			new ImageResource(this, "sicBg", "sicbg_android");
			new ImageResource(this, "sicBillPay_f", "sicbillpay_f_android");
			new ImageResource(this, "sicBillPay_s", "sicbillpay_s_android");
			new ImageResource(this, "sicBillPay_u", "sicbillpay_u_android");
			new ImageResource(this, "sicContactUs_f", "siccontactus_f_android");
			new ImageResource(this, "sicContactUs_s", "siccontactus_s_android");
			new ImageResource(this, "sicContactUs_u", "siccontactus_u_android");
			new ImageResource(this, "sicOptions_f", "sicoptions_f_android");
			new ImageResource(this, "sicOptions_s", "sicoptions_s_android");
			new ImageResource(this, "sicOptions_u", "sicoptions_u_android");
			new ImageResource(this, "sicOurApps_f", "sicourapps_f_android");
			new ImageResource(this, "sicOurApps_s", "sicourapps_s_android");
			new ImageResource(this, "sicOurApps_u", "sicourapps_u_android");
			new ImageResource(this, "sicP2P_f", "sicp2p_f_android");
			new ImageResource(this, "sicP2P_s", "sicp2p_s_android");
			new ImageResource(this, "sicP2P_u", "sicp2p_u_android");
			new ImageResource(this, "sicRDC_f", "sicrdc_f_android");
			new ImageResource(this, "sicRDC_s", "sicrdc_s_android");
			new ImageResource(this, "sicRDC_u", "sicrdc_u_android");
			new ImageResource(this, "sicReferFriend_f", "sicreferfriend_f_android");
			new ImageResource(this, "sicReferFriend_s", "sicreferfriend_s_android");
			new ImageResource(this, "sicReferFriend_u", "sicreferfriend_u_android");
			new ImageResource(this, "sicSignIn_f", "sicsignin_f_android");
			new ImageResource(this, "sicSignIn_s", "sicsignin_s_android");
			new ImageResource(this, "sicSignIn_u", "sicsignin_u_android");
			new ImageResource(this, "sicTransferMoney_f", "sictransfermoney_f_android");
			new ImageResource(this, "sicTransferMoney_s", "sictransfermoney_s_android");
			new ImageResource(this, "sicTransferMoney_u", "sictransfermoney_u_android");
			// "splashImage" and "SplashImage" differ only in the case of their first letter, and
			// both map to the same asset name "splashimage_android". Two keys are therefore
			// registered against one asset.
			new ImageResource(this, "splashImage", "splashimage_android");
			new ImageResource(this, "SplashImage", "splashimage_android");
			new ImageResource(this, "SplashImageLandscape", "splashimagelandscape_android");
			new ImageResource(this, "SplashImageLandscapeLeft", "splashimagelandscapeleft_android");
			new ImageResource(this, "SplashImageLandscapeRight", "splashimagelandscaperight_android");
			new ImageResource(this, "splashImagePearl", "splashimagepearl_android");
			new ImageResource(this, "SplashImagePortrait", "splashimageportrait_android");
			new ImageResource(this, "SplashImageUpsideDown", "splashimageupsidedown_android");
			// These keys are already lowercase with underscores, so lowercasing leaves them
			// unchanged and only the suffix is added: "tile_bump_f" becomes "tile_bump_f_android".
			new ImageResource(this, "tile_bump_f", "tile_bump_f_android");
			new ImageResource(this, "tile_bump_u", "tile_bump_u_android");
			new ImageResource(this, "tile_email_f", "tile_email_f_android");
			new ImageResource(this, "tile_email_u", "tile_email_u_android");
			new ImageResource(this, "tile_receive", "tile_receive_android");
			new ImageResource(this, "tile_sending", "tile_sending_android");
			new ImageResource(this, "upgradeScreen", "upgradescreen_android");

			// Reached only after all 120 constructors have returned normally.
			return this;

		} catch(Throwable e) {

			// The original throwable is kept as the cause, and the label records the method it
			// passed through.
			throw new VScriptRuntimeException("_ANDROID_", e);

		}

	}

}
