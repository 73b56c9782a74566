/*
 * Section that cycles through a settable number of header states, advancing one state on each
 * header key press and wrapping back into range past the maximum. A state change is reported first
 * to a MultistateTableControl parent, then to listeners implementing MultistateSectionListener.
 * Only after that is the new state stored and the parent updated. While the state is 1, the
 * section reports no cells and zero items.
 */
package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.control.MultistateSectionCallback;
import com.telrebex.application.toolkit.ui.control.MultistateSectionListener;
import com.telrebex.application.toolkit.ui.control.MultistateTableControl;
import com.telrebex.application.toolkit.ui.control.SectionListener;

public class MultistateSection extends Section implements MultistateSectionCallback
{
  public static final int STATE_NORMAL = 0;
  public static final int STATE_COLLAPSED = 1;
  protected int m_state;
  protected int m_stateMax = 2;

  public MultistateSection(UIApplication application, String id)
  {
    super(application, id);
  }

  public void fireHeaderKeyDown()
  {
    m_changing = true;
    // setState wraps the value around m_stateMax
    setState(m_state + 1);
    m_changing = false;
  }

  protected void fillHeaderInfoFromActionListeners(HeaderInfo headerinfo, boolean selected)
  {
    // Listeners that know about states receive the current state as an extra argument, while plain
    // section listeners get the call without it.
    for(SectionListener sectionlistener : getSectionListeners())
      if(sectionlistener instanceof MultistateSectionListener)
        ((MultistateSectionListener)sectionlistener).onHeaderInfo(this, headerinfo, selected, m_state);
      else
        sectionlistener.onHeaderInfo(this, headerinfo, selected);
  }

  protected void fillHeaderInfoFromParentActionListeners(HeaderInfo headerinfo, boolean selected)
  {
    if(m_parent instanceof MultistateTableControl)
      ((MultistateTableControl)m_parent).fillHeaderInfoFromActionListeners(this, headerinfo, selected, m_state);
    else
      super.fillHeaderInfoFromParentActionListeners(headerinfo, selected);
  }

  public void fireHeaderStateChanged(int state)
  {
    fireParentHeaderStateChanged(state);
    for(SectionListener sectionlistener : getSectionListeners())
      if(sectionlistener instanceof MultistateSectionListener)
        ((MultistateSectionListener)sectionlistener).onHeaderStateChanged(this, state);
  }

  protected void fireParentHeaderStateChanged(int state)
  {
    if(m_parent instanceof MultistateTableControl)
      ((MultistateTableControl)m_parent).fireHeaderStateChanged(this, state);
  }

  public int getStateMax()
  {
    return m_stateMax;
  }

  public void setStateMax(int stateMax)
  {
    m_stateMax = stateMax;
    // The parent, if any, is told through sectionChanged after the new maximum is stored.
    if(m_parent != null)
      m_parent.sectionChanged(this);
  }

  public void setState(int state)
  {
    m_changing = true;
    // With the default maximum of 2, a key press in state 1 asks for 2, which becomes 2 % 2 = 0.
    if(state >= m_stateMax)
      state %= m_stateMax;
    if(m_state != state)
    {
      // Listeners are notified before m_state changes, so getState still returns the old value
      // during their callbacks.
      fireHeaderStateChanged(state);
      int oldState = m_state;
      m_state = state;
      updateParent();
    }
    m_changing = false;
  }

  public boolean hasCells()
  {
    // State 1 (STATE_COLLAPSED) hides the contents, so both this method and getItemCount report
    // the section as empty.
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
