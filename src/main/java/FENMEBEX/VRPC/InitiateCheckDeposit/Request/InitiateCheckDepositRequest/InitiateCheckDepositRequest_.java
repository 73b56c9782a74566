/*
 * Builds the input row of the check-deposit remote call. The initializer binds nine string
 * attributes and links the owning request. The prepare method then fills one new row of the
 * request's input object from caller values. It reads the attributes through the request link
 * rather than through this instance, so the initializer must already have run both here and on the
 * object the request holds under that field. Any failure in either method is rethrown as a runtime
 * exception named after the method.
 */
package FENMEBEX.VRPC.InitiateCheckDeposit.Request.InitiateCheckDepositRequest;

import FENMEBEX.VRPC.InitiateCheckDeposit.InitiateCheckDeposit_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class InitiateCheckDepositRequest_
    extends VRPCInputDataObject
{
    public StringAttribute AccountNumber;
    public StringAttribute BackImageId;
    public StringAttribute CheckAmount;
    public StringAttribute Cif;
    public StringAttribute Email;
    public StringAttribute FrontImageId;
    public StringAttribute Memo;
    public StringAttribute Source;
    public StringAttribute v_vms_key_attr_;
    public InitiateCheckDeposit_ _InitiateCheckDeposit;

    public InitiateCheckDepositRequest_(VRPCRequest parent, String name)
    {
        super(parent, name);
    }

    public InitiateCheckDepositRequest_ _D_InitiateCheckDepositRequest_()
    {
        return this;
    }

    /**
     * Must run before the prepare method. Each attribute gets a short name and a name qualified by
     * the object name.
     */
    public InitiateCheckDepositRequest_ _InitiateCheckDepositRequest_()
    {
        try
        {
            AccountNumber = new StringAttribute(this, "AccountNumber", "InitiateCheckDepositRequest.AccountNumber");
            BackImageId = new StringAttribute(this, "BackImageId", "InitiateCheckDepositRequest.BackImageId");
            CheckAmount = new StringAttribute(this, "CheckAmount", "InitiateCheckDepositRequest.CheckAmount");
            Cif = new StringAttribute(this, "Cif", "InitiateCheckDepositRequest.Cif");
            Email = new StringAttribute(this, "Email", "InitiateCheckDepositRequest.Email");
            FrontImageId = new StringAttribute(this, "FrontImageId", "InitiateCheckDepositRequest.FrontImageId");
            Memo = new StringAttribute(this, "Memo", "InitiateCheckDepositRequest.Memo");
            Source = new StringAttribute(this, "Source", "InitiateCheckDepositRequest.Source");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "InitiateCheckDepositRequest.v_vms_key_attr_");
            // A parent request of any other type fails this cast.
            _InitiateCheckDeposit = (InitiateCheckDeposit_) getRequest();
            return this;
        }
        catch (Throwable e)
        {
            throw new VScriptRuntimeException("_InitiateCheckDepositRequest_", e);
        }
    }

    /**
     * The parameters are positional strings, and their order differs from the attribute order.
     * Callers must pass custCif, checkAmount, accountNumber, memo, frontImageId, backImageId and
     * email in exactly that sequence. There is no parameter for the source.
     */
    public void prepareInitiateCheckDepositRequest(String custCif, String checkAmount, String accountNumber, String memo, String frontImageId, String backImageId, String email)
    {
        try
        {
            DataRow dtRwReq = _InitiateCheckDeposit.InitiateCheckDepositRequest.getNewRow();
            // The source is fixed to "Mobile" for every row, whatever the caller supplies.
            _InitiateCheckDeposit.InitiateCheckDepositRequest.Source.setStringValue("Mobile", dtRwReq);
            _InitiateCheckDeposit.InitiateCheckDepositRequest.Cif.setStringValue(custCif, dtRwReq);
            _InitiateCheckDeposit.InitiateCheckDepositRequest.CheckAmount.setStringValue(checkAmount, dtRwReq);
            _InitiateCheckDeposit.InitiateCheckDepositRequest.AccountNumber.setStringValue(accountNumber, dtRwReq);
            _InitiateCheckDeposit.InitiateCheckDepositRequest.Memo.setStringValue(memo, dtRwReq);
            _InitiateCheckDeposit.InitiateCheckDepositRequest.FrontImageId.setStringValue(frontImageId, dtRwReq);
            _InitiateCheckDeposit.InitiateCheckDepositRequest.BackImageId.setStringValue(backImageId, dtRwReq);
            _InitiateCheckDeposit.InitiateCheckDepositRequest.Email.setStringValue(email, dtRwReq);
            // Called only once all eight attributes have been set on the row.
            dtRwReq.applyUpdates();
            return;
        }
        catch (Throwable e)
        {
            throw new VScriptRuntimeException("prepareInitiateCheckDepositRequest", e);
        }
    }
}
