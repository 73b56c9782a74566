/*
 * Defines the header data object of the bill-pay validation request, whose rows are name/value
 * pairs under a namespace. The init method binds four string attributes and captures the owning
 * request as BillPayValidate_. prepareVRPCHdr then appends two header rows, both in namespace
 * "urn:gw-headers-100": Requester_Application set to Mobile, and Service set to
 * billpay.BillPayInputValidator. The init method must run first, because prepareVRPCHdr reaches
 * the attributes through the parent's VRPCHeader field.
 */
package FENMEBEX.VRPC.BillPayValidate.Request.VRPCHeader;

import FENMEBEX.VRPC.BillPayValidate.BillPayValidate_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject
{
  public VRPCHeader_(VRPCRequest _agree_requestObject, String _agree_dataObjectName)
  {
    super(_agree_requestObject, _agree_dataObjectName);
  }

  /**
   * Returns the object unchanged; the four attributes and the parent field stay null until the
   * init method runs.
   */
  public VRPCHeader_ _D_VRPCHeader_()
  {
    return this;
  }
  // -------------------------------------------------------------------------------------------------------------------
  //   Attribute definitions
  // -------------------------------------------------------------------------------------------------------------------

  public StringAttribute Name;
  public StringAttribute Namespace;
  public StringAttribute Value;
  public StringAttribute v_vms_key_attr_;

  // -------------------------------------------------------------------------------------------------------------------
  //   Parent BO accessor
  // -------------------------------------------------------------------------------------------------------------------
  public BillPayValidate_ _BillPayValidate;

  // -------------------------------------------------------------------------------------------------------------------
  //   Constructor
  // -------------------------------------------------------------------------------------------------------------------

  public VRPCHeader_ _VRPCHeader_()
  {
    try
    {
      Name = new StringAttribute(this, "Name","VRPCHeader.Name");
      Namespace = new StringAttribute(this, "Namespace","VRPCHeader.Namespace");
      Value = new StringAttribute(this, "Value","VRPCHeader.Value");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_","VRPCHeader.v_vms_key_attr_");
      // Needs the request passed to the constructor to be a BillPayValidate_; otherwise the cast
      // failure is rethrown as VScriptRuntimeException below.
      _BillPayValidate = (BillPayValidate_) getRequest();
    }
    catch (Throwable error)
    {
      throw new VScriptRuntimeException("_VRPCHeader_", error);
    }
    return this;
  }

public void prepareVRPCHdr() {
  try {
    // Each row is created, given all three values and has applyUpdates called before the next row
    // is started; nothing in this method removes rows added by an earlier call.
    DataRow dtRwHeader = _BillPayValidate.VRPCHeader.getNewRow();
    _BillPayValidate.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100",dtRwHeader);
    _BillPayValidate.VRPCHeader.Name.setStringValue("Requester_Application",dtRwHeader);
    _BillPayValidate.VRPCHeader.Value.setStringValue("Mobile",dtRwHeader);
    dtRwHeader.applyUpdates();

    // The second row carries the service name, in the same namespace as the first.
    DataRow dtRwHeader3 = _BillPayValidate.VRPCHeader.getNewRow();
    _BillPayValidate.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100",dtRwHeader3);
    _BillPayValidate.VRPCHeader.Name.setStringValue("Service",dtRwHeader3);
    _BillPayValidate.VRPCHeader.Value.setStringValue("billpay.BillPayInputValidator",dtRwHeader3);
    dtRwHeader3.applyUpdates();

    } catch (Throwable error) {
      throw new VScriptRuntimeException("prepareVRPCHdr", error);
    }
}

}
