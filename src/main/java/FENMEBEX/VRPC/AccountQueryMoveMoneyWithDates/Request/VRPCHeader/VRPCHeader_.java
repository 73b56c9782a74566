/*
 * Writes the two gateway header rows sent with the AccountQueryMoveMoneyWithDates request.
 * _VRPCHeader_ creates the Name, Namespace and Value attributes and caches the owning request.
 * prepareVRPC then adds both rows through that request's VRPCHeader member and applies them.
 */
package FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Request.VRPCHeader;

import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.AccountQueryMoveMoneyWithDates_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject
{
public	 VRPCHeader_(VRPCRequest aVDSCForegroundRequest, String alias)
	{
		super(aVDSCForegroundRequest, alias);
	}

	public VRPCHeader_ _D_VRPCHeader_()
	{
		return this;
	}
	
	/**
	 * Chained after the constructor and returns this. It must run before prepareVRPC, which
	 * dereferences _AccountQueryMoveMoneyWithDates.
	 */
	public VRPCHeader_ _VRPCHeader_()
	{
		try
		{
			Name = new StringAttribute( this, "Name", "VRPCHeader.Name");
			Namespace = new StringAttribute( this, "Namespace", "VRPCHeader.Namespace");
			Value = new StringAttribute( this, "Value", "VRPCHeader.Value");
			v_vms_key_attr_ = new StringAttribute( this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");

			_AccountQueryMoveMoneyWithDates = (AccountQueryMoveMoneyWithDates_) getRequest();
			return this;
		}
		catch (Throwable th)
		{
			throw new VScriptRuntimeException("_VRPCHeader_", th);
		}
	}

	public void prepareVRPC()
	{
		try
		{
			// Both rows are obtained before any value is set, and each setter below picks its row
			// through the DataRow argument.
			DataRow dtRwHeader = _AccountQueryMoveMoneyWithDates.VRPCHeader.getNewRow();

			DataRow dtRwHeader2 = _AccountQueryMoveMoneyWithDates.VRPCHeader.getNewRow();

			// The first row identifies the caller, with name Requester_Application and value
			// Mobile. The second row uses the same namespace and names the target service
			// account.AccountQueryMoveMoneyWithDates.
			_AccountQueryMoveMoneyWithDates.VRPCHeader.Namespace.setStringValue( "urn:gw-headers-100", dtRwHeader);
			_AccountQueryMoveMoneyWithDates.VRPCHeader.Name.setStringValue( "Requester_Application", dtRwHeader);
			_AccountQueryMoveMoneyWithDates.VRPCHeader.Value.setStringValue( "Mobile", dtRwHeader);

			_AccountQueryMoveMoneyWithDates.VRPCHeader.Namespace.setStringValue( "urn:gw-headers-100", dtRwHeader2);
			_AccountQueryMoveMoneyWithDates.VRPCHeader.Name.setStringValue( "Service", dtRwHeader2);
			_AccountQueryMoveMoneyWithDates.VRPCHeader.Value.setStringValue( "account.AccountQueryMoveMoneyWithDates", dtRwHeader2);


			// The rows are applied one at a time, caller row first and then service row, after
			// both are fully populated.
			dtRwHeader.applyUpdates();
			dtRwHeader2.applyUpdates();

		}
		catch (Throwable th)
		{
			throw new VScriptRuntimeException("prepareVRPC", th);
		}
	}

	// Document level for VRPCInputDataObject VRPCHeader_
	public StringAttribute Name;
	public StringAttribute Namespace;
	public StringAttribute Value;
	public StringAttribute v_vms_key_attr_;
	public AccountQueryMoveMoneyWithDates_ _AccountQueryMoveMoneyWithDates;
}
