/*
 * Drives the GetReferralCounts call and owns ten data objects; judging by their packages, four
 * belong to the request side and six to the reply side. _GetReferralCounts_ first links to the
 * project. It then constructs each object with this request and a prefix equal to its field name,
 * and runs the object's own initializer, which returns the object. sendVRPC then calls reset and
 * prepares the header, the request and the request document in that order, passing strCIF through
 * to the request. If sendVRPC is called before _GetReferralCounts_, the fields are still null and
 * the call ends in a wrapped exception.
 */
package FENMEBEX.VRPC.GetReferralCounts;

import FENMEBEX.VRPC.GetReferralCounts.Reply.GetReferralCountsResponse.GetReferralCountsResponse_;
import FENMEBEX.VRPC.GetReferralCounts.Reply.GetReferralCountsResponseDocument.GetReferralCountsResponseDocument_;
import FENMEBEX.VRPC.GetReferralCounts.Reply.ReferralCounts.ReferralCounts_;
import FENMEBEX.VRPC.GetReferralCounts.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.GetReferralCounts.Reply.v_RAF_Bonus.v_RAF_Bonus_;
import FENMEBEX.VRPC.GetReferralCounts.Reply.v_RAF_Products_To_Recommend.v_RAF_Products_To_Recommend_;
import FENMEBEX.VRPC.GetReferralCounts.Request.GetReferralCountsRequest.GetReferralCountsRequest_;
import FENMEBEX.VRPC.GetReferralCounts.Request.GetReferralCountsRequestDocument.GetReferralCountsRequestDocument_;
import FENMEBEX.VRPC.GetReferralCounts.Request.PromoCodeArray.PromoCodeArray_;
import FENMEBEX.VRPC.GetReferralCounts.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class GetReferralCounts_
extends VRPCRequest
{
	// relations:
	public VRPCHeader_                  VRPCHeader;
	public GetReferralCountsRequestDocument_  GetReferralCountsRequestDocument;
	public GetReferralCountsRequest_    GetReferralCountsRequest;
	public PromoCodeArray_              PromoCodeArray;
	public GetReferralCountsResponseDocument_  GetReferralCountsResponseDocument;
	public GetReferralCountsResponse_    GetReferralCountsResponse;
	public ReferralCounts_              ReferralCounts;
	public VRPCError_                   VRPCError;
	public v_RAF_Bonus_                 v_RAF_Bonus;
	public v_RAF_Products_To_Recommend_  v_RAF_Products_To_Recommend;
	// references:
	public VRPC_                    _VRPC;
	public GetReferralCounts_               _this;
	
	public GetReferralCounts_  (VRPCProject _VRPCProject, String _S_prefix_instance)
	{
		super (_VRPCProject, _S_prefix_instance);
	}
	
	public GetReferralCounts_  _D_GetReferralCounts_  ()
	{
		return this;
	}
	
	// instance:
	public GetReferralCounts_  _GetReferralCounts_  ()
	{
		try
		{
			// Unless the project is a VRPC_, this cast throws a ClassCastException, which the
			// catch below wraps.
			_VRPC 			= (VRPC_                   )getProject ();
			
			// Each child is built with this as its request. GetReferralCountsResponse_,
			// GetReferralCountsResponseDocument_ and ReferralCounts_ cast getRequest() back to
			// GetReferralCounts_, so they must be created from an instance of this class.
			VRPCHeader                        = new VRPCHeader_                     (this, "VRPCHeader"                        )._VRPCHeader_                     ();
			GetReferralCountsRequestDocument  = new GetReferralCountsRequestDocument_    (this, "GetReferralCountsRequestDocument")._GetReferralCountsRequestDocument_    ();
			GetReferralCountsRequest          = new GetReferralCountsRequest_        (this, "GetReferralCountsRequest"        )._GetReferralCountsRequest_        ();
			PromoCodeArray                    = new PromoCodeArray_                 (this, "PromoCodeArray"                 )._PromoCodeArray_                 ();
			GetReferralCountsResponseDocument = new GetReferralCountsResponseDocument_ (this, "GetReferralCountsResponseDocument")._GetReferralCountsResponseDocument_ ();
			GetReferralCountsResponse         = new GetReferralCountsResponse_       (this, "GetReferralCountsResponse"       )._GetReferralCountsResponse_       ();
			ReferralCounts                    = new ReferralCounts_                 (this, "ReferralCounts"                 )._ReferralCounts_                 ();
			VRPCError                         = new VRPCError_                      (this, "VRPCError"                      )._VRPCError_                      ();
			v_RAF_Bonus                       = new v_RAF_Bonus_                    (this, "v_RAF_Bonus"                    )._v_RAF_Bonus_                    ();
			v_RAF_Products_To_Recommend       = new v_RAF_Products_To_Recommend_     (this, "v_RAF_Products_To_Recommend")._v_RAF_Products_To_Recommend_     ();

			return this;
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException ("_GetReferralCounts_", t);
		}
	}
	
	/**
	 * strCIF is passed unchanged to GetReferralCountsRequest.prepareVRPC; the other two
	 * preparation calls take no input.
	 */
	public void sendVRPC(String strCIF)
	{
		try
		{
			reset ();
			
			// prepare and apply replications:
			VRPCHeader.prepareVRPC ();
			// Only these three objects are prepared here. PromoCodeArray and the reply objects are
			// created by the initializer but not written by sendVRPC.
			GetReferralCountsRequest.prepareVRPC(strCIF);
			GetReferralCountsRequestDocument.prepareVRPC ();
		}
		catch (Throwable t)
		{
			// Any failure in reset or in a preparation step surfaces as a VScriptRuntimeException
			// tagged sendVRPC that wraps the original throwable.
			throw new VScriptRuntimeException ("sendVRPC", t);
		}
	}
}
