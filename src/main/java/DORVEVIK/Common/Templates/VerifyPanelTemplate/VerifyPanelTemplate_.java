/*
 * Lays out a verification screen: a white rounded summary panel of label/value rows, an optional
 * memo panel and a button, stacked in a three-column scrollable container. Call the methods in
 * order. First, _VerifyPanelTemplate_ binds _DORVEVIK and zeroes the sizes, and init sets button
 * height, margins and insets. Next, setSummaryPanelUI and setMemoPanel style the inner panels and
 * addRowToSummaryPanel fills the summary. Finally, a setContainerPanel overload places everything
 * by fixed row index. Each method rethrows any failure as a VScriptRuntimeException carrying its
 * name.
 */
package DORVEVIK.Common.Templates.VerifyPanelTemplate;

import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIObject;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VerifyPanelTemplate_ extends UIObject {
	public DORVEVIK_ _DORVEVIK;

	/**
	 * The four insets are fixed by init at 9 top and 10 elsewhere, and are shared by the container
	 * and memo panels.
	 */
	public int bottomInset;

	public int buttonHeight;

	public int buttonPctHeight;

	/**
	 * Height value for the empty gap rows between blocks in the container: 5 on BlackBerry devices
	 * and 10 elsewhere.
	 */
	public int interRowMargins;

	public int leftInset;

	public int rightInset;

	public int topInset;

	public VerifyPanelTemplate_(UIApplication app, String name) {
		super(app, name);
	}

	@Override
	public void destroy() {
		try {
			_D_VerifyPanelTemplate_();
			super.destroy();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("destroy", t);
		}
	}

	public VerifyPanelTemplate_ _D_VerifyPanelTemplate_() {
		return this;
	}

	public VerifyPanelTemplate_ _VerifyPanelTemplate_() {
		try {
			// The style and uiUtil lookups in the methods below all go through this cast field.
			_DORVEVIK = (DORVEVIK_) getApplication();
			buttonPctHeight = 0;
			buttonHeight = 0;
			topInset = 0;
			leftInset = 0;
			bottomInset = 0;
			rightInset = 0;
			interRowMargins = 0;
			return this;
		} catch (Throwable t) {
			throw new VScriptRuntimeException("_VerifyPanelTemplate_", t);
		}
	}

	/**
	 * Returns the index of the row holding the label and value, so a caller can address that row
	 * later. The caller's value label is restyled here and placed right-aligned. A second row is
	 * always started afterwards, and it holds a line separator across both columns only when
	 * drawSeparator is true.
	 */
	public int addRowToSummaryPanel(TablePanel summaryPanel, String strLabel,
			LabelControl labelValue, boolean bold, boolean drawSeparator) {
		int nRowIndex = 0;
		try {
			LabelControl lblLabel = null;
			lblLabel = new LabelControl(this.getApplication(), "label");
			lblLabel.setText(strLabel);
			lblLabel.setHorizontalAlignment(0);
			labelValue.setForeColor(Colors_.ING_ORANGE);
			labelValue.setFont(bold ? _DORVEVIK.styDefault.fntAccountBalanceDetails
					: _DORVEVIK.styDefault.fntAccountNoDetails);
			labelValue.setHorizontalAlignment(2);
			labelValue.setTruncationDrawingStyle(2);
			nRowIndex = summaryPanel.startNewRow();
			summaryPanel.add(lblLabel, "hfill=fill, valign=center");
			summaryPanel.add(labelValue, "halign=right, valign=center");
			summaryPanel.startNewRow();
			if (drawSeparator) {
				summaryPanel.add(_DORVEVIK.uiUtil.getLineSeparator(),
						"colspan=2, hfill=fill, vfill=fill");
			}
			return nRowIndex;
		} catch (Throwable t) {
			throw new VScriptRuntimeException("addRowToSummaryPanel", t);
		}
	}

	/**
	 * Picks the bold or normal font and delegates to the font overload, producing a single label
	 * spanning both columns with no value.
	 */
	public void addRowToSummaryPanel(TablePanel summaryPanel, String strLabel,
			boolean bold, boolean drawSeparator) {
		try {
			addRowToSummaryPanel(summaryPanel, strLabel,
					bold ? _DORVEVIK.styDefault.fntAccountBalanceDetails
							: _DORVEVIK.styDefault.fntAccountNoDetails,
					drawSeparator);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("addRowToSummaryPanel", t);
		}
	}

	public void addRowToSummaryPanel(TablePanel summaryPanel, String strLabel,
			ApplicationFont font, boolean bDrawSeparator) {
		try {
			LabelControl lblLabel = null;
			lblLabel = new LabelControl(this.getApplication(), "label");
			lblLabel.setText(strLabel);
			lblLabel.setHorizontalAlignment(0);
			lblLabel.setFont(font);
			summaryPanel.startNewRow();
			summaryPanel.add(lblLabel, "colspan=2, hfill=fill, valign=center");
			summaryPanel.startNewRow();
			if (bDrawSeparator) {
				summaryPanel.add(_DORVEVIK.uiUtil.getLineSeparator(),
						"colspan=2, hfill=fill, vfill=fill");
			}
		} catch (Throwable t) {
			throw new VScriptRuntimeException("addRowToSummaryPanel", t);
		}
	}

	public void init() {
		try {
			buttonPctHeight = ApplicationDevice.isBlackberry() ? 8 : 10;
			// Example: a BlackBerry whose largest dimension is 480 gets 480 * 8 / 100 = 38 after
			// integer truncation.
			buttonHeight = _DORVEVIK.uiUtil.getLargestDimension()
					* buttonPctHeight / 100;
			interRowMargins = ApplicationDevice.isBlackberry() ? 5 : 10;
			topInset = 9;
			leftInset = 10;
			bottomInset = 10;
			rightInset = 10;
		} catch (Throwable t) {
			throw new VScriptRuntimeException("init", t);
		}
	}

	public void setContainerPanel(ScrollableTablePanel containerPanel,
			TablePanel summaryPanel) {
		try {
			// With a null button, only the summary panel is added, but the row settings for rows 1
			// to 3 are still applied.
			setContainerPanel(containerPanel, summaryPanel, null);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("setContainerPanel", t);
		}
	}

	public void setContainerPanel(ScrollableTablePanel containerPanel,
			TablePanel summaryPanel, ButtonControl button) {
		try {
			containerPanel.setColumnWidth(0, 1, 5);
			containerPanel.setColumnWidth(1, 0, 1);
			containerPanel.setColumnWidth(2, 1, 5);
			// Row settings are given by index before any content is added: row 0 for the summary,
			// row 1 for the interRowMargins gap, row 2 with the (0, 1) setting, and row 3 with
			// buttonHeight. This only lines up when the container has no rows yet.
			containerPanel.setRowHeight(0, 0, 0);
			containerPanel.setRowHeight(1, 1, interRowMargins);
			containerPanel.setRowHeight(2, 0, 1);
			containerPanel.setRowHeight(3, 1, buttonHeight);
			containerPanel.setVGap(0);
			containerPanel.setInsets(topInset, leftInset, bottomInset,
					rightInset);
			containerPanel.add(summaryPanel,
					"colspan=3, hfill=fill, vfill=fill");
			if (button != null) {
				// Rows 1 and 2 are filled with full-width spacers so the button row lands on row
				// 3, which carries buttonHeight.
				containerPanel.startNewRow();
				containerPanel.add(new SeparatorControl(this.getApplication(),
						""), "colspan=3, hfill=fill, vfill=fill");
				containerPanel.startNewRow();
				containerPanel.add(new SeparatorControl(this.getApplication(),
						""), "colspan=3, hfill=fill, vfill=fill");
				containerPanel.startNewRow();
				// the button sits in the middle column between two spacers
				containerPanel.add(new SeparatorControl(this.getApplication(),
						""), "hfill=fill, vfill=fill");
				containerPanel.add(button, "hfill=fill, vfill=fill");
				containerPanel.add(new SeparatorControl(this.getApplication(),
						""), "hfill=fill, vfill=fill");
			}
		} catch (Throwable t) {
			throw new VScriptRuntimeException("setContainerPanel", t);
		}
	}

	public void setContainerPanel(ScrollableTablePanel containerPanel,
			TablePanel summaryPanel, TablePanel memoPanel, ButtonControl button) {
		try {
			containerPanel.setColumnWidth(0, 1, 5);
			containerPanel.setColumnWidth(1, 0, 1);
			containerPanel.setColumnWidth(2, 1, 5);
			// On an empty container the rows are: summary (0), gap (1), memo (2), gap (3), a
			// spacer with the (0, 1) setting (4), the button row with buttonHeight (5), and a
			// final interRowMargins row (6).
			containerPanel.setRowHeight(0, 0, 0);
			containerPanel.setRowHeight(1, 1, interRowMargins);
			containerPanel.setRowHeight(2, 0, 0);
			containerPanel.setRowHeight(3, 1, interRowMargins);
			containerPanel.setRowHeight(4, 0, 1);
			containerPanel.setRowHeight(5, 1, buttonHeight);
			containerPanel.setRowHeight(6, 1, interRowMargins);
			containerPanel.setInsets(topInset, leftInset, bottomInset,
					rightInset);
			containerPanel.setVGap(0);
			containerPanel.add(summaryPanel,
					"colspan=3, hfill=fill, vfill=fill");
			// Two consecutive startNewRow calls step over gap row 1 so the memo lands in row 2;
			// the next pair does the same for gap row 3.
			containerPanel.startNewRow();
			containerPanel.startNewRow();
			containerPanel.add(memoPanel, "colspan=3, hfill=fill, vfill=fill");
			containerPanel.startNewRow();
			containerPanel.startNewRow();
			containerPanel.add(new SeparatorControl(this.getApplication(), ""),
					"colspan=3, hfill=fill, vfill=fill");
			containerPanel.startNewRow();
			containerPanel.add(new SeparatorControl(this.getApplication(), ""),
					"hfill=fill, vfill=fill");
			containerPanel.add(button, "hfill=fill, vfill=fill");
			// This new row is row 6, so the last spacer sits there in column 0 rather than beside
			// the button in row 5.
			containerPanel.startNewRow();
			containerPanel.add(new SeparatorControl(this.getApplication(), ""),
					"hfill=fill, vfill=fill");
		} catch (Throwable t) {
			throw new VScriptRuntimeException("setContainerPanel", t);
		}
	}

	public void setMemoPanel(TablePanel pnlMemo, LabelControl lblMemo) {
		try {
			lblMemo.setFont(_DORVEVIK.styDefault.fntAccountNoDetails);
			pnlMemo.setBackground(Background.createColorRoundedBackground(
					ApplicationColors.White, Colors_.ING_TABLE_BORDER, 1));
			// The memo uses the same insets as the container, and its single column holds the
			// centered label.
			pnlMemo.setInsets(topInset, leftInset, bottomInset, rightInset);
			pnlMemo.setColumnWidth(0, 0, 1);
			pnlMemo.add(lblMemo, "halign=center, valign=center");
		} catch (Throwable t) {
			throw new VScriptRuntimeException("setMemoPanel", t);
		}
	}

	public void setSummaryPanelUI(TablePanel summaryPanel) {
		try {
			summaryPanel.setBackground(Background.createColorRoundedBackground(
					ApplicationColors.White, Colors_.ING_TABLE_BORDER, 1));
			// Column 0 holds row labels and column 1 the values, matching the two-column rows and
			// separators added by addRowToSummaryPanel.
			summaryPanel.setColumnWidth(0, 0, 0);
			summaryPanel.setColumnWidth(1, 0, 1);
			summaryPanel.setVGap(5);
			// The horizontal gap scales with screen width through integer division: 480 / 75 gives
			// 6, and screens under 75 pixels wide get 0.
			summaryPanel.setHGap(ApplicationDevice.getScreenWidth() / 75);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("setSummaryPanelUI", t);
		}
	}
}
