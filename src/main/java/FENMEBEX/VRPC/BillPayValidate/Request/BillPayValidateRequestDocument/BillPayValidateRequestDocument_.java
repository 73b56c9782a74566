/*
 * Defines the input data object that holds the bill-pay validation request body. The init method
 * binds two string attributes to their qualified names and captures the owning request as
 * BillPayValidate_. prepareVRPCRow then appends one row whose BillPayValidateRequest attribute
 * holds the literal "_". The init method has to run before prepareVRPCRow, which reaches the row
 * through the owning request's field and otherwise fails on a null reference, rethrown as
 * VScriptRuntimeException.
 */
package FENMEBEX.VRPC.BillPayValidate.Request.BillPayValidateRequestDocument;

import FENMEBEX.VRPC.BillPayValidate.BillPayValidate_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class BillPayValidateRequestDocument_ extends VRPCInputDataObject
{
  public BillPayValidateRequestDocument_(VRPCRequest _agree_requestObject, String _agree_dataObjectName)
  {
    super(_agree_requestObject, _agree_dataObjectName);
  }

  /**
   * Returns the object as constructed, without creating any attributes, so the attribute and
   * parent fields stay null until the init method below runs.
   */
  public BillPayValidateRequestDocument_ _D_BillPayValidateRequestDocument_()
  {
    return this;
  }
  // -------------------------------------------------------------------------------------------------------------------
  //   Attribute definitions
  // -------------------------------------------------------------------------------------------------------------------

  public StringAttribute BillPayValidateRequest;
  public StringAttribute v_vms_key_attr_;

  // -------------------------------------------------------------------------------------------------------------------
  //   Parent BO accessor
  // -------------------------------------------------------------------------------------------------------------------
  public BillPayValidate_ _BillPayValidate;

  // -------------------------------------------------------------------------------------------------------------------
  //   Constructor
  // -------------------------------------------------------------------------------------------------------------------

  public BillPayValidateRequestDocument_ _BillPayValidateRequestDocument_()
  {
    try
    {
      // Each attribute gets a short name and a name qualified by the data object, here
      // "BillPayValidateRequestDocument.BillPayValidateRequest".
      BillPayValidateRequest = new StringAttribute(this, "BillPayValidateRequest","BillPayValidateRequestDocument.BillPayValidateRequest");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_","BillPayValidateRequestDocument.v_vms_key_attr_");
      // The cast holds only when the request given to the constructor is a BillPayValidate_; any
      // other type throws ClassCastException, which the catch below wraps.
      _BillPayValidate = (BillPayValidate_) getRequest();
    }
    catch (Throwable error)
    {
      throw new VScriptRuntimeException("_BillPayValidateRequestDocument_", error);
    }
    return this;
  }

public void prepareVRPCRow() {
  try {
      // The row is taken from the owning request's BillPayValidateRequestDocument field rather
      // than from this object directly, so that field must already be set on the parent.
      DataRow dtBPValidateDoc = _BillPayValidate.BillPayValidateRequestDocument.getNewRow();
      _BillPayValidate.BillPayValidateRequestDocument.BillPayValidateRequest.setStringValue("_",dtBPValidateDoc);
      dtBPValidateDoc.applyUpdates();
    } catch (Throwable error) {
      throw new VScriptRuntimeException("prepareVRPCRow", error);
    }
}

}
