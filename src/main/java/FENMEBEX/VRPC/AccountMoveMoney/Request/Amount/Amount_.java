/*
 * Request-side amount part. Init creates the currency, value and v_vms_key_attr_ attributes and
 * links to the owning request. prepareVRPC then adds one row that holds the entered amount.
 */
package FENMEBEX.VRPC.AccountMoveMoney.Request.Amount;

import FENMEBEX.VRPC.AccountMoveMoney.AccountMoveMoney_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class Amount_ extends VRPCInputDataObject {

  public StringAttribute Currency;
  public StringAttribute StringValue;
  public StringAttribute v_vms_key_attr_;
  public AccountMoveMoney_ _AccountMoveMoney;

  public Amount_(VRPCRequest vrpcRequest, String entityName)
  {
    super(vrpcRequest, entityName);
  }

  public Amount_ _D_Amount_()
  {
    return this;
  }

  public Amount_ _Amount_()
  {
    try 
    {
      Currency = new StringAttribute( this,"Currency","Amount.Currency");
      StringValue = new StringAttribute( this,"StringValue","Amount.StringValue");
      v_vms_key_attr_ = new StringAttribute( this,"v_vms_key_attr_","Amount.v_vms_key_attr_");
      _AccountMoveMoney = (AccountMoveMoney_)this.getRequest();
      return this;
    }
    catch(Throwable anyError)
    {
      throw new VScriptRuntimeException("_Amount_" , anyError);
    }
  }


  /**
   * _Amount_() must have run first, because the row is reached through _AccountMoveMoney, which is
   * null before that. A null there comes out as a wrapped VScriptRuntimeException.
   */
  public void prepareVRPC(String strAmountEntered)
  {
    try 
    {
      DataRow dtRwAmount = _AccountMoveMoney.Amount.getNewRow();
      // Currency is always USD. The amount text is stored as given, with no parsing or range check
      // here, so "12.50" is stored as the string "12.50".
      _AccountMoveMoney.Amount.Currency.setStringValue("USD",dtRwAmount);
      _AccountMoveMoney.Amount.StringValue.setStringValue(strAmountEntered,dtRwAmount);
      dtRwAmount.applyUpdates();
    }
    catch(Throwable anyError)
    {
      throw new VScriptRuntimeException("prepareVRPC" , anyError);
    }
  }

}
