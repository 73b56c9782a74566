/*
 * Builds one registry object whose public fields name every image and image bundle the application
 * refers to, each field holding a reference object created with this registry as its owner and its
 * own field name as the lookup key. The fields start out null when the object is constructed and
 * get their values only when the caller invokes _Images_, which fills them in a fixed order and
 * then returns the same instance. _D_Images_ is the other entry point; it returns the instance
 * with the fields untouched. Any failure while building the references is rethrown as a script
 * runtime exception tagged with the method name.
 */
package DORVEVIK.Images;

import com.telrebex.application.toolkit.bl.images.BundleReference;
import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.bl.images.Images;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Subclass of the toolkit's Images base type. It adds no constructor logic, so a freshly created
 * instance has every field below still null until _Images_ runs on it.
 */
public class Images_ extends Images {
	/**
	 * Twelve bundle references, one per uppercase bundle name, declared before the image fields
	 * but assigned after all of them in _Images_. Each is built with only the owner and its name,
	 * unlike the image references, which take a third argument.
	 */
	public BundleReference ANDROID;
	public BundleReference ANDROID_L;
	public BundleReference ANDROID_S;
	public BundleReference ANDROID_X;
	public BundleReference BB;
	public BundleReference BOLD;
	public BundleReference CURVE;
	public BundleReference IPAD;
	public BundleReference IPHONE;
	public BundleReference PEARL;
	public BundleReference STORM;
	public BundleReference WM;
	/**
	 * Image references from here on are sorted in case-sensitive order, so the capitalised names
	 * come before the lowercase ones. _Images_ assigns them in a different, case-insensitive
	 * order; the order of declaration has no effect on the order of creation.
	 */
	public ImageReference AboutIcon;
	public ImageReference Icon;
	public ImageReference OptionsIcon;
	public ImageReference RolloverIcon;
	public ImageReference RubberBandIcon;
	public ImageReference ServerSetupIcon;
	/**
	 * SplashImage and splashImage (further down) are two separate fields whose names differ only
	 * in the case of the first letter, and each gets a key string in that same case. Merging or
	 * renaming either one therefore changes which key is looked up.
	 */
	public ImageReference SplashImage;
	public ImageReference SplashImageLandscape;
	public ImageReference SplashImageLandscapeLeft;
	public ImageReference SplashImageLandscapeRight;
	public ImageReference SplashImagePortrait;
	public ImageReference SplashImageUpsideDown;
	/**
	 * Many names come in pairs or triples that differ only in a trailing _f, _u or _s suffix. Each
	 * suffix variant is a separate field with its own key, so adding a new variant means adding
	 * both the field here and its assignment in _Images_.
	 */
	public ImageReference imgATMFinder_f;
	public ImageReference imgATMFinder_u;
	public ImageReference imgBackground;
	public ImageReference imgBanner;
	public ImageReference imgBannerNoBall;
	public ImageReference imgBannerNoBallPearl;
	public ImageReference imgBannerPearl;
	public ImageReference imgBtnBackBlue_u;
	public ImageReference imgBtnBackOrange_f;
	public ImageReference imgBtnBlue_u;
	public ImageReference imgBtnOrange_f;
	public ImageReference imgButton_f;
	public ImageReference imgButton_u;
	public ImageReference imgCall_f;
	public ImageReference imgCall_u;
	public ImageReference imgDiabledFFFBackground;
	public ImageReference imgDone_f;
	public ImageReference imgDone_u;
	public ImageReference imgEOP2P;
	public ImageReference imgEmail_f;
	public ImageReference imgEmail_u;
	public ImageReference imgFacebookWallPostsBanner;
	public ImageReference imgFacebook_f;
	public ImageReference imgFacebook_u;
	public ImageReference imgLandingFacebook_f;
	public ImageReference imgLandingFacebook_u;
	public ImageReference imgLandingSavers_f;
	public ImageReference imgLandingSavers_u;
	public ImageReference imgLandingTop;
	public ImageReference imgLandingTwitter_f;
	public ImageReference imgLandingTwitter_u;
	public ImageReference imgLandingYoutube_f;
	public ImageReference imgLandingYoutube_u;
	public ImageReference imgLookout_f;
	public ImageReference imgLookout_u;
	public ImageReference imgMobileSaverBg;
	public ImageReference imgMoreArrow;
	public ImageReference imgOrangeBall;
	public ImageReference imgOrangeBallThumbnail;
	public ImageReference imgP2PBumpLeft;
	public ImageReference imgP2PBumpRight;
	public ImageReference imgP2PEmailLeft;
	public ImageReference imgP2PEmailRight;
	public ImageReference imgPicklist_f;
	public ImageReference imgPicklist_u;
	public ImageReference imgRdcMarketing;
	public ImageReference imgSaversBanner;
	public ImageReference imgSetupBumpLeft;
	public ImageReference imgSetupBumpRight;
	public ImageReference imgShareBuilder_f;
	public ImageReference imgShareBuilder_u;
	public ImageReference imgSicBg;
	public ImageReference imgSicBgL;
	public ImageReference imgStep1of3;
	public ImageReference imgStep1of4;
	public ImageReference imgStep2of3;
	public ImageReference imgStep2of4;
	public ImageReference imgStep3of3;
	public ImageReference imgStep3of4;
	public ImageReference imgStep4of4;
	public ImageReference imgTwitterRecentTweetsBanner;
	public ImageReference imgTwitter_f;
	public ImageReference imgTwitter_u;
	public ImageReference imgYoutubeINGCEO_f;
	public ImageReference imgYoutubeINGCEO_u;
	public ImageReference imgYoutubeINGCEOBG;
	public ImageReference imgYoutubeINGCEOLeft;
	/**
	 * Declared and assigned like every other image field, with the key string "nullImage". It is a
	 * real reference object once _Images_ has run, not a null value.
	 */
	public ImageReference nullImage;
	/**
	 * The sic-prefixed group mostly comes in threes (_f, _s, _u) per name, with sicBg as the lone
	 * entry without a suffix. All of them are assigned together in one consecutive block of
	 * _Images_.
	 */
	public ImageReference sicAccounts_f;
	public ImageReference sicAccounts_s;
	public ImageReference sicAccounts_u;
	public ImageReference sicBg;
	public ImageReference sicBillPay_f;
	public ImageReference sicBillPay_s;
	public ImageReference sicBillPay_u;
	public ImageReference sicContactUs_f;
	public ImageReference sicContactUs_s;
	public ImageReference sicContactUs_u;
	public ImageReference sicOptions_f;
	public ImageReference sicOptions_s;
	public ImageReference sicOptions_u;
	public ImageReference sicOurApps_f;
	public ImageReference sicOurApps_s;
	public ImageReference sicOurApps_u;
	public ImageReference sicP2P_f;
	public ImageReference sicP2P_s;
	public ImageReference sicP2P_u;
	public ImageReference sicRDC_f;
	public ImageReference sicRDC_s;
	public ImageReference sicRDC_u;
	public ImageReference sicReferFriend_f;
	public ImageReference sicReferFriend_s;
	public ImageReference sicReferFriend_u;
	public ImageReference sicSignIn_f;
	public ImageReference sicSignIn_s;
	public ImageReference sicSignIn_u;
	public ImageReference sicTransferMoney_f;
	public ImageReference sicTransferMoney_s;
	public ImageReference sicTransferMoney_u;
	/**
	 * The lowercase splash fields sit here, apart from the capitalised SplashImage family, because
	 * of the case-sensitive sort of the declarations.
	 */
	public ImageReference splashImage;
	public ImageReference splashImagePearl;
	public ImageReference tile_bump_f;
	public ImageReference tile_bump_u;
	public ImageReference tile_email_f;
	public ImageReference tile_email_u;
	public ImageReference tile_receive;
	public ImageReference tile_sending;
	public ImageReference upgradeScreen;

	/**
	 * Returns the receiver with no field assigned. A caller that goes through this entry point
	 * instead of _Images_ gets an instance whose image and bundle fields are all still null.
	 */
	public Images_ _D_Images_() {
		return this;
	}

	/**
	 * Creates one reference object per declared field and returns this, so a call such as new
	 * Images_()._Images_() yields a ready registry in one expression. Calling it again replaces
	 * each field with a fresh reference object, since nothing checks for existing values.
	 */
	public Images_ _Images_() {
		// The whole build sits in a single try, so one failing constructor stops the sequence.
		// Fields assigned before the failure keep their new references and all later ones stay as
		// they were, which is null on a first call.
		try {
			// Every image reference receives this registry as owner, a key string spelled exactly
			// like the field it is stored in, and null as the third argument. The key literal is
			// written out by hand rather than derived from the field, so the two have to be kept
			// in step whenever a field is added or renamed.
			AboutIcon = new ImageReference(this, "AboutIcon", null);
			Icon = new ImageReference(this, "Icon", null);
			imgATMFinder_f = new ImageReference(this, "imgATMFinder_f", null);
			imgATMFinder_u = new ImageReference(this, "imgATMFinder_u", null);
			imgBackground = new ImageReference(this, "imgBackground", null);
			imgBanner = new ImageReference(this, "imgBanner", null);
			imgBannerNoBall = new ImageReference(this, "imgBannerNoBall", null);
			imgBannerNoBallPearl = new ImageReference(this, "imgBannerNoBallPearl", null);
			imgBannerPearl = new ImageReference(this, "imgBannerPearl", null);
			imgBtnBackBlue_u = new ImageReference(this, "imgBtnBackBlue_u", null);
			imgBtnBackOrange_f = new ImageReference(this, "imgBtnBackOrange_f", null);
			imgBtnBlue_u = new ImageReference(this, "imgBtnBlue_u", null);
			imgBtnOrange_f = new ImageReference(this, "imgBtnOrange_f", null);
			imgButton_f = new ImageReference(this, "imgButton_f", null);
			imgButton_u = new ImageReference(this, "imgButton_u", null);
			imgCall_f = new ImageReference(this, "imgCall_f", null);
			imgCall_u = new ImageReference(this, "imgCall_u", null);
			imgDiabledFFFBackground = new ImageReference(this, "imgDiabledFFFBackground", null);
			imgDone_f = new ImageReference(this, "imgDone_f", null);
			imgDone_u = new ImageReference(this, "imgDone_u", null);
			imgEmail_f = new ImageReference(this, "imgEmail_f", null);
			imgEmail_u = new ImageReference(this, "imgEmail_u", null);
			imgEOP2P = new ImageReference(this, "imgEOP2P", null);
			imgFacebook_f = new ImageReference(this, "imgFacebook_f", null);
			imgFacebook_u = new ImageReference(this, "imgFacebook_u", null);
			imgFacebookWallPostsBanner = new ImageReference(this, "imgFacebookWallPostsBanner", null);
			imgLandingFacebook_f = new ImageReference(this, "imgLandingFacebook_f", null);
			imgLandingFacebook_u = new ImageReference(this, "imgLandingFacebook_u", null);
			imgLandingSavers_f = new ImageReference(this, "imgLandingSavers_f", null);
			imgLandingSavers_u = new ImageReference(this, "imgLandingSavers_u", null);
			imgLandingTop = new ImageReference(this, "imgLandingTop", null);
			imgLandingTwitter_f = new ImageReference(this, "imgLandingTwitter_f", null);
			imgLandingTwitter_u = new ImageReference(this, "imgLandingTwitter_u", null);
			imgLandingYoutube_f = new ImageReference(this, "imgLandingYoutube_f", null);
			imgLandingYoutube_u = new ImageReference(this, "imgLandingYoutube_u", null);
			imgLookout_f = new ImageReference(this, "imgLookout_f", null);
			imgLookout_u = new ImageReference(this, "imgLookout_u", null);
			imgMobileSaverBg = new ImageReference(this, "imgMobileSaverBg", null);
			imgMoreArrow = new ImageReference(this, "imgMoreArrow", null);
			imgOrangeBall = new ImageReference(this, "imgOrangeBall", null);
			imgOrangeBallThumbnail = new ImageReference(this, "imgOrangeBallThumbnail", null);
			imgP2PBumpLeft = new ImageReference(this, "imgP2PBumpLeft", null);
			imgP2PBumpRight = new ImageReference(this, "imgP2PBumpRight", null);
			imgP2PEmailLeft = new ImageReference(this, "imgP2PEmailLeft", null);
			imgP2PEmailRight = new ImageReference(this, "imgP2PEmailRight", null);
			imgPicklist_f = new ImageReference(this, "imgPicklist_f", null);
			imgPicklist_u = new ImageReference(this, "imgPicklist_u", null);
			imgRdcMarketing = new ImageReference(this, "imgRdcMarketing", null);
			imgSaversBanner = new ImageReference(this, "imgSaversBanner", null);
			imgSetupBumpLeft = new ImageReference(this, "imgSetupBumpLeft", null);
			imgSetupBumpRight = new ImageReference(this, "imgSetupBumpRight", null);
			imgShareBuilder_f = new ImageReference(this, "imgShareBuilder_f", null);
			imgShareBuilder_u = new ImageReference(this, "imgShareBuilder_u", null);
			imgSicBg = new ImageReference(this, "imgSicBg", null);
			imgSicBgL = new ImageReference(this, "imgSicBgL", null);
			imgStep1of3 = new ImageReference(this, "imgStep1of3", null);
			imgStep1of4 = new ImageReference(this, "imgStep1of4", null);
			imgStep2of3 = new ImageReference(this, "imgStep2of3", null);
			imgStep2of4 = new ImageReference(this, "imgStep2of4", null);
			imgStep3of3 = new ImageReference(this, "imgStep3of3", null);
			imgStep3of4 = new ImageReference(this, "imgStep3of4", null);
			imgStep4of4 = new ImageReference(this, "imgStep4of4", null);
			imgTwitter_f = new ImageReference(this, "imgTwitter_f", null);
			imgTwitter_u = new ImageReference(this, "imgTwitter_u", null);
			imgTwitterRecentTweetsBanner = new ImageReference(this, "imgTwitterRecentTweetsBanner", null);
			imgYoutubeINGCEO_f = new ImageReference(this, "imgYoutubeINGCEO_f", null);
			imgYoutubeINGCEO_u = new ImageReference(this, "imgYoutubeINGCEO_u", null);
			imgYoutubeINGCEOBG = new ImageReference(this, "imgYoutubeINGCEOBG", null);
			imgYoutubeINGCEOLeft = new ImageReference(this, "imgYoutubeINGCEOLeft", null);
			// Uses the same three-argument form as its neighbours; the null passed here is the
			// third constructor argument, just as for every other image entry.
			nullImage = new ImageReference(this, "nullImage", null);
			OptionsIcon = new ImageReference(this, "OptionsIcon", null);
			RolloverIcon = new ImageReference(this, "RolloverIcon", null);
			RubberBandIcon = new ImageReference(this, "RubberBandIcon", null);
			ServerSetupIcon = new ImageReference(this, "ServerSetupIcon", null);
			// Assignments are grouped by name prefix, so each sic triple is created in _f, _s, _u
			// order. Moving one of these lines changes only the creation order, not which key a
			// field receives.
			sicAccounts_f = new ImageReference(this, "sicAccounts_f", null);
			sicAccounts_s = new ImageReference(this, "sicAccounts_s", null);
			sicAccounts_u = new ImageReference(this, "sicAccounts_u", null);
			sicBg = new ImageReference(this, "sicBg", null);
			sicBillPay_f = new ImageReference(this, "sicBillPay_f", null);
			sicBillPay_s = new ImageReference(this, "sicBillPay_s", null);
			sicBillPay_u = new ImageReference(this, "sicBillPay_u", null);
			sicContactUs_f = new ImageReference(this, "sicContactUs_f", null);
			sicContactUs_s = new ImageReference(this, "sicContactUs_s", null);
			sicContactUs_u = new ImageReference(this, "sicContactUs_u", null);
			sicOptions_f = new ImageReference(this, "sicOptions_f", null);
			sicOptions_s = new ImageReference(this, "sicOptions_s", null);
			sicOptions_u = new ImageReference(this, "sicOptions_u", null);
			sicOurApps_f = new ImageReference(this, "sicOurApps_f", null);
			sicOurApps_s = new ImageReference(this, "sicOurApps_s", null);
			sicOurApps_u = new ImageReference(this, "sicOurApps_u", null);
			sicP2P_f = new ImageReference(this, "sicP2P_f", null);
			sicP2P_s = new ImageReference(this, "sicP2P_s", null);
			sicP2P_u = new ImageReference(this, "sicP2P_u", null);
			sicRDC_f = new ImageReference(this, "sicRDC_f", null);
			sicRDC_s = new ImageReference(this, "sicRDC_s", null);
			sicRDC_u = new ImageReference(this, "sicRDC_u", null);
			sicReferFriend_f = new ImageReference(this, "sicReferFriend_f", null);
			sicReferFriend_s = new ImageReference(this, "sicReferFriend_s", null);
			sicReferFriend_u = new ImageReference(this, "sicReferFriend_u", null);
			sicSignIn_f = new ImageReference(this, "sicSignIn_f", null);
			sicSignIn_s = new ImageReference(this, "sicSignIn_s", null);
			sicSignIn_u = new ImageReference(this, "sicSignIn_u", null);
			sicTransferMoney_f = new ImageReference(this, "sicTransferMoney_f", null);
			sicTransferMoney_s = new ImageReference(this, "sicTransferMoney_s", null);
			sicTransferMoney_u = new ImageReference(this, "sicTransferMoney_u", null);
			// splashImage and SplashImage are created back to back with keys that differ only in
			// case. If the lookup behind ImageReference ignored case, these two would refer to the
			// same entry, so keep both literals exactly as written.
			splashImage = new ImageReference(this, "splashImage", null);
			SplashImage = new ImageReference(this, "SplashImage", null);
			SplashImageLandscape = new ImageReference(this, "SplashImageLandscape", null);
			SplashImageLandscapeLeft = new ImageReference(this, "SplashImageLandscapeLeft", null);
			SplashImageLandscapeRight = new ImageReference(this, "SplashImageLandscapeRight", null);
			splashImagePearl = new ImageReference(this, "splashImagePearl", null);
			SplashImagePortrait = new ImageReference(this, "SplashImagePortrait", null);
			SplashImageUpsideDown = new ImageReference(this, "SplashImageUpsideDown", null);
			tile_bump_f = new ImageReference(this, "tile_bump_f", null);
			tile_bump_u = new ImageReference(this, "tile_bump_u", null);
			tile_email_f = new ImageReference(this, "tile_email_f", null);
			tile_email_u = new ImageReference(this, "tile_email_u", null);
			tile_receive = new ImageReference(this, "tile_receive", null);
			tile_sending = new ImageReference(this, "tile_sending", null);
			upgradeScreen = new ImageReference(this, "upgradeScreen", null);
			// Bundle references are built only after all image references exist, using the
			// two-argument constructor with owner and name. If any image constructor above throws,
			// none of the twelve bundle fields gets assigned.
			ANDROID = new BundleReference(this, "ANDROID");
			ANDROID_L = new BundleReference(this, "ANDROID_L");
			ANDROID_S = new BundleReference(this, "ANDROID_S");
			ANDROID_X = new BundleReference(this, "ANDROID_X");
			BB = new BundleReference(this, "BB");
			BOLD = new BundleReference(this, "BOLD");
			CURVE = new BundleReference(this, "CURVE");
			IPAD = new BundleReference(this, "IPAD");
			IPHONE = new BundleReference(this, "IPHONE");
			PEARL = new BundleReference(this, "PEARL");
			STORM = new BundleReference(this, "STORM");
			WM = new BundleReference(this, "WM");
			// Reached only when every constructor above has completed. At that point all 132
			// fields (120 image references and 12 bundle references) hold new objects, and the
			// same instance goes back to the caller for chaining.
			return this;
		} catch (Throwable e) {
			// Catches Throwable, so errors as well as exceptions are wrapped, with "_Images_"
			// passed alongside the cause to mark where the failure came from. No partially built
			// state is undone before rethrowing.
			throw new VScriptRuntimeException("_Images_", e);
		}
	}
}
