/*
 * Palette of named ApplicationColor constants layered over ApplicationColors, so callers reach
 * both the inherited colors and these through Colors_. Each field is a public static, non-final
 * instance created at class load; several share a value but are distinct objects, so they compare
 * equal only by value.
 */
package DORVEVIK.Colors;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;

public class Colors_ extends ApplicationColors {
	/**
	 * ING_ORANGE and Color2 hold the same value, 0xFFFF6600.
	 */
	public static ApplicationColor ING_ORANGE = new ApplicationColor(0xFFFF6600);
	public static ApplicationColor ING_LIGHTGRAY = new ApplicationColor(0xFFE1E1E1);

	public static ApplicationColor ING_NAVY = new ApplicationColor(0xFF000066);
	public static ApplicationColor ING_TABLE_BORDER = new ApplicationColor(0xFF838383);
	public static ApplicationColor ING_TITLE_TOP = new ApplicationColor(0xFFAA4300);
	public static ApplicationColor ING_TITLE_DARK_BOTTOM = new ApplicationColor(0xFF863500);
	/**
	 * ING_DARKGRAY and Color3 share 0xFF8B8B8B; ING_DARK_GRAY and ING_LIGHT_GTAY share 0xFF707070.
	 */
	public static ApplicationColor ING_DARKGRAY = new ApplicationColor(0xFF8B8B8B);
	public static ApplicationColor ING_GRAY = new ApplicationColor(0xFFBABABA);
	/**
	 * Color, Color4, Color6, Color9, Color10 and Color11 all hold 0xFF808080, and Color1, Color5
	 * and ING_BUTTON_S hold 0xFF2D2D89; assigning a new value to one field leaves the others
	 * unchanged.
	 */
	public static ApplicationColor Color15 = new ApplicationColor(0xFF62627C);
	public static ApplicationColor ING_DARK_GRAY = new ApplicationColor(0xFF707070);
	public static ApplicationColor Color = new ApplicationColor(0xFF808080);
	public static ApplicationColor Color1 = new ApplicationColor(0xFF2D2D89);
	public static ApplicationColor Color10 = new ApplicationColor(0xFF808080);
	public static ApplicationColor Color11 = new ApplicationColor(0xFF808080);
	public static ApplicationColor Color12 = new ApplicationColor(0xFF708090);
	public static ApplicationColor Color13 = new ApplicationColor(0xFF9ACD32);
	public static ApplicationColor Color2 = new ApplicationColor(0xFFFF6600);
	public static ApplicationColor Color3 = new ApplicationColor(0xFF8B8B8B);
	public static ApplicationColor Color4 = new ApplicationColor(0xFF808080);
	public static ApplicationColor Color5 = new ApplicationColor(0xFF2D2D89);
	public static ApplicationColor Color6 = new ApplicationColor(0xFF808080);
	/**
	 * Color7 and ING_RICH_BG_F share 0xFFFFDFCA.
	 */
	public static ApplicationColor Color7 = new ApplicationColor(0xFFFFDFCA);
	public static ApplicationColor Color8 = new ApplicationColor(0xFF4B0082);
	public static ApplicationColor Color9 = new ApplicationColor(0xFF808080);
	public static ApplicationColor ING_BUTTON_S = new ApplicationColor(0xFF2D2D89);
	public static ApplicationColor ING_CAMERA_CROP = new ApplicationColor(0xFF3E3F3F);
	public static ApplicationColor ING_DRUM_BG = new ApplicationColor(0xFF0E0E1C);
	public static ApplicationColor ING_LIGHTER_GRAY = new ApplicationColor(0xFFD7D6DD);
	public static ApplicationColor ING_LIGHT_GTAY = new ApplicationColor(0xFF707070);
	public static ApplicationColor ING_MS_FOCUSED = new ApplicationColor(0xFFFFD1AD);
	public static ApplicationColor ING_RICH_BG_F = new ApplicationColor(0xFFFFDFCA);



	/**
	 * Neither lifecycle method has state to set up or release; each just returns this, so calls
	 * can be chained.
	 */
	public Colors_ _D_Colors_() {
	    Colors_ _this = this;
	
		return _this;
	}
	public Colors_ _Colors_() {
	    Colors_ _this = this;
		return _this;
	}


} // End of Class Declaration
