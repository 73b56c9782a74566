/*
 * Stores one key and secret pair as a single string under a fixed name in a private
 * SharedPreferences file. save joins the two with a delimiter and commits synchronously; getKey
 * and getSecret each re-read the stored string and split it at the first delimiter, so a delimiter
 * inside the secret stays in the secret.
 */
package com.telrebex.android.core.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrebex.android.core.platform.ClientCorePlatformImpl;
import com.telrebex.application.toolkit.ui.platform.secure.ISecureToken;
import com.telrebex.client.toolkit.bl.Client;

public final class SecureToken implements ISecureToken
{
	SharedPreferences m_tokens;
	private String m_name;
	private static final String VALUE_PAIR_DELIMITER = "-|-";

	public SecureToken(Client client, String storeName, String name)
	{
		m_name = name;
		m_tokens = ClientCorePlatformImpl.getApplicationContext().getSharedPreferences(storeName, Context.MODE_PRIVATE);
	}

	public void close()
	{
		// Not required 
	}

	public void delete()
	{
		SharedPreferences.Editor editor = m_tokens.edit();
		editor.remove(m_name);
		editor.commit();
	}

	public String getKey()
	{
		String keyValuePair = m_tokens.getString(m_name, null);
		return decodeKeyValue(keyValuePair);
	}

	public String getSecret()
	{
		String keyValuePair = m_tokens.getString(m_name, null);
		return decodeSecretValue(keyValuePair);
	}

	public boolean save(String key, String secret)
	{
		SharedPreferences.Editor editor = m_tokens.edit();
		editor.putString(m_name, encodeValuePair(key, secret));
		editor.commit();
		return true;
	}

	private String encodeValuePair(String key, String secret)
	{
		return key + VALUE_PAIR_DELIMITER + secret;
	}

	private String decodeKeyValue(String keyValuePair)
	{
		// For a stored "abc-|-xyz", indexOf gives 3, so the key is "abc" and the secret starts at
		// 3 + 3 = 6, giving "xyz"; a missing entry yields null for both.
		return keyValuePair == null ? null : keyValuePair.substring(0, keyValuePair.indexOf(VALUE_PAIR_DELIMITER));
	}

	private String decodeSecretValue(String keyValuePair)
	{
		return keyValuePair == null ? null : keyValuePair.substring(keyValuePair.indexOf(VALUE_PAIR_DELIMITER) + VALUE_PAIR_DELIMITER.length());
	}
}
