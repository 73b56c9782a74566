/*
 * Base for data models that keeps two listener lists, one for change listeners and one for row
 * listeners; each list is created on first use, guarded by its own lock and notified from a copy.
 * Validity and visibility come either from local flags or from another model acting as a delegate.
 * Swapping a delegate moves this model's listener registration and fires VALID or VISIBLE only
 * when the effective value flips. Adding the first change listener calls subscribeToDataChanges
 * and removing the last calls unsubscribeFromDataChanges, so subclasses watch their data only
 * while someone listens.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceListener;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public abstract class GenericDataModel
  implements DataModel, DataModelCallback, DataSourceListener, DataModelChangeListener
{
  private static final DataModelChangeListener[] EMPTY_LISTENERS = new DataModelChangeListener[0];
  private static final DataModelListener[] EMPTY_VDSC_LISTENERS = new DataModelListener[0];
  /**
   * Change listeners; stays null until the first addListener and remains an empty list after the
   * last removal.
   */
  private ArrayImpl m_listeners;
  private final Object m_listenersLock = new Object();
  /**
   * Row listeners, kept apart from the change listeners with their own lock; they never affect the
   * data subscription.
   */
  private ArrayImpl m_vdscListeners;
  private final Object m_vdscListenersLock = new Object();
  /**
   * When set, this replaces m_isValid in isValid, and this model registers itself as the
   * delegate's change listener.
   */
  private ValidityModel m_validityModel;
  private boolean m_isValid = true;
  private VisibilityModel m_visibilityModel;
  private boolean m_isVisible = true;
  private UIApplication m_application;
  protected String m_name;

  /**
   * Goes through the owning application, so every logging path needs the application passed to the
   * constructor.
   */
  public final ILog getLog()
  {
    return this.m_application.getLog();
  }

  public final UIApplication getApplication()
  {
    return this.m_application;
  }

  public GenericDataModel(UIApplication application, String name)
  {
    this.m_application = application;
    this.m_name = name;
  }

  public ValidityModel getValidityModel()
  {
    return this.m_validityModel;
  }

  /**
   * Reads the effective validity before the swap so an event fires only on a real change. For
   * example, if the local flag is true and the new delegate reports false, VALID fires; a delegate
   * reporting true fires nothing. The old delegate is unregistered first so it stops calling
   * modelChanged.
   */
  public void setValidityModel(ValidityModel validityModel)
  {
    boolean wasValid = isValid();
    if (this.m_validityModel != null) {
      this.m_validityModel.removeListener(this);
    }
    this.m_validityModel = validityModel;
    if (this.m_validityModel != null) {
      this.m_validityModel.addListener(this);
    }
    if (wasValid != isValid())
      fireModelChangeEvent(DataModelChangeEvent.VALID);
  }

  public boolean isValid()
  {
    // While a delegate is set the local flag is ignored; setValid still stores it, and it takes
    // effect again once the delegate is cleared.
    return ((this.m_validityModel == null) ? this.m_isValid : this.m_validityModel.isValid());
  }

  public void setValid(boolean valid)
  {
    boolean wasValid = isValid();
    this.m_isValid = valid;
    // No event fires when the value is unchanged or when a delegate hides the local flag.
    if (wasValid != isValid())
      fireModelChangeEvent(DataModelChangeEvent.VALID);
  }

  public VisibilityModel getVisibilityModel()
  {
    return this.m_visibilityModel;
  }

  /**
   * Same scheme as setValidityModel, applied to visibility and the VISIBLE event.
   */
  public void setVisibilityModel(VisibilityModel visibilityModel)
  {
    boolean wasVisible = isVisible();
    if (this.m_visibilityModel != null) {
      this.m_visibilityModel.removeListener(this);
    }
    this.m_visibilityModel = visibilityModel;
    if (this.m_visibilityModel != null) {
      this.m_visibilityModel.addListener(this);
    }
    if (wasVisible != isVisible())
      fireModelChangeEvent(DataModelChangeEvent.VISIBLE);
  }

  public boolean isVisible()
  {
    return ((this.m_visibilityModel == null) ? this.m_isVisible : this.m_visibilityModel.isVisible());
  }

  public void setVisible(boolean visible)
  {
    boolean wasVisible = isVisible();
    this.m_isVisible = visible;
    if (wasVisible != isVisible())
      fireModelChangeEvent(DataModelChangeEvent.VISIBLE);
  }

  protected abstract void subscribeToDataChanges();

  protected abstract void unsubscribeFromDataChanges();

  /**
   * final, so subclasses cannot hook start or stop directly; the event reaches every change
   * listener that is not disposed, except this model.
   */
  public final void start()
  {
    fireModelChangeEvent(DataModelChangeEvent.START);
  }

  public final void stop()
  {
    fireModelChangeEvent(DataModelChangeEvent.STOP);
  }

  /**
   * Copies the list under the lock so callbacks run without holding it; the shared EMPTY_LISTENERS
   * array is returned if no listener was ever added.
   */
  protected DataModelChangeListener[] getListeners()
  {
    DataModelChangeListener[] listeners;
    synchronized ( this.m_listenersLock )  { if (this.m_listeners != null) {
        listeners = new DataModelChangeListener[this.m_listeners.size()];
        this.m_listeners.copyTo(listeners);
      } else {
        listeners = EMPTY_LISTENERS;
      }
    }
    return listeners;
  }

  /**
   * Duplicates are ignored. Subscription happens when exactly one listener is present after the
   * call: adding A to an empty model subscribes, and adding B afterwards does not.
   */
  public final void addListener(DataModelChangeListener listener)
  {
    synchronized ( this.m_listenersLock ) {
    if (this.m_listeners == null) {
      this.m_listeners = new ArrayImpl();
    }
    if (!(this.m_listeners.contains(listener)))
      this.m_listeners.add(listener);
    if (this.m_listeners.size() == 1) {
      subscribeToDataChanges();
    }  }
  }

  /**
   * Unsubscribes whenever the list is empty after the call; the list object itself is kept.
   */
  public final void removeListener(DataModelChangeListener listener)
  {
    synchronized ( this.m_listenersLock ) {
    if (this.m_listeners != null)
      this.m_listeners.remove(listener);
    if (this.m_listeners != null && this.m_listeners.size() < 1)
      unsubscribeFromDataChanges();  }
  }

  /**
   * Same copy-under-lock scheme as getListeners, applied to the row listeners.
   */
  protected DataModelListener[] getVDSCListeners()
  {
    DataModelListener[] listeners;
    synchronized ( this.m_vdscListenersLock )  { if (this.m_vdscListeners != null) {
        listeners = new DataModelListener[this.m_vdscListeners.size()];
        this.m_vdscListeners.copyTo(listeners);
      } else {
        listeners = EMPTY_VDSC_LISTENERS;
      }
    }
    return listeners;
  }

  public final void addListener(DataModelListener listener)
  {
    synchronized ( this.m_vdscListenersLock ) {
    if (this.m_vdscListeners == null) {
      this.m_vdscListeners = new ArrayImpl();
    }
    if (!(this.m_vdscListeners.contains(listener)))
      this.m_vdscListeners.add(listener);  }
  }

  public final void removeListener(DataModelListener listener)
  {
    synchronized ( this.m_vdscListenersLock ) {
    if (this.m_vdscListeners != null)
      this.m_vdscListeners.remove(listener);  }
  }

  /**
   * An exception from one row listener is logged and the loop continues, so the others are still
   * notified.
   */
  protected void fireDataRowChange()
  {
    DataModelListener[] listeners = getVDSCListeners();
    for (int j = 0; j < listeners.length; ++j)
      try {
        listeners[j].rowChanged(this);
      }
      catch (Exception e) {
        getLog().println(LogConstants.ERROR, "Exception in GenericDataModel.fireDataRowChange", e);
      }
  }

  protected void fireModelChangeEvent(int type)
  {
    fireModelChangeEvent(new DataModelChangeEvent(this, type));
  }

  /**
   * Disposed listeners are removed as they are met instead of being notified. That removal edits
   * the live list, not the copy being walked, and removing the last one also triggers
   * unsubscribeFromDataChanges. The listener that is the event's own model is skipped, so an event
   * never returns to the model that raised it.
   */
  protected void fireModelChangeEvent(DataModelChangeEvent event)
  {
    DataModel model = event.getModel();
    DataModelChangeListener[] listeners = getListeners();
    for (int j = 0; j < listeners.length; ++j) {
      DataModelChangeListener listener = listeners[j];
      if (listener.isDisposed()) {
        removeListener(listener);
      } else if (model != listener)
        try {
          listener.modelChanged(event);
        }
        catch (Exception e) {
          getLog().println(LogConstants.ERROR, "Exception in GenericDataModel.fireModelChangeEvent", e);
        }
    }
  }

  public final String getName()
  {
    return this.m_name;
  }

  /**
   * Empty by default; DataChangeEventHandler calls it from a queued task, and MultiRowDataModel
   * overrides it to reload rows.
   */
  public void handleDataChangeEvent(DataSourceEvent event)
  {
  }

  /**
   * Only events from the current validity or visibility delegate are forwarded. They are re-raised
   * from this model as VALID or VISIBLE whatever their original type, even if the effective value
   * did not change; events from other models are ignored.
   */
  public void modelChanged(DataModelChangeEvent event)
  {
    DataModel model = event.getModel();
    if (model == this.m_validityModel)
      fireModelChangeEvent(DataModelChangeEvent.VALID);
    else if (model == this.m_visibilityModel)
      fireModelChangeEvent(DataModelChangeEvent.VISIBLE);
  }

  /**
   * Always false, so fireModelChangeEvent never prunes a model that listens to a delegate.
   */
  public final boolean isDisposed()
  {
    return false;
  }

  /**
   * Returns the effective validity, including any delegate.
   */
  public boolean verify()
  {
    return isValid();
  }
}
