/*
 * Reply-side data object that holds an error's message and stack trace as string attributes, plus
 * v_vms_key_attr_, each bound to a VRPCError path. Init also links it back to the owning
 * AccountMoveMoney_ request.
 */
package FENMEBEX.VRPC.AccountMoveMoney.Reply.VRPCError;

import FENMEBEX.VRPC.AccountMoveMoney.AccountMoveMoney_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {

  public StringAttribute Message;
  public StringAttribute StackTrace;
  public StringAttribute v_vms_key_attr_;
  public AccountMoveMoney_ _AccountMoveMoney;

  public VRPCError_(VRPCRequest vrpcRequest, String entityName)
  {
    super(vrpcRequest, entityName);
  }

  public VRPCError_ _D_VRPCError_()
  {
    return this;
  }

  public VRPCError_ _VRPCError_()
  {
    try 
    {
      Message = new StringAttribute( this,"Message","VRPCError.Message");
      StackTrace = new StringAttribute( this,"StackTrace","VRPCError.StackTrace");
      v_vms_key_attr_ = new StringAttribute( this,"v_vms_key_attr_","VRPCError.v_vms_key_attr_");
      // If the request passed at construction is not an AccountMoveMoney_, this throws a
      // ClassCastException, which is wrapped below. Until init runs, this field is null.
      _AccountMoveMoney = (AccountMoveMoney_)this.getRequest();
      return this;
    }
    catch(Throwable anyError)
    {
      throw new VScriptRuntimeException("_VRPCError_" , anyError);
    }
  }
}
