/*
 * Implements a table view cell that shows a text label between a left and a right image, in either
 * a Bump or an Email look. The `blnEmail` flag selects the look and is set through `setIsEmail`.
 * The flag is read only when the cell-info event arrives, so it must be set before that event to
 * take effect. Selection events switch the holder panel's rounded background between a highlight
 * colour and white. The creation and teardown order matches the chooser panel: construct, chain
 * `_P2PBumpChooserCell_()` to create children and register listeners, and let `destroy` remove the
 * listeners before the superclass teardown.
 */
package DORVEVIK.P2P.P2PBumpChooserCell;

import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.TableViewCellListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.application.toolkit.ui.panel.TableViewPanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class P2PBumpChooserCell_ extends TableViewCell implements ContainerListener, TableViewCellListener
{

//DesignerBegin: Custom code members - do not modify this line
public DORVEVIK_ _DORVEVIK;
/**
 * False, the initial value, selects the Bump look and true selects the Email look; changes show
 * only at the next cell-info event.
 */
public boolean blnEmail;
//DesignerEnd: Custom code members - do not modify this line

	public P2PBumpChooserCell_(UIApplication application, String name)
	{
		super(application, name);
	}

	public void destroy()
	{
		try
		{
			_D_P2PBumpChooserCell_();
			super.destroy();
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException("destroy", e);
		}
	}

	/**
	 * Removes the two self-registrations made in `_P2PBumpChooserCell_`.
	 */
	public P2PBumpChooserCell_ _D_P2PBumpChooserCell_()
	{
		try
		{
			removeListener(this);
			removeListener(this);

			return this;
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException("_D_P2PBumpChooserCell_", e);
		}
	}

	/**
	 * Chained initialiser returning `this`; it creates the child controls and resets `blnEmail` to
	 * false.
	 */
	public P2PBumpChooserCell_ _P2PBumpChooserCell_()
	{
		try
		{
			_DORVEVIK = (DORVEVIK_) getApplication();
			picBxLeft = new ImageControl(getApplication(), "picBxLeft");
			lblBorE = new LabelControl(getApplication(), "lblBorE");
			picBxRight = new ImageControl(getApplication(), "picBxRight");
			tblPnlHolder = new TablePanel(getApplication(), "tblPnlHolder");
			blnEmail = false;
			bumpButton = new BackgroundButtonControl(getApplication(), "bumpButton");
			// Self-registration is what routes this cell's create, cell-info and selection
			// callbacks to the handlers below.
			addListener(this);
			addListener(this);

			return this;
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException("_P2PBumpChooserCell_", e);
		}
	}

	/**
	 * Sets the label text and both side images for the current flag. Only the Email branch changes
	 * the holder panel's columns and gap, and the Bump branch leaves them as they already are.
	 */
	public void P2PBumpChooserCell__onCellInfo(TableViewCell t, CellInfo i, int h, int r)
	{
		try
		{
			_DORVEVIK.logApp.log(30, "on cell info: Cell");
			if (blnEmail == false)
			{
				lblBorE.setText("Bump");
				picBxLeft.setImage(_DORVEVIK.Images.imgSetupBumpLeft.getImage());
				picBxRight.setImage(_DORVEVIK.Images.imgSetupBumpRight.getImage());
			}
			else
			{
				// The holder's middle column gets (2, 40) and its outer columns (0, 0), the same
				// pattern `onCreate` applies to the cell with (2, 32).
				tblPnlHolder.setColumnWidth(0, 0, 0);
				tblPnlHolder.setColumnWidth(1, 2, 40);
				tblPnlHolder.setColumnWidth(2, 0, 0);
				tblPnlHolder.setHGap(3);
				lblBorE.setText("Email");
				picBxLeft.setImage(_DORVEVIK.Images.imgP2PEmailLeft.getImage());
				picBxRight.setImage(_DORVEVIK.Images.imgP2PEmailRight.getImage());
			}
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("P2PBumpChooserCell__onCellInfo", e);
		}
	}

	public void onInfo(TableViewPanel p, CellInfo i, int h, int o)
	{
	}

	public void onEditing(TableViewCell c, boolean b, boolean e)
	{
	}

	/**
	 * Cell-info events for other cells are ignored.
	 */
	public void onCellInfo(TableViewCell t, CellInfo i, int h, int r)
	{
		if (t == this)
			P2PBumpChooserCell__onCellInfo(t, i, h, r);
	}

	public void onPrepareForReuse(TableViewCell t)
	{
	}

	public void P2PBumpChooserCell__onSelected(TableViewCell t, boolean s)
	{
		try
		{
			// Both backgrounds use the same border colour and width 1, so only the fill changes on
			// selection.
			if (s)
				tblPnlHolder.setBackground(Background.createColorRoundedBackground(Colors_.ING_ORANGE, Colors_.ING_TABLE_BORDER, 1));
			else
				tblPnlHolder.setBackground(Background.createColorRoundedBackground(ApplicationColors.White, Colors_.ING_TABLE_BORDER, 1));
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("P2PBumpChooserCell__onSelected", e);
		}
	}

	public void onSelected(TableViewCell t, boolean s)
	{
		if (t == this)
			P2PBumpChooserCell__onSelected(t, s);
	}

	/**
	 * Runs once on the cell's create event and sets only the cell's three column widths.
	 */
	public void P2PBumpChooserCell__onCreate(Container c)
	{
		try
		{
			setColumnWidth(0, 0, 0);
			setColumnWidth(1, 2, 32);
			setColumnWidth(2, 0, 0);
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("P2PBumpChooserCell__onCreate", e);
		}
	}

	public void applyVisualStyle(Widget widget, Stylizable style)
	{
	}

//DesignerBegin: VisualStyle handlers - do not modify this line

//DesignerEnd: VisualStyle handlers - do not modify this line

	public ImageControl picBxLeft;
	public LabelControl lblBorE;
	public ImageControl picBxRight;
	public TablePanel tblPnlHolder;
	public BackgroundButtonControl bumpButton;

	public void onCreate(Container c)
	{
		if (c == this)
			P2PBumpChooserCell__onCreate(c);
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
	 * Only stores the flag; nothing is redrawn until the next cell-info event reads it.
	 */
	public void setIsEmail(boolean blnIsEmail)
	{
		try
		{
			blnEmail = blnIsEmail;
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("setIsEmail", e);
		}
	}
}
