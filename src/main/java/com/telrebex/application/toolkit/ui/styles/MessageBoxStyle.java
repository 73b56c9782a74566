package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.IImage;

/**
 * MessageBoxStyle is a styling controller for MessageBox control. The
 * MessageBoxStyle is used to apply the styling characteristics on the
 * MessageBox display such as color, fonts, text, alignment, icons and border.
 */
public final class MessageBoxStyle extends ControlStyle
{
  
  /**
   * Name of the style.
   */
  public static final String NAME = "MessageBox";  
  
  /**
   * All four icons stay null until set. Per the getter docs, null means the default icon is shown.
   */
  private IImage m_questionImage;     
  private IImage m_errorImage;     
  private IImage m_infoImage;     
  private IImage m_warningImage;     
  
  
  /**
   * Public Creates a new MessageBoxStyle instance.
   * @param application - current application
   * 
   */
  public MessageBoxStyle(UIApplication application)
  {
    // This is the only constructor, so every message box style uses the "MessageBox" skin name.
    super(application, NAME);
  }

  /**
   * Gets an icon used for question messages. If image is null default icon will be used.
   * @see #setQuestionImage(IImage)
   */
  public IImage getQuestionImage()
  {
    return m_questionImage;
  }
  
  /**
   * Sets an icon used for question messages.
   * @param image question icon.
   * @see #getQuestionImage()
   */
  public void setQuestionImage(IImage image)
  {
    // Passing null goes back to the default question icon.
    m_questionImage = image;
  }   
   
  /**
   * Gets an icon used for error messages. If image is null default icon will be used.
   * @see #setErrorImage(IImage)
   */
  public IImage getErrorImage()
  {
    return m_errorImage;
  }
  
  /**
   * Sets an icon used for error messages.
   * @param image error icon.
   * @see #getErrorImage()
   */
  public void setErrorImage(IImage image)
  {
    // Passing null goes back to the default error icon.
    m_errorImage = image;
  }  
  
  /**
   * Gets an icon used for message info. If image is null default icon will be used.
   * @see #setInfoImage(IImage)
   */
  public IImage getInfoImage()
  {
    return m_infoImage;
  }
  
  /**
   * Sets an icon used for info messages.
   * @param image info icon.
   * @see #getInfoImage()
   */
  public void setInfoImage(IImage image)
  {
    // Passing null goes back to the default info icon.
    m_infoImage = image;
  }
  
  /**
   * Gets an icon used for warning messages. If image is null default icon will be used.
   * @see #setWarningImage(IImage)
   */
  public IImage getWarningImage()
  {
    return m_warningImage;
  }
  
  /**
   * Sets an icon used for warning messages.
   * @param image warning icon.
   * @see #getWarningImage()
   */
  public void setWarningImage(IImage image)
  {
    // Passing null goes back to the default warning icon.
    m_warningImage = image;
  } 
  
  protected VisualStyle getNativeStyle()
  {
  	ContainerStyle style = loadNativeStyle();
    // Returns the MessageBox entry of the native container, or null when none could be loaded.
    return style == null? null: style.MessageBox;
  }
}
