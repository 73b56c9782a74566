/*
 * Builds a screen that lists feed entries below a banner holding Back and Follow buttons, and
 * opens a fixed web page on request. A caller constructs the panel, then calls _TwitterPanel_ to
 * create the child widgets and register this panel as the listener on itself, the message box, the
 * table and both buttons. The toolkit's onCreate callback then lays out the widgets, setRows fills
 * the table from a query, and destroy removes the listeners again. Every event arrives through one
 * of the four listener interfaces and is routed by comparing its source with the panel's fields.
 * Each named handler wraps any Throwable in a VScriptRuntimeException tagged with its own name.
 */
package DORVEVIK.MobileSavers.TwitterPanel;

import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;
import DORVEVIK.MobileSavers.TwitterCell.TwitterCell_;

import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.MessageBoxListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.component.RowSetComponent;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.CellConfigurationInfo;
import com.telrebex.application.toolkit.ui.control.CellType;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.StickyTableViewControl;
import com.telrebex.application.toolkit.ui.control.TableViewActionListener;
import com.telrebex.application.toolkit.ui.control.TableViewCellCreateInfo;
import com.telrebex.application.toolkit.ui.control.TableViewControl;
import com.telrebex.application.toolkit.ui.control.TableViewPanelCreateInfo;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.application.toolkit.ui.panel.TableViewPanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class TwitterPanel_ extends TablePanel implements ContainerListener, MessageBoxListener, ControlActionListener, TableViewActionListener {
  /**
   * Set by _TwitterPanel_ by casting the application, so any other application type fails there
   * with a wrapped ClassCastException.
   */
  public DORVEVIK_ _DORVEVIK;
  public int askResponse;
  public BackgroundButtonControl btnBack;
  public BackgroundButtonControl btnFollow;
  public RowSetComponent mdlEntries;
  public MessageBox msgBxGotoTwitter;
  public StickyTableViewControl tblEntries;
  public TablePanel tblPnlBanner;

  /**
   * Creates no children, so the fields stay null until _TwitterPanel_ runs.
   */
  public TwitterPanel_(UIApplication application, String name) {
    super(application, name);
  }

  @Override
  public void destroy() {
    // Listeners are removed before the base class is torn down, so this panel stops getting
    // callbacks before the toolkit releases the widgets.
    try {
      _D_TwitterPanel_();
      super.destroy();
    }
    catch (Throwable _t_fini2_0) {
      throw new VScriptRuntimeException("destroy", _t_fini2_0);
    }
  }

  /**
   * Undoes each addListener made in _TwitterPanel_ and returns this panel. It throws a wrapped
   * NullPointerException if _TwitterPanel_ never ran, because the fields are still null.
   */
  public TwitterPanel_ _D_TwitterPanel_() {
    try {
      msgBxGotoTwitter.removeListener(this);
      tblEntries.removeListener(this);
      removeListener(this);
      btnBack.removeListener(this);
      btnFollow.removeListener(this);
    }
    catch (Throwable _t_fini_0) {
      throw new VScriptRuntimeException("_D_TwitterPanel_", _t_fini_0);
    }
    return this;
  }

  /**
   * Must run before the panel is shown. It fills every widget field and then registers this panel
   * as a listener on each one. It returns this panel so that construction and initialisation can
   * be chained.
   */
  public TwitterPanel_ _TwitterPanel_() {
    try {
      _DORVEVIK = (DORVEVIK_)getApplication();
      tblPnlBanner = new com.telrebex.application.toolkit.ui.panel.TablePanel(getApplication(), "tblPnlBanner");
      btnFollow = new com.telrebex.application.toolkit.ui.control.BackgroundButtonControl(getApplication(), "btnFollow");
      btnBack = new com.telrebex.application.toolkit.ui.control.BackgroundButtonControl(getApplication(), "btnBack");
      tblEntries = new com.telrebex.application.toolkit.ui.control.StickyTableViewControl(getApplication(), "tblEntries");
      mdlEntries = new com.telrebex.application.toolkit.ui.component.RowSetComponent(getApplication(), "mdlEntries");
      msgBxGotoTwitter = new com.telrebex.application.toolkit.ui.MessageBox(getApplication(), "msgBxGotoTwitter");
      msgBxGotoTwitter.addListener(this);
      tblEntries.addListener(this);
      // Registering on itself is what lets onCreate reach TwitterPanel__onCreate, so the layout
      // depends on this call.
      addListener(this);
      btnBack.addListener(this);
      btnFollow.addListener(this);
      _I_TablePanel();
    }
    catch (Throwable _t_init_0) {
      throw new VScriptRuntimeException("_TwitterPanel_", _t_init_0);
    }
    return this;
  }

  @Override
  public void onHeaderInfo(TableViewControl control, TableViewPanel panel, HeaderInfo info, int section) {
  }

  @Override
  public void onCellConfigure(TableViewControl control, CellConfigurationInfo cell, int section) {
    // This panel only listens to one table, but the identity check keeps events from any other
    // table out of its handlers.
    if (control == tblEntries) {
      tblEntries_onCellConfigure(control, cell, section);
    }
  }

  @Override
  public void onHeaderEnterKey(TableViewControl control, int section) {
  }

  @Override
  public void onFooterConfigure(TableViewControl control, CellConfigurationInfo cell, int section) {
  }

  @Override
  public void onEnterKey(TableViewControl control, int section, int row) {
  }

  @Override
  public void onEditEnd(TableViewControl control, int section, int row) {
  }

  @Override
  public void onFooterEnterKey(TableViewControl control, int section) {
  }

  @Override
  public void onAccessory(TableViewControl control, int section, int row) {
  }

  @Override
  public void onCellSize(TableViewControl control, Dimension sizeInfo, int section, int row) {
    // All row heights come from tblEntries_onCellSize, so every row has the same scaled height.
    if (control == tblEntries) {
      tblEntries_onCellSize(control, sizeInfo, section, row);
    }
  }

  @Override
  public void onFooterCreateInfo(TableViewControl control, TableViewPanelCreateInfo info, int section) {
  }

  @Override
  public void onEditStart(TableViewControl control, int section, int row) {
  }

  @Override
  public void onCellInfo(TableViewControl control, TableViewCell cell, CellInfo cellInfo, int section, int row) {
  }

  @Override
  public void onEditAction(TableViewControl control, int section, int row) {
  }

  @Override
  public void onCellCreateInfo(TableViewControl control, TableViewCellCreateInfo info, int section, int row) {
    // A fresh cell panel is supplied each time the table asks for one.
    if (control == tblEntries) {
      tblEntries_onCellCreateInfo(control, info, section, row);
    }
  }

  @Override
  public void onCellType(TableViewControl control, CellType type, int section, int row) {
  }

  @Override
  public void onFooterInfo(TableViewControl control, TableViewPanel panel, FooterInfo info, int section) {
  }

  @Override
  public void onSelectionChanged(TableViewControl control, int section, int row) {
  }

  @Override
  public void onHeaderCreateInfo(TableViewControl control, TableViewPanelCreateInfo info, int section) {
  }

  @Override
  public void onHeaderConfigure(TableViewControl control, CellConfigurationInfo cell, int section) {
  }

  @Override
  public void onMove(TableViewControl control, int fromSection, int fromRow, int toSection, int toRow) {
  }

  @Override
  public void onDismissed(MessageBox messageBox, int contextId, int dismissalType, int result, String value) {
    // Only dismissals of this panel's own message box reach the handler.
    if (messageBox == msgBxGotoTwitter) {
      msgBxGotoTwitter_onDismissed(messageBox, contextId, dismissalType, result, value);
    }
  }

  @Override
  public void onFocusLost(Control control) {
  }

  @Override
  public void onFocusGained(Control control) {
  }

  @Override
  public void onClick(Control control) {
    // The two checks are independent, but a control is one object, so at most one handler runs per
    // click.
    if (control == btnFollow) {
      btnFollow_onClick(control);
    }
    if (control == btnBack) {
      btnBack_onClick(control);
    }
  }

  /**
   * Runs once when the toolkit creates this container. It builds a banner row and then a table row
   * beneath it. The debugTime calls at the start and end bracket the creation time.
   */
  public void TwitterPanel__onCreate(Container container) {
    try {
      _DORVEVIK.debugTime("Twitter OnCreate Start");
      setBackColor(ApplicationColors.White);
      btnBack.setText("   Back");
      // The two integer arguments are passed unchanged for both the normal and the focused image,
      // so both states tile the same way.
      btnBack.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnBackBlue_u.getImage(), 14, 4));
      btnBack.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnBackOrange_f.getImage(), 14, 4));
      tblPnlBanner.setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgTwitterRecentTweetsBanner.getImage(), 1, 2));
      // The banner has five columns: separator, Back, separator, Follow, separator. Columns 0 and
      // 4 get matching settings so the outer separators stay symmetric, and column 2 is set apart.
      tblPnlBanner.setColumnWidth(0, 1, 5);
      tblPnlBanner.setColumnWidth(2, 0, 1);
      tblPnlBanner.setColumnWidth(4, 1, 5);
      // Separators are added in column order between the buttons, so the order of these add calls
      // fixes the column positions set above.
      tblPnlBanner.add(new com.telrebex.application.toolkit.ui.control.SeparatorControl(getApplication(), ""));
      tblPnlBanner.add(btnBack);
      tblPnlBanner.add(new com.telrebex.application.toolkit.ui.control.SeparatorControl(getApplication(), ""));
      btnFollow.setText("Follow");
      btnFollow.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnBlue_u.getImage(), _DORVEVIK.styDefault.leftCapButtonRight, _DORVEVIK.styDefault.rightCapButtonRight));
      btnFollow.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnOrange_f.getImage(), _DORVEVIK.styDefault.leftCapButtonRight, _DORVEVIK.styDefault.rightCapButtonRight));
      // On Android, Back is hidden, so the platform's own back control is left to handle
      // navigation, and Follow gets extra horizontal spacing instead.
      if (ApplicationDevice.isAndroid()) {
        btnBack.setVisible(false);
        btnFollow.setHorizontalSpacing(26);
      }
      tblPnlBanner.add(btnFollow);
      tblPnlBanner.add(new com.telrebex.application.toolkit.ui.control.SeparatorControl(getApplication(), ""));
      tblPnlBanner.setRowHeight(0, 0, 1);
      add(tblPnlBanner, "vfill=fill,hfill=fill");
      // The first row's height is taken from the banner image's pixel height, so the banner
      // background is shown at its natural size.
      setRowHeight(0, 1, _DORVEVIK.Images.imgTwitterRecentTweetsBanner.getImage().getHeight());
      setColumnWidth(0, 0, 1);
      tblEntries.setDataModel(mdlEntries);
      tblEntries.setGridLineThickness(1);
      tblEntries.setGridLineStyle(1);
      tblEntries.setGridLineColor(Colors_.ING_GRAY);
      // startNewRow opens row 1 for the table, and its height arguments match the banner's column
      // 2 pattern rather than a fixed size.
      setRowHeight(startNewRow(), 0, 1);
      add(tblEntries, "vfill=fill,hfill=fill");
      _DORVEVIK.debugTime("Twitter OnCreate END");
    }
    catch (Throwable _t_0) {
      throw new VScriptRuntimeException("TwitterPanel__onCreate", _t_0);
    }
  }

  @Override
  public void applyVisualStyle(Widget widget, Stylizable style) {
  }

  public void btnBack_onClick(Control c) {
    try {
      // The landing screen is shown only when that screen object exists; otherwise a click does
      // nothing.
      if (_DORVEVIK.scrMobileSavers != null) {
        _DORVEVIK.scrMobileSavers.showLanding();
      }
    }
    catch (Throwable _t_0) {
      throw new VScriptRuntimeException("btnBack_onClick", _t_0);
    }
  }

  /**
   * Opens the same fixed web address that the message box opens on confirmation.
   */
  public void btnFollow_onClick(Control c) {
    try {
      _DORVEVIK.goToWebPage("http://www.twitter.com/examplebank");
    }
    catch (Throwable _t_0) {
      throw new VScriptRuntimeException("btnFollow_onClick", _t_0);
    }
  }

  public void msgBxGotoTwitter_onDismissed(MessageBox messageBox, int ContextId, int dismissalType, int result, String value) {
    // Only result 0 opens the page; any other result closes the box silently. The try block covers
    // just the navigation call.
    if(result == 0) {
      try {
        _DORVEVIK.goToWebPage("http://www.twitter.com/examplebank");
      }
      catch (Throwable _t_0) {
        throw new VScriptRuntimeException("msgBxGotoTwitter_onDismissed", _t_0);
      }
    }
  }

  @Override
  public void onCreate(Container container) {
    // The check skips creation events from nested containers, so the layout is built only once,
    // for this panel itself.
    if (container == this) {
      TwitterPanel__onCreate(container);
    }
  }

  @Override
  public void onOpen(Container container) {
  }

  @Override
  public void onClose(Container container) {
  }

  @Override
  public void onDeactivate(Container container) {
  }

  @Override
  public void onActivate(Container container) {
  }

  /**
   * Rebuilds the table contents from a new query on the RPC entry set. It can be called again to
   * refresh the list.
   */
  public void setRows() {
    try {
      // The model is cleared before the new query is attached, so the old rows are dropped first.
      // The table is then reloaded and the panel is laid out again to match the new row count.
      mdlEntries.setRows(null);
      MutableDataQuery q = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.createQuery();
      mdlEntries.setRows(q);
      tblEntries.reload();
      layout();
    }
    catch (Throwable _t_0) {
      throw new VScriptRuntimeException("setRows", _t_0);
    }
  }

  public void tblEntries_onCellConfigure(TableViewControl c, CellConfigurationInfo cell, int group) {
    try {
      // Zero height and width are applied to every section configuration this table requests.
      cell.setHeight(0, 0);
      cell.setWidth(0, 0);
    }
    catch (Throwable _t_0) {
      throw new VScriptRuntimeException("tblEntries_onCellConfigure", _t_0);
    }
  }

  public void tblEntries_onCellCreateInfo(TableViewControl c, TableViewCellCreateInfo info, int group, int row) {
    try {
      // Each row gets its own cell panel, initialised through _TwitterCell_ before it is handed to
      // the table.
      info.setPanel(new TwitterCell_(getApplication(), "")._TwitterCell_());
    }
    catch (Throwable _t_0) {
      throw new VScriptRuntimeException("tblEntries_onCellCreateInfo", _t_0);
    }
  }

  public void tblEntries_onCellSize(TableViewControl c, Dimension sizeInfo, int group, int row) {
    try {
      // The height is a base of 95 passed through the application's scaling utility, so the real
      // row height depends on the device's scale.
      sizeInfo.setHeight(_DORVEVIK.uiUtil.getScaledValue(95));
    }
    catch (Throwable _t_0) {
      throw new VScriptRuntimeException("tblEntries_onCellSize", _t_0);
    }
  }
}
