/*
 * Turns the label control into a link by swapping in a platform link widget and by applying a
 * link-specific style after the inherited label styling.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.ILinkControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.LinkStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

public class LightweightLinkControl extends LightweightLabelControl implements ILinkControl
{
	public LightweightLinkControl( UIApplication uiApplication, String name )
	{
		super( uiApplication, name );
		// The label constructor has already made a label widget; this replaces it, and the new
		// widget must still satisfy the ILabelControl casts in the inherited methods.
		m_widget = UIPlatform.getControlFactory().createLightweightLinkControl( this );
	}

	// === Styling ============================================================
	
	public void setVisualStyle( VisualStyleHider styleHider )
	{
		// The label styling runs first, so a container style's font is applied twice and its Label
		// style is applied before its Link style.
		super.setVisualStyle( styleHider );
		
		LinkStyle linkStyle = null;
		VisualStyle vstyle = styleHider.getStyle();
		
		if( vstyle instanceof ContainerStyle )
		{
			applyFont( ( ( ContainerStyle ) vstyle ).getFont() );
			linkStyle = ( ( ContainerStyle ) vstyle ).Link;
		}			
		else if ( vstyle instanceof LinkStyle )
		{
			linkStyle = ( LinkStyle ) vstyle;	
		}
		
		applyControlStyle( linkStyle );
	}
}
