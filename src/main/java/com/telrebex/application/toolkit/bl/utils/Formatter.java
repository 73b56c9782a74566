/*
 * Builds display strings from data row attributes. Each name in the attribute list is read from
 * the row as a string, and a null or empty value becomes an empty string. A read failure is logged
 * as a warning and replaced with "ERROR", and the resulting array is passed to an IFormat.
 * formatStringFromValues applies the same empty-value rules to values already held in a list, and
 * getFullName joins a last name and a first name.
 */
package com.telrebex.application.toolkit.bl.utils;

import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.common.toolkit.bl.IFormat;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * String formatting helpers for data row attributes.
 *
 */
public class Formatter {


	/**
	 * Null or blank parts are skipped, and the separator is added only when both parts remain:
	 * ("John", "Smith") gives "Smith, John", (null, "Smith") gives "Smith", and two blanks give an
	 * empty string. Non-blank parts are appended untrimmed.
	 */
	public static String getFullName(String firstName, String lastName) {
		StringBuffer nameBuffer = new StringBuffer();
		if(lastName != null && lastName.trim().length() > 0) {
			nameBuffer.append(lastName);
		}
		if(firstName != null  && firstName.trim().length() > 0) {
			if(nameBuffer.length() > 0) {
				nameBuffer.append(", ");
			}
			nameBuffer.append(firstName);
		}		
		return nameBuffer.toString();
	}
	
	/**
	 * Just get first attribute in the list as string
	 * @param log
	 * @param attributeValues
	 * @param attributesList
	 * @return
	 */
	public static String firstAttributeValue(ILog log, DataRow attributeValues, List attributesList) {
		// Returns null when the list or the row is null or the list is empty; only the first
		// attribute is read and any others are ignored.
		if(attributesList != null && attributesList.length() >= 1 && attributeValues != null) {
			String attributeName = attributesList.getItem(0);
			try {
				return attributeValues.getString(attributeName);
			} catch (DataSourceException e) {
				log.println(LogConstants.WARNING,"Error formatting attributes",e);
				return "ERROR";
			}
		}
		return null;
	}
	
	/**
	 * Formats attribute values using specified format
	 * @param log
	 * @param format
	 * @param attributeValues
	 * @param attributesList
	 * @return
	 */
	public static String formatString(ILog log, IFormat format, DataRow attributeValues, List attributesList) {
		
		if (attributesList == null || attributesList.length() == 0) {
			return null;
		}

		if(attributeValues == null) {
			return null;
		}
		final int n = attributesList.length();
		final String[] attributes = new String[n];
		// Set to false only by a non-empty value that was read successfully; "ERROR" placeholders
		// leave it true. So if every read fails, the result is an empty string rather than the
		// error markers, unless the single-attribute shortcut below applies first.
		boolean allNull = true;
		for(int i=0; i<n; i++) {
			final String attribute = attributesList.getItem(i);
			try {
				final String value = attributeValues.getString(attribute);
				if(value != null && value.length() > 0) {
					attributes[i] = value;
					allNull = false;
				} else {
					attributes[i] = "";
				}
			} catch (DataSourceException e) {
				log.println(LogConstants.WARNING,"Error formatting attributes",e);
				attributes[i] = "ERROR";
			}
		}
		
		// With one attribute and no format, the value is returned as it is, which can be "" or
		// "ERROR". Otherwise format must be non-null unless every value was empty.
		if (format == null && attributes.length == 1) {
			return attributes[0];
		}

		if (allNull) {
			return "";
		}
		return format.format(attributes);
	}

	public static String formatStringFromValues(IFormat format, List values) {
		// Null when the list is null or has no items, matching formatString's empty-list rule.
		final int n = values != null ? values.length() : 0;
		if (values == null || n == 0) {
			return null;
		}
		boolean allNull = true;
		final String[] s = new String[n];
		for (int i = 0; i < n; i++) {
			final String value = values.getItem(i);
			if (value != null && value.length() > 0) {
				s[i] = value;
				allNull = false;
			} else {
				s[i] = "";
			}
		}
		// As in formatString, a single value with no format is returned directly, and an all-empty
		// list gives "" without calling format.
		if (format == null && n == 1) {
			return s[0];
		}
		if (allNull) {
			return "";
		}
		return format.format(s);
	}
}
