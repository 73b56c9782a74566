/*
 * Wraps a platform message box and tags each shown box with a caller-chosen context id. The ask,
 * error, info and warning methods pass the text and the application's visual style to the platform
 * IMessageBox. They record the context id only when the platform reports success. The platform box
 * calls onDismissed, which hands the captured id, together with the dismissal and button values,
 * to a snapshot of the registered listeners. Then destroy disposes the platform box and drops the
 * listeners.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.collections.MutableList;
import com.telrebex.application.toolkit.ui.platform.IMessageBox;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public class MessageBox extends UIObject implements MessageBoxCallback
{
  /**
   * This is the value of m_contextId before any successful show and again once a dismissal has
   * been handed to the listeners.
   */
  public static final int CONTEXTID_UNKNOWN = -1;

  public static final int DISMISS_UI = 0;
  public static final int DISMISS_PROGRAMMATIC = 1;

  public static final int RESULT_OK = 0;
  public static final int RESULT_CANCEL = -1;

  /**
   * Set only when a show call succeeds. Reset to CONTEXTID_UNKNOWN before each dismissal is
   * delivered.
   */
  protected int m_contextId = CONTEXTID_UNKNOWN;

  /**
   * A shared zero-length array returned when no listener list exists, so a dismissal with no
   * listeners allocates no array.
   */
  private static final MessageBoxListener[] EMPTY = new MessageBoxListener[0];

  /**
   * Guards the creation, copying, change and clearing of m_listeners.
   */
  private final Object m_listenersLock = new Object();
  /**
   * Created by the first addListener call, and null again after destroy.
   */
  private ArrayImpl m_listeners; // List<MessageBoxListener>

  private IMessageBox m_messageBox;
  ContainerSize m_size;

  public MessageBox(UIApplication app, String name)
  {
    super(app, name);

    // The box itself is passed as the MessageBoxCallback, so the platform box can call back into
    // onDismissed and the listener methods.
    m_messageBox = app.getUI().createMessageBox(this);
  }

  public final boolean ask(int contextId, String question)
  {
    // When the platform call fails, m_contextId keeps its earlier value, and the caller gets
    // false.
    boolean success = m_messageBox.ask(question, getApplication().getVisualStyle());

    if (success)
    {
      m_contextId = contextId;
    }

    return success;
  }

  public final boolean ask(int contextId, boolean exclusive, String title, String question, String opt1, String opt2)
  {
    boolean success = m_messageBox.ask(exclusive, title, question, opt1, opt2, getApplication().getVisualStyle());

    if (success)
    {
      m_contextId = contextId;
    }

    return success;
  }

  public final boolean ask(int contextId, boolean exclusive, String title, String question, List options,
    int defaultIndex)
  {
    return ask(contextId, exclusive, title, question, options, defaultIndex, getApplication().getVisualStyle());
  }

  /**
   * Wraps the array in a MutableList and shows it as an exclusive question with a null title. For
   * example, {"Yes","No"} with defaultIndex 0 preselects the first entry.
   */
  public final boolean ask(int contextId, String question, String[] opts, int defaultIndex)
  {
    return ask(contextId, true, null, question, new MutableList(opts), defaultIndex, getApplication().getVisualStyle());
  }

  /**
   * Both List-based public overloads without opt1 and opt2 end here, each passing the
   * application's current visual style.
   */
  private boolean ask(int contextId, boolean exclusive, String title, String question, List options,
    int defaultIndex, VisualStyle visualstyle)
  {
    boolean success = m_messageBox.ask(exclusive, title, question, options, defaultIndex, visualstyle);

    if (success)
    {
      m_contextId = contextId;
    }

    return success;
  }

  /**
   * This is the only show method that is not final, so a subclass may override it. Like the
   * others, it records contextId only on success.
   */
  public boolean ask(int contextId, boolean exclusive, String title, String question, List options,
    int defaultIndex, String opt1, String opt2)
  {
    boolean success = m_messageBox.ask(exclusive, title, question, options, defaultIndex, opt1, opt2,
      getApplication().getVisualStyle());

    if (success)
    {
      m_contextId = contextId;
    }
    return success;

  }

  public final boolean error(int contextId, String message)
  {
    boolean success = m_messageBox.error(message, getApplication().getVisualStyle());

    if (success)
    {
      m_contextId = contextId;
    }

    return success;
  }

  public final boolean error(int contextId, boolean exclusive, String title, String message, String opt1, String opt2)
  {
    boolean success = m_messageBox.error(exclusive, title, message, opt1, opt2, getApplication().getVisualStyle());

    if (success)
    {
      m_contextId = contextId;
    }

    return success;
  }

  public final boolean info(int contextId, String message)
  {
    boolean success = m_messageBox.info(message, getApplication().getVisualStyle());

    if (success)
    {
      m_contextId = contextId;
    }

    return success;
  }

  public final boolean info(int contextId, boolean exclusive, String title, String message, String opt1, String opt2)
  {
    boolean success = m_messageBox.info(exclusive, title, message, opt1, opt2, getApplication().getVisualStyle());

    if (success)
    {
      m_contextId = contextId;
    }

    return success;
  }

  public final boolean warning(int contextId, String message)
  {
    boolean success = m_messageBox.warning(message, getApplication().getVisualStyle());

    if (success)
    {
      m_contextId = contextId;
    }

    return success;
  }

  public final boolean warning(int contextId, boolean exclusive, String title, String message, String opt1, String opt2)
  {
    boolean success = m_messageBox.warning(exclusive, title, message, opt1, opt2, getApplication().getVisualStyle());

    if (success)
    {
      m_contextId = contextId;
    }

    return success;
  }

  /**
   * Leaves m_contextId unchanged. The reset happens in onDismissed when the platform box reports
   * the dismissal.
   */
  public final boolean dismiss()
  {
    return m_messageBox.dismiss();
  }

  public boolean isShowing()
  {
    return m_messageBox.isShowing();
  }

  public ContainerSize getSize()
  {
    return m_size;
  }

  public void setSize(int x, int y, int w, int h)
  {
    setSize(new ContainerSize(x, y, w, h));
  }

  public void setSize(ContainerSize size)
  {
    m_size = size;
  }

  /**
   * Copies the list under the lock, so listeners that add or remove listeners during a dismissal
   * change only later rounds, never the loop in progress.
   */
  private MessageBoxListener[] getListeners()
  {
    MessageBoxListener[] list;

    synchronized (m_listenersLock)
    {
      if (m_listeners != null)
      {
        list = new MessageBoxListener[m_listeners.size()];
        m_listeners.copyTo(list);
      }
      else
      {
        list = EMPTY;
      }
    }

    return list;
  }

  /**
   * Called by the platform box. It captures the listener snapshot before resetting the context id,
   * so every listener of this dismissal is notified even if one removes another.
   */
  public void onDismissed(int dismissID, int buttonID, String option)
  {
    MessageBoxListener[] listeners = getListeners();

    // Reset before any listener runs; all of them see the captured contextId, and a box shown by a
    // listener keeps its own.
    int contextId = m_contextId;
    m_contextId = CONTEXTID_UNKNOWN;

    for (MessageBoxListener listener : listeners)
    {
      try
      {
        listener.onDismissed(this, contextId, dismissID, buttonID, option);
      }
      catch (Exception e)
      {
        // An exception from one listener is logged as an error, and the remaining listeners are
        // still called.
        getApplication().getLog().println(LogConstants.ERROR, "Exception in MessageBox.onDismissed", e);
      }
    }
  }

  /**
   * A listener already present is not added again, so it is called once per dismissal no matter
   * how often it is registered.
   */
  public void addListener(MessageBoxListener l)
  {
    synchronized (m_listenersLock)
    {
      if (m_listeners == null)
      {
        m_listeners = new ArrayImpl();
      }

      if (!m_listeners.contains(l))
      {
        m_listeners.add(l);
      }
    }
  }

  /**
   * Does nothing when no listener was ever added or after destroy has cleared the list.
   */
  public void removeListener(MessageBoxListener l)
  {
    synchronized (m_listenersLock)
    {
      if (m_listeners != null)
      {
        m_listeners.remove(l);
      }
    }
  }

  public final boolean isDisposed()
  {
    return m_messageBox == null;
  }

  /**
   * Disposes the platform box first, then drops the size and the listeners, and only then runs the
   * UIObject teardown. After this, isDisposed returns true.
   */
  @Override
  public void destroy()
  {
    if (m_messageBox != null)
    {
      m_messageBox.dispose();
      m_messageBox = null;
    }

    m_size = null;
    cleanupListeners();

    super.destroy();
  }

  private void cleanupListeners()
  {
    synchronized (m_listenersLock)
    {
      if (m_listeners != null)
      {
        m_listeners.removeAll();
        m_listeners = null;
      }
    }
  }
}
