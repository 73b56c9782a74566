/*
 * Holds one process-wide instance each of six UI factory kinds in static fields, so toolkit code
 * can reach the platform's factories without passing them around. Each setter checks and stores
 * its factory under its own lock. Once a factory is stored, only the same instance may be stored
 * again. Each getter throws FactoryInitializationException while its field is still null, so every
 * setter must run before the matching getter is first used, for example before
 * Overlay.createOverlay reaches getOverlayFactory.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.IBackgroundFactory;
import com.telrebex.application.toolkit.ui.platform.IBorderFactory;
import com.telrebex.application.toolkit.ui.platform.IClientUIFactory;
import com.telrebex.application.toolkit.ui.platform.IControlFactory;
import com.telrebex.application.toolkit.ui.platform.IOverlayFactory;
import com.telrebex.application.toolkit.ui.platform.IPanelFactory;

public class CoreClientUIRegistry
{
  /**
   * All six static fields start null, and each is written only by its own setter further down.
   */
  private static IClientUIFactory m_factory;
  private static IControlFactory m_controlFactory;
  private static IPanelFactory m_panelFactory;
  private static IBackgroundFactory m_backgroundFactory;
  private static IBorderFactory m_borderFactory;
  private static IOverlayFactory m_overlayFactory;

  /**
   * Each setter synchronizes on its own lock object, so registering one kind of factory never
   * waits on the registration of another kind.
   */
  private static final Object s_factoryLock = new Object();
  private static final Object s_componentFactoryLock = new Object();

  private static final Object s_controlFactoryLock = new Object();
  private static final Object s_panelFactoryLock = new Object();
  private static final Object s_backgroundFactoryLock = new Object();
  private static final Object s_borderFactoryLock = new Object();
  private static final Object s_overlayFactoryLock = new Object();

  public static void setClientUIFactory(IClientUIFactory factory)
  {
    synchronized(s_factoryLock)
    {
      // Passing the already stored instance again is accepted. Example: set A passes, set A again
      // passes, then set B throws "Already initialized". Passing null while the field is unset
      // leaves it null. Passing null once a factory is stored throws.
      if ((m_factory != null) && !(m_factory == factory))
      {
        throw new FactoryInitializationException("Already initialized");
      }

      m_factory = factory;
    }
  }

  /**
   * Throws instead of returning null, so a caller that runs before setClientUIFactory fails at
   * once with "Not initialized".
   */
  public static IClientUIFactory getClientUIFactory()
  {
    if (m_factory == null)
    {
      throw new FactoryInitializationException("Not initialized");
    }

    return m_factory;
  }

  /**
   * Follows the same rule as setClientUIFactory: the first non-null instance wins and only that
   * same instance may be passed again.
   */
  public static void setControlFactory(IControlFactory factory)
  {
    synchronized(s_controlFactoryLock)
    {
      if ((m_controlFactory != null) && !(m_controlFactory == factory))
      {
        throw new FactoryInitializationException("Already initialized");
      }

      m_controlFactory = factory;
    }
  }

  /**
   * Throws "Not initialized" until setControlFactory has stored a non-null instance.
   */
  public static IControlFactory getControlFactory()
  {
    if (m_controlFactory == null)
    {
      throw new FactoryInitializationException("Not initialized");
    }

    return m_controlFactory;
  }

  /**
   * Follows the same store-once check as the other setters, under s_panelFactoryLock.
   */
  public static void setPanelFactory(IPanelFactory factory)
  {
    synchronized(s_panelFactoryLock)
    {
      if ((m_panelFactory != null) && !(m_panelFactory == factory))
      {
        throw new FactoryInitializationException("Already initialized");
      }

      m_panelFactory = factory;
    }
  }

  public static IPanelFactory getPanelFactory()
  {
    if (m_panelFactory == null)
    {
      throw new FactoryInitializationException("Not initialized");
    }

    return m_panelFactory;
  }

  public static void setBackgroundFactory(IBackgroundFactory factory)
  {
    synchronized(s_backgroundFactoryLock)
    {
      if ((m_backgroundFactory != null) && !(m_backgroundFactory == factory))
      {
        throw new FactoryInitializationException("Already initialized");
      }

      m_backgroundFactory = factory;
    }
  }

  public static IBackgroundFactory getBackgroundFactory()
  {
    if (m_backgroundFactory == null)
    {
      throw new FactoryInitializationException("Not initialized");
    }

    return m_backgroundFactory;
  }

  public static void setBorderFactory(IBorderFactory factory)
  {
    synchronized(s_borderFactoryLock)
    {
      if ((m_borderFactory != null) && !(m_borderFactory == factory))
      {
        throw new FactoryInitializationException("Already initialized");
      }

      m_borderFactory = factory;
    }
  }

  public static IBorderFactory getBorderFactory()
  {
    if (m_borderFactory == null)
    {
      throw new FactoryInitializationException("Not initialized");
    }

    return m_borderFactory;
  }

  /**
   * Overlay.createOverlay depends on this setter having run, because it goes through
   * getOverlayFactory.
   */
  public static void setOverlayFactory(IOverlayFactory factory)
  {
    synchronized(s_overlayFactoryLock)
    {
      if ((m_overlayFactory != null) && !(m_overlayFactory == factory))
      {
        throw new FactoryInitializationException("Already initialized");
      }

      m_overlayFactory = factory;
    }
  }

  public static IOverlayFactory getOverlayFactory()
  {
    if (m_overlayFactory == null)
    {
      throw new FactoryInitializationException("Not initialized");
    }

    return m_overlayFactory;
  }
}
