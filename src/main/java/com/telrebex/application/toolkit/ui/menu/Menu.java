/*
 * Holds a list of application actions with no duplicates, plus an optional default action, and
 * notifies MenuListener objects when onConfigure runs. Listeners go in a list that is created on
 * first use and guarded by its own lock. Each notification walks a copy of that list, so a
 * listener that throws is logged and the others still run.
 */
package com.telrebex.application.toolkit.ui.menu;

import com.telrebex.application.toolkit.ui.ActionWidget;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public final class Menu extends ActionWidget
  implements MenuCallback
{
  /**
   * Shared zero-length array returned when no listener list exists yet, so notifying an empty menu
   * allocates nothing.
   */
  public static final MenuListener[] EMPTY = new MenuListener[0];
  private final ArrayImpl m_actions = new ArrayImpl();
  private ApplicationAction m_defaultAction = null;
  private ArrayImpl m_listeners;
  private final Object m_listenersLock = new Object();

  public Menu(UIApplication application, String name)
  {
    super(application, name);
  }

  public void removeAll()
  {
    this.m_actions.clear();
  }

  /**
   * An action already in the menu is ignored, so each action appears at most once.
   */
  public void add(ApplicationAction action)
  {
    if (!(this.m_actions.contains(action)))
      this.m_actions.add(action);
  }

  public void remove(int index)
  {
    this.m_actions.remove(index);
  }

  public void remove(ApplicationAction action)
  {
    this.m_actions.remove(action);
  }

  public int size()
  {
    return this.m_actions.size();
  }

  public ApplicationAction getAction(int index)
  {
    return ((ApplicationAction)this.m_actions.getElement(index));
  }

  public ApplicationAction getDefaultAction()
  {
    return this.m_defaultAction;
  }

  /**
   * The action is also added to the menu unless it is already there; a previous default stays in
   * the list.
   */
  public void setDefaultAction(ApplicationAction action)
  {
    this.m_defaultAction = action;
    add(this.m_defaultAction);
  }

  /**
   * Calls equals on the argument, so action must not be null.
   */
  public boolean isDefault(ApplicationAction action)
  {
    return action.equals(this.m_defaultAction);
  }

  /**
   * An exception from one listener is logged through the application log and does not stop the
   * remaining listeners.
   */
  private void notifyOnConfigure(MenuListener listener)
  {
    try
    {
      listener.configure(this);
    }
    catch (Exception e)
    {
      this.m_application.getLog().println(LogConstants.ERROR, "Exception in Menu.onConfigure", e);
    }
  }

  private void callOnConfigure()
  {
    MenuListener[] listeners = getListeners();
    for (int j = 0; j < listeners.length; ++j)
      notifyOnConfigure(listeners[j]);
  }

  /**
   * Runs the inherited play() before any listener's configure is called.
   */
  public void onConfigure()
  {
    play();
    callOnConfigure();
  }

  /**
   * Copies the list under the lock, so a listener may add or remove listeners during notification
   * without disturbing the loop.
   */
  protected MenuListener[] getListeners()
  {
    MenuListener[] listeners;
    synchronized ( this.m_listenersLock )  { if (this.m_listeners != null) {
        listeners = new MenuListener[this.m_listeners.size()];
        this.m_listeners.copyTo(listeners);
      } else {
        listeners = EMPTY;
      }
    }
    return listeners;
  }

  /**
   * Creates the list on first use; a listener that is already registered is not added twice.
   */
  public void addListener(MenuListener listener)
  {
    synchronized ( this.m_listenersLock ) {
    if (this.m_listeners == null) {
      this.m_listeners = new ArrayImpl();
    }
    if (!(this.m_listeners.contains(listener)))
      this.m_listeners.add(listener);  }
  }

  public void removeListener(MenuListener listener)
  {
    synchronized ( this.m_listenersLock ) {
    if (this.m_listeners != null)
      this.m_listeners.remove(listener);  }
  }
}
