/*
 * Shows a read-only detail view of one scheduled transaction. Its date, amount, frequency and
 * description come from fields of the application's retrieve-account-details data and are shown
 * through format components bound to labels. Construction only passes through to the base panel,
 * so _ScheduledDetailTablePanel_ must be called next to create every child widget and to register
 * the panel as its own container and action listener. When this panel's create event arrives, the
 * layout is built under a title bar inside a scrollable panel, and a menu gets a back action that
 * returns the start screen to its scheduled view. destroy unregisters those listeners before
 * destroying the base panel.
 */
package DORVEVIK.Transactions.ScheduledDetailTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.DateComponentStyles;
import com.telrebex.application.toolkit.ui.component.DateFormatComponent;
import com.telrebex.application.toolkit.ui.component.MultiComponent;
import com.telrebex.application.toolkit.ui.component.TextFormatComponent;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * The panel is its own listener for container lifecycle events and for the back action, so onRun
 * and onCreate route those events to the handlers below.
 */
public class ScheduledDetailTablePanel_ extends TablePanel implements ApplicationActionListener, ContainerListener {

	/**
	 * Only the base panel is set up here; every widget field stays null until
	 * _ScheduledDetailTablePanel_ runs.
	 */
	public ScheduledDetailTablePanel_(UIApplication application, String name) {
		super(application, name);
	}

	public void applyVisualStyle(Widget widget, Stylizable style) {
	}

	/**
	 * Listeners are removed before the base destroy, so this panel stops receiving events first;
	 * any failure, including one from the base destroy, is rethrown wrapped with the label
	 * "destroy".
	 */
	public void destroy() {
		try {
			_D_ScheduledDetailTablePanel_();
			super.destroy();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("destroy", e);
		}
	}

	/**
	 * Set in the init method by casting the running application; it gives access to strings,
	 * styles, the log, the transaction data and the start screen.
	 */
	public DORVEVIK_ _DORVEVIK;

	// Definition of the Components used inside of the Application
	public TitleTablePanel_ tblPnlTitle;
	/**
	 * Scrollable body holding, in order, btnTop in a sized row, the date-and-amount box, a spacer
	 * row, the frequency box, another spacer row, the description and a trailing button created
	 * with an empty name.
	 */
	public ScrollableTablePanel scrollTblPnlTransDetails;
	public TablePanel tblPnlDate;
	public TablePanel tblPnlLine;
	public TablePanel tblPnlAmount;
	public TablePanel tblPnlFrequency;
	public TablePanel tblPnlDescription;
	/**
	 * Rounded box that stacks the date row, a one-pixel separator line and the amount row.
	 */
	public TablePanel tblPnlContainer;
	public LabelControl lblDate;
	public LabelControl lblDateValue;
	public DateFormatComponent dtFrMdlDate;
	public LabelControl lblAmount;
	public LabelControl lblAmountValue;
	public TextFormatComponent txtFrMdlAmount;
	public LabelControl lblFrequency;
	public LabelControl lblFrequencyValue;
	public TextFormatComponent txtFrMdlFrequency;
	public LabelControl lblDescription;
	public TextFormatComponent txtFrMdlDescription;
	public Menu mnMenu;
	public ApplicationAction actBack;
	/**
	 * Horizontal gap of the scroll panel, fixed at 10 in onCreate and also used to compute
	 * iPadding.
	 */
	public int iHGap;
	/**
	 * Groups the four bound format components; each one is added here as it is configured.
	 */
	public MultiComponent mltMdlTransDetails;
	/**
	 * Word-wrap width for the description, set to the screen width minus three gaps.
	 */
	public int iPadding;
	public ButtonControl btnTop;

	/**
	 * Reverse of _ScheduledDetailTablePanel_; it dereferences actBack, so the init method must
	 * have run first, and it returns this just as the init method does.
	 */
	public ScheduledDetailTablePanel_ _D_ScheduledDetailTablePanel_() {
		try {
			//unregister listeners
			this.removeListener((ContainerListener)this);
			actBack.removeListener((ApplicationActionListener)this);
			return this;
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_D_ScheduledDetailTablePanel_", e);
		}
	}

	/**
	 * Second construction step, called on a new instance: it creates each child with this panel's
	 * application and its field name, registers listeners, runs the base init and returns this so
	 * creation and init can be chained, as is done for tblPnlTitle.
	 */
	public ScheduledDetailTablePanel_ _ScheduledDetailTablePanel_() {
		try {
			// If the application is not a DORVEVIK_, the ClassCastException is wrapped like any
			// other failure.
			_DORVEVIK = (DORVEVIK_)(getApplication());
			tblPnlTitle = (new TitleTablePanel_(this.getApplication(),"tblPnlTitle"))._TitleTablePanel_();
			scrollTblPnlTransDetails = new ScrollableTablePanel(this.getApplication(),"scrollTblPnlTransDetails");
			tblPnlDate = new TablePanel(this.getApplication(),"tblPnlDate");
			tblPnlLine = new TablePanel(this.getApplication(),"tblPnlLine");
			tblPnlAmount = new TablePanel(this.getApplication(),"tblPnlAmount");
			tblPnlFrequency = new TablePanel(this.getApplication(),"tblPnlFrequency");
			tblPnlDescription = new TablePanel(this.getApplication(),"tblPnlDescription");
			tblPnlContainer = new TablePanel(this.getApplication(),"tblPnlContainer");
			lblDate = new LabelControl(this.getApplication(),"lblDate");
			lblDateValue = new LabelControl(this.getApplication(),"lblDateValue");
			dtFrMdlDate = new DateFormatComponent(this.getApplication(),"dtFrMdlDate");
			lblAmount = new LabelControl(this.getApplication(),"lblAmount");
			lblAmountValue = new LabelControl(this.getApplication(),"lblAmountValue");
			txtFrMdlAmount = new TextFormatComponent(this.getApplication(),"txtFrMdlAmount");
			lblFrequency = new LabelControl(this.getApplication(),"lblFrequency");
			lblFrequencyValue = new LabelControl(this.getApplication(),"lblFrequencyValue");
			txtFrMdlFrequency = new TextFormatComponent(this.getApplication(),"txtFrMdlFrequency");
			lblDescription = new LabelControl(this.getApplication(),"lblDescription");
			txtFrMdlDescription = new TextFormatComponent(this.getApplication(),"txtFrMdlDescription");
			mnMenu = new Menu(this.getApplication(),"mnMenu");
			actBack = new ApplicationAction(this.getApplication(),"actBack");
			mltMdlTransDetails = new MultiComponent(this.getApplication(),"mltMdlTransDetails");
			btnTop = new com.telrebex.application.toolkit.ui.control.ButtonControl(this.getApplication(),"btnTop");			

			// The layout built in onCreate and the back handler both depend on these two
			// registrations.
			this.addListener((ContainerListener)this);
			actBack.addListener((ApplicationActionListener)this);


			_I_TablePanel(); //Calling the super constructor

			return this;
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_ScheduledDetailTablePanel_", e);
		}
	}

	//Standard event registry methods
	public void onRun(ApplicationAction action) {
		// Any other action is ignored, because only actBack has a handler.
		if (action == actBack) actBack_onRun(action);
	}

	/**
	 * Each value row follows the same steps: bind a format component to a transaction field, add
	 * it to mltMdlTransDetails, make it the data model of the value label, then set it read-only
	 * and style it.
	 */
	public void ScheduledDetailTablePanel__onCreate(Container container) {
		try {

			_DORVEVIK.logApp.log(30, "Scheduled Detail TablePanel onCreate method()");
			//mnMenu
			actBack.setText (_DORVEVIK.Strings.MENU_GO_BACK.getString());
			mnMenu.add(actBack);
			setMenu(mnMenu);
			iHGap = 10;
			// For a screen 320 pixels wide this gives 320 - 20 - 10 = 290.
			iPadding = ApplicationDevice.getScreenWidth()-iHGap*2-iHGap;
			//lblDate
			lblDate.setText (_DORVEVIK.Strings.LBL_DATE.getString());
			//dtFrMdlDate				
			this.dtFrMdlDate.addField(_DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction.TxnDate);
			mltMdlTransDetails.add(dtFrMdlDate);
			// The value label shows the date through the format component rather than holding text
			// of its own.
			lblDateValue.setDataModel(dtFrMdlDate);
			dtFrMdlDate.setEditable(false);
			dtFrMdlDate.setStyle(DateComponentStyles.DATE_MEDIUM);			
			dtFrMdlDate.setForeColor(Colors_.ING_ORANGE);			
			dtFrMdlDate.setFont(_DORVEVIK.styDefault.fntAccountBalanceDetails);
			//Date label alignment
			lblDate.setHorizontalAlignment(0);
			lblDateValue.setHorizontalAlignment(2);			
			//tblPnlDate
			this.tblPnlDate.add(lblDate,"hfill=fill,valign=middle");
			this.tblPnlDate.add(lblDateValue,"hfill=fill, valign=middle");			
			// The caption column gets 1 and the value column 0 as the last argument, the same
			// pattern used for the amount and frequency rows.
			this.tblPnlDate.setColumnWidth(0, 0, 1);	
			this.tblPnlDate.setColumnWidth(1, 0, 0);	

			tblPnlLine.setBackColor(Colors_.ING_LIGHTGRAY);
			// A one-pixel separator stretched across the line panel draws the rule between date
			// and amount.
			SeparatorControl separator = new SeparatorControl(this.getApplication(),"separator");
			separator.setHeight(1);
			tblPnlLine.add(separator,"hfill=fill,vfill=fill");	
			tblPnlLine.setColumnWidth(0, 0, 1);	
			
			//Amount Table Panel
			//lblAmount
			lblAmount.setText (_DORVEVIK.Strings.LBL_AMOUNT.getString());
			//txtFrMdlAmount	
			this.txtFrMdlAmount.addField(_DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction.vStrAmount);
			mltMdlTransDetails.add(txtFrMdlAmount);
			lblAmountValue.setDataModel(txtFrMdlAmount);			
			txtFrMdlAmount.setEditable(false);
			txtFrMdlAmount.setForeColor(Colors_.ING_ORANGE);			
			txtFrMdlAmount.setFont(_DORVEVIK.styDefault.fntAccountBalanceDetails);
			lblAmount.setHorizontalAlignment(0);
			lblAmountValue.setHorizontalAlignment(2);	
			
			//tblPnlAmount	
			this.tblPnlAmount.add(lblAmount, "halign=left,valign=middle,hfill=fill");
			this.tblPnlAmount.add(lblAmountValue, "halign=right, valign=middle,hfill=fill");
			
			this.tblPnlAmount.setColumnWidth(0, 0, 1);
			this.tblPnlAmount.setColumnWidth(1, 0, 0);
			
			//Frequency Table Panel
			//lblFrequency
			lblFrequency.setText (_DORVEVIK.Strings.LBL_FREQUENCY.getString());
			//txtFrMdlfrequency
			this.txtFrMdlFrequency.addField(_DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction.vStrFrequency);
			mltMdlTransDetails.add(txtFrMdlFrequency);
			lblFrequencyValue.setDataModel(txtFrMdlFrequency);
			
			txtFrMdlFrequency.setEditable(false);
			txtFrMdlFrequency.setForeColor(Colors_.ING_ORANGE);			
			txtFrMdlFrequency.setFont(_DORVEVIK.styDefault.fntTransactionFrequency);
			lblFrequency.setHorizontalAlignment(0);
			lblFrequencyValue.setHorizontalAlignment(2);				
			//Table Panel
			this.tblPnlFrequency.add(lblFrequency, "halign=left,valign=middle,hfill=fill");
			this.tblPnlFrequency.add(lblFrequencyValue, "halign=right, valign=middle,hfill=fill");

			this.tblPnlFrequency.setColumnWidth(0, 0, 1);
			this.tblPnlFrequency.setColumnWidth(1, 0, 0);

         	// Frequency sits in its own rounded box, apart from the date-and-amount box.
         	tblPnlFrequency.setBackground(Background.createColorRoundedBackground(ApplicationColors.White, Colors_.ING_TABLE_BORDER, 1));
			
			// Description 
			//txtFrMdlDescription
			this.txtFrMdlDescription.addField(_DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction.TxnDesc);
			mltMdlTransDetails.add(txtFrMdlDescription);
			//lblDescrption
			lblDescription.setDataModel(txtFrMdlDescription);
			lblDescription.setHorizontalAlignment(1);
			lblDescription.setForeColor(Colors_.ING_NAVY);  
            txtFrMdlDescription.setFont(_DORVEVIK.styDefault.fntTransactionDescription);
            // Wrapping at iPadding keeps long descriptions within the screen width less the gaps.
            lblDescription.setWordWrapWidth(1, iPadding);
			
				//tblPnlDescrption
			this.tblPnlDescription.add(lblDescription, "halign=center, vfill=fill");
			this.tblPnlDescription.setColumnWidth(0, 0, 1);
			this.tblPnlDescription.setRowHeight(0, 0, 0);
		

	
			// Container Table Panel 
			//tblPnlDate
			this.tblPnlContainer.add(tblPnlDate,"hfill=fill,vfill=fill");
			this.tblPnlContainer.startNewRow();
			//tblPnlLine separator
			this.tblPnlContainer.add(tblPnlLine,"hfill=fill,vfill=fill");
			this.tblPnlContainer.startNewRow();
			//tblPnlAmount
			this.tblPnlContainer.add(tblPnlAmount,"hfill=fill,vfill=fill");

         	// Same rounded background as the frequency box, so both boxes look alike.
         	tblPnlContainer.setBackground(Background.createColorRoundedBackground(ApplicationColors.White, Colors_.ING_TABLE_BORDER, 1));

			this.tblPnlContainer.setColumnWidth(0, 0, 1);			
			this.tblPnlContainer.setVGap(5);
			// If blackberry we set the HGap
		    if (ApplicationDevice.isBlackberry()) {   		
		              	this.tblPnlContainer.setHGap(5);  		
			}
			// startNewRow returns the index of the new row, which is passed straight to
			// setRowHeight to size that row.
			this.scrollTblPnlTransDetails.setRowHeight(this.scrollTblPnlTransDetails.startNewRow(), 1, 10);
			this.scrollTblPnlTransDetails.add(btnTop);
			this.scrollTblPnlTransDetails.startNewRow();
			// Adding container panel
			this.scrollTblPnlTransDetails.add(tblPnlContainer,"hfill=fill,vfill=fill");
			// Another row is started straight after this one, so this sized row stays empty and
			// serves as spacing between the boxes.
			this.scrollTblPnlTransDetails.setRowHeight(this.scrollTblPnlTransDetails.startNewRow(), 1, 10);
			this.scrollTblPnlTransDetails.startNewRow();
			// Adding Frequency Panel
			this.scrollTblPnlTransDetails.add(tblPnlFrequency, "hfill=fill");
			this.scrollTblPnlTransDetails.setRowHeight(this.scrollTblPnlTransDetails.startNewRow(), 1, 10);
			this.scrollTblPnlTransDetails.startNewRow();
			// Adding Description Panel
			this.scrollTblPnlTransDetails.add(tblPnlDescription,"hfill=fill,vfill=fill");
			this.scrollTblPnlTransDetails.startNewRow();

			this.scrollTblPnlTransDetails.add(new com.telrebex.application.toolkit.ui.control.ButtonControl(this.getApplication(),""), "hfill=fill,vfill=fill");

			this.scrollTblPnlTransDetails.setHGap(iHGap);			
			this.scrollTblPnlTransDetails.setColumnWidth(0, 0, 1);

			tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_TRANSACTION_DETAILS.getString(),null); //set the Title
			this.add(tblPnlTitle,"hfill=fill,vfill=fill");
			// i keeps the index of the row holding the scroll panel, for the weight call below.
			int i = this.startNewRow();			
			this.add(scrollTblPnlTransDetails,"hfill=fill,vfill=fill");
			this.setColumnWidth(0, 0, 1);

			//SET ALL WEIGHTS HERE
			this.setRowHeight(i, 0, 1);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("ScheduledDetailTablePanel__onCreate", e);
		}
	}


	/**
	 * Switches the start screen to its scheduled view; nothing in this handler closes the panel
	 * itself.
	 */
	public void actBack_onRun(ApplicationAction action) {
		try {			
			_DORVEVIK.scrStart.setScheduledView();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("actBack_onRun", e);
		}
	}

	public void onCreate(Container container) {
		// The guard limits layout building to this panel's own create event.
		if (container == this) {
			ScheduledDetailTablePanel__onCreate(container);
		}
	}


	public ScheduledDetailTablePanel_ _this;

	/**
	 * The remaining container events are accepted but have no effect.
	 */
	public void onOpen(Container container) {
	}
	public void onClose(Container container) {
	}
	public void onDeactivate(Container container) {
	}
	public void onActivate(Container container) {
	}

}
