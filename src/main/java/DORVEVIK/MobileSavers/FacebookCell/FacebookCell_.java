/*
 * Shows one RSS entry row as a table-view cell: a banded background, a thumbnail, the entry's
 * published date and its title in a rich label whose "a" tags can be tapped. _FacebookCell_ must
 * run first: it fetches the application, builds the child controls and registers the listeners.
 * After that, onCreate lays out a five-column grid and each onCellInfo fills the date and title
 * from the bound row. Tapping a link stores its href and opens a yes/no box, and a dismissal with
 * result 0 opens that page.
 */
package DORVEVIK.MobileSavers.FacebookCell;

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
import com.telrebex.application.toolkit.ui.control.LightweightLabelControl;
import com.telrebex.application.toolkit.ui.control.RichLabelControl;
import com.telrebex.application.toolkit.ui.control.RichTextActionListener;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.application.toolkit.ui.panel.TableViewPanel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

/**
 * The cell listens to its own container and cell events and to its controls. The one-line
 * callbacks at the end check which object fired and pass the call to the matching underscore-named
 * handler.
 */
public class FacebookCell_ extends TableViewCell implements ContainerListener, MessageBoxListener, TableViewCellListener, RichTextActionListener 
{
	public DORVEVIK_ _DORVEVIK;
	public LightweightLabelControl lblDate;
	public RichLabelControl rlTitle;
	public ImageControl pbThumbnail;
	public MessageBox msgBxGotoFacebook;
	public MultiComponent mltMdl;
	public IImage iThumb;
	public TablePanel tblPnlRLText;
	/**
	 * Pixel width of grid column 3, the date column. It holds 400 until onCreate recomputes it
	 * from the screen width.
	 */
	public int wT;
	/**
	 * Href of the last tapped link, kept from the tap until the message box is dismissed.
	 */
	public String strFacebookHerf;
	public FacebookCell_ (UIApplication application,java.lang.String name)
	{
		super(application,name);
	}
	/**
	 * Odd rows get light grey and even rows white, so row 3 is grey and row 4 white. A null or
	 * deleted row leaves both labels untouched. Any failure is rethrown wrapped with this method's
	 * name.
	 */
	public void FacebookCell__onCellInfo(TableViewCell cell, CellInfo info, int group, int row)
	{
		try 
		{
			//Apply Banding.
			if(row%2 != 0 )
			{
				setCellBackground(_DORVEVIK.styDefault.bkgLightGrey);
			}
			else
			{
				setCellBackground(_DORVEVIK.styDefault.bkgWhite);
			}
		   //get current SyndEntryImpl row
		   _DORVEVIK.logApp.log(50,"Cell 1");
		   DataRow rr = info.getDataRow();
		   if(rr!=null && !rr.isDeleted())
		   {
				//fill the label with date recieved
				IDate strDate = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.PublishedDate.getTimestampValue(rr);
				_DORVEVIK.logApp.log(50,"Cell 3" + strDate.getTime());
				lblDate.setText(_DORVEVIK.dataUtil.strDate2DateMS(strDate));
				_DORVEVIK.logApp.log(50,"Cell 4 ");
	
				//fill in the label control with SyndEntryImpl title.
				String sT = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.Title.getStringValue(rr).trim();
				_DORVEVIK.logApp.log(50,"Cell 5 " + sT);
				rlTitle.setText(sT);
				
				_DORVEVIK.logApp.log(50,"Cell 6");
		   }
		}

		catch (Throwable _vsLocalEx) 
		{
			throw new VScriptRuntimeException("FacebookCell__onCellInfo",_vsLocalEx);
		}
	}
	public void msgBxGotoFacebook_onDismissed(MessageBox messageBox, int ContextId, int dismissalType, int result, String value)
	{
		// Only result 0 leads to the browser; any other result closes the box without acting.
		if(result == 0)
		{
			try 
			{
				_DORVEVIK.goToWebPage(strFacebookHerf);
			}
			catch (Throwable _vsLocalEx)
			{
				throw new VScriptRuntimeException("msgBxGotoFacebook_onDismissed",_vsLocalEx);
			}
		}
	}
	public void destroy() 
	{
		try 
		{
			// Listeners are detached before the base class tears the cell down.
			_D_FacebookCell_();
			super.destroy();
		}
		catch (Throwable _vsLocalEx) 
		{
			throw new VScriptRuntimeException("destroy",_vsLocalEx);
		}
	}
	public FacebookCell_ _D_FacebookCell_()
	{
		try 
		{
			rlTitle.removeListener(this);
			msgBxGotoFacebook.removeListener(this);
			// There are two removals to match the two self-registrations made in _FacebookCell_.
			removeListener(this);
			removeListener(this);
		}
		catch (Throwable _vsLocalEx) 
		{
			throw new VScriptRuntimeException("_D_FacebookCell_",_vsLocalEx);
		}
		return this;
	}
	public FacebookCell_ _FacebookCell_()
	{
		try 
		{
			// Styles, images, strings, logging and utilities are all reached through this cast. If
			// the application is of another type, the cast fails and the error is wrapped.
			_DORVEVIK = (DORVEVIK_) getApplication();
			mltMdl = new MultiComponent(getApplication(), "mltMdl");
			rlTitle = new RichLabelControl(getApplication(), "rlTitle");
			lblDate = new LightweightLabelControl(getApplication(), "lblDate");
			pbThumbnail = new ImageControl(getApplication(), "pbThumbnail");
			msgBxGotoFacebook = new MessageBox(getApplication(), "msgBxGotoFacebook");
			tblPnlRLText = new TablePanel(getApplication(), "tblPnlRLText");
			wT = 400;
			rlTitle.addListener(this);
			msgBxGotoFacebook.addListener(this);
			// Self-registration is what routes onCreate and onCellInfo back to this cell's
			// handlers.
			addListener(this);
			addListener(this);
		}
		catch (Throwable _vsLocalEx) 
		{
			throw new VScriptRuntimeException("_FacebookCell_",_vsLocalEx);
		}
		return this;
	}
	public void rlTitle_applyVisualStyle(Widget source, Stylizable style)
	{
		try 
		{
			style.applyVisualStyle(_DORVEVIK.styDefault.RichLabel);
		}
		catch (Throwable _vsLocalEx)
		{
			throw new VScriptRuntimeException("rlTitle_applyVisualStyle",_vsLocalEx);
		}
	}
	public void rlTitle_onSelection(RichLabelControl label, String tag, String href, String target)
	{
		try 
		{
			// Selections on any tag other than "a" are ignored.
			if(StringUtils.equals("a", tag))
			{
				// The href has to be stored here because the user's answer arrives later, in
				// onDismissed.
				strFacebookHerf = href;
				msgBxGotoFacebook.ask(0, false, null, _DORVEVIK.Strings.MSG_LEAVE_APP.getString(), _DORVEVIK.arLstYesNo, 1);
			}
		}
		catch (Throwable _vsLocalEx) 
		{
			throw new VScriptRuntimeException("rlTitle_onSelection",_vsLocalEx);
		}
	}
	public void FacebookCell__onCreate(Container container)
	{
		try 
		{
			// Five pixels of inset on one side only, none on the others.
			setInsets( 0, 0, 0, 5);
			setDataModel(mltMdl);
			//row 1 : separator
			add(new com.telrebex.application.toolkit.ui.control.SeparatorControl(getApplication(), ""),
					"colspan=5");
			//row 2: separater, icon, time/date stamp
			startNewRow();
			add(new com.telrebex.application.toolkit.ui.control.SeparatorControl(getApplication(), ""),
					"rowspan=3");
			iThumb = _DORVEVIK.Images.imgOrangeBallThumbnail.getImage();
			pbThumbnail.setImage(iThumb);
			// The thumbnail spans the date row and the title row beside it.
			add(pbThumbnail, "hfill=fill,valign=top,rowspan=2");
			add(new com.telrebex.application.toolkit.ui.control.SeparatorControl(getApplication(), ""),
					"rowspan=2");
			lblDate.setFont(_DORVEVIK.styDefault.fntTransferPicker);
			lblDate.setForeColor(ApplicationColors.Gray);
			add(lblDate,"hfill=fill");
			//row 3 : RichLabel title inside a table panel
			startNewRow();
			rlTitle.setVGap(1);
			rlTitle.setNumberOfLines(3);
			rlTitle.registerTag("a");
			tblPnlRLText.setColumnWidth(0,2,82);
			tblPnlRLText.add(rlTitle,"hfill=fill, vfill=fill");
			add(tblPnlRLText,"hfill=fill,vfill=fill, colspan=5");
			// The width of the thumbnail image sets column 1, and column 3 takes the rest of the
			// screen. For example, a 480 screen, a scaled 30 of 30 and a 40 thumbnail give wT =
			// 410, so the columns run 10+40+10+410+10 = 480.
			int w1 = iThumb.getWidth();
			wT = ApplicationDevice.getScreenWidth() - _DORVEVIK.uiUtil.getScaledValue(30) - w1;
			setColumnWidth(0, 1, _DORVEVIK.uiUtil.getScaledValue(10));
			setColumnWidth(1, 1, w1);
			setColumnWidth(2, 1, _DORVEVIK.uiUtil.getScaledValue(10));
			setColumnWidth(3, 1, wT);
			setColumnWidth(4, 1, _DORVEVIK.uiUtil.getScaledValue(10));
			rlTitle.setWidthType(1, w1);
			// Row heights: row 0 is the top separator (10), row 1 the date (16), row 2 the
			// three-line title (64) and row 3 a trailing gap (5).
			setRowHeight(1, 1, _DORVEVIK.uiUtil.getScaledValue(16));
			setRowHeight(0, 1, _DORVEVIK.uiUtil.getScaledValue(10));
			setRowHeight(2, 1, _DORVEVIK.uiUtil.getScaledValue(64));
			setRowHeight(3, 1, _DORVEVIK.uiUtil.getScaledValue(5));
		}
		catch (Throwable _vsLocalEx)
		{
			throw new VScriptRuntimeException("FacebookCell__onCreate",_vsLocalEx);
		}
	}
	
	public void onInfo(TableViewPanel arg0, CellInfo arg1, int arg2, int arg3){}
	public void onEditing(TableViewCell arg0, boolean arg1, boolean arg2){}
	/**
	 * Only rlTitle gets the rich-label style; style requests for other widgets are ignored.
	 */
	public void applyVisualStyle(Widget arg0, Stylizable arg1){if(arg0==rlTitle) rlTitle_applyVisualStyle(arg0,arg1);}
	public void onCreate(Container arg0){if(arg0==this) FacebookCell__onCreate(arg0);}
	public void onOpen(Container arg0){}
	public void onClose(Container arg0){}
	public void onDeactivate(Container arg0){}
	public void onActivate(Container arg0){}
	public void onCellInfo(TableViewCell arg0, CellInfo arg1, int arg2, int arg3){if(arg0==this) FacebookCell__onCellInfo(arg0,arg1,arg2,arg3);}
	public void onPrepareForReuse(TableViewCell arg0){}
	public void onSelected(TableViewCell arg0, boolean arg1){}
	/**
	 * Dismissals from other message boxes are ignored.
	 */
	public void onDismissed(MessageBox messageBox, int ContextId, int dismissalType, int result, String value){if(messageBox==msgBxGotoFacebook) msgBxGotoFacebook_onDismissed(messageBox,ContextId,dismissalType,result,value);}
	public void onFocusLost(Control arg0){}
	public void onFocusGained(Control arg0){}
	public void onClick(Control arg0){}
	public void onSelection(RichLabelControl arg0, String arg1, String arg2, String arg3){if(arg0==rlTitle) rlTitle_onSelection(arg0,arg1,arg2,arg3);}
}
