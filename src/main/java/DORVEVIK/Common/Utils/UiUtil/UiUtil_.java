package DORVEVIK.Common.Utils.UiUtil;

import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIObject;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.PickerControl;
import com.telrebex.application.toolkit.ui.control.PickerElement;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.control.ToolBarButton;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Device-size checks and styling helpers for controls. As with DataUtil_, _UiUtil_ must run after
 * construction, before these methods are used.
 */
public class UiUtil_ extends UIObject
{
	public DORVEVIK_ _DORVEVIK;
	public int deviceHeight;
	public int deviceWidth;
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		CONSTRUCTOR
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public UiUtil_(UIApplication app, String name)
	{ 
		super(app,name);
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		DESTRUCTOR
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	@Override
	public void destroy()
	{
		try
		{
			_D_UiUtil_();
			super.destroy();
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("destroy",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		D_UIUtil
		Description: Destructor function for UIUtil
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public UiUtil_ _D_UiUtil_()
	{
		
		return this;
	}

	/*//////////////////////////////////////////////////////////////////////////////////////////////
		_UiUtil_
		Description:  Initializes the variables for the UI Utilities
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public UiUtil_ _UiUtil_()
	{
		try
		{
			_DORVEVIK = ((DORVEVIK_) getApplication());
	
			// Screen size is cached once here. The exact-size checks compare these cached values,
			// so they keep the size from initialisation even if the screen later rotates.
			// isHighResDevice, getLargestDimension and the percent helpers read the device on
			// every call.
			deviceWidth = ApplicationDevice.getScreenWidth();
			deviceHeight = ApplicationDevice.getScreenHeight();
			
			return this;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("_UiUtil_",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isBoldDimensions
		Description: Determines if this is a bold (width 480 X height 320)
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isBoldDimensions()
	{
		try
		{
			// Exact matches only: the same screen turned the other way, 320 x 480, does not count.
			return (deviceWidth == 480 && deviceHeight == 320);
		}
		catch(Throwable t)
		{
			
			throw new VScriptRuntimeException("isBoldDimensions",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isCurveDimensions
		Description: Determines if this is a curve (width 320 X height 240)
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isCurveDimensions()
	{
		try
		{
			return (deviceWidth == 320 && deviceHeight == 240);
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("isCurveDimensions",t);
		}
	}

	/*//////////////////////////////////////////////////////////////////////////////////////////////
	isHighResDevice()
	Description: true if either screen dimension is larger than 512 pixels
	
	Returns		: boolean
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isHighResDevice()
	{
		try
		{
			// Either side over 512 counts, so orientation does not matter here, unlike the exact
			// checks.
			return ApplicationDevice.getScreenHeight() > 512 || ApplicationDevice.getScreenWidth() > 512;
		}
		catch(Throwable t)
		{
			
			throw new VScriptRuntimeException("isHighResDevice",t);
		}
	}
		
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isJavelinDimensions
		Description: Determines if this is a javelin (width 480 X height 360)
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isJavelinDimensions()
	{
		try
		{
			return (deviceWidth == 480 && deviceHeight == 360);
		}
		catch(Throwable t)
		{
			
			throw new VScriptRuntimeException("isJavelinDimensions",t);
		}
	}


	/**
	 * Portrait 240 x 320 only; the landscape 320 x 240 shape matches isCurveDimensions instead.
	 */
	public boolean isKickStartDimensions()
	{
		try
		{
			return (deviceWidth == 240 && deviceHeight == 320);
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("isKickStartDimensions",t);
		}
	}

	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isLandscapeOrientation
		Description: Determines if the screen is in Landscape orientation
		RETURN: boolean - landscape or not 
	//////////////////////////////////////////////////////////////////////////////////////////////*/

	public boolean isLandscapeOrientation()
	{
		try
		{
			// Only orientation codes 2 and 8 count as landscape; every other code is treated as
			// portrait by the percent helpers.
			return(ApplicationDevice.getScreenOrientation() == 2 || ApplicationDevice.getScreenOrientation() == 8);
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("isLandscapeOrientation",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isPearlDimensions
		Description: Determines if this is a pearl (width 240 height 260)
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isPearlDimensions()
	{
		try
		{
		
			return (deviceWidth == 240 && deviceHeight == 260);
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("isPearlDimensions",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isPearlDimensions2
		Description: Determines if this is a second pearl size (width 360 height 400)
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isPearlDimensions2()
	{
		try
		{
			return (deviceWidth == 360 && deviceHeight == 400);
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("isPearlDimensions2",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isQHDDimensions
		Description: Determines if this is a qHD screen (width 540 height 960)
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isQHDDimensions()
	{
		try
		{
			return (deviceWidth == 540 && deviceHeight == 960);
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("isQHDDimensions",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isStormLanscapeDimensions
		Description: Determines if the screen is in storm Landscape orientation
		RETURN: boolean - landscape or not 
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isStormLanscapeDimensions()
	{
		try
		{
			// Same 480 x 360 test as isJavelinDimensions, so both return true on the same screen.
			return (deviceWidth == 480 && deviceHeight == 360);
		}
		catch(Throwable t)
		{
			
			throw new VScriptRuntimeException("isStormLanscapeDimensions",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isStormPortraitDimensions
		Description: Determines if the screen is in storm Portrait orientation
		RETURN: boolean - portrait or not 
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isStormPortraitDimensions()
	{
		try
		{
			// Portrait counterpart of isStormLanscapeDimensions; true for 360 x 480 only.
			return (deviceWidth == 360 && deviceHeight == 480);
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("isStormPortraitDimensions",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		getPlaceholder
		Description: Returns the placeholder element for use with pickers
		RETURN: PickerElement
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public PickerElement getPlaceHolder(String placeHolderText)
	{
		try
		{
			PickerElement placeHolder = new PickerElement();
			placeHolder.setFont(_DORVEVIK.styDefault.fntTransferPicker);
			placeHolder.setText(placeHolderText);
			// padding:
			placeHolder.setLeftSpacing(5);
			placeHolder.setHorizontalSpacing(5);
			
			return placeHolder;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("getPlaceHolder",t);
		}
	}
			
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		getLineSeparator
		Description: Returns the correctly sized and colored line separator.
		RETURN: SeparatorControl
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public SeparatorControl getLineSeparator()
	{
		try
		{
			SeparatorControl sep = new SeparatorControl(getApplication(),"sep");
			sep.setHeight(1);
			// Uses the live screen width at 1 pixel high, so it spans the screen in the
			// orientation at the time of the call.
			sep.setWidth(ApplicationDevice.getScreenWidth());
			sep.setBackColor(Colors_.ING_LIGHTGRAY);
			
			return sep;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("getLineSeparator",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		getShadowPanel
		Description: Returns a drop shadow panel
		RETURN: TablePanel
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public TablePanel getShadowPanel()
	{
		try
		{
			TablePanel tblPnlShadow = new TablePanel(getApplication(), "tblPnlShadow");
			LabelControl lblBlankShadow = new LabelControl(getApplication(), "lblBlankShadow");
			// iPhone and Android get a vertical gradient background; every other device gets a
			// single flat color.
			if (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid())
			{
				tblPnlShadow.setBackground(Background.createVerticalGradientRectangleBackground(ApplicationColor.create(128, 0, 0, 0), ApplicationColor.create(0, 0, 0, 0)));
			}
			else
			{
				tblPnlShadow.setBackColor(ApplicationColor.create(38,0,0,0));
			}
			tblPnlShadow.setRowHeight(0, 1, 5);
			tblPnlShadow.add(lblBlankShadow, "hfill=fill,vfill=fill");
			
			return tblPnlShadow;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("getShadowPanel",t);
		}
	}

	/*///////////////////////////////////////////////////////////////////////////////////////////////////
	 getLargestDimension
	 On android this function returns the larger of the screen height and width;
	 on other devices it returns the screen height.
	/////////////////////////////////////////////////////////////////////////////////////////////////*/
	public int getLargestDimension()
	{
		try
		{
			// Off Android the height is returned even when the width is larger, so a 480 x 360
			// screen gives 360.
			if (ApplicationDevice.isAndroid())
			{
				if(ApplicationDevice.getScreenHeight() > ApplicationDevice.getScreenWidth())
				{
					return(ApplicationDevice.getScreenHeight());
				}
				else
				{
					return(ApplicationDevice.getScreenWidth());
				}
			}
			
			return(ApplicationDevice.getScreenHeight());
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("getLargestDimension",t);
		}
	}
	
	
	/*///////////////////////////////////////////////////////////////////////////////////////////////////
	 getScaledValue
	 Takes an int and multiplies it by 1.5 if running on a high res android device
	 
	 Parameters: int
	 
	 Return values: int
	/////////////////////////////////////////////////////////////////////////////////////////////////*/
	public int getScaledValue(int pixels)
	{
		try
		{
			// Only Android devices with a side over 512 pixels are scaled. The cast truncates: 15
			// becomes 22, not 23.
			if((ApplicationDevice.isAndroid()) && _DORVEVIK.uiUtil.isHighResDevice())
			{
				pixels=(int)(pixels * 1.5);
			}
			
			return pixels;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("getScaledValue",t);
		}	
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		percentToHeightPixels
		Description: Converts a percentage of the total screen height to an integer value
		RETURN: iExpectHeight (int) - pixel value that corresponds to das percentage
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public int percentToHeightPixels (int percent)
	{
		try
		{
			int iExpectHeight;
			// In landscape the width serves as the height base. Multiplying before dividing keeps
			// small percentages: 480 * 33 / 100 = 158, while 33 / 100 alone would give 0.
			if(isLandscapeOrientation())
			{
				iExpectHeight = ApplicationDevice.getScreenWidth() * percent / 100;
			}
			else
			{
				iExpectHeight = ApplicationDevice.getScreenHeight() * percent / 100;
			}
			
			return iExpectHeight;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("percentToHeightPixels",t);
		}
	}
			
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		percentToWidthPixels
		Description: Converts a percentage of the total screen width to an integer value
		RETURN: iExpectWidth (int) - pixel value that corresponds to das percentage
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public int percentToWidthPixels(int percent)
	{
		try
		{
			int iExpectWidth;
   			
			// Devices without a touch screen always use the width. On touch devices in landscape
			// the height is used instead, the mirror of percentToHeightPixels.
			if(!ApplicationDevice.hasTouchScreen())
			{
				iExpectWidth = (ApplicationDevice.getScreenWidth() * percent / 100);
			}
			else
			{
				// Logs the live screen size at level 30 on every call from a touch device.
				_DORVEVIK.logApp.log(30,"Device height : "  +ApplicationDevice.getScreenHeight()+"Device Width: "+ApplicationDevice.getScreenWidth());
   				if(isLandscapeOrientation())
   				{
   					iExpectWidth = (ApplicationDevice.getScreenHeight() * percent/100);
   				}
   				else
   				{
					iExpectWidth = (ApplicationDevice.getScreenWidth() * percent / 100);
				}
   			}
			
			return iExpectWidth;
		}
		catch(Throwable t)
		{
			
			throw new VScriptRuntimeException("percentToWidthPixels",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		addMenuAction
		Description: Adds the action to the menu
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public void addMenuAction(Menu menu, ApplicationAction action, String actionText)
	{
		// A null menu or action is ignored without error. The action's existing text is
		// overwritten with actionText.
		if(menu != null && action != null)
		{
			try
			{
				action.setText(actionText);
				menu.add(action);
			}
			catch(Throwable t)
			{
				throw new VScriptRuntimeException("addMenuAction",t);
			}
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		addSeparatorToMenu
		Description:  Adds a separater to a menu if the menu object is valid
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public void addSeparatorToMenu(Menu mnMenu)
	{
		if(mnMenu != null)
		{
			try
			{
				// A new action with no text is created on each call, so every separator is its own
				// object.
				ApplicationAction actSeparator = new ApplicationAction(getApplication(), "actSeparator");
				mnMenu.add(actSeparator);
			}
			catch(Throwable t)
			{
				throw new VScriptRuntimeException("addSeparatorToMenu",t);
			}
		}
	}
			
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		setBackgroundButtonBlue
		Description: sets several background button properties
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public void setBackgroundButtonBlue(BackgroundButtonControl bgBtn, String text)
	{
		try
		{
			bgBtn.setText(text);
			bgBtn.setBackColor(ApplicationColors.Blue);
			bgBtn.setDisabledBackColor(ApplicationColors.Blue);
			// The focused color and the rounded background are both orange; the disabled color
			// stays blue.
			bgBtn.setFocusedBackColor(ApplicationColors.Orange);
			bgBtn.setFont(_DORVEVIK.styDefault.fntAccountName);
			bgBtn.setBackground(Background.createColorRoundedBackground(ApplicationColors.Orange));
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("setBackgroundButtonBlue",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		setBackgroundButtonUI
		Description:  function to set the UI attributes of a background button control
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public void setBackgroundButtonUI(BackgroundButtonControl button)
	{
		try
		{
			button.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgButton_u.getImage(), _DORVEVIK.styDefault.leftCapButton, _DORVEVIK.styDefault.rightCapButton));
			button.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgButton_f.getImage(), _DORVEVIK.styDefault.leftCapButton, _DORVEVIK.styDefault.rightCapButton));
			button.setForeColor(Colors_.ING_NAVY);
			button.setFocusedForeColor(ApplicationColors.White);
			button.setSelectedForeColor(ApplicationColors.White);
			button.setFont(_DORVEVIK.styDefault.fntLabel);
			button.setHorizontalTextAlignment(0);
			
			// The extra 9-pixel horizontal spacing applies only on iPhone and Android.
			if(ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid())
			{
				button.setHorizontalSpacing(9);
			}
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("setBackgroundButtonUI",t);
		}
	}
			

	/*//////////////////////////////////////////////////////////////////////////////////////////////
		setPickerUI
		Description: sets the UI attributes for the pickers
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public void setPickerUI(PickerControl picker, String placeHolderText)
	{
		try
		{
			picker.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgPicklist_u.getImage(), _DORVEVIK.styDefault.leftCapPicker, _DORVEVIK.styDefault.rightCapPicker));
			picker.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgPicklist_f.getImage(), _DORVEVIK.styDefault.leftCapPicker, _DORVEVIK.styDefault.rightCapPicker));
			
			// Fonts are set only on BlackBerry; other platforms keep the picker's existing font.
			if(ApplicationDevice.isBlackberry())
			{
				 picker.setFont(_DORVEVIK.styDefault.fntTransferPicker);
				 picker.getItemStamp().setFont(_DORVEVIK.styDefault.fntTransferPicker);
			}
			
			// place holder is optional
			if (!_DORVEVIK.dataUtil.isEmpty(placeHolderText))
			{
				// The text "null" counts as empty too, so no placeholder is set for it.
				picker.setPlaceHolder(getPlaceHolder(placeHolderText));
			}
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("setPickerUI",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		setToolbarButtonImages
		Description: sets various toolbar button images
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public void setToolbarButtonImages(ToolBarButton toolbarBtn, ImageReference unfocusedImage, ImageReference focusedImage, 
									   ImageReference selectedImage)
	{
		try
		{
			toolbarBtn.setImage(unfocusedImage);
			toolbarBtn.setFocusedImage(focusedImage);
			toolbarBtn.setSelectedImage(selectedImage);
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("setToolbarButtonImages",t);
		}
	}
}
		
		
/*- vdsc:UIUtil_ ---------------------------------------------------------------------------
   UIUtil_ contains general functions for use with the UI including populating controls,
   working with colors, setting images, device dimension checks etc.
*/
