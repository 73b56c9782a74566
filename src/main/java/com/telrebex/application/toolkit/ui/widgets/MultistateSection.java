package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.control.MultistateSectionCallback;
import com.telrebex.application.toolkit.ui.control.MultistateSectionListener;
import com.telrebex.application.toolkit.ui.control.MultistateTableControl;
import com.telrebex.application.toolkit.ui.control.SectionListener;

/**
 * A section that cycles through m_stateMax states. State 1 (collapsed) reports no cells or items.
 */
public class MultistateSection extends Section implements MultistateSectionCallback
{
  public static final int STATE_NORMAL = 0;
  public static final int STATE_COLLAPSED = 1;
  protected int m_state;
  protected int m_stateMax = 2;

  public MultistateSection(UIApplication application, String s)
  {
    super(application, s);
  }

  public void fireHeaderKeyDown()
  {
    m_changing = true;
    // setState wraps the value around m_stateMax
    setState(m_state + 1);
    m_changing = false;
  }

  protected void fillHeaderInfoFromActionListeners(HeaderInfo headerinfo, boolean flag)
  {
    for(SectionListener sectionlistener : getSectionListeners())
      if(sectionlistener instanceof MultistateSectionListener)
        ((MultistateSectionListener)sectionlistener).onHeaderInfo(this, headerinfo, flag, m_state);
      else
        sectionlistener.onHeaderInfo(this, headerinfo, flag);
  }

  protected void fillHeaderInfoFromParentActionListeners(HeaderInfo headerinfo, boolean flag)
  {
    if(m_parent instanceof MultistateTableControl)
      ((MultistateTableControl)m_parent).fillHeaderInfoFromActionListeners(this, headerinfo, flag, m_state);
    else
      super.fillHeaderInfoFromParentActionListeners(headerinfo, flag);
  }

  public void fireHeaderStateChanged(int i)
  {
    // The parent table is told first, then only those section listeners that are multistate-aware.
    fireParentHeaderStateChanged(i);
    for(SectionListener sectionlistener : getSectionListeners())
      if(sectionlistener instanceof MultistateSectionListener)
        ((MultistateSectionListener)sectionlistener).onHeaderStateChanged(this, i);
  }

  protected void fireParentHeaderStateChanged(int i)
  {
    if(m_parent instanceof MultistateTableControl)
      ((MultistateTableControl)m_parent).fireHeaderStateChanged(this, i);
  }

  public int getStateMax()
  {
    return m_stateMax;
  }

  public void setStateMax(int i)
  {
    m_stateMax = i;
    // The current state is not re-wrapped here, so it can stay at or above the new maximum until
    // the next setState.
    if(m_parent != null)
      m_parent.sectionChanged(this);
  }

  public void setState(int i)
  {
    m_changing = true;
    // Example: with m_stateMax 2, a request of 2 gives 0 and 3 gives 1. Values below m_stateMax
    // pass unchanged. m_stateMax must be positive, or % throws ArithmeticException.
    if(i >= m_stateMax)
      i %= m_stateMax;
    if(m_state != i)
    {
      // Listeners run before m_state changes, so getState() still returns the old state during the
      // callback. The new state comes as the argument.
      fireHeaderStateChanged(i);
      int j = m_state;
      m_state = i;
      updateParent();
    }
    m_changing = false;
  }

  public boolean hasCells()
  {
    // While collapsed, the section looks empty whatever its contents.
    return m_state == 1 ? false : super.hasCells();
  }

  public int getItemCount()
  {
    return m_state == 1 ? 0 : super.getItemCount();
  }

  public int getState()
  {
    return m_state;
  }
}
