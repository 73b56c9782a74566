/*
 * Holds the getRSSConstants reply as name/value rows and looks up a value by its name. After the
 * constructor, _response_ must create the Name and Value attributes, because qryGetProperty builds
 * its filter from Name and getPropertyString reads Value. getPropertyString runs the query from
 * qryGetProperty and returns the Value of the first row it yields.
 */
package FENMEBEX.VRPC.v_vms_getRSSConstants.Reply.response;

import FENMEBEX.VRPC.v_vms_getRSSConstants.v_vms_getRSSConstants_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;

public class response_ extends VRPCOutputDataObject
{
  public response_(VRPCRequest request, String name)
  {
    super(request, name);
  }
  
  public response_ _D_response_()
  {
    return this;
  }
  
  public response_ _response_()
  {
    try
    {
      Name = new StringAttribute(this, "Name", "response.Name");
      Value = new StringAttribute(this, "Value", "response.Value");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "response.v_vms_key_attr_");
      _v_vms_getRSSConstants = ((v_vms_getRSSConstants_)getRequest());
      
      return this;
    }
    catch (Throwable e)
    {
      throw new VScriptRuntimeException("_response_", e);
    }
  }
  
  public StringAttribute Name;
  public StringAttribute Value;
  public StringAttribute v_vms_key_attr_;
  public v_vms_getRSSConstants_ _v_vms_getRSSConstants;
  
  /**
   * Builds a query with one equality constraint, Name equal to the given name, and an empty sort
   * order; the false and null arguments go to createQuery unchanged.
   */
  public MutableDataQuery qryGetProperty(String name)
  {
    try
    {
      DataConstraint[] where = {new com.telrebex.clientvdsc.application.datasource.EQConstraint(Name, name) };
      
      DataSourceAttributeSortOrder[] order = new DataSourceAttributeSortOrder[0];
      
      return createQuery(where, order, false, null);
    }
    catch (Throwable e)
    {
      throw new VScriptRuntimeException("qryGetProperty", e);
    }
  }
  
  /**
   * Returns null when the query gives no row set or the row set has no first row. With rows
   * (a,"1") and (b,"2"), asking for "b" yields "2" and asking for "c" yields null. Since no sort
   * order is set, duplicate names resolve to whichever row the set lists first.
   */
  public String getPropertyString(String name)
  {
    try
    {
      DataRowSet rs = qryGetProperty(name).getRowSet();
      if (rs != null)
      {
        DataRow r = rs.first();
        if (r != null)
          return Value.getStringValue(r);
      }
      return null;
    }
    catch (Throwable e)
    {
      throw new VScriptRuntimeException("getPropertyString", e);
    }
  }
}
