/*
 * A text control whose click, after the inherited click handling, hands the model's text to the
 * platform: style 6 goes to UIPlatform.call and style 7 to UIPlatform.url. setDataModel keeps the
 * model only when it implements HasStyledText, so other models get no extra click action. Styling
 * picks a link style from a container style's Link member, applying its font too, or from a
 * LinkStyle given directly.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.HasStyledText;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.LinkStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * <code>LinkControl</code> is a text control that, when clicked, calls or
 * opens the text of its styled model depending on the model's style.
 */
public class LinkControl extends TextControl
{
	/**
	 * Null whenever the current data model lacks styled text, which is why the click handler
	 * checks it first.
	 */
	private HasStyledText m_model;
	
	public LinkControl( UIApplication uiApplication, String name )
	{
		super( uiApplication, name );
        m_widget = UIPlatform.getControlFactory().createLinkControl( this );	
	}	

	public void fireOnClick()
	{
		// Inherited click handling runs before any call or URL action.
		super.fireOnClick();

		if ( m_model != null )
		{
			// Any style other than 6 or 7 leaves the click with only the inherited behaviour.
			if ( m_model.getStyle() == 6 )
			{
				UIPlatform.call( m_model.getText() );
			}
			else if ( m_model.getStyle() == 7 )
			{
				UIPlatform.url( m_model.getText() );
			}
		}
	}
	
	public void setDataModel( DataModel model ) throws DataSourceException
	{
		if ( model instanceof HasStyledText )
		{
			m_model = ( HasStyledText ) model;
		}
		else
		{
			m_model = null;
		}

		// If the superclass throws DataSourceException, m_model already refers to the new model.
		super.setDataModel( model );
	}
	
	//=== Styling ===========================================================================
	
	public void setVisualStyle(VisualStyleHider styleHider)
	{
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
