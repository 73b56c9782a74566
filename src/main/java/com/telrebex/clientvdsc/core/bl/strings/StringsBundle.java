package com.telrebex.clientvdsc.core.bl.strings;

import com.telrebex.clientvdsc.core.bl.datastream.DataStream;
import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.core.bl.config.ConfigElement;
import com.telrebex.common.core.bl.config.ConfigException;
import com.telrebex.common.core.bl.config.Element;
import com.telrebex.common.toolkit.bl.ILocale;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Loads a strings configuration for the platform locale, trying the variant, then the country,
 * then the language, then the default name. Lookups work on an empty root if nothing loads.
 */
public class StringsBundle
{

	/**
	 * Extension for resource files.
	 */
	private static final String EXT = ".config";

	/**
	 * Virtual directory containing the resource.
	 */
	private final Object m_source;
	
	/**
	 * Name prefix.
	 */
	private final String m_prefix;

    /**
     * True if this bundle is for error or false for GUI resources.
     */
	private final boolean m_isErrorBundle;

    /**
	 * Root element.
	 */
	private ConfigElement m_root;

	/**
	 * Load the specific bundle of strings.
	 * @param name bundle name.
	 * @return ConfigElement containing strings, or null if the bundle is not found.
	 * @throws StringsBundleException
	 */
	private ConfigElement getRoot(String name) throws StringsBundleException
	{
		String full_name;
        if (m_prefix == null) {
            full_name = name + EXT;
        } else {
            // Example: prefix "msg_" and name "en_US" give "msg_en_US.config", read as parts
            // "msg_en_US.config.1", and so on.
            full_name = m_prefix + name + EXT;
        }
        ConfigElement elem = null;
		try 
		{
            DataStream stream = new DataStream(m_source, full_name);
			// The file must have a strings_bundle root element. Its absence is reported as a
			// ConfigException.
			elem = Element.getRoot(stream).getRequiredElement(StringsTags.STRINGS_BUNDLE); 
		}  
        catch (InputNotFoundException e) {
            if (m_isErrorBundle) {
                Platform.println("ErrorBundle \"" + full_name + "\" not found!");
            } else {
                Platform.println(ErrorCodes.getMessage(ClientVDSCErrorCodes.ERR_STRINGS_RESOURCE_NOT_FOUND, full_name));
            }
        }
        catch (IOException e) {
            throw new StringsBundleException(ClientVDSCErrorCodes.ERR_STRINGS_INVALID_RESOURCE, full_name, e);
        }
		catch (ConfigException e) 
		{
			throw new StringsBundleException(ClientVDSCErrorCodes.ERR_STRINGS_INVALID_RESOURCE, full_name, e);
		} 
		catch (Throwable e) 
		{
			throw new StringsBundleException(e);
		}
		return elem;
	}
	
	/**
	 * Create new uninitialized instance of StringBundle.
     * @param source resource source (Class or URL or any)
	 * @param prefix resource name prefix.
     * @param isErrorBundle true if this bundle is for error message and false for GUI resources.
     */
	public StringsBundle(Object source, String prefix, boolean isErrorBundle)
	{
	    m_source = source;
        m_prefix = prefix;
        m_isErrorBundle = isErrorBundle;
	}

	/**
	 * Initialize the StringBundle.
	 * @param defaultName default bundle name.
	 * @throws StringsBundleException
	 */
	public void initialize(String defaultName) throws StringsBundleException
	{
		m_root = null;
		
		// Example: locale fr/CA/ab tries "fr_CA_ab", then "fr_CA", then "fr". The variant is used
		// only when the country is non-empty.
		ILocale locale = StringsPlatformRegistry.getPlatform().getLocale();
		if (locale != null) {
			String l = locale.getLanguage();
			String c = locale.getCountry();
			String v = locale.getVariant();
			String name;
			if (c != null && c.length() > 0)
			{
				name = l + "_" + c;
			} else
			{
				name = null;
			}
			String variantName;
			if (name != null && v != null && v.length() > 0)
			{
				variantName = name + "_" + v;
			} else
			{
				variantName = null;
			}
			if (variantName != null)
			{
				m_root = getRoot(variantName);
			}
			if ((m_root == null) && (name != null))
			{
				m_root = getRoot(name);
			}
			if (m_root == null)
			{
				m_root = getRoot(l);
			}
		}
		if ((m_root == null) && (defaultName != null)) {
			m_root = getRoot(defaultName);
			// For GUI bundles, reports that the default bundle is in use.
			if ((m_root != null && !m_isErrorBundle)) {
				Platform.println(ErrorCodes.getMessage(ClientVDSCErrorCodes.ERR_STRINGS_DEFAULT_LOCALE_WILL_BE_USED, defaultName));
			}
		}
		if (m_root == null) {
			// After initialize m_root is never null, so lookups simply find nothing.
			m_root = new Element();
		}
	}
	
	/**
	 * Get string by path.
	 * @param config_element cofig element.
	 * @param names path names.
	 * @param begin the first name to use in the path.
	 * @param end the last name to use in the path.
	 * @param default_string string to return if the required one cannot be found.
	 * @return the requested string if found, or <code>default_string</code>.
	 */
	private static String getString(
		ConfigElement config_element, 
        String[] names, 
		int begin,
		int end,
		String default_string) 
    {
		ConfigElement next_lvl, elem;
		String val = default_string;
		// Example: for names {a,b,c}, strings/c at this level is the fallback, then nodes/a,
		// nodes/b and strings/c are searched. The deepest level that defines c wins.
		elem = config_element.getElement(StringsTags.STRINGS);
		if ((elem != null) && ((next_lvl = elem.getElement(names[end])) != null))
		{
			val = next_lvl.getValue();
			// A present but empty element yields "" rather than the default.
			if (val == null)
            {
                val = "";
            }
		}
		if (begin < end) 
		{
			elem = config_element.getElement(StringsTags.NODES);
			if (elem != null) 
			{
				next_lvl = elem.getElement(names[begin]);
				if (next_lvl != null) 
				{
					val = getString(next_lvl, names, begin + 1, end, val);
				}
			}
		}
		return val;
	}

    /**
     * Convert string name path to string.
     * @param names Name components.
     * @return String represent name in the form: "name1,name2,...".
     */
    private String name2string(String[] names)
    {
        StringBuffer buf = new StringBuffer();
        buf.append('"');
        for (int i = 0; i < names.length; i++) 
        {
            if (i > 0) {
                buf.append(',');
            }
            buf.append(names[i]);
        }
        buf.append('"');
        return buf.toString();
    }

	/**
	 * Get string by multylevel path.
	 * @param names path names.
	 * @param prms message parameters.
	 * @return the requested string if found, or path string.
	 * @throws StringsBundleException
	 */
	public String getString(String[] names, Object[] prms) throws StringsBundleException
	{
        if (names == null) {
            throw new StringsBundleException(ClientVDSCErrorCodes.ERR_STRINGS_NULL_NAME);
        }
		int n = names.length;
		if (n == 0) {
			throw new StringsBundleException(ClientVDSCErrorCodes.ERR_STRINGS_EMPTY_NAME);
		}
        // m_root is null only before initialize.
        String str = (m_root == null)
            ? null
            : getString(m_root, names, 0, n - 1, null);	
	    // When a string is missing, a GUI bundle logs it and returns the quoted path, e.g. "a,b"
	    // in quotes. An error bundle returns null.
	    if (str == null) {
			if (!m_isErrorBundle) {
				Platform.println(ErrorCodes.getMessage(ClientVDSCErrorCodes.ERR_STRINGS_NO_VALUE, name2string(names)), false);
		        str = name2string(names);
            }
	    } else if (prms != null && prms.length != 0) {
	    	// A string fetched without parameters is returned as stored, without formatting.
	    	str = Platform.createMessageFormat(str).format(prms);
	    }
		return str;
	}
	
	/**
	 * Get string by name.
	 * @param name string name.
	 * @param prms message parameters.
	 * @return the requested string if found, or path string.
	 * @throws StringsBundleException
	 */
	public String getString(String name, Object[] prms) throws StringsBundleException
	{
        return getString(new String[] { name }, prms);
	}
}
