/*
 * Loads X.509 certificates from files or streams, writes a certificate as PEM text, and checks a
 * certificate against one CA certificate. Parse and validation failures surface as
 * InvalidSignedKeyException. Validation first compares the certificate's validity dates with the
 * current time, then runs PKIX path validation with the CA as the only trust anchor.
 */
package com.telrebex.j2sebasic.core.platform.encryption;

import com.telrebex.common.core.bl.encryption.InvalidSignedKeyException;
import com.telrebex.common.toolkit.platform.Platform;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

public class X509Utils
{
    public static X509Certificate loadX509Certificate(String in_sFilePath)
            throws FileNotFoundException, IOException, InvalidSignedKeyException
    {
        // The stream is closed in finally, so it is released even when parsing throws.
        FileInputStream iStream = new FileInputStream(in_sFilePath);
        X509Certificate iCert;
        try
        {
            iCert = loadX509Certificate(iStream);
        } finally
        {
            iStream.close();
        }
        return iCert;
    }

    public static X509Certificate loadX509Certificate(InputStream in_iStream)
            throws IOException, InvalidSignedKeyException
    {
        try
        {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            // Reads one certificate from the stream; a CertificateException becomes
            // InvalidSignedKeyException.
            return (X509Certificate) factory.generateCertificate(in_iStream);
        } catch (CertificateException e)
        {
            throw new InvalidSignedKeyException(e);
        }
    }

    /**
     * Puts the DER bytes as Base64 between BEGIN and END CERTIFICATE lines, in lines of 64
     * characters that each end in a newline: 1000 characters give 15 full lines and one of 40.
     */
    public static byte[] base64EncodeCertificate(Certificate in_iCert)
            throws CertificateEncodingException
    {
        StringBuilder iResultBuf = new StringBuilder();
        iResultBuf.append("-----BEGIN CERTIFICATE-----\n");
        String sBase64 = Platform.toBase64String(in_iCert.getEncoded());
        for (int offset = 0, dStrLen = sBase64.length(); offset < dStrLen; offset += 64)
        {
            int cbSlice = Math.min(dStrLen - offset, 64);
            iResultBuf.append(sBase64.subSequence(offset, offset + cbSlice));
            iResultBuf.append('\n');
        }

        iResultBuf.append("-----END CERTIFICATE-----\n");
        // getBytes uses the platform default charset.
        return iResultBuf.toString().getBytes();
    }

    public static void validateCertificate(X509Certificate in_iCert, X509Certificate in_iCACert)
            throws InvalidSignedKeyException
    {
        // The chain holds only the certificate itself; the CA comes in separately as the trust
        // anchor.
        X509Certificate ICertChain[] =
        {
            in_iCert
        };
        try
        {
            X509Certificate iChain[] = ICertChain;
            int i = 0;
            for (int j = iChain.length; i < j; i++)
            {
                X509Certificate iCert = iChain[i];
                Date now = new Date();
                // A current time before notBefore means not yet valid and one after notAfter means
                // expired; each raises an error naming the bound and the certificate.
                if (now.compareTo(iCert.getNotBefore()) < 0)
                {
                    throw new InvalidSignedKeyException((new StringBuilder())
                            .append("Certificate not valid until ").append(iCert.getNotBefore()).append(": ").append(
                                    iCert).toString());
                }
                if (now.compareTo(iCert.getNotAfter()) > 0)
                {
                    throw new InvalidSignedKeyException((new StringBuilder())
                            .append("Certificate expired after ").append(iCert.getNotAfter()).append(": ").append(iCert)
                            .toString());
                }
            }

            CertificateFactory iFactory = CertificateFactory.getInstance("X.509");
            CertPath iCertChainPath = iFactory.generateCertPath(Arrays.asList(ICertChain));
            // The CA certificate is the only trust anchor and has no name constraints; revocation
            // checking is switched off, so no CRL or OCSP lookup happens.
            Set<TrustAnchor> iTrusted = Collections.singleton(new TrustAnchor(in_iCACert, null));
            PKIXParameters iValidateParams = new PKIXParameters(iTrusted);
            iValidateParams.setRevocationEnabled(false);
            CertPathValidator iValidator = CertPathValidator.getInstance("PKIX");
            // Throws CertPathValidatorException when the certificate does not chain to the anchor,
            // e.g. one not signed by the CA; that case is reported with the chain listed.
            iValidator.validate(iCertChainPath, iValidateParams);
        } catch (CertificateException e)
        {
            throw new InvalidSignedKeyException(e);
        } catch (InvalidAlgorithmParameterException e)
        {
            throw new InvalidSignedKeyException(e);
        } catch (NoSuchAlgorithmException e)
        {
            throw new InvalidSignedKeyException(e);
        } catch (CertPathValidatorException e)
        {
            throw new InvalidSignedKeyException((new StringBuilder()).append("certificate trust chain failed: ").append(
                    Arrays.asList(ICertChain)).toString(), e);
        }
    }

}
