/*
 * Builds and drives a banner bar for the DORVEVIK_ application: one table row holding a left back
 * button and a right action button between two 5-pixel separators, with a banner image behind
 * them. _BannerTablePanel_ must be called after construction, because it binds the application,
 * creates both buttons and registers this panel as listener for its own container events and for
 * the buttons' clicks; destroy removes those registrations. When the container reports its own
 * creation, the row is laid out and the background chosen. Clicks go through onClick to the left
 * handler, which navigates back based on the start screen's selected panel, or to the right
 * handler, which acts on the button's caption and on strCancel.
 */
package DORVEVIK.Banner.BannerTablePanel;

import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.collections.MutableList;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

public class BannerTablePanel_ extends TablePanel implements ContainerListener, ControlActionListener {
	
	/**
	 * Owning application, set by _BannerTablePanel_; every later method reaches shared screens,
	 * panels, images and flags through it, so none of them can run before that initializer.
	 */
	public DORVEVIK_ _DORVEVIK;
	public BannerTablePanel_ _this;
	public MutableList arrBack2Panel;
	public BackgroundButtonControl btnLeft;
	public BackgroundButtonControl btnRight;
	/**
	 * Read only by btnRight_onClick when the caption is "Cancel"; only "QuestionCancel" and
	 * "PasswordCancel" lead to any action.
	 */
	public String strCancel;

	public BannerTablePanel_(UIApplication uiApplication, String id) {
		super(uiApplication, id);
	}

	public void destroy() {
		try {
			// Listeners are removed before the base class destroys the panel; any failure is
			// rethrown as VScriptRuntimeException tagged "destroy".
			_D_BannerTablePanel_();
			super.destroy();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("destroy", e);
		}
	}

	public BannerTablePanel_ _D_BannerTablePanel_() {
		try {
			// Unregister listeners
			removeListener(this);
			btnRight.removeListener(this);
			btnLeft.removeListener(this);
			return this;
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_D_BannerTablePanel_", e);
		}
	}

	/**
	 * Acts as the real initializer, since the constructor only calls super; returns this so a
	 * caller can chain it after construction.
	 */
	public BannerTablePanel_ _BannerTablePanel_() {
		try {
			// The owning application must be an DORVEVIK_, or the cast fails and is wrapped.
			this._DORVEVIK = (DORVEVIK_) getApplication();
			btnLeft = new BackgroundButtonControl(getApplication(), "btnLeft");
			btnRight = new BackgroundButtonControl(getApplication(), "btnRight");

			// Registering this panel as its own container listener is what lets onCreate reach
			// BannerTablePanel__onCreate.
			addListener(this);
			btnRight.addListener(this);
			btnLeft.addListener(this);
			// Initialize TablePanel
			_I_TablePanel();
			return this;
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_BannerTablePanel_", e);
		}
	}

	public void onFocusLost(Control control) {
	}

	public void onFocusGained(Control control) {
	}

	public void onClick(Control control) {
		// The two checks are independent, and a control that is neither button is ignored.
		if (control == btnLeft)
			btnLeft_onClick(control);
		if (control == btnRight)
			btnRight_onClick(control);
	}

	public String getRightBtnText() {
		try {
			return btnRight.getText();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("getRightBtnText", e);
		}
	}

	public void BannerTablePanel__onCreate(Container source) {
		try {
			// Cell order is sp1, btnLeft, btnRight, sp2, so the buttons sit between two 5-pixel
			// separators.
			SeparatorControl sp1 = new SeparatorControl(getApplication(), "sp1");
			sp1.setWidth(5);
			add(sp1);
			// Tiled left-button backgrounds are set only on iPhone or Android; other devices keep
			// the control's default background.
			if (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid()) {
				btnLeft.setBackground(Background.createHorizontalTiledImageRectangleBackground(
						_DORVEVIK.Images.imgBtnBackBlue_u.getImage(), _DORVEVIK.styDefault.bannerLeftCap,
						_DORVEVIK.styDefault.bannerRightCap));
				btnLeft.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(
						_DORVEVIK.Images.imgBtnBackOrange_f.getImage(), _DORVEVIK.styDefault.bannerLeftCap,
						_DORVEVIK.styDefault.bannerRightCap));
			}
			add(btnLeft, "halign=left");
			setColumnWidth(1, 0, 0);
			btnRight
					.setBackground(Background.createHorizontalTiledImageRectangleBackground(
							_DORVEVIK.Images.imgBtnBlue_u.getImage(), _DORVEVIK.styDefault.leftCapButtonRight,
							_DORVEVIK.styDefault.rightCapButtonRight));
			btnRight.setFocusedBackground(Background
					.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnOrange_f.getImage(),
							_DORVEVIK.styDefault.leftCapButtonRight, _DORVEVIK.styDefault.rightCapButtonRight));
			add(btnRight, "halign=right");
			setColumnWidth(2, 0, 1);
			SeparatorControl sp2 = new SeparatorControl(getApplication(), "sp2");
			sp2.setWidth(5);
			add(sp2);

			if (ApplicationDevice.isAndroid()) {
				// On Android the button text spacing is 16 on high-resolution devices and 9
				// otherwise.
				btnLeft.setHorizontalSpacing(_DORVEVIK.uiUtil.isHighResDevice() ? 16 : 9);
				btnRight.setHorizontalSpacing(_DORVEVIK.uiUtil.isHighResDevice() ? 16 : 9);
			}
			// The row takes the banner image's height so the background image fits the bar.
			setRowHeight(0, 1, _DORVEVIK.Images.imgBanner.getImage().getHeight());

			// Set Background images
			if (_DORVEVIK.gbIsCIFCorrect)
				setBackgroundNoBall();
			else
				setBackgroundBall();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("BannerTablePanel__onCreate", e);
		}
	}

	public void applyVisualStyle(Widget widget, Stylizable stylizable) {
	}

	public void btnLeft_onClick(Control control) {
		try {
			showPreviousPanel();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("btnLeft_onClick", e);
		}
	}

	public void btnRight_onClick(Control control) {
		try {
			String text = btnRight.getText();
			_DORVEVIK.logApp.log(30, "strCancel" + strCancel);
			// The action is chosen by the caption string itself, so the text given to
			// showRightButton decides what a click does; any other caption only triggers the final
			// layout.
			if (text.equals("Sign Out")) {
				_DORVEVIK.dtSignOutClicked = Platform.createDate();
				// A sign-out click is honoured only if it comes more than 500 ms after
				// dtSliderClicked: a 300 ms gap is ignored, a 700 ms gap signs out.
				long lPeriod = 500;
				long timeDiff = _DORVEVIK.dtSignOutClicked.getTime() - _DORVEVIK.dtSliderClicked.getTime();
				if (timeDiff > lPeriod) {
					_DORVEVIK.scrStart.signOut();
					// The sound plays only after a sign-out, and the property defaults to true
					// when it is not set.
					if(_DORVEVIK.getProperties().getBoolean("SoundProperty", true))
					{ 
						_DORVEVIK.SoundEffects.signOutSound.play();
					}
				}
			} else if (text.equals("Cancel")) {
				// Both cancel branches reset the start screen to the login panel before closing
				// the matching question or password screen.
				if (strCancel.equals("QuestionCancel")) {
					_DORVEVIK.scrStart.hideAuthenticatedToolBarButton();
					_DORVEVIK.scrStart.setRememberMe();
					_DORVEVIK.scrStart.pnlSelected = _DORVEVIK.tblPnlLogin;
					_DORVEVIK.scrSecurityQuestion.close();

				}
				if (strCancel.equals("PasswordCancel")) {
					_DORVEVIK.scrStart.hideAuthenticatedToolBarButton();
					_DORVEVIK.scrStart.setRememberMe();
					_DORVEVIK.scrStart.pnlSelected = _DORVEVIK.tblPnlLogin;
					_DORVEVIK.scrPassword.close();
				}
			}
			// The start screen is laid out after every right-button click, even when no branch
			// matched.
			_DORVEVIK.scrStart.layout();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("btnRight_onClick", e);
		}
	}

	// method to hide the left button
	public void hideLeftButton() {
		try {
			// Hiding happens only when the button is visible, so repeated calls do nothing more.
			if (btnLeft.isVisible())
				btnLeft.setVisible(false);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("hideLeftButton", e);
		}
	}

	// method to hide the right button
	public void hideRightButton() {
		try {

			if (btnRight.isVisible())
				btnRight.setVisible(false);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("hideRightButton", e);
		}
	}

	public void onCreate(Container source) {
		// Invoke local Event
		if (source == this)
			BannerTablePanel__onCreate(source);
	}

	public void onOpen(Container source) {
	}

	public void onClose(Container source) {
	}

	public void onDeactivate(Container source) {
	}

	public void onActivate(Container source) {
	}

	public void setBackgroundBall() {
		try {
			// set the background image..
			if (_DORVEVIK.uiUtil.isKickStartDimensions() || _DORVEVIK.uiUtil.isPearlDimensions() || _DORVEVIK.uiUtil.isPearlDimensions2())

				this.setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgBannerPearl.getImage(), 1, 1));
			else
				this.setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgBanner.getImage(), 1, 1));
		} catch (Throwable e) {
			throw new VScriptRuntimeException("setBackgroundBall", e);
		}
	}

	public void setBackgroundNoBall() {
		try {
			// Set the background image..
			if (_DORVEVIK.uiUtil.isKickStartDimensions() ||  _DORVEVIK.uiUtil.isPearlDimensions() || _DORVEVIK.uiUtil.isPearlDimensions2())

				this.setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgBannerNoBallPearl.getImage(), 1, 1));
			else
				this.setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgBannerNoBall.getImage(), 1, 1));
		} catch (Throwable e) {
			throw new VScriptRuntimeException("setBackgroundNoBall", e);
		}
	}

	public void showLeftButton(String strBtnLeftCaption) {
		try {
			_DORVEVIK.logApp.log(30,"showLeftButton");
			// On any non-iPhone device the left button is always hidden whatever the caption; on
			// iPhone an empty caption hides it, and otherwise the caption is set with two leading
			// spaces, e.g. "Back" becomes "  Back", and the row is laid out again.
			if(!ApplicationDevice.isIPhone()){
				btnLeft.setVisible(false);
			}else if (_DORVEVIK.dataUtil.isEmpty(strBtnLeftCaption))
				btnLeft.setVisible(false);
			else {
				// update the caption if it is not empty
				 btnLeft.setText("  "+strBtnLeftCaption);
			
			    if(!btnLeft.isVisible())
				  btnLeft.setVisible(true);
			    layout();
			}
		} 
		catch (Throwable e) {
			throw new VScriptRuntimeException("showLeftButton", e);
		}
	}



	public void showPreviousPanel() {
		try {
			_DORVEVIK.scrStart.setToolbarOnBlackberry(true);
			// Back navigation compares the selected panel by identity against a fixed chain, and
			// the first match wins; for example tblPnlPendingDetail returns to the pending view.
			Container pSel = _DORVEVIK.scrStart.pnlSelected;
			_DORVEVIK.logApp.log(30,"pnlSelected ID:"+_DORVEVIK.scrStart.pnlSelected.getId());
			if (pSel == _DORVEVIK.tblPnlLogin) {
			
				
				_DORVEVIK.scrStart.close();
			
			} 
			else if (pSel == _DORVEVIK.tblPnlAccountDetails) {
				_DORVEVIK.scrStart.setAccount();
				hideLeftButton();
			} else if (pSel == _DORVEVIK.tblPnlPendingView || pSel == _DORVEVIK.tblPnlPostedView
					|| pSel == _DORVEVIK.tblPnlScheduledView) {
				
				// Leaving a transaction view clears the drill-down flag and rebuilds the account
				// detail from the first row of each of the scheduled, pending and posted
				// transaction sets.
				_DORVEVIK.bFromAccountSummaryDrillDown = false;
					DataRow dtRwScheduled = _DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction.getRowSet()
							.first();
					DataRow dtRwPending = _DORVEVIK.vrpcRetrieveAccountDetails.PendingTransaction.getRowSet().first();
					DataRow dtRwPosted = _DORVEVIK.vrpcRetrieveAccountDetails.PostedTransaction.getRowSet().first();

					_DORVEVIK.scrStart.setAccountDetail(dtRwScheduled, dtRwPending, dtRwPosted);
			
			} else if (pSel == _DORVEVIK.tblPnlPendingDetail) {
				_DORVEVIK.scrStart.setPendingView();
			} else if (pSel == _DORVEVIK.tblPnlScheduledDetail) {
				_DORVEVIK.scrStart.setScheduledView();
			} else if (pSel == _DORVEVIK.tblPnlPostedDetail) {
				_DORVEVIK.scrStart.setHistoryView();
			} else if (pSel == _DORVEVIK.tblPnlVerify) {
				// Each change flag is set before its screen is reopened, so that screen can tell
				// it is being revisited.
				_DORVEVIK.bIsTransferChange = true;
				_DORVEVIK.scrStart.setTransfer();
			}else if (pSel == _DORVEVIK.pnlBP_Verify) {
				
				_DORVEVIK.vInit.showPanel(_DORVEVIK.pnlBP_Setup);
			}
			else if (pSel == _DORVEVIK.tblPnlFriendInfo) {
				_DORVEVIK.bIsRAFChange = true;
				_DORVEVIK.scrStart.setReferAFriend();
			}else if (pSel == _DORVEVIK.tblPnlVerifyInfo) {
				_DORVEVIK.bIsRAFInfoChange = true;
				_DORVEVIK.scrStart.setFriendInfo();
			}
			else if(pSel == _DORVEVIK.tblPnlBumpSendReceive){
				// On iPhone with isBumpOn false the left button is just hidden and no panel
				// changes; otherwise bumpP2P is called.
				if(ApplicationDevice.isIPhone() && !_DORVEVIK.scrStart.isBumpOn())
				{
					hideLeftButton();
				}
				else
						_DORVEVIK.scrStart.bumpP2P();
			}
			else if (pSel == _DORVEVIK.pnlP2P_Verify) {
				_DORVEVIK.scrStart.backToP2PSetup();
			}
			else if (pSel == _DORVEVIK.pnlRDC_Verify) {
				_DORVEVIK.logApp.log(30,"pSel == pnlRDC_Verify");
				_DORVEVIK.vInit.showPanel(_DORVEVIK.pnlRDC_Setup);
				
			}
			else if (_DORVEVIK.rdcTermsConditionsPanel !=null && pSel== _DORVEVIK.tblPnlAgreement) {
				_DORVEVIK.vInit.showPanel(_DORVEVIK.rdcTermsConditionsPanel);
			}
			else if (pSel == _DORVEVIK.rdcTermsConditionsPanel || pSel== _DORVEVIK.rdcImageTipsPanel) {
				_DORVEVIK.vInit.showPanel(_DORVEVIK.rdcMarketingPnl);
			}
			else {
				// Any unmatched panel closes the start screen when gbIsINGLoggedIn is set, and
				// shuts the whole application down otherwise.
				if(_DORVEVIK.gbIsINGLoggedIn)
				{
					_DORVEVIK.scrStart.close();
				}
				else
					_DORVEVIK.shutdown();
			}
		} catch (Throwable e) {
			throw new VScriptRuntimeException("showPreviousPanel", e);
		}
	}

	public void showRightButton(String strBtnRightCaption) {
		try {
			// The caption set here is the string btnRight_onClick compares, so "Sign Out" or
			// "Cancel" turns on those actions.
			btnRight.setText(strBtnRightCaption);

			if(!btnRight.isVisible())
			 btnRight.setVisible(true);
			layout();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("showRightButton", e);
		}
	}

} // End of BannerTablePanel_
