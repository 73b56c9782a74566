package com.telrebex.android.core.platform.encryption;

import com.telrebex.common.core.bl.encryption.Cipher;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;

/**
 * Implementation of the RC4 encryption algorithm.
 * RC4 is a symmetric cipher, i.e. the encryption of the cipher text will give the plain text
 * and vice versa.<br>
 * <br>
 * <b>WARNING</b><br>
 * It is in no way a replacement for a real protocol like SSH or TLS.
 */
public class RC4Engine implements Cipher
{
	private static final int STATE_LENGTH = 256;
		
	private byte[] engineState;
	private int x;
	private int y;
	
	/**
	 * Creates an instance and initializes it with the given key.
	 * @param key - The key to initialize the cipher with.
	 */
	public RC4Engine(byte[] key)
	{
		setKey(key);
	}
	
	/**
	 * Processes the bytes ind the input array and returns the current output of the cipher.
	 * This method is identical for encryption and decryption.
	 * @param inputBuffer - The byte array input.
	 * @param inputOffset - The offset to start from in the input array.
	 * @param length - The number of bytes to process.
	 * @param outputBuffer - An byte array to place the output in.
	 * @param outputOffset - The index to start output from.
	 */
	private void processBytes(byte[] inputBuffer, int inputOffset, int length, byte[] outputBuffer, int outputOffset)
	{
		byte state;
		
		if (inputOffset + length > inputBuffer.length)
		{
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("input buffer too short");
		}
		if (outputOffset + length > outputBuffer.length)
		{
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("output buffer too short");
		}
		for (int i = 0; i < length; i++)
		{
			x = (x + 1) & 0xFF;
			state = engineState[x];
			y = (y + state) & 0xFF;
			engineState[x] = engineState[y];
			engineState[y] = state;
			
			outputBuffer[i + outputOffset] = (byte)(inputBuffer[i + inputOffset]
			        ^ engineState[(engineState[x] + engineState[y]) & 0xFF]);
		}
	}

	/**
	 * Sets the key for this cipher to use.
	 * @param key - The RC4 key as a byte array.
	 */
	private void setKey(byte[] key)
	{
		x = 0;
		y = 0;

		if (engineState == null)
		{
			engineState = new byte[STATE_LENGTH];
		}

		for (int i = 0; i < STATE_LENGTH; i++)
		{
			engineState[i] = (byte)i;
		}
		
		int keyIndex = 0;
		int j = 0;
		byte state;
		
		for (int i = 0; i < STATE_LENGTH; i++)
		{
			j = (key[keyIndex] & 0xFF) + engineState[i] + j & 0xFF;
			state = engineState[i];
			engineState[i] = engineState[j];
			engineState[j] = state;
			keyIndex = (keyIndex + 1) % key.length;
		}
	}
	
	@Override
	public int doFinal(byte[] iInput, int pInputOffset, int pInputLength,
			byte[] oOutput, int pOutputOffset)
			throws EncryptionException
	{
		return update(iInput, pInputOffset, pInputLength, oOutput, pOutputOffset);
	}

	@Override
	public int update(byte[] iInput, int pInputOffset, int pInputLength,
			byte[] oOutput, int pOutputOffset)
			throws EncryptionException
	{
		processBytes(iInput, pInputOffset, pInputLength, oOutput, pOutputOffset);
		return pInputLength;
	}
	
	@Override
	public int getOutputSize(byte[] iInput, int pInputOffset, int pInputLength)
	{
		return pInputLength;
	}
	
	@Override
	public boolean isIncremental()
	{
		return true;
	}
}
