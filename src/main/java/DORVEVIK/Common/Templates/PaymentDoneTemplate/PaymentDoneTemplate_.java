/*
 * Builds the layout of a confirmation screen on TablePanel containers: a three-column container
 * holds full-width content rows, message boxes and a button row framed by spacer controls. Run
 * _PaymentDoneTemplate_ first to bind _DORVEVIK and zero the size fields, then init to fill them
 * from the device. The layout methods read buttonHeight, nVMarginBetweenRows, inset and
 * labelWordWrapWidth, so they give real sizes only after init. Every public method wraps any
 * Throwable in a VScriptRuntimeException named after the method.
 */
package DORVEVIK.Common.Templates.PaymentDoneTemplate;

import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIObject;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class PaymentDoneTemplate_ extends UIObject {
	/**
	 * Set by _PaymentDoneTemplate_; init and the text-only setMessagePanelUI dereference it, so
	 * calling them before that initializer fails with a wrapped exception.
	 */
	public DORVEVIK_ _DORVEVIK;

	public int buttonHeight;

	public int buttonPctHeight;

	public int labelWordWrapWidth;

	public int nVMarginBetweenRows;

	public int inset;

	public PaymentDoneTemplate_(UIApplication app, String name) {
		super(app, name);
	}

	@Override
	public void destroy() {
		// Runs the _D_ teardown hook, which only returns this, before the superclass teardown.
		try {
			_D_PaymentDoneTemplate_();
			super.destroy();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("destroy", t);
		}
	}

	public PaymentDoneTemplate_ _D_PaymentDoneTemplate_() {
		return this;
	}

	public PaymentDoneTemplate_ _PaymentDoneTemplate_() {
		try {
			// The cast assumes the owning application is an DORVEVIK_; any other type fails here
			// and is rethrown wrapped in a VScriptRuntimeException.
			_DORVEVIK = (DORVEVIK_) getApplication();
			buttonPctHeight = 0;
			buttonHeight = 0;
			inset = 0;
			labelWordWrapWidth = 0;
			nVMarginBetweenRows = 0;
			return this;
		} catch (Throwable t) {
			throw new VScriptRuntimeException("_PaymentDoneTemplate_", t);
		}
	}

	public void addButtonRow(TablePanel containerPanel, ButtonControl button) {
		try {
			// Starts two rows: the first gets the (0, 1) setting and stays empty, and the second
			// gets buttonHeight and receives the three controls below. Before init has run,
			// buttonHeight is still 0.
			containerPanel.setRowHeight(containerPanel.startNewRow(), 0, 1);
			containerPanel.setRowHeight(containerPanel.startNewRow(), 1,
					buttonHeight);
			// the button sits in the middle column between two spacers
			containerPanel.add(new SeparatorControl(this.getApplication(), ""),
					"hfill=fill, vfill=fill");
			containerPanel.add(button, "hfill=fill, vfill=fill");
			containerPanel.add(new SeparatorControl(this.getApplication(), ""),
					"hfill=fill, vfill=fill");
		} catch (Throwable t) {
			throw new VScriptRuntimeException("addButtonRow", t);
		}
	}

	public void addRowToContainerPanel(TablePanel containerPanel,
			Control mainPanel) {
		try {
			int nSeperatorRow;
			// Each call adds two rows: the content row spanning all three columns, then an empty
			// row given nVMarginBetweenRows, so consecutive calls leave a gap between content
			// rows.
			containerPanel.setRowHeight(containerPanel.startNewRow(), 0, 0);
			containerPanel.add(mainPanel, "colspan=3, hfill=fill, vfill=fill");
			nSeperatorRow = containerPanel.startNewRow();
			containerPanel.setRowHeight(nSeperatorRow, 1, nVMarginBetweenRows);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("addRowToContainerPanel", t);
		}
	}

	/**
	 * Same two-row layout as the Control overload, taking a TablePanel argument.
	 */
	public void addRowToContainerPanel(TablePanel containerPanel,
			TablePanel tblPnlMessage) {
		try {
			int nSeperatorRow;
			containerPanel.setRowHeight(containerPanel.startNewRow(), 0, 0);
			containerPanel.add(tblPnlMessage,
					"colspan=3, hfill=fill, vfill=fill");
			nSeperatorRow = containerPanel.startNewRow();
			containerPanel.setRowHeight(nSeperatorRow, 1, nVMarginBetweenRows);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("addRowToContainerPanel", t);
		}
	}

	public void init() {
		try {
			// Example: a non-BlackBerry device whose largest dimension is 854 gets 854 * 10 / 100
			// = 85, with integer division dropping the fraction. Multiplying first keeps
			// precision, since 10 / 100 alone would be 0.
			buttonPctHeight = ApplicationDevice.isBlackberry() ? 8 : 10;
			buttonHeight = _DORVEVIK.uiUtil.getLargestDimension()
					* buttonPctHeight / 100;
			nVMarginBetweenRows = ApplicationDevice.isBlackberry() ? 7 : 12;
			// Leaves 50 pixels of screen width unused by wrapped message text; for example, a
			// width of 320 gives 270.
			labelWordWrapWidth = ApplicationDevice.getScreenWidth() - 50;
			inset = ApplicationDevice.isBlackberry() ? 5 : 10;
		} catch (Throwable t) {
			throw new VScriptRuntimeException("init", t);
		}
	}

	public void setContainerPanelUI(TablePanel containerPanel) {
		try {
			// Columns 0 and 2 share the (1, 5) setting around column 1, which is where
			// addButtonRow places the button.
			containerPanel.setColumnWidth(0, 1, 5);
			containerPanel.setColumnWidth(1, 0, 1);
			containerPanel.setColumnWidth(2, 1, 5);
			containerPanel.setInsets(10, 10, 10, 10);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("setContainerPanelUI", t);
		}
	}

	public void setMessagePanelUI(TablePanel tblPnlMessage,
			LabelControl lblMessage, String str) {
		try {
			lblMessage.setWordWrapWidth(1, labelWordWrapWidth);
			lblMessage.setText(str);
			lblMessage.setFont(_DORVEVIK.styDefault.fntAccountNoDetails);
			lblMessage.setHorizontalAlignment(1);
			tblPnlMessage.setBackground(Background
					.createColorRoundedBackground(ApplicationColors.White,
							Colors_.ING_TABLE_BORDER, 1));
			tblPnlMessage.setColumnWidth(0, 0, 1);
			tblPnlMessage.setInsets(inset, inset, inset, inset);
			tblPnlMessage.add(lblMessage, "halign=center, valign=center");
		} catch (Throwable t) {
			throw new VScriptRuntimeException("setMessagePanelUI", t);
		}
	}

	public void setMessagePanelUI(TablePanel tblPnlMessage, IImage img,
			LabelControl lblMessage, String str) {
		try {
			ImageControl picBxImage = new ImageControl(this.getApplication(),
					"picBxImage");
			picBxImage.setImage(img);
			// The image takes column 0, so the text wraps at labelWordWrapWidth minus the image
			// width: 270 with a 48-pixel image gives 222. Unlike the text-only overload, this one
			// leaves the label font unchanged.
			lblMessage.setWordWrapWidth(1, labelWordWrapWidth - img.getWidth());
			lblMessage.setText(str);
			lblMessage.setVerticalAlignment(1);
			tblPnlMessage.setBackground(Background
					.createColorRoundedBackground(ApplicationColors.White,
							Colors_.ING_TABLE_BORDER, 1));
			tblPnlMessage.setColumnWidth(0, 0, 0);
			tblPnlMessage.setColumnWidth(1, 0, 1);
			tblPnlMessage.setInsets(inset, inset, inset, inset);
			tblPnlMessage.add(picBxImage, "halign=center");
			tblPnlMessage.add(lblMessage, "halign=center, vfill=fill");
		} catch (Throwable t) {
			throw new VScriptRuntimeException("setMessagePanelUI", t);
		}
	}
}
