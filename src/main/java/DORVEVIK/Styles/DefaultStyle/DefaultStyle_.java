/*
 * Builds the application's default style object in two steps. The constructor only hands the
 * application and name to ContainerStyle, and _DefaultStyle_ then fills in the fonts, cap and tile
 * sizes and row backgrounds before running the base style's own initializer. Until _DefaultStyle_
 * has run, every field here is null or zero. destroy runs this class's teardown hook before the
 * base class's. Any failure in either step is rethrown as a VScriptRuntimeException tagged with
 * the method's name.
 */
package DORVEVIK.Styles.DefaultStyle;

import DORVEVIK.Colors.Colors_;

import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * The application's default style (DORVEVIK_.styDefault): the control styles of ContainerStyle plus
 * the fonts, image cap insets and row backgrounds that the screens read from it. Font sizes are in
 * sp (FontProvider); caps, tiles and the title row height are in pixels of the image bundle.
 */
public class DefaultStyle_ extends ContainerStyle {

	/**
	 * Null until _DefaultStyle_ assigns them.
	 */
	public ApplicationFont fntAccountAvailable;
	public ApplicationFont fntAccountBalance;
	public ApplicationFont fntAccountBalanceDetails;
	public ApplicationFont fntAccountName;
	public ApplicationFont fntAccountNoDetails;
	public ApplicationFont fntBold;
	public ApplicationFont fntCropAreaOverlayText;
	public ApplicationFont fntLabel;
	public ApplicationFont fntOptions;
	public ApplicationFont fntText;
	public ApplicationFont fntTitleBar;
	public ApplicationFont fntTransactionAmtView;
	public ApplicationFont fntTransactionDescription;
	public ApplicationFont fntTransactionFrequency;
	public ApplicationFont fntTransferConfirmationMsg;
	public ApplicationFont fntTransferOverdraft;
	public ApplicationFont fntTransferPicker;

	/**
	 * Zero until _DefaultStyle_ assigns them.
	 */
	public int bannerLeftCap;
	public int bannerRightCap;
	public int leftCapBump;
	public int leftCapButton;
	public int leftCapButtonRight;
	public int leftCapContact;
	public int leftCapEmail;
	public int leftCapPicker;
	public int rightCapBump;
	public int rightCapButton;
	public int rightCapButtonRight;
	public int rightCapContact;
	public int rightCapEmail;
	public int rightCapPicker;
	public int tileReceive;
	public int tileSend;
	public int titleRowHeight;

	public Background bkgFocused;
	public Background bkgLightGrey;
	public Background bkgWhite;

	/**
	 * Sets no style values itself, so the creator must call _DefaultStyle_ after construction.
	 */
	public DefaultStyle_(UIApplication app, String name) {
		super(app, name);
	}

	@Override
	protected void destroy() {
		// This style's teardown runs first, then ContainerStyle's. Any Throwable from either,
		// including an Error, comes out wrapped with the tag "destroy".
		try {
			_D_DefaultStyle_();
			super.destroy();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("destroy", t);
		}
	}

	/**
	 * Teardown hook that releases nothing and only returns this.
	 */
	public DefaultStyle_ _D_DefaultStyle_() {
		return this;
	}

	/**
	 * Assigns every field of this class, then initializes the base style, and returns this so that
	 * construction and initialization can be written as one expression.
	 */
	public DefaultStyle_ _DefaultStyle_() {
		try {
			fntAccountAvailable = new ApplicationFont().setSize(12);
			// setSize and setBold each return the font, so size and weight are set in one chain.
			fntAccountBalance = new ApplicationFont().setSize(16).setBold();
			fntAccountBalanceDetails = new ApplicationFont().setSize(18).setBold();
			fntAccountName = new ApplicationFont().setSize(15).setBold();
			fntAccountNoDetails = new ApplicationFont().setSize(12);
			fntBold = new ApplicationFont().setSize(14).setBold();
			fntCropAreaOverlayText = new ApplicationFont().setSize(16).setBold();
			fntLabel = new ApplicationFont().setSize(14);
			fntOptions = new ApplicationFont().setSize(15);
			fntText = new ApplicationFont().setSize(14);
			fntTitleBar = new ApplicationFont().setSize(17).setBold();
			fntTransactionAmtView = new ApplicationFont().setSize(14).setBold();
			fntTransactionDescription = new ApplicationFont().setSize(13);
			fntTransactionFrequency = new ApplicationFont().setSize(12);
			fntTransferConfirmationMsg = new ApplicationFont().setSize(14);
			fntTransferOverdraft = new ApplicationFont().setSize(11).setItalic();
			fntTransferPicker = new ApplicationFont().setSize(14);

			// Each left cap is paired with a right cap of the same value.
			bannerLeftCap = 10;
			bannerRightCap = 10;
			leftCapBump = 12;
			rightCapBump = 12;
			leftCapButton = 10;
			rightCapButton = 10;
			leftCapButtonRight = 10;
			rightCapButtonRight = 10;
			leftCapContact = 14;
			rightCapContact = 14;
			leftCapEmail = 12;
			rightCapEmail = 12;
			leftCapPicker = 10;
			rightCapPicker = 10;
			tileReceive = 10;
			tileSend = 10;
			titleRowHeight = 30;

			// Each background is a rectangle of one solid color: two colors come from Colors_ and
			// white from ApplicationColors.
			bkgFocused = Background.createColorRectangleBackground(Colors_.ING_MS_FOCUSED);
			bkgLightGrey = Background.createColorRectangleBackground(Colors_.ING_LIGHTGRAY);
			bkgWhite = Background.createColorRectangleBackground(ApplicationColors.White);

			// The base style's initializer runs only after all of this class's fields are set.
			_I_ContainerStyle();
			return this;
		} catch (Throwable t) {
			throw new VScriptRuntimeException("_DefaultStyle_", t);
		}
	}
}
