package com.telrebex.j2sebasic.core.platform.encryption.client;

import com.telrebex.common.core.bl.encryption.Cipher;
import com.telrebex.common.core.bl.encryption.InvalidSignedKeyException;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.j2sebasic.core.platform.encryption.KeyUtils;
import com.telrebex.j2sebasic.core.platform.encryption.SecBigEncryptCipher;
import com.telrebex.j2sebasic.core.platform.encryption.SecEncryptCipher;
import com.telrebex.j2sebasic.core.platform.encryption.SecEncryptionManager;
import com.telrebex.j2sebasic.core.platform.encryption.X509Utils;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

/**
 * SecureEncryptionManager which can be used on the client side. It can update
 * the auth certificate, which needs write access to the file system.
 */
public class ClientSecEncryptionManager extends SecEncryptionManager {

	private final byte m_pubEncType;
	private final byte m_macType;
	private final X509Certificate m_rootCert; // optional
	private String m_authCertPath; // optional
	private X509Certificate m_authCert; // optional

	/**
	 * Construct client encryption manager. Throws an exception if there is a
	 * problem with reading the root certificate.
	 * 
	 * @param log
	 *            the log
	 * @param pubEncType
	 *            public encryption type; 1 selects weak encryption
	 * @param macType
	 *            MAC type
	 * @param rootCertPath
	 *            bound to file system.
	 * @param authCertPath
	 *            bound to file system
	 * @throws IOException
	 *             on IO failure
	 * @throws InvalidSignedKeyException
	 *             if the root certificate is invalid
	 */
	public ClientSecEncryptionManager(WrapperLog log, byte pubEncType, byte macType, String rootCertPath, String authCertPath) throws IOException, InvalidSignedKeyException {
		super(log, (pubEncType == 1));
		m_pubEncType = pubEncType;
		m_macType = macType;

		if (isWeakEncryption()) {
			m_rootCert = null;
			m_authCertPath = null;
			m_authCert = null;
		} else {
			try {
				m_rootCert = X509Utils.loadX509Certificate(rootCertPath);
			} catch (java.io.FileNotFoundException e) {
				throw new InputNotFoundException(e);
			} catch (java.io.IOException e) {
				throw new IOException(e);
			}
			validateCertificate(m_rootCert);

			m_authCertPath = authCertPath;
			try {
				X509Certificate cert = X509Utils.loadX509Certificate(authCertPath);
				validateCertificate(cert);

				m_authCert = cert;
			} catch (java.io.FileNotFoundException e) {
				// certificate was not found, treat it as absent.
				if (m_log.isPrintable(LogConstants.WARNING)) {
					m_log.println(LogConstants.WARNING, "Auth public key could not be found at " + authCertPath);
				}
			} catch (InvalidSignedKeyException e) {
				// pretend that certificate does not exist.
				if (m_log.isPrintable(LogConstants.WARNING)) {
					m_log.println(LogConstants.WARNING, "Ignoring auth public key because it is invalid", e);
				}
			} catch (java.io.IOException e) {
				throw new IOException(e);
			}
		}
	}

	private void validateCertificate(X509Certificate cert) throws InvalidSignedKeyException {
		X509Utils.validateCertificate(cert, m_rootCert);
	}

	@Override
	public void generateSessionKey(byte[] dest) {
		if ((m_pubEncType == 1) && dest.length > 7) {
			throw new RuntimeException("Selected key strength requires strong cryptography");
		}

		m_rnd.nextBytes(dest);
	}

	@Override
	public void generateSessionSecret(byte[] dest) {
		m_rnd.nextBytes(dest);
	}

	@Override
	public byte getMacType() {
		return m_macType;
	}

	@Override
	public byte getPublicEncryptionType() {
		return m_pubEncType;
	}

	@Override
	public int getSessionKeySize() {
		return (m_pubEncType == 1) ? 7 : 16;
	}

	@Override
	public int getSessionSecretSize() {
		return 60;
	}

	@Override
	public synchronized boolean hasAuthSignedKey() {
		return (m_pubEncType == 1 || m_authCert != null);
	}

	@Override
	protected synchronized Cipher getPublicEncryptCipher() throws EncryptionException {
		return isWeakEncryption() ? createRc4EncryptCipher(WEAK_LOGIN_KEY) : (m_pubEncType == 6) ? new SecBigEncryptCipher("RSA/ECB/PKCS1Padding", m_authCert.getPublicKey(), m_rnd, this) : new SecEncryptCipher(KeyUtils.encryptionTypeToTranformation(m_pubEncType), m_authCert.getPublicKey(), m_rnd, 0L);
	}

	@Override
	public synchronized void setAuthSignedKey(byte[] blob) throws InvalidSignedKeyException {
		if (m_pubEncType == 1) {
			return;
		}

		try {
			X509Certificate cert = X509Utils.loadX509Certificate(new ByteArrayInputStream(blob));
			validateCertificate(cert);
			FileOutputStream os = new FileOutputStream(m_authCertPath);
			try {
				os.write(X509Utils.base64EncodeCertificate(cert));
			} finally {
				os.close();
			}
			m_authCert = cert;
			if (m_log.isPrintable(LogConstants.INFO)) {
				m_log.println(LogConstants.INFO, "Updated auth public key");
			}
		} catch (CertificateEncodingException e) {
			throw new InvalidSignedKeyException(e);
		} catch (java.io.IOException e) {
			throw new InvalidSignedKeyException(e);
		}
	}
}
