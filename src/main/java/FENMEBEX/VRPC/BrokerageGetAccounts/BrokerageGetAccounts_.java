/*
 * Builds a get-accounts call object and fills its request inputs. The runtime constructor links
 * the object to its owning project. It then creates three request input objects (header, request
 * document and request) and three reply objects (error, account and local string), each through
 * its design-time constructor and then its runtime constructor, with this object as the owner.
 * sendVRPC calls reset() and then has the header, the request document and the request write their
 * rows in that order, passing strCIF only to the last.
 */
package FENMEBEX.VRPC.BrokerageGetAccounts;

import FENMEBEX.VRPC.BrokerageGetAccounts.Reply.BrokerageAccount.BrokerageAccount_;
import FENMEBEX.VRPC.BrokerageGetAccounts.Reply.LocalString.LocalString_;
import FENMEBEX.VRPC.BrokerageGetAccounts.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.BrokerageGetAccounts.Request.BrokerageGetAccountsRequest.BrokerageGetAccountsRequest_;
import FENMEBEX.VRPC.BrokerageGetAccounts.Request.BrokerageGetAccountsRequestDocument.BrokerageGetAccountsRequestDocument_;
import FENMEBEX.VRPC.BrokerageGetAccounts.Request.VRPCHeader.VRPCHeader_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BrokerageGetAccounts_ extends VRPCRequest {
	/**
	 * Owning project, cast from getProject() by the runtime constructor.
	 */
	public FENMEBEX.VRPC.VRPC_ _VRPC;
	/**
	 * BrokerageGetAccountsRequest
	 */
	public FENMEBEX.VRPC.BrokerageGetAccounts.Request.BrokerageGetAccountsRequest.BrokerageGetAccountsRequest_ BrokerageGetAccountsRequest;
	/**
	 * BrokerageGetAccountsRequestDocument
	 */
	public FENMEBEX.VRPC.BrokerageGetAccounts.Request.BrokerageGetAccountsRequestDocument.BrokerageGetAccountsRequestDocument_ BrokerageGetAccountsRequestDocument;
	/**
	 * Header input object, whose prepareVRPC is the first step sendVRPC runs after reset().
	 */
	public FENMEBEX.VRPC.BrokerageGetAccounts.Request.VRPCHeader.VRPCHeader_ VRPCHeader;
	/**
	 * VRPCError
	 */
	public FENMEBEX.VRPC.BrokerageGetAccounts.Reply.VRPCError.VRPCError_ VRPCError;
	/**
	 * BrokerageAccount
	 */
	public FENMEBEX.VRPC.BrokerageGetAccounts.Reply.BrokerageAccount.BrokerageAccount_ BrokerageAccount;
	/**
	 * LocalString
	 */
	public FENMEBEX.VRPC.BrokerageGetAccounts.Reply.LocalString.LocalString_ LocalString;
	public BrokerageGetAccounts_ _this;


	/** Design Time Constructor <BR>
	 */
	public BrokerageGetAccounts_(VRPCProject _project, String _name) {
		  super(_project,_name);
	}
	/** Design Time Method <BR>
	 */
	public BrokerageGetAccounts_ _D_BrokerageGetAccounts_() {	
		return this;
	}
	/** Runtime Constructor <BR>
	 *	Generated Code            <BR>
	 */
	public BrokerageGetAccounts_ _BrokerageGetAccounts_() {	
		try {
			_VRPC =(FENMEBEX.VRPC.VRPC_)getProject();
			// Each child gets this object as its request, so a child that casts getRequest() back
			// to BrokerageGetAccounts_ can do so here. A field is assigned only after that child's
			// runtime constructor returns, so a child cannot read a sibling that a later line
			// creates.
			this.BrokerageGetAccountsRequest = new BrokerageGetAccountsRequest_(this,"BrokerageGetAccountsRequest")._BrokerageGetAccountsRequest_();
			this.BrokerageGetAccountsRequestDocument = new BrokerageGetAccountsRequestDocument_(this,"BrokerageGetAccountsRequestDocument")._BrokerageGetAccountsRequestDocument_();
			this.VRPCHeader = new VRPCHeader_(this,"VRPCHeader")._VRPCHeader_();
			this.VRPCError = new VRPCError_(this,"VRPCError")._VRPCError_();
			this.BrokerageAccount = new BrokerageAccount_(this,"BrokerageAccount")._BrokerageAccount_();
			this.LocalString = new LocalString_(this,"LocalString")._LocalString_();
				
		} catch (Throwable _e) {
			throw new VScriptRuntimeException("_BrokerageGetAccounts_", _e);
		};
		return this;
	}
	/**
	 * sendVRPC
	 * <table bordercolor="#000000" cellspacing="0" width="100%">
	 *  <col width="2*">
	 *	<col width="9*">
	 *  <col width="3*">
	 *  <col width="3*">
	 *  <tr valign="TOP">
	 *  <td bgcolor="#800000" align="CENTER" colspan="4"><p>
	 *  <font color="#FFFFFF"><strong>sendVRPC(String strCIF)</strong></font><strong>
	 *  </strong></td></tr>
	 *  <tr valign="TOP" bgcolor="#C0C0C0"><td><strong>#</strong></td>
	 *  <td><strong>Description</strong></td>
	 *  <td><strong>Object Name</strong></td>
	 *  <td><strong>Object Type</strong></td>
	 *  </tr><tr><td>1</td><td>VRPC Reset</td>
	 *  <td/><td/></tr><tr><td>2</td>
	 *  <td>VRPC prepareVRPC</td>
	 *  <td>VRPCHeader</td><td/></tr>
	 *  <tr><td>3</td><td>VRPC prepareVRPC</td>
	 *  <td>BrokerageGetAccountsRequestDocument</td>
	 *  <td/></tr><tr><td>4</td>
	 *  <td>VRPC prepareVRPC</td>
	 *  <td>BrokerageGetAccountsRequest</td>
	 *  <td/></tr></table>
	 */
	public void sendVRPC(String strCIF) {
		try {
			{
			// reset() runs before any prepare step, so the rows written below are added after it.
			this.reset();
			}
			{
			this.VRPCHeader.prepareVRPC();
			}
			{
			this.BrokerageGetAccountsRequestDocument.prepareVRPC();
			}
			{
			// strCIF goes only to the request object, and the header and request document take no
			// arguments. A null strCIF is passed on unchanged.
			this.BrokerageGetAccountsRequest.prepareVRPC(strCIF);
			}
		} catch (Throwable _e) {
			// Any failure in the four steps is rethrown as a VScriptRuntimeException named
			// sendVRPC, including a NullPointerException if the runtime constructor has not run.
			throw new VScriptRuntimeException("sendVRPC", _e);
		};
	}
}
