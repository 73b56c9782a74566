/*
 * Displays one feed entry as a table view row, with a thumbnail, a date label and a rich-text
 * title of up to three lines. _TwitterCell_ must build the widgets and register listeners first.
 * onCreate then lays them out on a five-column grid sized from the screen width and the thumbnail
 * width, and onCellInfo fills the date and title from each row's DataRow. Tapping an "a" link in
 * the title stores its href and opens a message box, and a dismissal with value 0 opens that page.
 * destroy unregisters the listeners through _D_TwitterCell_ before the base teardown.
 */
package DORVEVIK.MobileSavers.TwitterCell;

import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.MessageBoxListener;
import com.telrebex.application.toolkit.ui.TableViewCellListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.MultiComponent;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.RichLabelControl;
import com.telrebex.application.toolkit.ui.control.RichTextActionListener;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.application.toolkit.ui.panel.TableViewPanel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class TwitterCell_ extends TableViewCell implements ContainerListener, MessageBoxListener, TableViewCellListener,
		RichTextActionListener {	

	public DORVEVIK_ _DORVEVIK;
	public int askResponse;
	/**
	 * Href of the most recently tapped title link, written by rlTitle_onSelection and read only
	 * when msgBxGotoTwitter is dismissed.
	 */
	public String strTwitterHerf;
	/**
	 * Thumbnail image set in onCreate; its pixel width fixes grid column 1 and is subtracted from
	 * the width given to the title column.
	 */
	public IImage iThumb;

	public TwitterCell_(UIApplication application, String name) {
		super(application, name);
	}

	@Override
	public void destroy() {
		
		// Listeners are unregistered before the base teardown; any failure is rethrown as a
		// VScriptRuntimeException tagged with the method name, the same wrapping used by every
		// handler here.
		try {
			_D_TwitterCell_();
			super.destroy();
			
		} catch(Throwable t) {
			throw new VScriptRuntimeException("destroy", t);
		}
		
	}
	
	public TwitterCell_ _D_TwitterCell_() {
		
		try {
			msgBxGotoTwitter.removeListener(this);
			// The two removals match the two addListener(this) calls in _TwitterCell_, one removal
			// per registration.
			removeListener(this);
			removeListener(this);
			rlTitle.removeListener(this);
			return this;
			
		} catch(Throwable t) {
			throw new VScriptRuntimeException("_D_TwitterCell_", t);
		}
		
	}
	
	/**
	 * Must run before the cell is created or filled, because onCreate and onCellInfo dereference
	 * _DORVEVIK and these widget fields, which stay null until here.
	 */
	public TwitterCell_ _TwitterCell_() {
		
		try {
			_DORVEVIK = (DORVEVIK_)getApplication();
			mltMdl = new MultiComponent (getApplication(), "mltMdl");
			rlTitle = new RichLabelControl (getApplication(), "rlTitle");
			lblDate = new LabelControl (getApplication(), "lblDate");
			pbThumbnail = new ImageControl (getApplication(), "pbThumbnail");
			msgBxGotoTwitter = new MessageBox (getApplication(), "msgBxGotoTwitter");
			tblPnlRLTitle = new TablePanel (getApplication(), "tblPnlRLTitle");
			msgBxGotoTwitter.addListener(this);
			// The cell registers on itself, so its own container and cell callbacks reach the
			// overrides below; each of those still checks that the source is this cell.
			addListener(this);
			addListener(this);
			rlTitle.addListener(this);
			
			return this;
			
		} catch(Throwable t) {
			throw new VScriptRuntimeException("_TwitterCell_", t);
		}
		
	}
	
	@Override
	public void onCellInfo(TableViewCell cell, CellInfo cellInfo, int listGroup, int listRow) {
		// Events for other cells are ignored, so only this instance's own row data is applied.
		if (cell == this) {
			TwitterCell__onCellInfo(cell, cellInfo, listGroup, listRow);
		}
	}
	
	public void TwitterCell__onCellInfo(TableViewCell cell, CellInfo cellInfo, int listGroup, int listRow) {
		
		try {
			
			_DORVEVIK.logApp.log(50, "twitter cell on info");
			// alternate row backgrounds
			if (listRow % 2 != 0) {
				// Odd rows get light grey and even rows white, e.g. listRow 3 is grey and listRow
				// 4 is white.
				setCellBackground(_DORVEVIK.styDefault.bkgLightGrey);
			}
			else {
				setCellBackground(_DORVEVIK.styDefault.bkgWhite);
			}
			DataRow rr = cellInfo.getDataRow();

			// A missing or deleted row returns after the background is set, leaving the date and
			// title text unchanged.
			if (rr == null || rr.isDeleted()) {

				return;
			}

			IDate dt = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.PublishedDate.getTimestampValue(rr);

			// The two leading spaces indent the date inside its column.
			lblDate.setText("  " + _DORVEVIK.dataUtil.strDate2DateMS(dt));

			String sT  =  _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.Title.getStringValue(rr).trim();
			_DORVEVIK.logApp.log(30, listRow + " twitter text: " + sT);
			rlTitle.setText(sT);
			rlTitle.refresh();
			
			// Re-runs the layout after the texts change, so the grid is measured against the new
			// title.
			layout();
			
		} catch(Throwable t) {
			throw new VScriptRuntimeException("TwitterCell__onCellInfo", t);
		}
		
	}
	
	@Override
	public void onPrepareForReuse(TableViewCell cell) {
	}
	
	@Override
	public void onInfo(TableViewPanel container, CellInfo cellInfo, int listGroup, int listRow) {
	}
	
	@Override
	public void onEditing(TableViewCell cell, boolean readOnly, boolean hasFocus) {
	}
	
	@Override
	public void onSelected(TableViewCell cell, boolean selected) {
		
	}
	
	public void msgBxGotoTwitter_onDismissed(MessageBox source, int key, int op, int value, String name) {
		
		// Only value 0 opens the stored href; any other dismissal value does nothing.
		if (value == 0) {
			try {
				_DORVEVIK.goToWebPage(strTwitterHerf );
			} catch (Throwable t) {
				throw new VScriptRuntimeException("msgBxGotoTwitter_onDismissed", t);
			}
		}
	}
	
	@Override
	public void onDismissed(MessageBox source, int key, int op, int value, String name) {
		if (source == msgBxGotoTwitter) {
			msgBxGotoTwitter_onDismissed(source, key, op, value, name);
		}
	}
	
	@Override
	public void onFocusLost(Control widget) {
		
	}
	
	@Override
	public void onFocusGained(Control widget) {
		
	}
	
	@Override
	public void onClick(Control widget) {
	}
	
	@Override
	public void onSelection(RichLabelControl widget, String tag, String href, String info) {
		if (widget == rlTitle) {
			rlTitle_onSelection(widget, tag, href, info);
		}
	}

	
	public void TwitterCell__onCreate(Container source) {
		
		try {
			setDataModel(mltMdl);
			// Row 0 is an empty separator spanning all five columns, serving as the top margin
			// whose height is set below.
			add(new SeparatorControl(getApplication(), ""), "colspan=5");
			startNewRow();
			
			add(new SeparatorControl(getApplication(), ""), "rowspan=3");
			iThumb = _DORVEVIK.Images.imgOrangeBallThumbnail.getImage();
			pbThumbnail.setImage(iThumb);
			
			add(pbThumbnail, "hfill=fill,valign=top,rowspan=2");
			add(new SeparatorControl(getApplication(), ""), "rowspan=2");
			
			lblDate.setFont(_DORVEVIK.styDefault.fntTransferPicker);
			lblDate.setForeColor(ApplicationColors.Gray);
			add(lblDate, "hfill=fill");
			startNewRow();
			
			rlTitle.setVGap(1);
			rlTitle.setNumberOfLines(3);
			// Registering "a" makes link taps reach onSelection with tag "a", the only tag
			// rlTitle_onSelection acts on.
			rlTitle.registerTag("a");

			tblPnlRLTitle.setColumnWidth(0, 2, 70); 
			tblPnlRLTitle.setRowHeight(0, 2, 20);
			tblPnlRLTitle.add(rlTitle, "hfill=fill, vfill=fill");
			add(tblPnlRLTitle , "hfill=fill,vfill=fill,colspan=5, rowspan=3");
			
			int w1 = iThumb.getWidth();
			
			// Columns are spacer, thumbnail, spacer, content and spacer, and they add up to the
			// screen width when getScaledValue is linear. If it returns its argument, with a 320
			// screen and a 48-pixel thumbnail: 10 + 48 + 10 + (320 - 30 - 48 = 242) + 10 = 320.
			setColumnWidth(0, 1, _DORVEVIK.uiUtil.getScaledValue(10) );
			setColumnWidth(1, 1, w1 );
			setColumnWidth(2, 1, _DORVEVIK.uiUtil.getScaledValue(10) );
			setColumnWidth(3, 1, ApplicationDevice.getScreenWidth() - _DORVEVIK.uiUtil.getScaledValue(30) - w1);
			setColumnWidth(4, 1, _DORVEVIK.uiUtil.getScaledValue(10) );
			
			// The title wraps at the same width as content column 3, so its three lines fit that
			// column.
			rlTitle.setWidthType(1,  ApplicationDevice.getScreenWidth()- _DORVEVIK.uiUtil.getScaledValue(30) - w1);
			
			// Rows are a 10-unit top margin, the 16-unit date line, the 64-unit title area and a
			// 5-unit bottom margin, all scaled.
			setRowHeight(0, 1, _DORVEVIK.uiUtil.getScaledValue(10) );
			setRowHeight(1, 1, _DORVEVIK.uiUtil.getScaledValue(16));
			setRowHeight(2, 1, _DORVEVIK.uiUtil.getScaledValue(64));
			setRowHeight(3, 1, _DORVEVIK.uiUtil.getScaledValue(5));
			
			
		} catch(Throwable t) {
			throw new VScriptRuntimeException("TwitterCell__onCreate", t);
		}
		
	}
	
	@Override
	public void applyVisualStyle(Widget source, Stylizable sty) {
		if (source == rlTitle) {
			rlTitle_applyVisualStyle(source, sty);
		}
	}
	
	@Override
	public void onCreate(Container source) {
		// onCreate arrives for any registered container, so only this cell triggers the layout
		// build.
		if (source == this) {
			TwitterCell__onCreate(source);
		}
	}
	
	@Override
	public void onOpen(Container source) {
	}
	
	@Override
	public void onClose(Container source) {
	}
	
	@Override
	public void onDeactivate(Container source) {
		
	}
	
	@Override
	public void onActivate(Container source) {
		
	}	
	
	// VISUAL STYLE COMPONENT HANDLERS
	public void rlTitle_applyVisualStyle(Widget source, Stylizable sty) {
		
		try {
			
			// Every title label takes the shared RichLabel style from the application's default
			// style set.
			sty.applyVisualStyle(_DORVEVIK.styDefault.RichLabel);
			
		} catch(Throwable t) {
			throw new VScriptRuntimeException("rlTitle_applyVisualStyle", t);
		}
		
	}
	
	
	// EVENT HANDLERS FOR USER INTERFACE WIDGETS
	public void rlTitle_onSelection(RichLabelControl source, String tag, String href, String target) {
		
		try {
			
			// Non-link tags are ignored; StringUtils.equals is given the literal first, so it is
			// not called on a null tag.
			if(StringUtils.equals("a", tag)){

				// The href is kept for msgBxGotoTwitter_onDismissed, which opens it on Yes.
				strTwitterHerf = href;
				// The message box answers asynchronously through onDismissed, which is why the
				// href is stored in a field first.
				msgBxGotoTwitter.ask(0, false, null, _DORVEVIK.Strings.MSG_LEAVE_APP.getString(), _DORVEVIK.arLstYesNo, 1);
			
			}
			
		} catch(Throwable t) {
			throw new VScriptRuntimeException("rlTitle_onSelection", t);
		}
		
	}
	
	// DATA MODEL COMPONENT DECLARATIONS
	public MultiComponent mltMdl;
	
	// USER INTERFACE WIDGET DECLARATIONS
	public RichLabelControl rlTitle;
	/**
	 * Shows the entry's published date, formatted by strDate2DateMS, in grey with the
	 * transfer-picker font.
	 */
	public LabelControl lblDate;
	public ImageControl pbThumbnail;
	public MessageBox msgBxGotoTwitter;
	/**
	 * Inner panel that holds rlTitle, so the title gets its own grid inside the cell's content
	 * area.
	 */
	public TablePanel tblPnlRLTitle;
	
	
}
