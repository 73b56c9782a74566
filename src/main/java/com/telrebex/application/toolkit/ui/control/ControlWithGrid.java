/*
 * Adds grid line color, style and thickness to a heavyweight control. Each value is stored locally
 * and pushed to the widget, which is cast to HasGrid. applyGridStyle lets a GridStyle fill in only
 * the values the control has not set itself.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.HasGrid;
import com.telrebex.application.toolkit.ui.styles.GridStyle;

public abstract class ControlWithGrid extends HeavyweightControl implements HasGrid
{
  /**
   * Style and thickness start as Value(0); applyGridStyle treats them as unset while isDefault
   * reports true.
   */
  private Value            m_gridLineThickness = new Value( 0 );
  private Value            m_gridLineStyle     = new Value( 0 );
  private ApplicationColor m_gridLineColor;

  protected ControlWithGrid( UIApplication application, String name )
  {
    super( application, name );
  }

  public final ApplicationColor getGridLineColor()
  {
    return m_gridLineColor;
  }

  /**
   * Unlike the setters in Control, this casts m_widget to HasGrid with no disposal check, so the
   * widget must exist and implement HasGrid. The same holds for the two setters below.
   */
  public final void setGridLineColor( ApplicationColor gridLineColor )
  {
    HasGrid widget = ( HasGrid )m_widget;

    m_gridLineColor = gridLineColor;
    widget.setGridLineColor( m_gridLineColor );
  }

  public final int getGridLineStyle()
  {
    return m_gridLineStyle.getValue();
  }

  public final void setGridLineStyle( int style )
  {
    m_gridLineStyle.setValue( style );
    ( ( HasGrid )m_widget ).setGridLineStyle( style );
  }

  public final int getGridLineThickness()
  {
    return m_gridLineThickness.getValue();
  }

  public final void setGridLineThickness( int thickness )
  {
    m_gridLineThickness.setValue( thickness );
    ( ( HasGrid )m_widget ).setGridLineThickness( thickness );
  }

  /**
   * Does nothing without a widget. A style color is used only while m_gridLineColor is null. Style
   * and thickness are taken only while the control's Value is default and the style's is not, so
   * the style never pushes its own default values.
   */
  protected void applyGridStyle( final GridStyle gridStyle )
  {
    if ( ( gridStyle != null ) && ( m_widget != null ) )
    {
      if ( m_gridLineColor == null )
      {
        final ApplicationColor gridLineColor = gridStyle.getGridLineColor();

        if ( gridLineColor != null )
          setGridLineColor( gridLineColor );
      }

      if ( m_gridLineStyle.isDefault() && !gridStyle.getGridLineStyle().isDefault() )
      {
        setGridLineStyle( gridStyle.getGridLineStyle().getValue() );
      }

      if ( m_gridLineThickness.isDefault() && !gridStyle.getGridLineThickness().isDefault() )
      {
        setGridLineThickness( gridStyle.getGridLineThickness().getValue() );
      }
    }
  }
}
