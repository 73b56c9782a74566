package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.toolkit.bl.encryption.EncryptionException;

/**
 * Cipher interface used to do encryption/decryption.
 */
public interface Cipher
{
    /**
     * Determines if this block cipher supports incremental operations.
     */
    boolean isIncremental();

    /**
     * Returns the size of the output result of a cipher for the given number of inputs. This must be an 
     * estimate of how large the output will be for given the inputs.
     * 
     * @param input the input buffer, this can be null
     * @param inputOffset offset in the input buffer
     * @param inputLength the number of bytes from input to return the output size for
     * @return the maximum output size for this data.
     */
    int getOutputSize(byte[] input,
            int inputOffset,
            int inputLength);

    /**
     * Operates the cipher on the input byte array, sending the result of the operation to the
     * output byte array, starting at the offset.
     *
     * @param input the data to encrypt
     * @param inputOffset offset in the input buffer
     * @param inputLength length in the input buffer
     * @param output the buffer to hold the encrypted data
     * @param outputOffset offset in the output buffer
     * @return count of data output into the output buffer
     * @exception EncryptionException an error occurred in the encryption mechanism
     */
    int doFinal(byte[] input,
            int inputOffset,
            int inputLength,
            byte[] output,
            int outputOffset)
            throws EncryptionException;

    /**
     * Operates the cipher on the input byte array, sending the result of the operation to the
     * output byte array, starting at the offset. This number must be an estimate of how large 
     * the output will be (see getOutputSize(), since a larger size is not supported).
     * 
     * @param input the data to encrypt
     * @param inputOffset offset in the input buffer
     * @param inputLength the length of the input data to operate on
     * @param output the buffer to hold the encrypted data
     * @param outputOffset offset in the output buffer
     * @return count of data output into the output buffer
     * @exception EncryptionException an error occurred in the encryption mechanism
     */
    int update(byte[] input,
            int inputOffset,
            int inputLength,
            byte[] output,
            int outputOffset)
            throws EncryptionException;
}
