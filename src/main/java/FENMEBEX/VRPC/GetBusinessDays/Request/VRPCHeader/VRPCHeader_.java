/*
 * Describes the header rows of the GetBusinessDays request and fills them in. The _VRPCHeader_
 * initializer creates the four string attributes and stores the owning request. prepareVRPC later
 * writes two header rows through that stored request, so the initializer must run first; if it has
 * not, prepareVRPC dereferences a null field and fails with a wrapped exception.
 */
package FENMEBEX.VRPC.GetBusinessDays.Request.VRPCHeader;

import FENMEBEX.VRPC.GetBusinessDays.GetBusinessDays_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_
extends VRPCInputDataObject
{
	// attributes:
	public StringAttribute Name;
	public StringAttribute Namespace;
	public StringAttribute Value;
	/**
	 * Created along with the header columns, but prepareVRPC never sets it.
	 */
	public StringAttribute v_vms_key_attr_;
	// references:
	public GetBusinessDays_ _GetBusinessDays;
	
	public VRPCHeader_ (VRPCRequest _VRPCRequest, String _S_prefix_instance)
	{
		super (_VRPCRequest, _S_prefix_instance);
	}
	
	public VRPCHeader_  _D_VRPCHeader_  ()
	{
		return this;
	}
	
	// instance:
	public VRPCHeader_  _VRPCHeader_  ()
	{
		// Any failure here, including a failed cast of getRequest() to GetBusinessDays_, is
		// rethrown as a VScriptRuntimeException tagged with this method's name.
		try
		{
			// The second argument is the attribute name and the third prefixes it with the type
			// name, so Name becomes VRPCHeader.Name.
			Name                = new StringAttribute       (this, "Name"                , "VRPCHeader.Name"                );
			Namespace           = new StringAttribute       (this, "Namespace"           , "VRPCHeader.Namespace"           );
			Value               = new StringAttribute       (this, "Value"               , "VRPCHeader.Value"               );
			v_vms_key_attr_     = new StringAttribute       (this, "v_vms_key_attr_"     , "VRPCHeader.v_vms_key_attr_"     );

			_GetBusinessDays    = (GetBusinessDays_   )getRequest ();

			return this;
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException ("_VRPCHeader_", t);
		}
	}
	
	public void prepareVRPC ()
	{
		try
		{
			// two header rows: requesting application and called service
			{
				// Both rows are taken from the request's VRPCHeader field rather than from this.
				// They share one namespace and differ only in Name and Value.
				DataRow dtRwHeader=_GetBusinessDays.VRPCHeader.getNewRow();
				DataRow dtRwHeader2=_GetBusinessDays.VRPCHeader.getNewRow();
				_GetBusinessDays.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader);
				_GetBusinessDays.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader);
				_GetBusinessDays.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader);         
				
				_GetBusinessDays.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader2);
				_GetBusinessDays.VRPCHeader.Name.setStringValue("Service", dtRwHeader2);
				_GetBusinessDays.VRPCHeader.Value.setStringValue("dgw2.GetBusinessDays", dtRwHeader2);

				// applyUpdates is called only after all three values have been set on both rows.
				dtRwHeader.applyUpdates();
				dtRwHeader2.applyUpdates();
			}
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException ("prepareVRPC", t);
		}
	}
}
