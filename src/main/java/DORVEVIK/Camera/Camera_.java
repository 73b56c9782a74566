/*
 * Camera dialog for photographing the front and back of a check. After construction, _Camera_ must
 * be called: it builds the overlay widgets, registers the dialog as its own container, dialog and
 * timer listener, and fetches the shared check-image utility; _D_Camera_ removes those
 * registrations at destroy. Container events drive setup in Camera__onCreate, which sets image
 * quality, scaling, landscape orientation and the overlay panel. Camera__onImageTaken either sends
 * the image at once on iPhone, or stores it by check side and opens a preview screen. flgPicTaken
 * carries state from capture to close, and the timer reveals the camera controls after a delay.
 */
package DORVEVIK.Camera;

import DORVEVIK.Common.DeviceInfo.DeviceInfo_;
import DORVEVIK.DORVEVIK_;
import DORVEVIK.RDC.ImagePreviewScreen.ImagePreviewScreen_;
import DORVEVIK.RDC.Util.Util_;

import com.telrebex.application.toolkit.bl.timer.ApplicationTimer;
import com.telrebex.application.toolkit.bl.timer.ApplicationTimerListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.camera.CameraDialog;
import com.telrebex.application.toolkit.ui.camera.CameraDialogListener;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IImageData;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.platform.Platform;

public class Camera_
		extends CameraDialog
		implements ApplicationTimerListener,
				   ContainerListener,
				   CameraDialogListener {
	public Camera_(UIApplication app, String userID) {
		super(app, userID);
	}
	@Override
	public void destroy() {
		// Subclass teardown runs before the parent's destroy; any failure in either is rethrown
		// wrapped, so super.destroy is skipped when _D_Camera_ throws.
		try {
		    _D_Camera_();
			super.destroy();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("destroy", t);
		}
	}
	public Camera_ _D_Camera_() {
	    Camera_ _this = this;
	    // Parent teardown runs first, then the registrations made in _Camera_ are undone; the two
	    // removeListener calls mirror the two addListener calls there.
	    _D_CameraDialog();
		
		try {
			removeListener(_this);
			removeListener(_this);
			tmrCameraControls.removeListener(_this);

		} catch (Throwable t) {
			throw new VScriptRuntimeException("_D_Camera_", t);
		}
		return this;
	}
	/**
	 * Must run before the dialog is used, because every callback reads _DORVEVIK, checkUtil and
	 * the overlay widgets. _I_CameraDialog comes last, after the widgets and listeners exist. If
	 * the application is not an DORVEVIK_, the cast fails and is rethrown wrapped.
	 */
	public Camera_ _Camera_() {
	    Camera_ _this = this;
		
		try {
			_DORVEVIK = (DORVEVIK_) getApplication();
			
			tblPnlTopOverlay = new TablePanel(getApplication(), "tblPnlTopOverlay");
			tblPnlCropOverlay = new TablePanel(getApplication(), "tblPnlCropOverlay");
			lblTopOverlayText = new LabelControl(getApplication(), "lblTopOverlayText");
			lblCropAreaOverlayText = new LabelControl(getApplication(), "lblCropAreaOverlayText");

			// checkUtil is the shared image utility: Camera__onClose clears its cam field and
			// Camera__onImageTaken stores or sends images through it.
			checkUtil = _DORVEVIK.vInit.getRdcCheckImagesUtil();
			// Both strings are patterns for dataUtil.patternMatch against the documented device
			// type: IPHONE_TYPE picks the overlay height in Camera__onCreate, iOS_TYPE decides
			// whether setOverlayText shows crop-area instructions.
			IPHONE_TYPE = "ios4";
			iOS_TYPE = "ios4.0";
			tmrCameraControls = new ApplicationTimer(getApplication(), "tmrCameraControls");
			flgPicTaken = false;

			addListener(_this);
			addListener(_this);
			tmrCameraControls.addListener(_this);

			_I_CameraDialog();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("_Camera_", t);
		}
		return this;
	}

	public void timerFired(ApplicationTimer timer) {
		// Only tmrCameraControls is handled; firings of any other timer are ignored.
		if (timer == tmrCameraControls) {
			tmrCameraControls_timerFired(timer);
		}
	}

	public DORVEVIK_ _DORVEVIK;
	public Camera_ _this;
	public Util_ checkUtil;
	public TablePanel tblPnlTopOverlay;
	public LabelControl lblTopOverlayText;
	public LabelControl lblCropAreaOverlayText;
	public String strDeviceType;
	public String iOS_TYPE;
	public String IPHONE_TYPE;
	public ApplicationTimer tmrCameraControls;
	public TablePanel tblPnlCropOverlay;
	/**
	 * Set true once an image arrives in Camera__onImageTaken; Camera__onClose reads it, then
	 * resets it, so each opening starts false.
	 */
	public boolean flgPicTaken;

	public void Camera__onClose(Container sender) {
		try {
			_DORVEVIK.logApp.log(30, "Camera onClose");
			checkUtil.cam = null;
			// The marketing message panel appears only on Android, when the dialog closes with no
			// picture taken and the application is not inactive; a capture or an inactive app
			// skips it.
			if (!flgPicTaken && ApplicationDevice.isAndroid() &&  !_DORVEVIK.isInactive) {
				_DORVEVIK.vInit.showPanel(_DORVEVIK.vInit.getRdcMarketingMessagePanel());
			}
			flgPicTaken = false;
		} catch (Throwable t) {
			throw new VScriptRuntimeException("Camera__onClose", t);
		}
	}

	public void Camera__onImageTaken(IImageData image, IImage thumbnailImage) {
		try {
			_DORVEVIK.rdcUtil.depositItClicked = false;
			_DORVEVIK.logApp.log(30, "Height" + image.getHeight() + "Widht " + image.getWidth());
			// On iPhone the image goes straight to checkUtil and is sent with no preview;
			// elsewhere it goes into the front or back slot chosen by currentCheckSide and the
			// thumbnail is shown on the preview screen.
			if (ApplicationDevice.isIPhone()) {
				checkUtil.useImage(image);
				checkUtil.sendImage();
			} else {
				if (checkUtil.currentCheckSide == checkUtil.CHECK_FRONT) {
					checkUtil.imgFrontCheck = image;
				} else {
					checkUtil.imgBackCheck = image;
				}
				ImagePreviewScreen_ scrImagePreview = _DORVEVIK.vInit.getRdcCheckPreviewScreen();
				scrImagePreview.picBxImage.setImage(thumbnailImage);
				scrImagePreview.push(7, false);
			}
			flgPicTaken = true; 
		} catch (Throwable t) {
			throw new VScriptRuntimeException("Camera__onImageTaken", t);
		}
	}

	public void Camera__onOpen(Container sender) {
		try {
			_DORVEVIK.logApp.log(30, "cam.onOpen()" + Platform.getCurrentTime());
		} catch (Throwable t) {
			throw new VScriptRuntimeException("Camera__onOpen", t);
		}
	}

	/**
	 * When the timer fires, tmrCameraControls_timerFired shows the camera controls, so this
	 * reveals them delayPeriod after the call.
	 */
	public void enableDelayTimer(int delayPeriod) {
		try {
			tmrCameraControls.schedule(delayPeriod);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("enableDelayTimer", t);
		}
	}

	public void onImageCaptured() {
	}

	public void onImageTaken(IImageData image, IImage thumbnailImage) {
		Camera__onImageTaken(image, thumbnailImage);
	}

	/**
	 * Cancel and error callbacks do nothing here, so flgPicTaken keeps its value until
	 * Camera__onClose.
	 */
	public void onCancel() {
	}

	public void onError(String error) {
	}

	public void Camera__onCreate(Container sender) {
		try {
			checkUtil.readyToInitiateDeposit = false;
			setOverlayTextUI(lblTopOverlayText);
			setOverlayTextUI(lblCropAreaOverlayText);
			// Thumbnails are requested at the full screen size in pixels, 100 percent of width and
			// height.
			setThumbnailCreationParams(true, _DORVEVIK.uiUtil.percentToWidthPixels(100), _DORVEVIK.uiUtil.percentToHeightPixels(100));
			setQuality(50);
			setPostProcessScaling(1600, 1200);
			setTopOverlayPane(lblTopOverlayText);
			setSupportedCameraOrientations(ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_LANDSCAPE);
			strDeviceType = new DeviceInfo_(getApplication(), "DeviceInfo")._DeviceInfo_().getDeviceTypeDocumented();
			// overlayHeight is 75 when the device type matches IPHONE_TYPE, else 80; the table row
			// height is 10 less, e.g. 80 gives 70.
			int overlayHeight;
			if (_DORVEVIK.dataUtil.patternMatch(strDeviceType, IPHONE_TYPE)) {
				overlayHeight = 75;
			} else {
				overlayHeight = 80;
			}
			tblPnlTopOverlay.setColumnWidth(0, 2, 80);
			tblPnlTopOverlay.setRowHeight(0, 2, overlayHeight - 10);
			tblPnlTopOverlay.add(lblCropAreaOverlayText, "halign=center, valign=center");
			setMainOverlayPane(tblPnlTopOverlay, 2, 80, 2, overlayHeight, ApplicationColors.Transparent);
			// Because this comes after setOverlayTextUI, it replaces the crop-area font that call
			// gave the top label; only lblCropAreaOverlayText keeps fntCropAreaOverlayText.
			lblTopOverlayText.setFont(_DORVEVIK.styDefault.fntTransactionDescription);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("Camera__onCreate", t);
		}
	}

	public void applyVisualStyle(Widget widget, Stylizable stylable) {
	}

	public void onCreate(Container c)  {
		// Container callbacks are acted on only when the event concerns this dialog itself.
		if (c == this) {
			Camera__onCreate(c);
		}
	}
	
	public void onOpen(Container c)  {
		if (c == this) {
			Camera__onOpen(c);
		}
	}

	public void onClose(Container c)  {
		if (c == this) {
			Camera__onClose(c);
		}
	}

	public void onDeactivate(Container c)  {}
	public void onActivate(Container c)  {}

	public void setOverlayText(int checkSide) {
		// A side of -1 returns at once, leaving the text of both labels unchanged.
		if (checkSide == -1) {
			return;
		}
		try {
			String strTopOverlayText;
			// Crop-area text stays empty unless the front side is shown on a device matching
			// iOS_TYPE, so a back-side call or another device clears earlier instructions.
			String strCropAreaOverlayText = "";
			if (checkUtil.CHECK_FRONT == checkSide) {
				strTopOverlayText = _DORVEVIK.Strings.LBL_FRONT_CHECK_OVERLAY.getString();
				// The device type is read again on each call, not taken from the value stored by
				// Camera__onCreate.
				strDeviceType = new DeviceInfo_(getApplication(), "DeviceInfo")._DeviceInfo_().getDeviceTypeDocumented();
				if (_DORVEVIK.dataUtil.patternMatch(strDeviceType, iOS_TYPE)) {
					strCropAreaOverlayText = "1. Focus and snap.                                                                                 2.\tSelect \u2018Use\u2019 below.                                                  3.\tSign and snap the back of the check.";
				}
			} else {
				Util_ rdcUtil = _DORVEVIK.rdcUtil;
				strTopOverlayText = _DORVEVIK.Strings.LBL_BACK_CHECK_OVERLAY.getString();
				// The back-side label text is also stored in rdcUtil.isBackOfCheck.
				rdcUtil.isBackOfCheck = strTopOverlayText;
			}
			lblTopOverlayText.setText(strTopOverlayText);
			lblCropAreaOverlayText.setText(strCropAreaOverlayText);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("setOverlayText", t);
		}
	}

	/**
	 * Gives a label white text, a black shadow offset by (1, 1), the crop-area font and horizontal
	 * alignment 1; Camera__onCreate applies this to both overlay labels.
	 */
	public void setOverlayTextUI(LabelControl label)  {
		try {
			label.setForeColor(ApplicationColors.White);
			TextShadow shadow = new TextShadow();
			shadow.setShadowColor(ApplicationColors.Black);
			shadow.setShadowOffset(1, 1);
			label.setTextShadow(shadow);
			label.setFont(_DORVEVIK.styDefault.fntCropAreaOverlayText);
			label.setHorizontalAlignment(1);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("setOverlayTextUI", t);
		}
	}

	public void tmrCameraControls_timerFired(ApplicationTimer t)  {
		try {
			// Any pending run of the timer is cancelled before the controls are shown.
			tmrCameraControls.cancel();
			setShowsCameraControls(true);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("tmrCameraControls_timerFired", e);
		}
	}
} // End of Class Declaration
