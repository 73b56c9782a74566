/*
 * Value model that also carries its content as a Password object, which can be read and replaced.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.clientvdsc.application.toolkit.Password;

public interface PasswordDataModel extends ValueDataModel
{
    public Password getPassword();

    public void setPassword(Password curPassword);
}
