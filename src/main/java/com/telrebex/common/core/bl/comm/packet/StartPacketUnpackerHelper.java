package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;

/**
 * Used when a packet is being unpacked; supplies CM-specific components for
 * decryption.
 */
public interface StartPacketUnpackerHelper {

    /**
     * Get the compressor for the specified meta-definition.
     */
    public CMCompressor getCMCompressor(byte compress) throws CMException;
    /**
     * Get an encrypter instance for the specified meta-definition.
     */
    public CMEncrypter getCMEncrypter(byte encryptType) throws EncryptionException;

}
