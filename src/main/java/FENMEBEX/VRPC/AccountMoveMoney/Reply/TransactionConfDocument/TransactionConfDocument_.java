/*
 * Reply-side data object for the confirmation part of an account money-movement call. Init creates
 * two string attributes bound to TransactionConfDocument paths and links back to the owning
 * request. qryGetAll builds a query over its rows with no constraints and no ordering.
 */
package FENMEBEX.VRPC.AccountMoveMoney.Reply.TransactionConfDocument;

import FENMEBEX.VRPC.AccountMoveMoney.AccountMoveMoney_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

public class TransactionConfDocument_ extends VRPCOutputDataObject {

  public StringAttribute TransactionConf;
  public StringAttribute v_vms_key_attr_;
  public AccountMoveMoney_ _AccountMoveMoney;

  public TransactionConfDocument_(VRPCRequest vrpcRequest, String entityName)
  {
    super(vrpcRequest, entityName);
  }

  public TransactionConfDocument_ _D_TransactionConfDocument_()
  {
    return this;
  }

  public TransactionConfDocument_ _TransactionConfDocument_()
  {
    try 
    {
      // The third argument joins the entity name and the attribute name with a dot.
      TransactionConf = new StringAttribute( this,"TransactionConf","TransactionConfDocument.TransactionConf");
      v_vms_key_attr_ = new StringAttribute( this,"v_vms_key_attr_","TransactionConfDocument.v_vms_key_attr_");
      // The request given at construction must be an AccountMoveMoney_; otherwise the
      // ClassCastException is wrapped below. Until this line runs, the field is null.
      _AccountMoveMoney = (AccountMoveMoney_)this.getRequest();
      return this;
    }
    catch(Throwable anyError)
    {
      throw new VScriptRuntimeException("_TransactionConfDocument_" , anyError);
    }
  }

  public MutableDataQuery qryGetAll()
  {
    try 
    {
      //declare parameters with initialisation.
      DataConstraint[] _where_qryGetAll = new DataConstraint[0];
      // Both arrays have zero length rather than being null, so the query gets no where
      // constraints and no sort order.
      DataSourceAttributeSortOrder[] _order_qryGetAll = new DataSourceAttributeSortOrder[0];
      return createQuery(_where_qryGetAll, _order_qryGetAll, false, null);
    }
    catch(Throwable anyError)
    {
      throw new VScriptRuntimeException("qryGetAll" , anyError);
    }
  }
}
