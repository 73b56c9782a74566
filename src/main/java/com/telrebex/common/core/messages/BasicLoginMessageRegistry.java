package com.telrebex.common.core.messages;

import com.telrebex.common.core.bl.comm.MessageRegistry;
import com.telrebex.common.core.bl.encryption.EncryptionManagerConstants;

/**
 * This is KeyEx Registry that defines the types of encryption necessary for
 * logging in.
 */
public class BasicLoginMessageRegistry extends MessageRegistry {
    /**
     * @see MessageRegistry#getEncryptType
     */
    protected byte getEncryptType(int msgID, boolean atClient, byte keyExType) {
        // Checked before msgID, so a non-public key exchange type fails for every message id.
        if (!EncryptionManagerConstants.isPublicEncryptionType(keyExType)) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad public key encryption type: "
                    + keyExType);
        }
        switch (msgID) {
        case 1031:
        case 1032:
        case 1046:
        case 1047:
            return 0;
        // At the client, 1020 falls through to default and gets 4. Elsewhere it keeps keyExType.
        case 1020:
            // Away from the client this message keeps the given type.
            if (!atClient) {
                return keyExType;
            }
        default:
            return 4;
        }
    }
}
