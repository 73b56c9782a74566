/*
 * Android backing for a popover, shown as a PopupWindow whose content is a vertical LinearLayout
 * with a title label's view on top and a table panel's view below. Row, column, content,
 * background, insets, layout, repaint and dispose calls go to the table, title and title bar style
 * calls go to the label, and size, show and dismiss act on the PopupWindow. The constructor casts
 * the application UI to ApplicationUI and the table's and label's drawables to their Android
 * implementations, so it fails with a ClassCastException if they are other types.
 */
package com.telrebex.android.core.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.panels.TablePanelImpl;
import com.telrebex.application.toolkit.ui.AnchorPosition;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.ContainerSize;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.Overlay;
import com.telrebex.application.toolkit.ui.Popover;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IPopover;
import com.telrebex.application.toolkit.ui.platform.IWidget;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;

public class PopoverImpl implements IPopover {
    PopupWindow m_lpw;
    TablePanelImpl m_table;
    LinearLayout m_content = null;

    LabelControl m_textLbl;
    View m_textView;
    Popover m_popover;

    public PopoverImpl(Popover owner) {
        m_popover = owner;

        // The Activity from ApplicationUI is the context for the window and the layout.
        Activity a = ((ApplicationUI) m_popover.getApplication().getUI()).getContext();
        m_lpw = new PopupWindow(a);

        // The toolkit TablePanel object is used only to obtain its Android drawable; only the cast
        // TablePanelImpl is kept.
        m_table = (TablePanelImpl) new TablePanel(m_popover.getApplication(), "fake_popover").getDrawable();

        m_content = new LinearLayout(a);
        m_content.setOrientation(LinearLayout.VERTICAL);

        m_textLbl = new LabelControl(m_popover.getApplication(), "popover_hdr");
        m_textView = ((DrawableImpl) m_textLbl.getDrawable()).getView();

        // The title view is added before the table so it sits above it, and both fill the
        // popover's width.
        m_content.setPadding(2, 2, 2, 2);
        m_content.addView(m_textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        m_content.addView(m_table.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        // The content is set once; later changes to the label or table show up in it without
        // setting it again.
        m_lpw.setContentView(m_content);
    }

    @Override
    public void create(IWidget parent) {
        // nothing to do here
    }

    @Override
    public void dispose() {
        // Only the table is disposed, and isDisposed reports the table's state.
        m_table.dispose();
    }

    @Override
    public boolean isDisposed() {
        return m_table.isDisposed();
    }

    @Override
    public void repaint() {
        m_table.repaint();
    }

    @Override
    public void setBackground(Background value) {
        m_table.setBackground(value);
    }

    @Override
    public void setOverlay(Overlay value) {
        m_table.setOverlay(value);
    }

    @Override
    public void setInsets(Insets value) {
        m_table.setInsets(value);
    }



    @Override
    public void setSize(ContainerSize size) {
        // type 2: size is a percentage of the display
        int width = size.getWidth();
        // Any other type passes the value to the PopupWindow unchanged; with type 2, a width of 50
        // on a 480-pixel display gives (50 * 480) / 100 = 240, truncated by integer division.
        if (size.getWidthType() == 2) {
            width = (width * Display.getWidth()) / 100;
        }
        m_lpw.setWidth(width);

        int height = size.getHeight();
        if (size.getHeightType() == 2) {
            height = (height * Display.getHeight()) / 100;
        }
        m_lpw.setHeight(height);
    }

    @Override
    public void setTitleBarStyle(TitleBarStyle style) {
        m_textLbl.applyFont(style.getFont());
        m_textLbl.setForeColor(style.getForeColor());
        m_textLbl.setTextShadow(style.getTextShadow());
        m_textLbl.setHorizontalAlignment(style.getTitleAlignment());

        Background bkg = style.getBackground();
        // Only a BackgroundImpl can supply an Android drawable; any other background, or null,
        // clears the title's background.
        if (bkg != null && bkg instanceof BackgroundImpl) {
            m_textView.setBackgroundDrawable(((BackgroundImpl) bkg).getDrawable());
        } else {
            m_textView.setBackgroundDrawable(null);
        }
    }

    @Override
    public void setLeftTitleBarAction(ApplicationAction value) {
    }

    @Override
    public void setRightTitleBarAction(ApplicationAction value) {
    }

    @Override
    public boolean dismiss() {
        // Reports success whether or not the window was showing.
        m_lpw.dismiss();
        return true;
    }

    @Override
    public boolean isShowing() {
        return m_lpw.isShowing();
    }

    @Override
    public void setBlocking(boolean value) {
    }

    @Override
    public boolean show(boolean showTitleBar, AnchorPosition apos) {
        // GONE removes the title from layout, so the table moves up into its space instead of
        // leaving a blank row.
        if (showTitleBar) {
            m_textView.setVisibility(View.VISIBLE);
        } else {
            m_textView.setVisibility(View.GONE);
        }

        // The anchor's drawable must be a DrawableImpl; the window opens below the anchor's view,
        // shifted by the anchor position's offsets, and true is returned in every case.
        DrawableImpl d = (DrawableImpl) apos.getAnchor().getDrawable();
        int xoff = apos.getXoffset();
        int yoff = apos.getYoffset();
        m_lpw.showAsDropDown(d.getView(), xoff, yoff);
        return true;
    }

    @Override
    public void add(IDrawable widget, String caption) {
        m_table.add(widget, caption);
    }

    @Override
    public void setRowHeight(int row, int type, int value) {
        m_table.setRowHeight(row, type, value);
    }

    @Override
    public void setColumnWidth(int column, int type, int value) {
        m_table.setColumnWidth(column, type, value);
    }

    @Override
    public void setImage(IImage image) {
    }

    @Override
    public void setTitle(String title) {
        m_textLbl.setText(title);
    }

    @Override
    public int startNewRow() {
        return m_table.startNewRow();
    }

    @Override
    public void layout() {
        m_table.layout();
    }
}
