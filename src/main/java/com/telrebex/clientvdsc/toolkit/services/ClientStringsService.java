package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.common.toolkit.services.Service;

/**
 * The two lookups have different failure rules. getString may throw ClientStringsServiceException
 * and applies the locale fallback, while getClientString is documented never to throw. Both
 * substitute prms into the resolved string.
 */
public interface ClientStringsService extends Service
{

    /**
     * Getter for strings. Returned string compiles with following rules:
     * <pre>
     * 1. Returns localized string corresponding to java locale of this Service. Initially it is default locale
     *    but it may be set with method <code>setLocale(str iden)</code>.
     * 2. In case there is no localized string matching to service java locale, default JVM's locale will be used.
     * 3. In case there is no neither localized, nor default locale's string, the
     *    first string will be returned from list.
     * 4. In case provided string is empty or null, empty string is returned.
     *
     * </pre>
     * If string contains  some external resource references (like other resource string, image key etc) they will be
     * resolved and replaced with corresponding values.
     *
     * @param strResources specifies strings array or single string.
     * @param prms specifies array of parameters used in string's substitution.
     * @return string from resource or empty string if there is no string accompanied locale.
     * @throws ClientStringsServiceException in case of any problem
     */
    String getString(String[] strResources, Object[] prms) throws ClientStringsServiceException;

    /**
     * Allows to obtain raw string resources. No exception will be thrown.
     *
     * @param str specifies string resource name of the format IDEN-NUMBER
     * @param prms specifies array of parameters used in string's substitution.
     * @return specified string resource
     */
    String getClientString(String str, Object[] prms);

}
