package DORVEVIK.Common.Utils.DataUtil;

import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIObject;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Shared money, string and date helpers. The constructor only registers the object; _DataUtil_
 * must run before any method that reaches _DORVEVIK, or those calls fail with a null pointer
 * wrapped in VScriptRuntimeException.
 */
public class DataUtil_ extends UIObject
{
	public DORVEVIK_ _DORVEVIK;
	public int MAX_MONEY_LENGTH;
	public int MAX_MEMO_LENGTH;

	public DataUtil_ _this;
	
	public DataUtil_(UIApplication app, String name)
	{
		
		super(app,name);
	}

	@Override
	public void destroy()
	{
		try
		{
			_D_DataUtil_();
			super.destroy();
		}
		catch(Throwable t)
		{
			// Every failure, including a null argument, is rethrown as VScriptRuntimeException
			// tagged with the method name; the same pattern repeats in every method below.
			throw new VScriptRuntimeException("destroy",t);
		}
	}
	
	public DataUtil_ _D_DataUtil_()
	{
		
		return this;
	}
	
	public DataUtil_ _DataUtil_()
	{
		try
		{
			_DORVEVIK = ((DORVEVIK_) getApplication());
			
			// Limits are set here rather than in the constructor, so they read 0 until _DataUtil_
			// has run.
			MAX_MONEY_LENGTH = 10;
			MAX_MEMO_LENGTH = 32;
			
			return this;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("_DataUtil_",t);
		}
	}
			
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isAmountValid: validates amount
		PARAMS: (str) - amount
		RETURNS: true if valid, false if not
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isAmountValid(String strAmount)
	{
		try
		{
			int lowestInvalidPositionOfDot;
			int firstDecimalPosition;
			boolean result;
			
			// require a non blank input
			if (isEmpty(strAmount))
			{
				result = false;
			}
			else
			{
				// Text the parser accepts is checked as given; only rejected text is scrubbed of
				// "$" and commas and tried once more.
				if (!Platform.isDouble(strAmount))
				{
					strAmount = scrubMoneyString(strAmount);
					if (!Platform.isDouble(strAmount))
					{
						// not scientific notation, not a double, not valid
						return false;
					}
				}
			
				firstDecimalPosition = strAmount.indexOf(".");
				
				if (firstDecimalPosition == -1)
				{
					// No decimal point.
					result = true;
					
				}
				else
				{
					// There is a decimal point.
					lowestInvalidPositionOfDot = strAmount.length() - 3;
					// Allows at most two digits after the first dot. "12.345" has length 6, so the
					// limit is 3; the dot at 2 is below it, so it fails and the message box is
					// shown. "12.34" has limit 2 and the dot at 2, so it passes.
					if (firstDecimalPosition < lowestInvalidPositionOfDot)
					{
						// decimal point is too far to the left for there to only be 1 or 2 digits past the first decimal point
						_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_INVALID_AMOUNT.getString(), _DORVEVIK.arLstOk, 0);
						result = false;
					}
					else
					{
						// acceptable placement of decimal point leaves us with a reasonable level of precision
						result = true;
					}
				}
			}
			
			return result;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("isAmountValid",t);
		}
	}
			
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isAmountValid: validates amount
		PARAMS: strAmount (str) - amount
		RETURNS: true if valid, false if not
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isAmountValid(String strAmount, double minAmount, double maxAmount, String overTheLimitMessage)
	{
		try
		{
			boolean result;
			// Scrubbing first means "$1,200.50" is both checked and parsed as "1200.50".
			strAmount = scrubMoneyString(strAmount);
			
			// if not a valid numeric, return false
			if(isAmountValid(strAmount) == false)
			{
				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_INVALID_AMOUNT.getString(), _DORVEVIK.arLstOk, 0);
				result =  false;
			}
			else
			{
				double dblAmount =  Platform.parseDouble(strAmount);
				// Both bounds are inclusive: an amount equal to minAmount or maxAmount passes.
				// Only the upper bound shows the caller's own message.
				if (dblAmount < minAmount)
				{
					_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_INVALID_AMOUNT.getString(), _DORVEVIK.arLstOk, 0);
					result =  false;
				}
				else if (dblAmount > maxAmount)
				{
					_DORVEVIK.msgBxAsk.ask(0, false, null, overTheLimitMessage, _DORVEVIK.arLstOk, 0);
					result =  false;
				}
				else
				{
					result =  true;
				}
			}
			
			return result;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("isAmountValid",t);
		}
	}
			
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isEmpty: checks for empty string
		PARAMS VALUE (str): string to check
		RETURNS:  true or false
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isEmpty(String value)
	{
		try
		{
			// The literal text "null" also counts as empty, so it is never treated as a value.
			return(value== null || value.equals("")|| value.equals("null"));
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("isEmpty",t);
		}
	}
			
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		isValidComment: checks whether or not a string contains only valid characters for
		an VDSC comment
		
		PARAM: comment* (str): the comment to check
		RETURNS: true or false
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean isValidComment(String strComment)
	{
		try
		{
			String c;
			int strLength;
			int idx;
			
			// Null, empty and "null" comments are accepted.
			if(!isEmpty(strComment))
			{
				strLength = strComment.length() - 1;
				
				// check for invalid characters
				idx = StringUtils.indexOfNonLetterOrDigit(strComment);
				// Letters and digits are always allowed; any other character must be one of - , !
				// ; $ ? : or a space. strLength is the last valid index, so the scan ends past the
				// end or when the search returns a negative index.
				while(idx > -1 && idx <= strLength)
				{
					c = StringUtils.substring(strComment,idx, idx + 1);
					if(!(c.equals("-") || c.equals(",") || c.equals("!") || c.equals(";") || c.equals("$") || c.equals("?") || c.equals(":") || c.equals(" ")))
					{
						return false;
					}
					// find the next occurance
					idx = StringUtils.indexOfNonLetterOrDigit(strComment,idx+1);
				}
			}
			return true;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("isValidComment",t);
		}
	}

	/*//////////////////////////////////////////////////////////////////////////////////////////////
	patternMatch: Does a search for a smaller string in a larger string.
	PARAMS:  	strFull (str) - full string to search through
				strSub (str) - string to match.
	RETURNS: false if no match, true if a match.
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public boolean patternMatch(String strFull, String strSub)
	{
		try
		{
			int fullLength;
			int subLength;
			boolean result = false;
			
			fullLength = strFull.length();
			subLength  = strSub.length();
			
			// Plain character-by-character scan. An empty strSub matches at position 0 and returns
			// true; a strSub longer than strFull skips the loop and returns false.
			for(int i=0; i<=(fullLength-subLength);i++)
			{
				int j=0;
				
				while(j<subLength && (strFull.charAt(i+j) == strSub.charAt(j)))
				{
					j++;
				}			
				
				if(j == subLength)
				{
					result = true;
					break;
				}
				else
				{
					result = false;
				}
			}
			
			return result;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("patternMatch",t);
		}
	}

	/*//////////////////////////////////////////////////////////////////////////////////////////////
		Date utility function to translate a month value into a string for the UI
		
		PARAMS: nMonth (int) - month of year (0 - 11)
				
		RETURNS: three character month name, or an empty string
	//////////////////////////////////////////////////////////////////////////////////////////////*/

	//DATE: 3 characters for the month
	public String date2Mon3Chars(int nMonth)
	{
		String name;
		
		// Months are zero-based; strDate2DateMS passes dt.month() straight in. Anything outside 0
		// to 11 gives "".
		switch(nMonth)
		{
			case 0:
				name = "Jan";
			break;
			case 1:
				name = "Feb";
			break;
			case 2:
				name = "Mar";
			break;
			case 3:
				name = "Apr";
			break;
			case 4:
				name = "May";
			break;
			case 5:
				name = "Jun";
			break;
			case 6:
				name = "Jul";
			break;
			case 7:
				name = "Aug";
			break;
			case 8:
				name = "Sep";
			break;
			case 9:
				name = "Oct";
			break;
			case 10:
				name = "Nov";
			break;
			case 11:
				name = "Dec";
			break;
			default:
				name = "";
		}
		
		return(name);
	}

	/*/////////////////////////////////////////////////////////////////////////////	
		getFormattedEOAvailableBalance
		This functions takes a Monetary Amount as a String and returns the 
		String formatted with precision, ie "$600.00".
	//////////////////////////////////////////////////////////////////////////////*/
	public String getFormattedEOAvailableBalance(String sMonetaryAmount)
	{
		try
		{
			NumberFormatComponent nfm = new NumberFormatComponent(getApplication(), "nfm");
			String sPrefix = "$";
			nfm.setPrefix(sPrefix);
			nfm.setPrecision(2);
			// Negative amounts come out in parentheses instead of with a minus sign. A null amount
			// leaves the value unset, so the component's default text is returned.
			nfm.setNegativeAsParentheses(true);
			if (sMonetaryAmount != null)
			{
				double cAmtAvailable = Platform.parseDouble(sMonetaryAmount);
				nfm.setValue(cAmtAvailable);
			}
			return nfm.getText();
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("getFormattedEOAvailableBalance",t);
		}
	}
	
	/*//////////////////////////////////////////////////////////////////////////////////////////////
		REMOVE leading dollar sign

		Parameters:
		
		sMoney (str) - money or iIntegerTData to be modified
		
		Return values:
		
		str containing money without leading dollar sign
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public String removeLeadingDollarSign(String sMoney)
	{
		try
		{
			String s;
			s = sMoney;
			// Only one "$" at the start, after any leading blanks, is removed together with those
			// blanks; a "$" anywhere else stays. Null input throws.
			if ((sMoney.trim().indexOf("$") == 0 ))
			{
				s = sMoney.substring(sMoney.indexOf("$") + 1);
			}
			return s;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("removeLeadingDollarSign",t);
		}
	}
			
	/*//////////////////////////////////////////////////////////////////////////////////////////////
	!! THIS IS EXTREMELY IMPORTANT. CALL THIS ANYTIME YOU PARSE A $ AMOUNT !!
	
	scrubMoneyString: cleans a string money value. Removes any prepending $,
	and removes , commas.
	
	params:  sMoney (str) - money or IntegerTData to be modified
	returns: the cleaned string, or an empty string for empty input
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public String scrubMoneyString(String sMoney)
	{
		try
		{
			String result;
			
			if (isEmpty(sMoney))
			{
				result = "";
			}
			else
			{	
				// Order matters: trim, then drop every comma, then drop one leading "$".
				// "$1,234.50" becomes "1234.50". Null, "" and "null" all return "".
				String trimmed = sMoney.trim();
				
				// Should the initial $ sign just be stripped off or should we make sure it's only in the right place??
				String removedDollarSign = removeLeadingDollarSign(_DORVEVIK.dataUtil.stripCommas(trimmed));
				
				return removedDollarSign;
			}
			
			return result;	
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("scrubMoneyString",t);
		}
	}

	/*//////////////////////////////////////////////////////////////////////////////////////////////
		PARAMS: dt - date 
		
		strDate2DateMS converts a value of type IDate to a display String
	//////////////////////////////////////////////////////////////////////////////////////////////*/
	public String strDate2DateMS(IDate dt)
	{
		try
		{
			String ret;
			String col;
			int hour;
			
			ret = _DORVEVIK.dataUtil.date2Mon3Chars(dt.month());
			ret += " " + dt.day();
			
			// 12-hour clock: hour 0 shows as 12 AM, 12 stays 12 PM, 15 becomes 3 PM.
			hour = dt.hour();
			// Takes characters 13 to 15 of the date's string form and places them right after the
			// hour; a string shorter than 16 characters throws.
			col = dt.toString().substring(13,16);
			
			if(hour < 12)
			{
				if(hour == 0)
				{
					hour = 12;
				}
				
				ret += " at " + hour + col + " AM";
			}
			else
			{
				if(hour > 12)
				{
					hour = hour - 12;
				}
				
				ret += " at " + hour + col + " PM";
			}
	
			return ret;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("strDate2DateMS",t);
		}
	}

	/*
		Here are a series of helper functions
	*/
	public String stripCommas(String text)
	{
		try
		{
			// Removes every comma, not just thousands separators.
			return StringUtils.replace(text, ",", "");
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("stripCommas",t);
		}
	}

	/**
	 * Removes every "$", unlike removeLeadingDollarSign, which removes only a leading one.
	 */
	public String stripDollarSign(String text)
	{
		try
		{
			return StringUtils.replace(text, "$", "");
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("stripDollarSign",t);
		}
	}

	public String stripLeftPara(String text)
	{
		try
		{
			return StringUtils.replace(text, "(", "");
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("stripLeftPara",t);
		}
	}

	public String stripRightPara(String text)
	{
		try
		{
			return StringUtils.replace(text, ")", "");
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("stripRightPara",t);
		}
	}


	public void clearSensitiveData()
	{
		// Values are overwritten with "#####" rather than nulled, so isEmpty reports them as
		// non-empty afterwards.
		try
		{
			// Clear Variables containing sensitive info 
			_DORVEVIK.savedUsername = "#####";
			_DORVEVIK.USER_CIF = "#####";
			_DORVEVIK.strCustomerIDInputted = "#####";
			_DORVEVIK.strSavedSaverID = "#####";
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("clearSensitiveData",t);
		}
	}
}
/*- vdsc:dataUtil_ -------------------------------------------------------------------------
   dataUtil_ contains functions that are used for miscellaneous data manipulation
*/
