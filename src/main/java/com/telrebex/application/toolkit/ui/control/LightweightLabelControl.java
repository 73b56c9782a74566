/*
 * Wraps a platform label widget made by the control factory and forwards text, alignment,
 * truncation, color and border calls to it through the ILabelControl interface. Styling lets the
 * superclass apply the style first, then picks a label style either from a container style's Label
 * member, applying the container font too, or from a LabelStyle given directly. The control is
 * read-only: the editing setter and the model update do nothing, and isEditable reports false. No
 * forwarding method may be called after dispose, since m_widget is then null.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.ILabelControl;
import com.telrebex.application.toolkit.ui.platform.IWidget;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.LabelStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

public class LightweightLabelControl extends LightweightControl
{
	public LightweightLabelControl( UIApplication uiApplication, String name )
	{
		super( uiApplication, name );
		// Every forwarding method casts m_widget to ILabelControl, so the object the factory
		// returns must implement that interface or those casts throw.
		m_widget = UIPlatform.getControlFactory().createLightweightLabelControl( this );
	}

	//=== Styling ============================================================

	public void setVisualStyle( VisualStyleHider styleHider )
	{
		super.setVisualStyle( styleHider );

		LabelStyle labelStyle = null;
		VisualStyle vstyle = styleHider.getStyle();

		// A style that is neither a container style nor a label style leaves labelStyle null, and
		// null is what gets passed to applyControlStyle.
		if ( vstyle instanceof ContainerStyle )
		{
			applyFont( ( ( ContainerStyle ) vstyle ).getFont() );
			labelStyle = ( ( ContainerStyle ) vstyle ).Label;
		}
		else if ( vstyle instanceof LabelStyle )
			labelStyle = ( LabelStyle ) vstyle;

		applyControlStyle( labelStyle );
	}

	/**
	 * Left empty: nothing from this control is written back to a data model.
	 */
	protected void setModelValueFromControl( int index )
		{}

	public void setVerticalAlignment( int index )
	{
		( ( ILabelControl ) m_widget ).setVerticalAlignment( index );
	}

	public int getVerticalAlignment()
	{
		return ( ( ILabelControl ) m_widget ).getVerticalAlignment();
	}

	public int getHorizontalAlignment()
	{
		return ( ( ILabelControl ) m_widget ).getHorizontalAlignment();
	}

	public void setHorizontalAlignment( int alignment )
	{
		( ( ILabelControl ) m_widget ).setHorizontalAlignment( alignment );
	}

	public void setTruncationDrawingStyle( int style )
	{
		( ( ILabelControl ) m_widget ).setTruncationDrawingStyle( style );
	}

	public String getText()
	{
		return ( ( ILabelControl ) m_widget ).getText();
	}

	public void setText( String string )
	{
		( ( ILabelControl ) m_widget ).setText( string );
	}

	public boolean isEditable()
	{
		return false;
	}

	public void setBackColor( ApplicationColor color )
	{
		( ( ILabelControl ) m_widget ).setBackColor( color );
	}

	public void setBorder( Border border )
	{
		( ( ILabelControl ) m_widget ).setBorder( border );
	}

	public void setDisabledBackColor( ApplicationColor disabledBackColor )
	{
		( ( ILabelControl ) m_widget ).setDisabledBackColor( disabledBackColor );
	}

	/**
	 * Ignored, which keeps the control consistent with isEditable returning false.
	 */
	public void setEditable( boolean b )
		{}

	public void setFocusedBackColor( ApplicationColor color )
	{
		( ( ILabelControl ) m_widget ).setFocusedBackColor( color );
	}

	/**
	 * Does nothing because the widget already exists from the constructor.
	 */
	public void create( IWidget parent )
		{}

	public void dispose()
	{
		// Only the reference is dropped; no method is called on the widget here.
		m_widget = null;
	}
}
