/*
 * Builds and runs an options screen made of nested table panels: a title bar above a scrollable
 * area that holds a version row, sound and flip-for-fun checkboxes, and optionally an IP entry box
 * and a device-info button. After constructing the panel, callers must call _OptionsTablePanel_(),
 * which creates every control and registers the panel as a listener on its checkboxes, its buttons
 * and itself. The layout is only filled in when the resulting onCreate reaches
 * OptionsTablePanel__onCreate. Events route by control identity to per-control handlers, which
 * mirror checkbox state into the application's properties, and destroy() unregisters the
 * listeners.
 */
package DORVEVIK.OptionsTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.Common.DeviceInfo.DeviceInfo_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.CheckboxControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.EditControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.control.ValueControlActionListener;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.platform.Platform;

/**
  * OptionsTablePanel
  *

*/
public class OptionsTablePanel_ extends TablePanel
	implements ValueControlActionListener ,ContainerListener
{

	// Variable Declaration ==================================
	/**
	  * This is required to allow the TablePanel to refer to the application as "DORVEVIK".
	  *

	*/
	public DORVEVIK_ _DORVEVIK;

	/**
	  * tblPnlTitle
	  *

	*/
	public TitleTablePanel_ tblPnlTitle;
	/**
	  * tblPnlOptions
	  *

	*/
	public ScrollableTablePanel tblPnlOptions;
	/**
	  * tblPnlVersion
	  *

	*/
	public TablePanel tblPnlVersion;
	/**
	  * tblPnlLine
	  *

	*/
	public TablePanel tblPnlLine;
	/**
	  * tblPnlSound
	  *

	*/
	public TablePanel tblPnlSound;
	/**
	  * tblPnlLine2
	  *

	*/
	public TablePanel tblPnlLine2;
	/**
	  * tblPnlFlipForFun
	  *

	*/
	public TablePanel tblPnlFlipForFun;
	/**
	  * tblPnlContainer
	  *

	*/
	public TablePanel tblPnlContainer;
	/**
	  * lblVersion
	  *

	*/
	public LabelControl lblVersion;
	/**
	  * lblVersionValue
	  *

	*/
	public LabelControl lblVersionValue;
	/**
	  * lblSound
	  *

	*/
	public LabelControl lblSound;
	/**
	  * chkBxSound
	  *

	*/
	public CheckboxControl chkBxSound;
	/**
	  * lblFlipForFun
	  *

	*/
	public LabelControl lblFlipForFun;
	/**
	  * chkBxFlipForFun
	  *

	*/
	public CheckboxControl chkBxFlipForFun;
	/**
	  * btnTop
	  *

	*/
	public ButtonControl btnTop;

	/**
	  * lblCurrentIpSetting
	  *

	*/
	public LabelControl lblCurrentIpSetting;
	/**
	  * txtFldIP
	  *

	*/
	public EditControl txtFldIP;
	/**
	  * btnOK
	  *

	*/
	public ButtonControl btnOK;
	/**
	  * tblPnlEnviornment
	  *

	*/
	public TablePanel tblPnlEnviornment;
	/**
	  * Message
	  *

	*/
	public MessageBox msgBxOK;
	/**
	  * tblPnlShowDeviceInfo
	  *

	*/
	public TablePanel tblPnlShowDeviceInfo;
	/**
	  * btnShowDeviceInfo
	  *

	*/
	public ButtonControl btnShowDeviceInfo;
	/**
	  * iHGap
	  *

	*/
	public int iHGap;
	/**
	  * iPadding
	  *

	*/
	public int iPadding;
	// End of Variable Declaration ===========================

	// Constructor ===========================================

	/**
	 * Creates a new instance of <code>OptionsTablePanel_</code>.
	 *

	 */
	public OptionsTablePanel_(UIApplication application, String id)
	{
		// Only hands the application and id to the base panel; every control field stays null
		// until _OptionsTablePanel_() runs.
		super(application, id);

	}
	
	/**
	 * Cleans up this instance of OptionsTablePanel_ when the app is about to be
	 * terminated.
	 *

	 */
	public void destroy()
	{
		try
		{
			// Listeners are removed before the base class cleans up. If _OptionsTablePanel_()
			// never ran, the null controls raise a NullPointerException, which arrives here
			// already wrapped by _D_OptionsTablePanel_ and is wrapped again under the tag
			// "destroy".
			_D_OptionsTablePanel_();
			super.destroy();
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("destroy", t);
		}
	}

	/**
	 * Cleans up this instance of OptionsTablePanel_ when the app is about to be
	 * terminated.
	 *

	 */
	public OptionsTablePanel_ _D_OptionsTablePanel_()
	{
		try
		{
			// DELETE ALL EVENT HANDLINGS
			chkBxFlipForFun.removeListener(this);
			chkBxSound.removeListener(this);
			btnOK.removeListener(this);
			// Each removal pairs with one addListener(this) in _OptionsTablePanel_, including the
			// panel's registration on itself.
			removeListener(this);
			btnShowDeviceInfo.removeListener(this);
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("_D_OptionsTablePanel_", t);
		}
	
		return this;
	}
	
	// End of Constructor ====================================

	public OptionsTablePanel_ _OptionsTablePanel_(){
		try
		{
			//SET PRE-DEFINED VARIABLES
			_DORVEVIK = (DORVEVIK_)getApplication();

			//FORM CONTROLS
			tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
			tblPnlOptions = new ScrollableTablePanel(getApplication(), "tblPnlOptions");
			tblPnlVersion = new TablePanel(getApplication(), "tblPnlVersion");
			tblPnlLine = new TablePanel(getApplication(), "tblPnlLine");
			tblPnlSound = new TablePanel(getApplication(), "tblPnlSound");
			tblPnlLine2 = new TablePanel(getApplication(), "tblPnlLine2");
			tblPnlFlipForFun = new TablePanel(getApplication(), "tblPnlFlipForFun");
			tblPnlContainer = new TablePanel(getApplication(), "tblPnlContainer");
			lblVersion = new LabelControl(getApplication(), "lblVersion");
			lblVersionValue = new LabelControl(getApplication(), "lblVersionValue");
			lblSound = new LabelControl(getApplication(), "lblSound");
			chkBxSound = new CheckboxControl(getApplication(), "chkBxSound");
			lblFlipForFun = new LabelControl(getApplication(), "lblFlipForFun");
			chkBxFlipForFun = new CheckboxControl(getApplication(), "chkBxFlipForFun");
			btnTop = new ButtonControl(getApplication(), "btnTop");
			txtFldIP =  new EditControl(getApplication(), "txtFldIP");
			lblCurrentIpSetting = new LabelControl(getApplication(), "lblCurrentIpSetting");
			btnOK =  new ButtonControl(getApplication(), "btnOK");
			tblPnlEnviornment = new TablePanel(getApplication(), "tblPnlEnviornment");
			msgBxOK = new MessageBox(getApplication(), "msgBxOK");
			tblPnlShowDeviceInfo = new TablePanel(getApplication(), "tblPnlShowDeviceInfo");
			btnShowDeviceInfo =  new ButtonControl(getApplication(), "btnShowDeviceInfo");

			//EVENT HANDLINGS
			chkBxFlipForFun.addListener(this);
			chkBxSound.addListener(this);
			btnOK.addListener(this);
			// Registering the panel with itself is what later delivers onCreate for this
			// container, which is the only path into the layout code.
			addListener(this);
			btnShowDeviceInfo.addListener(this);
			_I_TablePanel();
		}
		catch(Throwable t)
		{
				throw new VScriptRuntimeException("_OptionsTablePanel_", t);
		}

		return this;
	}

	// Events Handling Implementations ===========================

	/** {@inheritDoc} */
	public void onFocusLost(Control arg0) {
		
	}

	/** {@inheritDoc} */
	public void onFocusGained(Control arg0) {
		
	}

	/** {@inheritDoc} */
	public void onClick(Control ctrl)
	{
		// The handler is chosen by reference comparison, and the two checks are independent; a
		// click from any other control, such as btnTop, does nothing.
		if(ctrl == btnShowDeviceInfo)
			btnShowDeviceInfo_onClick(ctrl);

		if(ctrl == btnOK)
			btnOK_onClick(ctrl);

	}

	/** {@inheritDoc} */
	public void onValueChange(Control ctrl)
	{
		
		// Same identity routing as onClick: only the two checkboxes have handlers, and changes
		// from any other control are ignored.
		if(ctrl == chkBxFlipForFun)
			chkBxFlipForFun_onValueChange(ctrl);

		if(ctrl == chkBxSound)
			chkBxSound_onValueChange(ctrl);

	}

	/** {@inheritDoc} */
	public void onCreate(Container arg0)
	{
		// The panel is registered only on itself, but this check keeps the layout from being built
		// for any other container that reports through this listener.
		if(arg0 == this)
			OptionsTablePanel__onCreate(arg0);
	}

	/** {@inheritDoc} */
	public void onOpen(Container arg0) {
		
	}

	/** {@inheritDoc} */
	public void onClose(Container arg0) {
		
	}

	/** {@inheritDoc} */
	public void onDeactivate(Container arg0) {
		
	}

	/** {@inheritDoc} */
	public void onActivate(Container arg0) {
		
	}

	//===========================================
	// Event Implementation Details ===========================
	public void OptionsTablePanel__onCreate(Container panel)
	{
		try
		{
			_DORVEVIK.logApp.log(30, "OptionsTablePanel onCreate method()" );

			// Horizontal gap stored here and applied to tblPnlOptions near the end of this method.
			iHGap = 10;

			String id = getApplicationID();
			// The version is everything after the first dot of the application id: "app.2.1" gives
			// "2.1". With no dot, indexOf returns -1, so the substring starts at 0 and the whole
			// id is shown.
			String version = id.substring(id.indexOf(".") + 1);

			lblVersion.setText(_DORVEVIK.Strings.LBL_VERSION.getString());

			lblVersionValue.setText(version);
			lblVersionValue.setEditable(false);
			lblVersionValue.setFont(_DORVEVIK.styDefault.fntOptions);

			lblVersion.setForeColor(Colors_.ING_NAVY);
			lblVersionValue.setForeColor(Colors_.ING_ORANGE);
			lblVersion.setHorizontalAlignment(0);
			lblVersionValue.setHorizontalAlignment(2);


			tblPnlVersion.add( lblVersion,"hfill=fill,valign=middle" );
			tblPnlVersion.add( lblVersionValue,"hfill=fill, valign=middle" );
			tblPnlVersion.setColumnWidth(0, 0, 1);
			tblPnlVersion.setColumnWidth(1, 0, 0);			

			// The separator, sound and flip-for-fun rows are configured only on devices where
			// isIPhone() or isAndroid() is true. On any other device these controls are created
			// but never set up or placed, and their properties are neither read nor written here.
			if((com.telrebex.application.toolkit.ui.ApplicationDevice.isIPhone()) || (com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid()))
			{
				//SET SEPARATOR TABLE
				tblPnlLine.setBackColor(Colors_.ING_LIGHTGRAY);
				
				SeparatorControl separator = new SeparatorControl(getApplication(), "separator");
				separator.setHeight(1);
				tblPnlLine.add(separator,"hfill=fill,vfill=fill" );
				tblPnlLine.setColumnWidth(0, 0, 1);

				//SOUND
				lblSound.setText(_DORVEVIK.Strings.LBL_SOUND.getString());
				lblSound.setForeColor(Colors_.ING_NAVY);

				// The stored value defaults to true and is written straight back. After the first
				// creation the property therefore always exists: with nothing stored, the box is
				// checked and SoundProperty is saved as true.
				if(_DORVEVIK.getProperties().getBoolean("SoundProperty", true))
				{
					chkBxSound.setChecked(Platform.createBoolean(true));
					_DORVEVIK.getProperties().setBoolean("SoundProperty", chkBxSound.getChecked().booleanValue());
				}
				else
				{
					chkBxSound.setChecked(Platform.createBoolean(false));
					_DORVEVIK.getProperties().setBoolean("SoundProperty", chkBxSound.getChecked().booleanValue());
				}

				//THIS ONLY FOR BB TOUCH
				if((ApplicationDevice.isBlackberry()) && (ApplicationDevice.hasTouchScreen()))
				{
					ApplicationFont fchkbx = new ApplicationFont();
					fchkbx.setSize(15);
					chkBxSound.setFont(fchkbx);
				}

				lblSound.setHorizontalAlignment(0);

				//PLACE THEM IN THE TABLES
				tblPnlSound.add( lblSound,"halign=left,valign=middle" );
				tblPnlSound.add( chkBxSound,"halign=right" );
				tblPnlSound.setColumnWidth(0, 0, 1);
				tblPnlSound.setColumnWidth(1, 0, 0);

				//SET SEPARATOR TABLE
				tblPnlLine2.setBackColor(Colors_.ING_LIGHTGRAY);
				SeparatorControl separator2 = new SeparatorControl(getApplication(), "separator2");
				separator2.setHeight(1);
				tblPnlLine2.add(separator2,"hfill=fill,vfill=fill" );
				tblPnlLine2.setColumnWidth(0, 0, 1);

				//FLIP FOR FUN
				lblFlipForFun.setText(_DORVEVIK.Strings.LBL_FLIP_FOR_FUN.getString());
				lblFlipForFun.setForeColor(Colors_.ING_NAVY);

				// Same default-and-write-back rule as for sound, under the key FlipForFunProperty.
				if(_DORVEVIK.getProperties().getBoolean("FlipForFunProperty", true))
				{
					chkBxFlipForFun.setChecked(Platform.createBoolean(true));
					_DORVEVIK.getProperties().setBoolean("FlipForFunProperty", chkBxFlipForFun.getChecked().booleanValue());
				}
				else
				{
					chkBxFlipForFun.setChecked(Platform.createBoolean(false));
					_DORVEVIK.getProperties().setBoolean("FlipForFunProperty", chkBxFlipForFun.getChecked().booleanValue());
				}

				//THIS ONLY FOR BB TOUCH
				if((ApplicationDevice.isBlackberry()) && (ApplicationDevice.hasTouchScreen()))
				{
					ApplicationFont fchkbx = new ApplicationFont();
					fchkbx.setSize(15);
					chkBxFlipForFun.setFont(fchkbx);
				}

				lblFlipForFun.setHorizontalAlignment(0);

				//PLACE THEM IN THE TABLES
				tblPnlFlipForFun.add( lblFlipForFun,"halign=left,valign=middle,hfill=fill" );
				tblPnlFlipForFun.add( chkBxFlipForFun,"halign=right" );
				tblPnlFlipForFun.setColumnWidth(0, 0, 1);
				tblPnlFlipForFun.setColumnWidth(1, 0, 0);
			}


			// The version row is always the first row of the container, whatever the device.
			tblPnlContainer.add( tblPnlVersion,"hfill=fill,vfill=fill" );

			// Uses the same device test as above, so rows are added only for panels that were
			// actually configured. Elsewhere the container holds just the version row.
			if((com.telrebex.application.toolkit.ui.ApplicationDevice.isIPhone()) ||(com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid()))
			{
				tblPnlContainer.startNewRow();
				tblPnlContainer.add( tblPnlLine,"hfill=fill,vfill=fill" );
				tblPnlContainer.startNewRow();
				tblPnlContainer.add( tblPnlSound,"hfill=fill,vfill=fill" );
				tblPnlContainer.startNewRow();
				tblPnlContainer.add( tblPnlLine2,"hfill=fill,vfill=fill" );
				tblPnlContainer.startNewRow();
				tblPnlContainer.add( tblPnlFlipForFun,"hfill=fill,vfill=fill" );

			}

			tblPnlContainer.setBackground(Background.createColorRoundedBackground(ApplicationColors.White,Colors_.ING_TABLE_BORDER, 1));
			tblPnlContainer.setColumnWidth(0, 0, 1);
			tblPnlContainer.setVGap(5);

			
			if((ApplicationDevice.isBlackberry()))
			{
				// The horizontal gap is narrowed only for devices where isBlackberry() is true;
				// other devices keep the base panel's gap.
				tblPnlContainer.setHGap(2);
			}

			// The IP and device-info tables are built only when SHOW_CHANGE_IP_OPTION is set. The
			// same flag decides further down whether they are placed, and both button handlers
			// check it again.
			if(_DORVEVIK.SHOW_CHANGE_IP_OPTION)
			{

				if((ApplicationDevice.isBlackberry()))
				{
					txtFldIP.setBorder(Border.createSimpleBorder(ApplicationColors.Gray));
				}

				//TABLE FOR THE IP ADDRESS INFO
				int row = tblPnlEnviornment.startNewRow();
				// The label shows the auth server read at creation time, and btnOK_onClick does
				// not refresh it, so a newly saved value appears only when the panel is built
				// again.
				lblCurrentIpSetting.setText("Current IP: " +_DORVEVIK.getAuthServer());
				
				tblPnlEnviornment.add(lblCurrentIpSetting, "hfill=fill");

				//SET PADDING
				row = tblPnlEnviornment.startNewRow();
				// Spacer rows with the same height arguments separate the label, the text field
				// and the OK button.
				tblPnlEnviornment.setRowHeight(row, 2, 3);

				//ADD THE TEXT FIELD
				txtFldIP.setTextHint("New IP");
				txtFldIP.setForeColor(ApplicationColors.Black);
				txtFldIP.setFocusedForeColor(ApplicationColors.Black);

				row = tblPnlEnviornment.startNewRow();
				tblPnlEnviornment.add( txtFldIP, "hfill=fill" );

				//SET PADDING
				row = tblPnlEnviornment.startNewRow();
				tblPnlEnviornment.setRowHeight(row, 2, 3);


				//ADD THE BUTTON
				row = tblPnlEnviornment.startNewRow();
				btnOK.setText("OK");
				tblPnlEnviornment.add( btnOK, "hfill=fill" );

				tblPnlEnviornment.setBackground(Background.createColorRoundedBackground(ApplicationColors.White,Colors_.ING_TABLE_BORDER, 1));
				tblPnlEnviornment.setColumnWidth(0, 0, 1);

				//TABLE FOR THE DEVICE INFO BUTTON
				row = tblPnlShowDeviceInfo.startNewRow();
				btnShowDeviceInfo.setText("Show Device Info");
				tblPnlShowDeviceInfo.add( btnShowDeviceInfo, "hfill=fill" );


				tblPnlShowDeviceInfo.setBackground(Background.createColorRoundedBackground(ApplicationColors.White,Colors_.ING_TABLE_BORDER, 1));
				tblPnlShowDeviceInfo.setColumnWidth(0, 0, 1);
			}


			//PADDING
			int row = tblPnlOptions.startNewRow();
			tblPnlOptions.setRowHeight(row, 1, 10);

			//BUTTON TO PUT THE WIDGET ON TOP
			tblPnlOptions.add( btnTop );

			row = tblPnlOptions.startNewRow();
			tblPnlOptions.add( tblPnlContainer, "hfill=fill,vfill=fill" );

			//PADDING
			row = tblPnlOptions.startNewRow();
			// The padding height argument depends on the device: 5 when isBlackberry() is true,
			// otherwise 2. The same rule repeats for the spacers below.
			tblPnlOptions.setRowHeight(row, 2, (ApplicationDevice.isBlackberry()? 5 : 2));

			// Each optional table gets its own row followed by a padding row, giving the order
			// container, padding, IP table, padding, device info, padding.
			if(_DORVEVIK.SHOW_CHANGE_IP_OPTION){


				//CHANGE IP TABLE
				row = tblPnlOptions.startNewRow();
				tblPnlOptions.add( tblPnlEnviornment, "hfill=fill,vfill=fill" );

				//PADDING
				row = tblPnlOptions.startNewRow();
				tblPnlOptions.setRowHeight(row, 2, (ApplicationDevice.isBlackberry()? 5 : 2));

				row = tblPnlOptions.startNewRow();
				tblPnlOptions.add( tblPnlShowDeviceInfo, "hfill=fill,vfill=fill" );

				//PADDING
				row = tblPnlOptions.startNewRow();
				tblPnlOptions.setRowHeight(row, 2, (ApplicationDevice.isBlackberry()? 5 : 2));
			}

			tblPnlOptions.setHGap(iHGap);

			tblPnlOptions.setColumnWidth(0, 0, 1);

			//ADD TITLE
			tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_EDIT_SETTINGS.getString(), null);

			// Title row and options row are row 0 and row 1 of this panel. The returned row index
			// targets only the options row with setRowHeight, so the title keeps its own height.
			add( tblPnlTitle, "hfill=fill,vfill=fill" );
			row = startNewRow();
			add( tblPnlOptions, "hfill=fill,vfill=fill" );

			setColumnWidth(0, 0, 1);
			setRowHeight(row, 0, 1);

		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("OptionsTablePanel__onCreate", t);
		}
	}

	//===========================================
	// IMPLEMENTED METHODS ===========================
	public void applyVisualStyle(Widget widget, Stylizable s){}

	public void btnOK_onClick(Control ctrl)
	{
		try
		{

			// The flag is checked again even though the button is placed only when it is set, so
			// the handler has no effect when the option is off.
			if((_DORVEVIK.SHOW_CHANGE_IP_OPTION))
			{
				// The notice is raised before the field is read, so it also appears when the field
				// is blank and nothing gets saved.
				DORVEVIK.OptionsTablePanel.OptionsTablePanel_.this.msgBxOK.ask(0, false, null,
																					"Please Remember to Shutdown the Application and Restart it in order for the IP to take effect.", _DORVEVIK.arLstOk, 0);

				// The field text is stored trimmed, and only when it is not blank.
				String newIp = txtFldIP.getText();
				if(newIp != null && newIp.trim().length() > 0)
				{
					_DORVEVIK.setAuthServer(newIp.trim());
					// Whenever a server is stored, the port is reset to the fixed value 11011, so
					// any other port set earlier is replaced.
					_DORVEVIK.setAuthServerPort(11011);
				}



			}
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("btnOK_onClick", t);
		}
	}

	public void btnShowDeviceInfo_onClick(Control ctrl)
	{
		try
		{
			if((_DORVEVIK.SHOW_CHANGE_IP_OPTION))
			{
				// A new DeviceInfo_ is built and initialised on every click; no instance is kept
				// between clicks.
				DeviceInfo_ DeviceInfo = new DeviceInfo_(getApplication(), "DeviceInfo")._DeviceInfo_();

				String deviceId = DeviceInfo.getDeviceIdDocumented();
				String deviceType = DeviceInfo.getDeviceTypeDocumented();
				String newLine = "\n";
				// The message has two lines, e.g. "deviceId = X" then "deviceType = Y", joined by
				// a newline.
				String info = "deviceId = " + deviceId + newLine + "deviceType = " +deviceType;

				// The same message box and button list as the OK notice are reused for this
				// display.
				DORVEVIK.OptionsTablePanel.OptionsTablePanel_.this.msgBxOK.ask(0, false, null,
																					info, _DORVEVIK.arLstOk, 0);





			}
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("btnShowDeviceInfo_onClick", t);
		}
	}

	public void chkBxFlipForFun_onValueChange(Control ctrl)
	{
		try
		{
			_DORVEVIK.logApp.log(30, "chkBxFlipForFun" );

			// The handler reads the checkbox's new state, sets that same value back, and saves it
			// under FlipForFunProperty. Checking the box therefore stores true, and unchecking it
			// stores false.
			if(chkBxFlipForFun.getChecked().booleanValue())
			{
				_DORVEVIK.logApp.log(30, "chkBxFlipForFun TRUE" );
				chkBxFlipForFun.setChecked(Platform.createBoolean(true));
				_DORVEVIK.getProperties().setBoolean("FlipForFunProperty", chkBxFlipForFun.getChecked().booleanValue());
			}
			else
			{
				_DORVEVIK.logApp.log(30, "chkBxFlipForFun FALSE" );
				chkBxFlipForFun.setChecked(Platform.createBoolean(false));
				_DORVEVIK.getProperties().setBoolean("FlipForFunProperty", chkBxFlipForFun.getChecked().booleanValue());
			}
			// The panel is laid out again after every change, in both branches.
			layout();


		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("chkBxFlipForFun_onValueChange", t);
		}
	}

	public void chkBxSound_onValueChange(Control ctrl)
	{
		try
		{
			// Same read, set-back and save sequence as the flip-for-fun handler, using
			// SoundProperty. This handler logs only after layout, not before the change.
			if(chkBxSound.getChecked().booleanValue())
			{
				chkBxSound.setChecked(Platform.createBoolean(true));
				_DORVEVIK.getProperties().setBoolean("SoundProperty", chkBxSound.getChecked().booleanValue());
			}
			else
			{
				chkBxSound.setChecked(Platform.createBoolean(false));
				_DORVEVIK.getProperties().setBoolean("SoundProperty", chkBxSound.getChecked().booleanValue());
			}
			layout();

			_DORVEVIK.logApp.log(30, "layout" );


		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("chkBxSound_onValueChange", t);
		}
	}



	// End of Event Implementation ===========================
}
