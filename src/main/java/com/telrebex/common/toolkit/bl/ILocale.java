package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for java.util.Locale  
 *
 */
public interface ILocale {
    /**
     * Country, language and variant parts, as in java.util.Locale.
     */
    String getCountry();
    String getLanguage();
    String getVariant();
}
