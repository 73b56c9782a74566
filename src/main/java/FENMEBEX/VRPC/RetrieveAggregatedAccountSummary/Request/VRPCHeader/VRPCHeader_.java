/*
 * Builds the two gateway header rows sent with the RetrieveAggregatedAccountSummary call.
 * _VRPCHeader_ must run once after the constructor: it creates the Name, Namespace and Value
 * string attributes and links back to the owning request. prepareVRPC then writes through that
 * request's VRPCHeader field, not through this, so it relies on the request already holding this
 * object. Each failure is rethrown as a VScriptRuntimeException tagged with the method name.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Request.VRPCHeader;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

public class VRPCHeader_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject
{
   public com.telrebex.clientvdsc.application.datasource.StringAttribute Name;
   public com.telrebex.clientvdsc.application.datasource.StringAttribute Namespace;
   public com.telrebex.clientvdsc.application.datasource.StringAttribute Value;
   /**
    * Owning request, set by _VRPCHeader_; it stays null until then, and prepareVRPC would then
    * fail and be rethrown wrapped.
    */
   public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;
   public VRPCHeader_ _D_VRPCHeader_() { return this; }

   /**
    * Built like the other attributes but never given a value in this class.
    */
   public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;
  
   public VRPCHeader_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest p_parent, String p_sName) { super(p_parent, p_sName); }

   /**
    * Each attribute gets a short name and a "VRPCHeader."-qualified path, both with this as owner.
    */
   public VRPCHeader_ _VRPCHeader_() 
    {
    try
      {
      Name =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Name", "VRPCHeader.Name");
      Namespace =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Namespace", "VRPCHeader.Namespace");
      Value =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Value", "VRPCHeader.Value");
      v_vms_key_attr_ =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_"); 
      // The cast assumes this object was constructed with a RetrieveAggregatedAccountSummary_ as
      // parent; any other parent type makes it throw, and the throw is wrapped below.
      _RetrieveAggregatedAccountSummary = (RetrieveAggregatedAccountSummary_) getRequest();
      }
    catch(Throwable t)
      {
      // Catching Throwable turns every failure, errors included, into one exception type that
      // names the step.
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_VRPCHeader_", t);
      }
    return this; 
    }


    public void prepareVRPC()
    {
    com.telrebex.common.toolkit.bl.datasource.DataRow dtRwHeader;
    com.telrebex.common.toolkit.bl.datasource.DataRow dtRwHeader2;
    try
      {
      // one header row names the requesting application, the other the called service
      dtRwHeader =  _RetrieveAggregatedAccountSummary.VRPCHeader.getNewRow();
      // Both rows are requested before any value is set; every setter below is told which row it
      // writes to, so the two rows do not mix.
      dtRwHeader2 =  _RetrieveAggregatedAccountSummary.VRPCHeader.getNewRow();
      // Both rows share the same namespace value and differ only in Name and Value.
      _RetrieveAggregatedAccountSummary.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader);
      _RetrieveAggregatedAccountSummary.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader);
      _RetrieveAggregatedAccountSummary.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader);
      _RetrieveAggregatedAccountSummary.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader2);
      _RetrieveAggregatedAccountSummary.VRPCHeader.Name.setStringValue("Service", dtRwHeader2);
      _RetrieveAggregatedAccountSummary.VRPCHeader.Value.setStringValue("account.RetrieveAggregatedAccountSummary", dtRwHeader2);
      // Each row is applied separately; a row whose applyUpdates is not reached, as when an
      // earlier line throws, keeps its values unapplied.
      dtRwHeader.applyUpdates();
      dtRwHeader2.applyUpdates();
      }
    catch(Throwable t)
      {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("prepareVRPC", t);
      }
    return ; 
    }

   }
