/*
 * Holds the spacing and sizing values shared by form screens and appends rows to two-column
 * scrollable table panels. `_FormPanelTemplate_` zeroes the values and binds the application, and
 * `init` then computes them from the device type and screen size. `setFormPanelUI` styles a panel.
 * `addSection` and `addButtonRow` append label, spacer, control, separator and button rows whose
 * heights come from those values, so both should be called only after `init`.
 */
package DORVEVIK.Common.Templates.FormPanelTemplate;

import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIObject;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

// Helper for laying out form panels in a consistent way.

public class FormPanelTemplate_ extends UIObject {

	public DORVEVIK_ _DORVEVIK;
    
	public int nVMarginBetweenRows, nVMarginIntraRow;
	public int buttonPctHeight, buttonHeight;
	public int inset;

/**
 * The constructor only stores the application and name; `_DORVEVIK` stays null until
 * `_FormPanelTemplate_` runs.
 */
public FormPanelTemplate_(UIApplication app, String n) { super(app, n); }
public void destroy()
	{ try {
_D_FormPanelTemplate_();
super.destroy();
}catch (Throwable e) { throw new VScriptRuntimeException("destroy", e); } }

/**
 * Releases nothing, because this class registers no listeners.
 */
public FormPanelTemplate_ _D_FormPanelTemplate_()
	{ try {
}catch (Throwable e) { throw new VScriptRuntimeException("_D_FormPanelTemplate_", e); }
return this; }

/**
 * Must run before init, because init reads _DORVEVIK.uiUtil and _DORVEVIK is only set here.
 */
public FormPanelTemplate_ _FormPanelTemplate_()
	{ try {
_DORVEVIK = (DORVEVIK_) (getApplication());
// All sizes stay 0 until `init`, so rows built earlier get zero-height spacers and buttons.
nVMarginBetweenRows = 0;
nVMarginIntraRow = 0;
buttonPctHeight = 0;
buttonHeight = 0;
inset = 0;
}catch (Throwable e) { throw new VScriptRuntimeException("_FormPanelTemplate_", e); }
return this; }

public LabelControl getLabel (String text)
	{ try {
// Creates a new label on every call, so each section owns its own label.
LabelControl label = new LabelControl(getApplication(),"label");
label.setText(text);
label.setWordWrapWidth(2, 88);
return label;
}catch (Throwable e) { throw new VScriptRuntimeException("getLabel", e); } }

public void addButtonRow (ScrollableTablePanel _scrTblPnl, ButtonControl _button, String text)
	{ try {
_button.setText(text);

// `startNewRow` returns the new row's index, which is then used to size that same row.
int nRow = _scrTblPnl.startNewRow();
_scrTblPnl.setRowHeight(nRow,0,1); /* separator line */
_scrTblPnl.add(new SeparatorControl(getApplication(), ""),"colspan=2,hfill=fill,vfill=fill");
nRow = _scrTblPnl.startNewRow();
// Uses `buttonHeight`, which is 0 until `init` has run.
_scrTblPnl.setRowHeight(nRow,1,buttonHeight);

_scrTblPnl.add(_button, "colspan=2,hfill=fill,vfill=fill");

_scrTblPnl.layout();

}catch (Throwable e) { throw new VScriptRuntimeException("addButtonRow", e); } }

/**
 * Appends a full-width label row, a spacer row of `nVMarginIntraRow`, the control row and, if
 * requested, a trailing spacer of `nVMarginBetweenRows`.
 */
public void addSection (ScrollableTablePanel _scrTblPnl, String _text, Control _control, boolean useColspan, boolean addRowSpaceAfter)
	{ try {
int nRow = _scrTblPnl.startNewRow();
_scrTblPnl.setRowHeight(nRow, 0 , 0);
_scrTblPnl.add(getLabel(_text), "colspan=2, hfill=fill, vfill=fill");
nRow = _scrTblPnl.startNewRow();// spacer row between label and control
_scrTblPnl.setRowHeight(nRow, 1, nVMarginIntraRow);
nRow = _scrTblPnl.startNewRow();
_scrTblPnl.add(_control, (useColspan ? "colspan=2, hfill=fill, vfill=fill" : "hfill=fill, vfill=fill"));
// When `useColspan` is false, the control takes only column 0, so an empty separator fills column
// 1 to keep the row two cells wide.
if (false == useColspan) {//add an empty control for the last column.
_scrTblPnl.add(new SeparatorControl(getApplication(), ""),"hfill=fill, vfill=fill");
}
if (addRowSpaceAfter) {
nRow = _scrTblPnl.startNewRow();
_scrTblPnl.setRowHeight(nRow, 1, nVMarginBetweenRows);
}
}catch (Throwable e) { throw new VScriptRuntimeException("addSection", e); } }

public void init ()
	{ try {
nVMarginBetweenRows = (ApplicationDevice.isBlackberry() ? 10 : 15);
nVMarginIntraRow = 5;

/* button height scales with the largest screen dimension */
buttonPctHeight = (ApplicationDevice.isBlackberry() ? 8 : 10 ); /* much smaller button on blackberry */
// The multiplication happens before the integer division: a largest dimension of 480 on a
// non-BlackBerry device gives 480 * 10 / 100 = 48.
buttonHeight = (_DORVEVIK.uiUtil.getLargestDimension () * buttonPctHeight)/100;

inset = (ApplicationDevice.isBlackberry() ? 10 : 15);

}catch (Throwable e) { throw new VScriptRuntimeException("init", e); } }

public void setFormPanelUI ( ScrollableTablePanel _scrTblPnl)
	{ try {
_scrTblPnl.setBackColor (ApplicationColors.White);
_scrTblPnl.setInsets(inset, inset, inset, inset);
// Column 0 gets width 60 on iPhone or Android and 40 on other devices; column 1 is configured
// separately below.
_scrTblPnl.setColumnWidth(0, 2, (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid()) ? 60 : 40);

_scrTblPnl.setColumnWidth(1, 0, 1);

}catch (Throwable e) { throw new VScriptRuntimeException("setFormPanelUI", e); } }

}
