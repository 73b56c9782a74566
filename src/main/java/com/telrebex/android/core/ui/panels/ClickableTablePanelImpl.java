/*
 * Turns a table-layout panel into a clickable, focusable button surface whose clicks are forwarded
 * to a RichButtonControl. The constructor builds a clickable LayoutView, registers the panel as
 * its click listener and lays out children in a TableLayout grid. Each background setter stores
 * one state's drawable in a shared MultiStateDrawableContainer and reapplies the combined state
 * list drawable. Because the drawable is rebuilt from the container, states can be set in any
 * order without losing earlier ones. The font and foreground colour setters are empty, so those
 * settings have no effect here.
 */
package com.telrebex.android.core.ui.panels;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.controls.MultiStateDrawableContainer;
import com.telrebex.android.core.ui.views.LayoutView;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.RichButtonControl;
import com.telrebex.application.toolkit.ui.layout.TableLayout;
import com.telrebex.application.toolkit.ui.platform.IClickableTablePanel;
import com.telrebex.application.toolkit.ui.platform.ITablePanel;

public class ClickableTablePanelImpl extends TablePanelImpl implements IClickableTablePanel, View.OnTouchListener, View.OnClickListener {

    /**
     * Receives every click, through both onClick and the ACTION_UP branch of onTouch.
     */
    private RichButtonControl m_control;
    // holds the per-state backgrounds combined into a single state list drawable
    private MultiStateDrawableContainer m_backgroundStateContainer;

    public ClickableTablePanelImpl(RichButtonControl control, int iColumns, int iRows) {
        this.m_control = control;
        this.m_backgroundStateContainer = new MultiStateDrawableContainer();
        // The Activity comes from the application's UI object, which this cast requires to be an
        // ApplicationUI.
        Activity activity = ((ApplicationUI) control.getApplication().getUI()).getContext();
        // m_view and m_layoutManager are assigned here directly, after the implicit no-argument
        // superclass constructor has run.
        m_view = new LayoutView(activity, this);
        ((LayoutView) m_view).setClickableAndFocusable();
        m_view.setOnClickListener(this);
        // The grid size passed in fixes the table's column and row counts, and the control's log
        // is handed to the layout.
        m_layoutManager = new TableLayout(control.getLog(), iColumns, iRows);
    }

    public boolean setFocus() {
        return m_view.requestFocus();
    }

    public boolean hasFocus() {
        return m_view.hasFocus();
    }

    /**
     * Disabling also clears focusability, so a disabled panel cannot take focus through setFocus;
     * enabling restores both.
     */
    public void setEnabled(boolean state) {
        m_view.setEnabled(state);
        m_view.setFocusable(state);
    }

    @Override
    public void setFont(ApplicationFont font) {
    }

    @Override
    public void setForeColor(ApplicationColor color) {
    }

    @Override
    public void setFocusedForeColor(ApplicationColor color) {
    }

    @Override
    public void setDisabledForeColor(ApplicationColor color) {
    }

    /**
     * The panel itself is the table panel, so callers get this same object back.
     */
    @Override
    public ITablePanel getTablePanel() {
        return this;
    }

    @Override
    public void setBackground(Background background) {
        // A null background leaves the current state drawables unchanged; a non-null one must be a
        // BackgroundImpl or the cast fails.
        if (background != null) {
            m_backgroundStateContainer.setEnabled(((BackgroundImpl) background).getDrawable());
            m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
        }
    }

    @Override
    public void setDisabledBackground(Background background) {
        if (background != null) {
            m_backgroundStateContainer.setDisabled(((BackgroundImpl) background).getDrawable());
            m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
        }
    }

    @Override
    public void setFocusedBackground(Background background) {
        if (background != null) {
            m_backgroundStateContainer.setFocused(((BackgroundImpl) background).getDrawable());
            m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
        }
    }

    @Override
    public void setSelectedBackground(Background background) {
        if (background != null) {
            m_backgroundStateContainer.setSelected(((BackgroundImpl) background).getDrawable());
            m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
        }
    }

    /**
     * Refreshes the drawable state on press, cancel and release so the state list background
     * follows the touch. Only a release fires the control's click.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            m_view.refreshDrawableState();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            m_view.refreshDrawableState();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            m_view.refreshDrawableState();
            m_control.fireOnClick();
        }

        // Returning true consumes every event, including ones not handled above, so the view's own
        // touch handling does not see them.
        return true;
    }

    public void onClick(View v) {
        m_control.fireOnClick();
    }
}
