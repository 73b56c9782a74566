package com.telrebex.common.toolkit.bl.datasource;

import com.telrebex.common.toolkit.bl.IClass;
import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * <CODE>DataSourceException</CODE> is a base class for exceptions that
 * may occur while dealing with a data source.
 */
public class DataSourceException
	extends WrappedException
	{


	/**
	 * Empty parameter array.
	 */
	protected static final Object[] EMPTY_PARAM = new Object[0];


	/**
	 * Constructs a new data source exception with a system error.
	 * @param errorMessage Exception message.
	 */
	public DataSourceException(
		String errorMessage)
		{
		// The message-only forms fall back to the same default system error ID that the
		// no-argument constructor uses.
		this(errorMessage,ErrorCodes.ERR_DATASOURCE_GENERAL);
		}


	/**
	 * Constructs a new data source exception with a system error.
	 *
	 * @param errorMessage Exception message.
	 * @param cause        Cause of the exception.
	 */
	public DataSourceException(
		String    errorMessage,
		Throwable cause)
		{
		this(errorMessage,cause,ErrorCodes.ERR_DATASOURCE_GENERAL);
		}


	/**
	 * Constructs a new data source exception with a system error.
	 */
	public DataSourceException()
		{
		// This uses the default system error ID with no parameters.
		this(ErrorCodes.ERR_DATASOURCE_GENERAL);
		}


	/**
	 * Constructs a new data source exception.
	 */
	public DataSourceException(
		int errorID)
		{
		// The cast picks the Object[] form of the base constructor for a null parameter list.
		super(errorID,(Object[])null);
		}


	/**
	 * Constructs a new data source exception.
	 */
	public DataSourceException(
		int      errorID,
		Object[] errorParam)
		{
		super(errorID,errorParam);
		}


	/**
	 * Constructs a new wrapped exception with a system error.
	 *
	 * @param cause Cause of the exception.
	 */
	public DataSourceException(
		Throwable cause)
		{
		super(cause);
		}


	/**
	 * Constructs a new wrapped exception.
	 *
	 * @param errorID ID for the error that occurred.
	 * @param cause   Cause of the exception.
	 */
	public DataSourceException(
		int       errorID,
		Throwable cause)
		{
		// When only a cause is given, the shared empty array is passed instead of null as the
		// parameter list.
		super(errorID,EMPTY_PARAM,cause);
		}


	/**
	 * Constructs a new data source exception with a single object param.
	 *
	 * @param errorID    ID for the error that occurred.
	 * @param errorParam Error parameter that describes an object.
	 */
	public DataSourceException(
		int    errorID,
		Object errorParam)
		{
		// The object is turned into a string when the exception is built, so the message reflects
		// the object's state at that moment.
		super(errorID,new Object[]{Platform.toString(errorParam)});
		}


	/**
	 * Constructs a new data source exception with two string error params.
	 *
	 * @param errorID     ID for the error that occurred.
	 * @param errorParam1 First error parameter.
	 * @param errorParam2 Second error parameter.
	 */
	public DataSourceException(
		int    errorID,
		String errorParam1,
		String errorParam2)
		{
		super(errorID,new Object[]{errorParam1,errorParam2});
		}


	/**
	 * Constructs a new data source exception with two string error params.
	 *
	 * @param errorID     ID for the error that occurred.
	 * @param errorParam1 First error parameter.
	 * @param errorParam2 Second error parameter.
	 * @param cause       Cause of the exception.
	 */
	public DataSourceException(
		int       errorID,
		String    errorParam1,
		String    errorParam2,
		Throwable cause)
		{
		super(errorID,new Object[]{errorParam1,errorParam2},cause);
		}


	/**
	 * Constructs a new data source exception with three string error params.
	 *
	 * @param errorID      ID for the error that occurred.
	 * @param errorParam1  First error parameter.
	 * @param errorParam2  Second error parameter.
	 * @param errorParam3  Third error parameter.
	 */
	public DataSourceException(
		int    errorID,
		String errorParam1,
		String errorParam2,
		String errorParam3)
		{
		super(errorID,new Object[]{errorParam1,errorParam2,errorParam3});
		}


	/**
	 * Constructs a new data source exception when a message is already available.
	 *
	 * @param message  Message that describes the exception.
	 * @param errorID  ID for the error that occurred.
	 */
	public DataSourceException(
		String message,
		int    errorID)
		{
		super(message,errorID);
		}


	/**
	 * Constructs a new data source exception when a message is already available.
	 *
	 * @param message  Message that describes the exception.
	 * @param cause    Cause of the exception.
	 * @param errorID  ID for the error that occurred.
	 */
	public DataSourceException(
		String    message,
		Throwable cause,
		int       errorID)
		{
		super(message,cause,errorID);
		}


	/**
	 * Constructs a new data source exception with an error parameter array.
	 *
	 * @param errorID      ID for the error that occurred.
	 * @param errorParam   Parameter array for the error.
	 * @param cause        Cause of the exception.
	 */
	public DataSourceException(
		int       errorID,
		Object    errorParam[],
		Throwable cause)
		{
		super(errorID,errorParam,cause);
		}


	/**
	 * Gets a class name from the specified object.
	 *
	 * @param object Object to have its class name presented.
	 * @return The class name from the specified object.
	 */
	private static String getClassName(
		Object object)
		{
		// A String is returned unchanged, an IClass reports its own name, and any other object
		// gives its runtime class name. A null object gives null.
		return (object instanceof String)
		       ? (String)object
		       : ((object instanceof IClass)
		         ? ((IClass)object).getName()
		         : ((object != null)
		           ? Platform.getClass(object).getName()
		           : null));
		}


	/**
	 * Constructs a new data source exception with a string and an object error param.
	 *
	 * @param errorID      ID for the error that occurred.
	 * @param errorParam1  First error parameter.
	 * @param errorParam2  Object that will have its class name presented.
	 */
	public DataSourceException(
		int    errorID,
		String errorParam1,
		Object errorParam2)
		{
		// The second parameter is reduced to a class name through getClassName, so a null object
		// produces a null parameter.
		super(errorID,new Object[]{errorParam1,getClassName(errorParam2)});
		}


	/**
	 * Wraps an exception in a data source exception.
	 *
	 * @param cause       Cause of the exception.
	 * @param errorMessage Error message.
	 * @param context      Context for the exception.
	 * @return The newly created data source exception.
	 */
	public static DataSourceException
		wrap(
			Throwable cause,
			String    errorMessage,
			Object    context)
		{
		// Any DataSourceException, including a subclass, is returned as it is and never wrapped
		// twice, but then errorMessage and context are dropped. Anything else is wrapped with the
		// cause, the message and the context class name as three parameters.
		return (DataSourceException.class.isInstance(cause))
		       ? (DataSourceException)cause
		       : (new DataSourceException(ErrorCodes.ERR_DATASOURCE_EXCEPTION
		                                 ,new Object[]{cause
		                                              ,errorMessage
		                                              ,getClassName(context)}
		                                 ,cause));
		}


	/**
	 * Prints an exception out to the wrapper log.
	 *
	 * @param wrapperLog   Wrapper log to be printed to.
	 * @param errorMessage Error message associated with the exception.
	 * @param context      Context for the exception.
	 * @param exception    Exception that occurred.
	 */
	public static void
		println(
			WrapperLog wrapperLog,
			String     errorMessage,
			Object     context,
			Throwable  exception)
		{
		// This formats the same error ID and parameter layout as wrap, so logged and thrown forms
		// carry the same details. The wrapperLog must not be null.
		wrapperLog.println(LogConstants.ERROR,
		                   Platform.getErrorString(ErrorCodes.ERR_DATASOURCE_EXCEPTION
		                                          ,new Object[]{exception
		                                                       ,errorMessage
		                                                       ,getClassName(context)})
		                  ,exception);
		}


	/**
	 * Gets a Data Source exception for when an operation is not implemented.
	 *
	 * @param  operation   The operation.
	 * @param  object      The object requiring the operation.
	 * @return A Data Source exception for when an operation is not implemented.
	 */
	public static DataSourceException
		operationNotImplemented(
			String   operation,
			Object   object)
		{
		// The operation and the class name of the object become the two error parameters, through
		// the String-and-Object constructor.
		return (new DataSourceException(ErrorCodes.ERR_DATASOURCE_OPERATION_NOT_IMPLEMENTED
		                               ,operation
		                               ,object));
		}


	} // class DataSourceException
