/*
 * Builds a screen panel where the user picks a peer-to-peer transfer method. The panel shows a
 * title bar and two stacked buttons, Bump and Email. A caller constructs the panel and then chains
 * `_P2PBumpChooser_()`, which creates the children and registers this object as listener for its
 * own container events and both buttons' clicks. The framework's create event then lays everything
 * out through `onCreate`, and clicks reach `onClick`, which dispatches to the per-button handlers.
 * Bump opens the send/receive panel only when location services are on, and Email hands control to
 * the start screen. `destroy` unregisters the listeners before the superclass teardown, and each
 * step rethrows any failure as `VScriptRuntimeException` tagged with its method name.
 */
package DORVEVIK.P2P.P2PBumpChooser;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.location.ApplicationLocationManager;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class P2PBumpChooser_ extends TablePanel implements ContainerListener, ControlActionListener
{

//DesignerBegin: Custom code members - do not modify this line
public int cellHeight;
public DORVEVIK_ _DORVEVIK;
//DesignerEnd: Custom code members - do not modify this line

	public int HGapPercent;

	public ApplicationLocationManager locationManager;

	/**
	 * Only passes through to the superclass; every child field stays null until
	 * `_P2PBumpChooser_()` is called on the new object.
	 */
	public P2PBumpChooser_(UIApplication application, String name)
	{
		super(application, name);
	}

	/**
	 * Unregisters this object's listeners first, then lets the superclass release the panel; a
	 * failure in either step is rethrown tagged "destroy".
	 */
	public void destroy()
	{
		try
		{
			_D_P2PBumpChooser_();
			super.destroy();
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException("destroy", e);
		}
	}

	/**
	 * Undoes the three `addListener` calls made in `_P2PBumpChooser_`, so it expects that method
	 * to have run; with null buttons the resulting exception is wrapped here.
	 */
	public P2PBumpChooser_ _D_P2PBumpChooser_()
	{
		try
		{
			bgBtnEmail.removeListener(this);
			removeListener(this);
			bgBtnBump.removeListener(this);

			return this;
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException("_D_P2PBumpChooser_", e);
		}
	}

	/**
	 * Initialiser that returns `this` so it can be chained after `new`, in the same way the title
	 * panel is built below.
	 */
	public P2PBumpChooser_ _P2PBumpChooser_()
	{
		try
		{
			// The owning application must be an DORVEVIK_, or the cast fails and the failure is
			// wrapped below.
			_DORVEVIK = (DORVEVIK_) getApplication();
			// The title panel goes through its own chained initialiser before it is stored.
			tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
			tblPnlChooser = new TablePanel(getApplication(), "tblPnlChooser");
			sep1 = new SeparatorControl(getApplication(), "sep1");
			sep2 = new SeparatorControl(getApplication(), "sep2");
			bgBtnBump = new BackgroundButtonControl(getApplication(), "bgBtnBump");
			bgBtnEmail = new BackgroundButtonControl(getApplication(), "bgBtnEmail");
			locationManager = new ApplicationLocationManager(getApplication(), "locationManager");
			tblPnlB = new TablePanel(getApplication(), "tblPnlB");
			tblPnlE = new TablePanel(getApplication(), "tblPnlE");
			HGapPercent = 5;
			cellHeight = 85;
			// These registrations are what route button clicks to `onClick` and this panel's
			// create event to `onCreate`; without them neither handler runs.
			bgBtnEmail.addListener(this);
			addListener(this);
			bgBtnBump.addListener(this);
			_I_TablePanel();

			return this;
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException("_P2PBumpChooser_", e);
		}
	}

	public void onFocusLost(Control c)
	{
	}

	public void onFocusGained(Control c)
	{
	}

	/**
	 * Matches the control by identity, so a click from any other control is ignored and at most
	 * one handler runs.
	 */
	public void onClick(Control c)
	{
		if (c == bgBtnEmail)
		{
			bgBtnEmail_onClick(c);
		}
		if (c == bgBtnBump)
		{
			bgBtnBump_onClick(c);
		}
	}

	/**
	 * Runs once, on this panel's create event. It styles both buttons, places them in the inner
	 * chooser table, and then fills the outer panel row by row.
	 */
	public void P2PBumpChooser__onCreate(Container c)
	{
		try
		{
			// Both log calls use level 30.
			_DORVEVIK.logApp.log(30, "Device Width: " + ApplicationDevice.getScreenWidth() + "Device Height: " + ApplicationDevice.getScreenHeight());
			_DORVEVIK.logApp.log(30, "p2pBump chooser on create");
			setColumnWidth(0, 2, 100);
			tblPnlChooser.setHGap(10);
			tblPnlChooser.setVGap(10);
			tblPnlChooser.setColumnWidth(0, 2, 100);
			
			
			tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_P2P_VS_BUMP.getString(), null);
			
			bgBtnBump.setText("Bump");
			bgBtnBump.setForeColor(Colors_.ING_NAVY);
			bgBtnBump.setFocusedForeColor(ApplicationColors.White);
			bgBtnBump.setFont(_DORVEVIK.styDefault.fntAccountBalance);
			bgBtnEmail.setText("Email");
			bgBtnEmail.setForeColor(Colors_.ING_NAVY);
			bgBtnEmail.setFocusedForeColor(ApplicationColors.White);
			bgBtnEmail.setFont(_DORVEVIK.styDefault.fntAccountBalance);
			// Each button gets a normal and a focused background tiled from separate images, with
			// its own left and right cap values from the default style.
			bgBtnBump.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.tile_bump_u.getImage(), _DORVEVIK.styDefault.leftCapBump, _DORVEVIK.styDefault.rightCapBump));
			bgBtnBump.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.tile_bump_f.getImage(), _DORVEVIK.styDefault.leftCapBump, _DORVEVIK.styDefault.rightCapBump));
			bgBtnEmail.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.tile_email_u.getImage(), _DORVEVIK.styDefault.leftCapEmail, _DORVEVIK.styDefault.rightCapEmail));
			bgBtnEmail.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.tile_email_f.getImage(), _DORVEVIK.styDefault.leftCapEmail, _DORVEVIK.styDefault.rightCapEmail));
			// Bump fills the chooser's first row; `startNewRow` then returns the index of the row
			// that receives Email.
			int tmpRow = 0;
			tblPnlChooser.setRowHeight(tmpRow,  0, 0);
			tblPnlChooser.add(bgBtnBump, "hfill=fill, vfill=fill");
			
			tmpRow = tblPnlChooser.startNewRow();
			tblPnlChooser.setRowHeight(tmpRow, 0, 0);
			tblPnlChooser.add(bgBtnEmail, "hfill=fill, vfill=fill");
			// The title is added before any `startNewRow` call, so it sits in the outer panel's
			// first row, above the separator row and the chooser row.
			add(tblPnlTitle, "hfill=fill, vfill=fill");
			
			setRowHeight(startNewRow(), 1, 10);
			add(sep1, "hfill=fill, vfill=fill");
			
			setRowHeight(startNewRow(),  0, 1);
			add(tblPnlChooser, "hfill=fill, vfill=fill");
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("P2PBumpChooser__onCreate", e);
		}
	}

	public void applyVisualStyle(Widget widget, Stylizable style)
	{
	}

//DesignerBegin: VisualStyle handlers - do not modify this line

//DesignerEnd: VisualStyle handlers - do not modify this line

	public TitleTablePanel_ tblPnlTitle;
	public TablePanel tblPnlChooser;
	public SeparatorControl sep1;
	public SeparatorControl sep2;
	public BackgroundButtonControl bgBtnBump;
	public BackgroundButtonControl bgBtnEmail;
	public TablePanel tblPnlB;
	public TablePanel tblPnlE;

	/**
	 * Delegates to `setSendReceivePanel` and wraps any failure with this handler's name.
	 */
	public void bgBtnBump_onClick(Control c)
	{
		try
		{
			setSendReceivePanel();
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("bgBtnBump_onClick", e);
		}
	}

	/**
	 * Gives control to the start screen's standard peer-to-peer flow and does not open anything
	 * itself.
	 */
	public void bgBtnEmail_onClick(Control c)
	{
		try
		{
			_DORVEVIK.scrStart.standardP2P();
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("bgBtnEmail_onClick", e);
		}
	}

	/**
	 * Container events for any other container are ignored, so layout runs only for this panel.
	 */
	public void onCreate(Container c)
	{
		if (c == this)
			P2PBumpChooser__onCreate(c);
	}

	public void onOpen(Container c)
	{
	}

	public void onClose(Container c)
	{
	}

	public void onDeactivate(Container c)
	{
	}

	public void onActivate(Container c)
	{
	}



	/**
	 * Fetches the send/receive choice panel from `vInit` and stores it in the shared application
	 * field. It then updates the panel's available-amount hint before selecting it in the root
	 * stack, so the panel is first shown with the hint already set.
	 */
	public void setSendReceivePanel()
	{
		try
		{
			if (locationManager.isLocationServicesEnabled() == true)
			{
				_DORVEVIK.logApp.log(30, "location services enabled!");
				_DORVEVIK.tblPnlBumpSendReceive = _DORVEVIK.vInit.getBumpSendReceiveChoicePanel();
				_DORVEVIK.tblPnlBumpSendReceive.setAvailableAmountHint();
				_DORVEVIK.scrStart.stkPnlRoot.select(_DORVEVIK.tblPnlBumpSendReceive);
			}
			else
			{
				// With location services off, the panel is not changed; the user only gets the
				// location message with the OK choice list.
				_DORVEVIK.logApp.log(30, "location services disabled!");
				_DORVEVIK.msgBxAsk.ask(0, false , null,_DORVEVIK.Strings.MSG_LOCATION_SERVICE.getString(), _DORVEVIK.arLstOk, 0);
			}
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("setSendReceivePanel", e);
		}
	}
}
