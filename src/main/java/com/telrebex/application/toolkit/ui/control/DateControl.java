/*
 * Date editing control that binds a platform date widget, created through the platform control
 * factory, to a DateDataModel. It keeps a typed reference to the bound model, so values flow both
 * ways: setValueFromDataModel pushes the model's date and style into the widget, and
 * setModelValueFromControl writes the widget's date back. Visual styles are first resolved to a
 * DateStyle, either directly or from a ContainerStyle's DateBox, and then the editable-control
 * styling is applied.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.DateDataModel;
import com.telrebex.application.toolkit.ui.platform.IDateControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.DateStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class DateControl extends EditableControl
{
  /**
   * Typed view of the bound model, null when the model is not a DateDataModel. In that case the
   * date is not synced, while Control still applies visibility, font and colors from the model.
   */
  private DateDataModel m_model;

  public DateControl( UIApplication application, String name )
  {
    super( application, name );

    m_widget = UIPlatform.getControlFactory().createDateControl( this );
  }

  /**
   * m_model must be set before super.setDataModel, because that call pulls state through
   * setValueFromDataModel, which reads m_model.
   */
  public void setDataModel( DataModel dataModel ) throws DataSourceException
  {
    if ( dataModel instanceof DateDataModel )
      m_model = ( DateDataModel )dataModel;
    else
      m_model = null;

    super.setDataModel( dataModel );
  }

  /**
   * changeType is not used; the widget's date is written whatever the source of the change.
   */
  protected void setModelValueFromControl( int changeType )
  {
    if ( m_model != null )
    {
      m_model.setDate( getDate() );
    }
  }

  protected void setValueFromDataModel()
  {
    super.setValueFromDataModel();

    if ( m_model != null )
    {
      setDate( m_model.getDate() );
      setStyle( m_model.getStyle() );
    }
  }

  private IDateControl getDateControl()
  {
    return ( IDateControl )m_widget;
  }

  public IDate getDate()
  {
    return getDateControl().getDate();
  }

  public void setDate( IDate date )
  {
    getDateControl().setDate( date );
  }

  public void setStyle( int style )
  {
    getDateControl().setStyle( style );
  }

  /**
   * A ContainerStyle contributes its font and its DateBox style, and a DateStyle is used as is.
   * Any other style leaves dateStyle null when it is passed to applyEditableControlStyle.
   */
  public void setVisualStyle( VisualStyleHider styleHider )
  {
    super.setVisualStyle( styleHider );

    DateStyle dateStyle = null;

    final VisualStyle visualStyle = styleHider.getStyle();
    if ( visualStyle instanceof ContainerStyle )
    {
      applyFont( ( ( ContainerStyle )visualStyle ).getFont() );
      dateStyle = ( ( ContainerStyle )visualStyle ).DateBox;
    }
    else if ( visualStyle instanceof DateStyle )
    {
      dateStyle = ( DateStyle )visualStyle;
    }

    applyEditableControlStyle( dateStyle );
  }

  public void setMinimumDate( IDate date )
  {
    getDateControl().setMinimumDate( date );
  }

  public void setMaximumDate( IDate date )
  {
    getDateControl().setMaximumDate( date );
  }
}
