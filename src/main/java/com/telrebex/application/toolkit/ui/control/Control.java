/*
 * Base for UI controls that keeps visibility, enabled state, font, colors, text shadows and sound
 * effects in fields. While the control is not disposed, it also forwards each of these to the
 * platform widget. A bound DataModel drives the control: setDataModel registers this control as a
 * listener and pulls the model's state, and modelChanged re-pulls only the part each event names.
 * User edits flow back through fireControlValueChangeEvent, which writes into the model via the
 * subclass's setModelValueFromControl while m_changing makes modelChanged ignore incoming events.
 * Action listeners live in a locked list and are notified from copied snapshots, and
 * applyControlStyle fills only properties still unset.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.sound.SoundEffect;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.FontSupport;
import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.DataModelChangeListener;
import com.telrebex.application.toolkit.ui.model.ValueDataModel;
import com.telrebex.application.toolkit.ui.platform.IControl;
import com.telrebex.application.toolkit.ui.platform.IControlWithTextShadow;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.application.toolkit.ui.styles.ControlStyle;
import com.telrebex.application.toolkit.ui.styles.StyleCallbackListener;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public abstract class Control extends Widget implements Drawable, ValueControlActionCallback, DataModelChangeListener
{
  /**
   * Shared zero-length result that getActionListeners returns when no listener list exists yet, so
   * a dispatch with no listeners allocates nothing.
   */
  private static final ControlActionListener[] EMPTY = new ControlActionListener[ 0 ];
  /**
   * Guards every read and write of m_listeners; the list itself is created lazily on the first
   * addListener.
   */
  private final Object                         m_listenersLock             = new Object();
  private ArrayImpl                            m_listeners;

  private boolean                              m_isVisible                 = true;
  private boolean                              m_isEnabled                 = true;
  private ApplicationFont                      m_font                      = null;
  private ApplicationColor                     m_foreColor;
  private ApplicationColor                     m_focusedForeColor;
  private ApplicationColor                     m_disabledForeColor;
  private TextShadow                           m_textShadow;
  private TextShadow                           m_focusedTextShadow;
  private TextShadow                           m_disabledTextShadow;

  private SoundEffect                          m_onClickSoundEffect;
  private SoundEffect                          m_onValueChangeSoundEffect;

  /**
   * True only while fireControlValueChangeEvent runs; modelChanged drops every event while it is
   * set, so a model notice about the value the control just wrote is not applied back to the
   * control.
   */
  protected boolean                            m_changing;
  protected DataModel                          m_dataModel;

  protected Control( UIApplication application, String name )
  {
    super( application, name );
  }

  @Override
  public void destroy()
  {
    // Detaching from the model first means later model events no longer reach this control once it
    // is destroyed.
    cleanDataModel();

    super.destroy();
  }

  public final IControl getControl()
  {
    return ( IControl )m_widget;
  }

  public final IDrawable getDrawable()
  {
    return ( IDrawable )m_widget;
  }

  /**
   * Hook for subclasses to copy the model's value into the widget; setFromDataModel and VALUE
   * events call it. Empty here.
   */
  protected void setValueFromDataModel()
  {
  }

  protected void cleanDataModel()
  {
    if ( m_dataModel != null )
    {
      m_dataModel.removeListener( this );
      m_dataModel = null;
    }
  }

  public final DataModel getDataModel()
  {
    return m_dataModel;
  }

  /**
   * Passing the model already bound does nothing, not even a refresh. Otherwise the old model is
   * detached first, so it stops notifying this control, then the new one is attached and its state
   * pulled. A null model only detaches and refreshes. If setFromDataModel throws, refresh is
   * skipped but the new model stays attached.
   */
  public void setDataModel( DataModel dataModel ) throws DataSourceException
  {
    if ( m_dataModel != dataModel )
    {
      cleanDataModel();

      m_dataModel = dataModel;
      if ( m_dataModel != null )
      {
        m_dataModel.addListener( this );
        setFromDataModel();
      }

      refresh();
    }
  }

  /**
   * Only a ValueDataModel supplies a font; a null font from the model leaves the current one in
   * place. The two color methods below follow the same pattern.
   */
  protected void setFontFromDataModel( boolean forceValid )
  {
    if ( m_dataModel instanceof ValueDataModel )
    {
      ApplicationFont font = ( ( ValueDataModel )m_dataModel ).getFont( forceValid );
      if ( font != null )
      {
        setFont( font );
      }
    }
  }

  protected void setForeColorFromDataModel( boolean forceValid )
  {
    if ( m_dataModel instanceof ValueDataModel )
    {
      ApplicationColor foreColor = ( ( ValueDataModel )m_dataModel ).getForeColor( forceValid );
      if ( foreColor != null )
      {
        setForeColor( foreColor );
      }
    }
  }

  protected void setFocusedForeColorFromDataModel( boolean forceValid )
  {
    if ( m_dataModel instanceof ValueDataModel )
    {
      ApplicationColor focusedForeColor = ( ( ValueDataModel )m_dataModel ).getFocusedForeColor( forceValid );
      if ( focusedForeColor != null )
      {
        setFocusedForeColor( focusedForeColor );
      }
    }
  }

  /**
   * Requires a non-null m_dataModel. Visibility and value are applied first; font and colors are
   * then fetched with forceValid equal to the model's current validity, so an invalid model leads
   * to getFont(false).
   */
  protected void setFromDataModel() throws DataSourceException
  {
    setVisible( m_dataModel.isVisible() );
    setValueFromDataModel();
    final boolean forceValid = m_dataModel.isValid();
    setFontFromDataModel( forceValid );
    setForeColorFromDataModel( forceValid );
    setFocusedForeColorFromDataModel( forceValid );
  }

  /**
   * The field is updated even after disposal, so isEnabled still reports the last request; only
   * the push to the widget is skipped. The other setters behave the same way.
   */
  public final void setEnabled( boolean isEnabled )
  {
    m_isEnabled = isEnabled;
    if ( !isDisposed() )
      getControl().setEnabled( isEnabled );
  }

  public final boolean isEnabled()
  {
    return m_isEnabled;
  }

  public final void setVisible( boolean isVisible )
  {
    m_isVisible = isVisible;
    if ( !isDisposed() )
      getControl().setVisible( isVisible );
  }

  public final boolean isVisible()
  {
    return m_isVisible;
  }

  public void setForeColor( ApplicationColor color )
  {
    m_foreColor = color;
    if ( !isDisposed() )
      getControl().setForeColor( color );
  }

  public final ApplicationColor getForeColor()
  {
    return m_foreColor;
  }

  public final void setFocusedForeColor( ApplicationColor color )
  {
    m_focusedForeColor = color;
    if ( !isDisposed() )
      getControl().setFocusedForeColor( color );
  }

  public final ApplicationColor getFocusedForeColor()
  {
    return m_focusedForeColor;
  }

  public TextShadow getTextShadow()
  {
    return m_textShadow;
  }

  /**
   * Only a widget implementing IControlWithTextShadow receives the shadow; for other widgets it is
   * only stored and returned by getTextShadow. The focused and disabled variants work the same
   * way.
   */
  public void setTextShadow( TextShadow shadow )
  {
    m_textShadow = shadow;

    if ( !isDisposed() && ( m_widget instanceof IControlWithTextShadow ) )
    {
      ( ( IControlWithTextShadow )m_widget ).setTextShadow( shadow );
    }
  }

  public TextShadow getFocusedTextShadow()
  {
    return m_focusedTextShadow;
  }

  public void setFocusedTextShadow( TextShadow shadow )
  {
    m_focusedTextShadow = shadow;

    if ( !isDisposed() && ( m_widget instanceof IControlWithTextShadow ) )
    {
      ( ( IControlWithTextShadow )m_widget ).setFocusedTextShadow( shadow );
    }
  }

  public TextShadow getDisabledTextShadow()
  {
    return m_disabledTextShadow;
  }

  public void setDisabledTextShadow( TextShadow shadow )
  {
    m_disabledTextShadow = shadow;

    if ( !isDisposed() && ( m_widget instanceof IControlWithTextShadow ) )
    {
      ( ( IControlWithTextShadow )m_widget ).setDisabledTextShadow( shadow );
    }
  }

  public SoundEffect getOnClickSoundEffect()
  {
    return m_onClickSoundEffect;
  }

  public SoundEffect getOnValueChangeSoundEffect()
  {
    return m_onValueChangeSoundEffect;
  }

  public void setOnClickSoundEffect( SoundEffect soundEffect )
  {
    m_onClickSoundEffect = soundEffect;
  }

  public void setOnValueChangeSoundEffect( SoundEffect soundEffect )
  {
    m_onValueChangeSoundEffect = soundEffect;
  }

  /**
   * A disposed control reports no focus and answers a focus request with false.
   */
  public final boolean hasFocus()
  {
    return !isDisposed() && getControl().hasFocus();
  }

  public final boolean setFocus()
  {
    return !isDisposed() && getControl().setFocus();
  }

  /**
   * FontSupport.apply combines the given font with the current one and returns the font to store.
   * A null result leaves the font unchanged. setFont passes true where applyFont passes false, and
   * that flag is the only difference between the two methods.
   */
  public final void setFont( ApplicationFont font )
  {
    ApplicationFont hiddenFont = FontSupport.apply( font, m_font, true );
    if ( hiddenFont != null )
    {
      m_font = hiddenFont;

      if ( !isDisposed() )
        getControl().setFont( m_font );
    }
  }

  public final void applyFont( ApplicationFont font )
  {
    ApplicationFont hiddenFont = FontSupport.apply( font, m_font, false );
    if ( hiddenFont != null )
    {
      m_font = hiddenFont;

      if ( !isDisposed() )
        getControl().setFont( m_font );
    }
  }

  /**
   * Returns a new ApplicationFont instance built from the stored font rather than the stored
   * object itself.
   */
  public final ApplicationFont getFont()
  {
    return new ApplicationFont(m_font);
  }

  /**
   * Events from any model other than the bound one are dropped, and so is every event while
   * m_changing is set.
   */
  public void modelChanged( DataModelChangeEvent event ) throws DataSourceException
  {
    DataModel dataModel = event.getModel();
    if ( dataModel == m_dataModel )
    {
      if ( !m_changing )
      {
        switch ( event.getType() )
        {
          case DataModelChangeEvent.ALL:
            setFromDataModel();
            break;

          case DataModelChangeEvent.VALUE:
            setValueFromDataModel();
            break;

          // Validity changed, so the font and both colors are fetched again with the new validity
          // as forceValid.
          case DataModelChangeEvent.VALID:
          {
            final boolean forceValid = dataModel.isValid();

            setFontFromDataModel( forceValid );
            setForeColorFromDataModel( forceValid );
            setFocusedForeColorFromDataModel( forceValid );
            break;
          }

          case DataModelChangeEvent.VISIBLE:
            setVisible( dataModel.isVisible() );
            break;

          // FONT applies only while the model is valid and INVALID_FONT only while it is invalid.
          // A FONT change arriving while the model is invalid is picked up later, when a VALID
          // event re-pulls the font. The color pairs below follow the same rule.
          case DataModelChangeEvent.FONT:
            if ( dataModel.isValid() )
            {
              setFontFromDataModel( true );
            }
            break;

          case DataModelChangeEvent.INVALID_FONT:
            if ( !dataModel.isValid() )
            {
              setFontFromDataModel( false );
            }
            break;

          case DataModelChangeEvent.FORE_COLOR:
            if ( dataModel.isValid() )
            {
              setForeColorFromDataModel( true );
            }
            break;

          case DataModelChangeEvent.INVALID_FORE_COLOR:
            if ( !dataModel.isValid() )
            {
              setForeColorFromDataModel( false );
            }
            break;

          case DataModelChangeEvent.FOCUSED_FORE_COLOR:
            if ( dataModel.isValid() )
            {
              setFocusedForeColorFromDataModel( true );
            }
            break;

          case DataModelChangeEvent.FOCUSED_INVALID_FORE_COLOR:
            if ( !dataModel.isValid() )
            {
              setFocusedForeColorFromDataModel( false );
            }
            break;
        }
      }
    }
  }

  /**
   * Subclasses copy the widget's current value into their model; type is the value passed to
   * fireControlValueChangeEvent.
   */
  protected abstract void setModelValueFromControl( int type );

  /**
   * Order: sound, then the model write, then value-change listeners, all while m_changing is set.
   * The finally clears the flag even if the write or a listener throws; otherwise every later
   * model event would be ignored.
   */
  public final void fireControlValueChangeEvent( int type )
  {
    m_changing = true;
    try
    {
      SoundEffect soundEffect = getOnValueChangeSoundEffect();
      if ( soundEffect != null )
        soundEffect.play();

      setModelValueFromControl( type );
      callOnValueChange();
    }
    finally
    {
      m_changing = false;
    }
  }

  public void fireOnClick()
  {
    SoundEffect soundEffect = getOnClickSoundEffect();
    if ( soundEffect != null )
      soundEffect.play();

    callOnClick();
  }

  public final void fireOnFocusGained()
  {
    callOnFocusGained();
  }

  public final void fireOnFocusLost()
  {
    callOnFocusLost();
  }

  /**
   * Only listeners that also implement ValueControlActionListener get value changes; plain action
   * listeners are skipped.
   */
  private void callOnValueChange()
  {
    final ControlActionListener[] listeners = getActionListeners();
    for ( ControlActionListener listener : listeners )
    {
      if ( listener instanceof ValueControlActionListener )
      {
        ( ( ValueControlActionListener )listener ).onValueChange( this );
      }
    }
  }

  private void callOnClick()
  {
    final ControlActionListener[] listeners = getActionListeners();
    for ( ControlActionListener listener : listeners )
    {
      listener.onClick( this );
    }
  }

  private void callOnFocusGained()
  {
    final ControlActionListener[] listeners = getActionListeners();
    for ( ControlActionListener listener : listeners )
    {
      listener.onFocusGained( this );
    }
  }

  private void callOnFocusLost()
  {
    final ControlActionListener[] listeners = getActionListeners();
    for ( ControlActionListener listener : listeners )
    {
      listener.onFocusLost( this );
    }
  }

  /**
   * The action listeners also serve as the style listeners and are returned as the same kind of
   * snapshot.
   */
  @Override
  protected StyleCallbackListener[] getStyleListeners()
  {
    return getActionListeners();
  }

  /**
   * The copy is taken under the lock, so listeners added or removed during a dispatch affect only
   * later dispatches, and the notify loops run without holding the lock.
   */
  protected ControlActionListener[] getActionListeners()
  {
    synchronized ( m_listenersLock )
    {
      if ( m_listeners != null )
      {
        final ControlActionListener array[] = new ControlActionListener[ m_listeners.size() ];
        m_listeners.copyTo( array );
        return array;
      }

      return EMPTY;
    }
  }

  /**
   * A listener already in the list is not added again, so it is notified once per event.
   */
  public final void addListener( ControlActionListener listener )
  {
    synchronized ( m_listenersLock )
    {
      if ( m_listeners == null )
        m_listeners = new ArrayImpl();

      if ( !m_listeners.contains( listener ) )
        m_listeners.add( listener );
    }
  }

  public final void removeListener( ControlActionListener listener )
  {
    synchronized ( m_listenersLock )
    {
      if ( m_listeners != null )
        m_listeners.remove( listener );
    }
  }

  /**
   * Each property is set from the style only if the style provides it, the control's own value is
   * still null and the control is not disposed, so values set directly on the control win. The
   * font is always handed to applyFont, leaving the combination to FontSupport.
   */
  protected void applyControlStyle( final ControlStyle controlStyle )
  {
    if ( controlStyle != null )
    {
      final ApplicationFont     font               = controlStyle.getFont();
      final ApplicationColor    foreColor          = controlStyle.getForeColor();
      final ApplicationColor    focusedForeColor   = controlStyle.getFocusedForeColor();
      final ApplicationColor    disabledForeColor  = controlStyle.getDisabledForeColor();
      final TextShadow          textShadow         = controlStyle.getTextShadow();
      final TextShadow          focusedTextShadow  = controlStyle.getFocusedTextShadow();
      final TextShadow          disabledTextShadow = controlStyle.getDisabledTextShadow();
      final SoundEffect         onClickSoundEffect = controlStyle.getOnClickSoundEffect();
      final SoundEffect         onChangeSoundEffect    = controlStyle.getOnChangeSoundEffect();

      applyFont( font );

      if ( ( foreColor != null ) && ( m_foreColor == null ) && !isDisposed() )
        setForeColor( foreColor );

      if ( ( focusedForeColor != null ) && ( m_focusedForeColor == null ) && !isDisposed() )
        setFocusedForeColor( focusedForeColor );

      if ( ( disabledForeColor != null ) && ( m_disabledForeColor == null ) && !isDisposed() )
        setDisabledForeColor( disabledForeColor );

      if ( ( textShadow != null ) && ( m_textShadow == null ) && !isDisposed() )
        setTextShadow( textShadow );

      if ( ( focusedTextShadow != null ) && ( m_focusedTextShadow == null ) && !isDisposed() )
        setFocusedTextShadow( focusedTextShadow );

      if ( ( disabledTextShadow != null ) && ( m_disabledTextShadow == null ) && !isDisposed() )
        setDisabledTextShadow( disabledTextShadow );

      if ( ( onClickSoundEffect != null ) && ( m_onClickSoundEffect == null ) && !isDisposed() )
        setOnClickSoundEffect( onClickSoundEffect );

      if ( ( onChangeSoundEffect != null ) && ( m_onValueChangeSoundEffect == null ) && !isDisposed() )
        setOnValueChangeSoundEffect( onChangeSoundEffect );
    }
  }

  /**
   * Input events are ignored by default; subclasses may override.
   */
  public void processInputEvent( InputEvent inputEvent )
  {
  }

  public final void setDisabledForeColor( ApplicationColor disabledForeColor )
  {
    m_disabledForeColor = disabledForeColor;

    if ( !isDisposed() )
      getControl().setDisabledForeColor( m_disabledForeColor );
  }

  public final ApplicationColor getDisabledForeColor()
  {
    return m_disabledForeColor;
  }
}
