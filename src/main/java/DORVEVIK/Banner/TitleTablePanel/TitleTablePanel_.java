/*
 * Builds a three-band title bar: a thin top strip, a middle background panel that shows either a
 * title label or a step image, and a bottom strip. _TitleTablePanel_ must run first: it creates
 * the children and registers the panel as its own container listener. The create event then
 * reaches onCreate, which lays the children out. setAllTitleBar later picks which middle row is
 * visible by collapsing the other one. The setup, layout, update and teardown methods wrap any
 * failure in a VScriptRuntimeException that names the method.
 */
package DORVEVIK.Banner.TitleTablePanel;

import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class TitleTablePanel_ extends TablePanel implements ContainerListener
{

  /**
   * Only hands off to the superclass; no child exists until _TitleTablePanel_ is called.
   */
  public TitleTablePanel_(UIApplication application, String id)
    {
      super(application, id);
    }

    public DORVEVIK_ _DORVEVIK;
    
	//Design variables
	public TablePanel tblPnlTop;
	public LabelControl lblTitle1;
	public LabelControl lblBlankTop;
	public LabelControl lblBlankBottom;
	public TablePanel tblPnlBackground;
	public TablePanel tblPnlBottom;
	public ImageControl pcBxStep;
	/**
	 * Index of the middle row currently shown; LabelRow and ImageRow hold the row indices that
	 * startNewRow returned in onCreate.
	 */
	public int setVisibleRow;
	public int LabelRow;
	public int ImageRow;

	public void onDeactivate(Container source) {}
	
	public void onClose(Container source) {}

	public void onOpen(Container source) {}

	public void onActivate(Container source) {}
  /**
   * The identity check stops the layout from running for create events whose source is another
   * container.
   */
  public void onCreate(Container source) {if (source == this) {TitleTablePanel__onCreate(source);} }
	
	public void destroy()
	{
		try
		{
			// The listener is removed first, so the panel no longer gets container callbacks while
			// the superclass tears it down.
			_D_TitleTablePanel_();
			super.destroy();
		}
		catch(java.lang.Throwable _$_t)
		{
			throw new VScriptRuntimeException("destroy", _$_t);
		}
	}
	
	public TitleTablePanel_ _D_TitleTablePanel_()
	{
		try
		{
			removeListener((ContainerListener)this);
			return(this);
		}
		catch(java.lang.Throwable _$_t)
		{
			throw new VScriptRuntimeException("_D_TitleTablePanel_", _$_t);
		}
	}

	/**
	 * Must run before onCreate, which dereferences _DORVEVIK and every child created here.
	 */
	public TitleTablePanel_ _TitleTablePanel_()
	{
		try
		{
			// If the application is not a DORVEVIK_, this cast throws, and the catch below rewraps
			// the exception.
			_DORVEVIK   = (DORVEVIK_) getApplication();
			lblTitle1    = new LabelControl(this.getApplication(),"lblTitle1");
      lblBlankTop  = new LabelControl(this.getApplication(),"lblBlankTop");
      lblBlankBottom = new LabelControl(this.getApplication(),"lblBlankBottom");
      tblPnlTop    = new TablePanel(this.getApplication(),"tblPnlTop");
      tblPnlBackground = new TablePanel(this.getApplication(),"tblPnlBackground");
      tblPnlBottom = new TablePanel(this.getApplication(),"tblPnlBottom");
			pcBxStep    = new ImageControl(this.getApplication(),"pcBxStep");
			setVisibleRow = 0;
      // Without this registration onCreate is never called, and the panel stays empty.
      addListener((ContainerListener)this);
      this._I_TablePanel();
      return(this); 
    }
    catch(java.lang.Throwable _$_t)
    {
    	throw new VScriptRuntimeException("_TitleTablePanel_", _$_t);
    }
  }

  public void TitleTablePanel__onCreate(Container source)
  {
    try
    {
    	_DORVEVIK.logApp.log(30, " Title TablePanel onCreate: "); 
			tblPnlTop.setRowHeight(0,1,3);
			tblPnlTop.add(lblBlankTop,"hfill=fill,vfill=fill");
			tblPnlTop.setBackColor(Colors_.ING_TITLE_TOP);
			tblPnlBackground.setBackColor(Colors_.ING_ORANGE);
			
		
			lblTitle1.setFont(_DORVEVIK.styDefault.fntTitleBar);
			lblTitle1.setForeColor(ApplicationColors.White);
			// Lets the title wrap at the screen width minus 5.
			lblTitle1.setWordWrapWidth(1, ApplicationDevice.getScreenWidth()-5);
			lblTitle1.setHorizontalAlignment(1);

			pcBxStep.setImageDrawMode(4);

			// The row indices are kept so that setAllTitleBar can resize or collapse each row by
			// index later.
			LabelRow = tblPnlBackground.startNewRow();
			tblPnlBackground.add(lblTitle1,"halign=center, valign=center");
			ImageRow = tblPnlBackground.startNewRow();
			tblPnlBackground.add(pcBxStep,"hfill=fill,valign=center");			
			tblPnlBackground.setColumnWidth(0,2,100);
		
		
			tblPnlBottom.setRowHeight(0,1,1);
			tblPnlBottom.add(lblBlankBottom,"hfill=fill,vfill=fill");
			tblPnlBottom.setBackColor(Colors_.ING_TITLE_DARK_BOTTOM);
			
			// The outer panel stacks the three bands as rows: top strip, background, then bottom
			// strip.
			add(tblPnlTop,"hfill=fill,vfill=fill");
			startNewRow();
			add(tblPnlBackground,"hfill=fill, vfill=fill");
			startNewRow();
			add(tblPnlBottom,"hfill=fill,vfill=fill");
			setColumnWidth(0,0,1);
			_DORVEVIK.logApp.log(30, " End of Title TablePanel onCreate: "); 
			
    }
    catch(java.lang.Throwable _$_t)
    {
    	throw new VScriptRuntimeException("TitleTablePanel__onCreate", _$_t);
    }
  }

	public void setAllTitleBar(String strLblTitle1, IImage imgStep)
	{
		try
		{
			// A title takes priority over an image when both are given. If both are null,
			// setVisibleRow keeps its earlier value and only that row's height is applied again.
			// The title branch does not hide pcBxStep; it only collapses the image row.
			if (strLblTitle1 != null) {
				setVisibleRow = LabelRow;
				lblTitle1.setText(strLblTitle1);
				lblTitle1.setVisible(true);
								
		
				tblPnlBackground.setRowHeight(ImageRow,1,0);								
			}
			else if (imgStep != null){
				setVisibleRow = ImageRow;
				pcBxStep.setImage(imgStep);
				lblTitle1.setVisible(false);
				pcBxStep.setVisible(true);
				tblPnlBackground.setRowHeight(LabelRow,1,0);
			}
	
			tblPnlBackground.setRowHeight(setVisibleRow,1,_DORVEVIK.styDefault.titleRowHeight);
			// BlackBerry devices get one more height setting on the same visible row.
			if (ApplicationDevice.isBlackberry())
				tblPnlBackground.setRowHeight(setVisibleRow,2,8);
			// Re-runs the layout so that the collapsed and resized rows take effect.
			tblPnlBackground.layout();
				
		}
    catch(java.lang.Throwable _$_t)
    {
    	throw new VScriptRuntimeException("setAllTitleBar", _$_t);
    }
		
	}
	
		/**
		 * Empty, so any style passed in here has no effect.
		 */
		public void applyVisualStyle(Widget widget, Stylizable styleItem)
	{
		
	}	
	
}
