/*
 * Declares an image bundle keyed by its own class name that, when set up, constructs one
 * ImageResource per name for the same 120 names, in the same order, as the BB bundle. Construction
 * only passes the key to ImageBundle. The resources appear when initialize calls _BOLD_. Failures
 * are rethrown as VScriptRuntimeException tagged with the method name at each level, so one error
 * inside _BOLD_ surfaces from initialize nested two wrappers deep.
 */
package DORVEVIK.Images.BOLD;

import com.telrebex.application.toolkit.bl.images.ImageBundle;
import com.telrebex.application.toolkit.bl.images.ImageResource;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BOLD_ extends ImageBundle
{
	/**
	 * Only the key is set here; none of the 120 ImageResource objects is built until _BOLD_ runs.
	 */
	public BOLD_()
	{
		// The key is the fully qualified name "DORVEVIK.Images.BOLD.BOLD_". Renaming or moving
		// the class changes it.
		super(BOLD_.class.getName());
	}

	/**
	 * Delegates to _BOLD_ and ignores the returned reference, which is this instance.
	 */
	public void initialize()
	{
		try
		{
			_BOLD_();
		}
		catch (Throwable e)
		{
			// The VScriptRuntimeException thrown by _BOLD_ is itself a Throwable and is caught
			// here too. A failing "Icon" construction reaches the caller as a "initialize"
			// exception caused by a "_BOLD_" exception caused by the original error.
			throw new VScriptRuntimeException("initialize", e);
		}
	}

	/**
	 * Returns this and nothing more; calling it creates no resources and changes no state.
	 */
	public BOLD_ _D_BOLD_()
	{
		return this;
	}

	/**
	 * Builds the resources strictly in listed order and returns this for chaining. A throw from
	 * any constructor abandons the rest of the list while earlier constructions stand, since
	 * nothing rolls them back. Repeated calls are not prevented and repeat all 120 constructions.
	 */
	public BOLD_ _BOLD_()
	{
		try
		{
			// The created objects are not kept in any variable, so the constructor's use of the
			// bundle passed as its first argument is all that remains. Every call passes null as
			// the third argument.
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
			// Both this name and the next are constructed, because Java compares the two strings
			// with case counted.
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
			// Final entry; a name appended after it still sits inside the try and is wrapped on
			// failure like the rest.
			new ImageResource(this, "upgradeScreen", null);
		}
		catch (Throwable e)
		{
			// Errors as well as Exceptions end up here, since Throwable is caught, and all leave
			// as a VScriptRuntimeException tagged "_BOLD_".
			throw new VScriptRuntimeException("_BOLD_", e);
		}

		// Only reached once every one of the 120 constructions has returned normally.
		return this;
	}
}
