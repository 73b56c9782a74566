package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.BooleanDataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.common.core.bl.vdsc.types.BooleanType;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Checkbox holding a tri-state IBoolean. A null state is reported as null only when the field is
 * nullable; otherwise it reads as unchecked.
 */
public final class CheckboxComponent extends Component implements BooleanDataModel
{
	private static BooleanComponentStyles s_styles = new BooleanComponentStyles();
	private int m_style = s_styles.getDefaultStyle();
	private IBoolean m_checked = Platform.FALSE;

	/**
	 * Name: CheckboxComponent
	 * <p/>
	 * Constructor.
	 *
	 * @param application the application
	 * @param name the name
	 */
	public CheckboxComponent(UIApplication application, String name) {
		super(application, name);
	}

	/**
	 * Name: setStyle
	 * <p/>
	 * Set the style of this component.
	 *
	 * @param style the new style
	 */
	public void setStyle(int style) {
		// Only a real style change re-reads the row and notifies listeners. Setting the same style
		// again fires no event.
		if (m_style != style) {
			m_style = style;
			if (hasRow()) {
				setValueFromRow();
			}

			// if the style has changed, must notify the view
			// to update since the value will display differently.
			fireModelChangeEvent(DataModelChangeEvent.VALUE);
		}
	}

	/**
	 * Name: getChecked
	 * <p/>
	 * Get the checked status of this component.
	 *
	 * @return IBoolean value of the component.
	 */
	public IBoolean getChecked() {
		return m_checked;
	}

	/**
	 * Name: setChecked
	 * <p/>
	 * Set the checked status of this component.
	 *
	 * @param checked the new checked status
	 */
	public void setChecked(IBoolean checked) {
		m_checked = checked;
		// Fires on every call, even when the state is unchanged.
		fireModelChangeEvent(DataModelChangeEvent.VALUE);
	}

	/**
	 * Name: getValue
	 * <p/>
	 * Get the value of this component as a string, formatted according to
	 * the style.
	 *
	 * @return string representation of the checked value
	 */
	@Override
	public String getValue() {
		IBoolean checked = getChecked();
		boolean bChecked;

		// A null state gives null only for nullable fields. Non-nullable fields render it as
		// unchecked.
		if (checked == null) {
			if (isNullable()) {
				return null;
			} else {
				bChecked = false;
			}
		} else {
			bChecked = checked.booleanValue();
		}

		String rc;

		// Style to text: 0 is T/F, 1 is TRUE/FALSE, 2 is Y/N, 3 is YES/NO and 4 is 1/0. Any other
		// style falls back to T/F.
		switch (m_style) {
			case 0:
				rc = (bChecked) ? "T" : "F";
				break;
			case 2:
				rc = (bChecked) ? "Y" : "N";
				break;
			case 1:
				rc = (bChecked) ? "TRUE" : "FALSE";
				break;
			case 4:
				rc = (bChecked) ? "1" : "0";
				break;
			case 3:
				rc = (bChecked) ? "YES" : "NO";
				break;
			default:
				rc = (bChecked) ? "T" : "F";
				break;
		}

		return rc;
	}

	/**
	 * Name: setValue
	 * <p/>
	 * Set the value of this component to the specified string.
	 *
	 * @param value String representation of the checked value.
	 */
	@Override
	public void setValue(String value) {
		super.setValue(value);

		IBoolean checked = null;

		// Null or empty text clears the state and is never decoded.
		if ((value == null) || value.equals("")) {
			checked = null;
		} else {
			BooleanType booleanType = (BooleanType) BooleanType.getInstance();
			try {
				checked = (IBoolean) booleanType.decodeString(value);
			} catch (DataSourceException e) {
				if (getLog().isPrintable(LogConstants.ERROR)) {
					getLog().println(LogConstants.ERROR, "error checking boolean value.", e);
				}

				// Text the boolean type cannot decode is logged and then treated like an empty
				// value.
				checked = null;
			}
		}

		// Non-nullable fields never hold null, so empty or undecodable input becomes FALSE.
		if (isNullable() || checked != null) {
			setChecked(checked);
		} else {
			setChecked(Platform.FALSE);
		}
	}

	/**
	 * Name: getBoolean
	 * <p/>
	 * Get the checked status of this component as a tri-state value.
	 *
	 * @return the tri-state value of the checked property
	 */
	@Override
	public IBoolean getBoolean() {
		return getChecked();
	}

	/**
	 * Name: setBoolean
	 * <p/>
	 * Set the checked status of this component as a tri-state value.
	 *
	 * @param checked the tri-state value of the checked property
	 */
	@Override
	public void setBoolean(IBoolean checked) {
		setChecked(checked);
	}
}
