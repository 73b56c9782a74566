/*
 * Keeps a random data key in a small password file, encrypted under a key derived from a user
 * password, and uses that data key to encrypt and decrypt a storage file in fixed 4096-byte
 * blocks. Creating draws a fresh DES or AES key, hashes it with SHA-1 and saves key and hash
 * encrypted; loading derives the password key from the stored salt, decrypts, and rejects the
 * password when the recomputed hash does not match. FileDataStorage calls saveHash or checkHash on
 * a new or opened data file and sends its reads and writes through encrypt and decrypt. The cipher
 * and the scratch buffer are shared, which is why the methods that use them are synchronized.
 */
package com.telrebex.android.core.platform.datastorage;

import com.telrebex.common.core.bl.datasource.DataStoreEncryptionType;
import com.telrebex.common.core.bl.datastorage.DataPassword;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.security.DigestException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final
class DataPasswordImpl implements DataPassword
{
  //###########################################################################
  //#                                                                         #
  //#                                 CONSTANTS                               #
  //#                                                                         #
  //###########################################################################
  
  private static final int PASSWORD_BLOCK_SIZE = 1024;
  /**
   * One data block is 4096 bytes; in the data file each block is stored as its IV followed by 4096
   * bytes of ciphertext.
   */
  private static final int BLOCK_SIZE = PASSWORD_BLOCK_SIZE * 4; // 4k for data
  
  /**
   * Used only to pad the IV slot of the password file out to the key size.
   */
  private static final byte[] EMPTY = new byte[PASSWORD_BLOCK_SIZE];
  
  // default salt for password files stored without a salt
  private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
  
  private static final int SALT_SIZE = 16;
  
  //###########################################################################
  //#                                                                         #
  //#                               MEMBER                                    #
  //#                                                                         #
  //###########################################################################
  
  private File m_file;
  
  /**
   * The data key, which stays the same for the life of the password file; changePassword
   * re-encrypts this same key under a new password.
   */
  private byte[] m_key;
  /**
   * SHA-1 of m_key, stored inside the encrypted password block and at the start of each data file,
   * and compared on load and open to detect a wrong password or a file made with another key.
   */
  private byte[] m_hash;
  private byte[] m_salt = new byte[SALT_SIZE];
  /**
   * Scratch space for one block, reused by encrypt and decrypt; this sharing is one reason those
   * methods are synchronized.
   */
  private final byte[] m_buffer = new byte[BLOCK_SIZE];
  
  private final MessageDigest m_sha;
  
  /**
   * Encryption type code as stored in the first byte of the password file; it selects the
   * algorithm, key size and IV size everywhere else.
   */
  private int m_encryption;
  
  private int m_hashSize;
  /**
   * 8 for DES and 16 for AES, matching each cipher's block length.
   */
  private int m_ivSize;
  
  /**
   * Reinitialized before every save, chunk write and block read, so no cipher state carries over
   * between calls.
   */
  private Cipher m_cipher;
  private SecretKeySpec m_keySpec;
  
  //###########################################################################
  //#                                                                         #
  //#                              CONSTRUCTOR                                #
  //#                                                                         #
  //###########################################################################
  
  public DataPasswordImpl (String path, String password) throws IOException, EncryptionException
  {
    m_file = new File (path);
    // Opening requires an existing regular file; a directory or a missing path fails here before
    // any crypto is set up.
    if (!m_file.isFile ()) {
      throw new InputNotFoundException (path);
    }
    
    try {
      m_sha = MessageDigest.getInstance ("SHA1");
      m_hashSize = m_sha.getDigestLength ();
    }
    catch (NoSuchAlgorithmException e) {
      throw new EncryptionException (e);
    }
    
    load (password);
  }
  
  public DataPasswordImpl (String path, String password, int encryption) throws IOException, EncryptionException
  {
    m_file = new File (path);
    
    try {
      m_sha = MessageDigest.getInstance ("SHA1");
      m_hashSize = m_sha.getDigestLength ();
    }
    catch (NoSuchAlgorithmException e) {
      throw new EncryptionException (e);
    }
    
    // Unlike the opening constructor, this one does not require the file to exist; create writes a
    // new password file at the path, replacing any existing one.
    create (password, encryption);
  }
  
  //###########################################################################
  //#                                                                         #
  //#                              SECRET KEY                                 #
  //#                                                                         #
  //###########################################################################
  
  private boolean isHashValid (byte[] hash)
  {
    synchronized (this) {
      // Compares exactly m_hashSize bytes, so the argument must be at least that long; both
      // callers pass digest-sized arrays.
      for (int i = 0; i < m_hashSize; i++) {
        if (m_hash[i] != hash[i]) {
          return false;
        }
      }
      
      return true;
    }
  }
  
  private static byte[] extendToKey (String password, int keySize, String algorithm, byte[] salt) throws IOException
  {
    if (password == null) {
      password = "";
    }
    
    try {
      final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance (algorithm);
      // Derives keySize bytes from password and salt with 1000 PBE iterations; the same password
      // and salt always give the same key, which is how load recovers the key that save used.
      // Example: AES-256 asks for 32 bytes, i.e. 256 bits. A null password is mapped to an empty
      // one so derivation never sees null.
      return keyFactory.generateSecret (new PBEKeySpec (password.toCharArray (), salt, 1000, keySize * 8)).getEncoded ();
    }
    catch (Exception e) {
      throw new IOException (e);
    }
  }
  
  // encryption type: 1 = DES, 2 = AES 128 bit, otherwise AES 256 bit
  private static String getKeyAlgorithm (int encryption)
  {
    // Any code other than DES_56 or AES_128, including an unexpected byte read from a damaged
    // file, falls to the 256-bit AES variant.
    return (encryption == DataStoreEncryptionType.DES_56) ? "PBEWithMD5AndDES" : (encryption == DataStoreEncryptionType.AES_128) ? "PBEWithMD5And128BitAES-CBC-OpenSSL"
                                                                      : "PBEWithMD5And256BitAES-CBC-OpenSSL";
  }
  
  private static int getIVSize (int encryption)
  {
    return (encryption == DataStoreEncryptionType.DES_56) ? 8 : 16; // 8 Byte DES or 16 byte AES
  }
  
  private static int getSize (int encryption)
  {
    // Key length in bytes: 8 for DES (64 bits including parity), 16 for AES-128 and 32 otherwise.
    // It also sets how many bytes the IV slot takes in the password file.
    return ((encryption == DataStoreEncryptionType.DES_56) ? 64 : (encryption == DataStoreEncryptionType.AES_128) ? 128 : 256) / 8;
  }
  
  private static SecretKey createKey (int encryption) throws NoSuchAlgorithmException
  {
    SecretKey key;
    if (encryption == DataStoreEncryptionType.DES_56) {
      KeyGenerator keygen = KeyGenerator.getInstance ("DES");
      // DES keys are requested at 56 effective bits; the encoded key is still 8 bytes, which
      // matches getSize.
      keygen.init (56);
      key = keygen.generateKey ();
    }
    else {
      KeyGenerator keygen = KeyGenerator.getInstance ("AES");
      keygen.init ((encryption == DataStoreEncryptionType.AES_128) ? 128 : 256);
      key = keygen.generateKey ();
    }
    return key;
  }
  
  private static SecretKeySpec createSecretKeySpec (int encryption, byte[] key)
  {
    return new SecretKeySpec (key, (encryption == DataStoreEncryptionType.DES_56) ? "DES" : "AES");
  }
  
  private static Cipher createCipher (int encryption) throws GeneralSecurityException
  {
    // NoPadding means every input must be a whole number of cipher blocks; the password block
    // sizes and the 4096-byte data blocks all divide evenly.
    return Cipher.getInstance ((encryption == DataStoreEncryptionType.DES_56) ? "DES/CBC/NoPadding" : "AES/CBC/NoPadding");
  }
  
  private byte[] getHash (byte[] key) throws DigestException
  {
    synchronized (m_sha) {
      byte[] hash1 = new byte[m_hashSize];
      // update followed by digest(byte[],int,int) hashes the key and resets the digest, leaving
      // the shared MessageDigest ready for the next call; locking on it keeps concurrent hashes
      // from mixing.
      m_sha.update (key, 0, key.length);
      m_sha.digest (hash1, 0, hash1.length);
      return hash1;
    }
  }
  
  private static void generateRandomBytes (byte[] bytes)
  {
    SecureRandom random = new SecureRandom ();
    random.nextBytes (bytes);
  }
  
  private synchronized void create (String password, int encryption) throws IOException
  {
    try {
      m_encryption = encryption;
      m_ivSize = getIVSize (m_encryption);
      
      // A fresh random data key is made on each create; the password only wraps it, so changing
      // the password later does not require re-encrypting data.
      m_key = createKey (encryption).getEncoded ();
      
      m_keySpec = createSecretKeySpec (m_encryption, m_key);
      
      m_hash = getHash (m_key);
      
      // A new random 16-byte salt is drawn for each save, so the same password gives a different
      // wrapping key per file.
      generateRandomBytes (m_salt);
      save (extendToKey (password, getSize (encryption), getKeyAlgorithm (encryption), m_salt));
    }
    catch (GeneralSecurityException e) {
      throw new IOException (e);
    }
  }
  
  private synchronized void save (byte[] extendetKey) throws IOException
  {
    FileOutputStream out = null;
    
    try {
      out = new FileOutputStream (m_file);
      
      m_cipher = createCipher (m_encryption);
      // No IV is given, so the cipher picks a random one in encrypt mode; it is read back below
      // and stored so that load can decrypt.
      m_cipher.init (Cipher.ENCRYPT_MODE, createSecretKeySpec (m_encryption, extendetKey));
      
      final byte[] iv = m_cipher.getParameters ().getParameterSpec (IvParameterSpec.class).getIV ();
      
      // File layout: one type byte, the IV padded to keySize bytes, the encrypted key-and-hash
      // block, then the 16-byte salt. Example for AES-256: 1 + 32 + 992 + 16 = 1041 bytes.
      out.write (m_encryption);
      
      final int keySize = getSize (m_encryption);
      
      out.write (iv, 0, iv.length);
      if (m_ivSize < keySize) {
        out.write (EMPTY, 0, keySize - m_ivSize);
      }
      
      // PASSWORD_BLOCK_SIZE - keySize leaves a whole number of cipher blocks, as NoPadding needs:
      // 1016 for DES, 1008 for AES-128 and 992 for AES-256. It must hold the key plus the 20-byte
      // hash; the rest is unused fill.
      final byte[] encbuffer = new byte[PASSWORD_BLOCK_SIZE - keySize];
      
      System.arraycopy (m_key, 0, encbuffer, 0, m_key.length);
      System.arraycopy (m_hash, 0, encbuffer, m_key.length, m_hash.length);
      
      final byte[] enc = m_cipher.doFinal (encbuffer);
      
      out.write (enc, 0, enc.length);
      
      // The salt goes last, so load can tell a file without a trailing salt by a short read.
      out.write (m_salt, 0, m_salt.length);
    }
    catch (GeneralSecurityException e) {
      throw new IOException (e);
    }
    catch (java.io.IOException e) {
      throw new IOException (e);
    }
    finally {
      if (out != null) {
        try {
          out.close ();
        }
        catch (java.io.IOException e) {
          throw new IOException (e);
        }
      }
    }
  }
  
  private synchronized void load (String password) throws IOException, EncryptionException
  {
    FileInputStream in = null;
    try {
      in = new FileInputStream (m_file);
      
      // read() returns -1 on an empty file, and like any unknown code it is treated as AES-256 by
      // the helpers.
      m_encryption = in.read ();
      
      final int keySize = getSize (m_encryption);
      
      m_ivSize = getIVSize (m_encryption);
      
      final byte[] iv = new byte[m_ivSize];
      in.read (iv);
      
      if (m_ivSize < keySize) {
        // Skips the padding that save wrote when the key is longer than the IV, for example 16
        // bytes for AES-256, so the stream reaches the start of the encrypted block.
        in.skip (keySize - m_ivSize);
      }
      
      final byte[] decbuffer = new byte[PASSWORD_BLOCK_SIZE - keySize];
      in.read (decbuffer);
      
      final byte[] salt = new byte[SALT_SIZE];
      // If the salt tail is short or absent, the shared SALT constant is used instead, so such
      // files still open.
      if ((in.read (salt)) != SALT_SIZE) {
        System.arraycopy (SALT, 0, salt, 0, SALT_SIZE);
      }
      
      final byte[] extendedKey = extendToKey (password, keySize, getKeyAlgorithm (m_encryption), salt);
      
      m_cipher = createCipher (m_encryption);
      // The IV stored in the file must be passed back explicitly for CBC decryption to reproduce
      // the block that save encrypted.
      m_cipher.init (Cipher.DECRYPT_MODE, createSecretKeySpec (m_encryption, extendedKey), new IvParameterSpec (iv));
      
      final byte[] buffer = m_cipher.doFinal (decbuffer);
      
      m_key = new byte[keySize];
      m_hash = new byte[m_hashSize];
      
      System.arraycopy (buffer, 0, m_key, 0, m_key.length);
      System.arraycopy (buffer, m_key.length, m_hash, 0, m_hash.length);
      
      // wrong password
      if (!isHashValid (getHash (m_key))) {
        // A wrong password still decrypts without error under NoPadding and yields garbage; the
        // recomputed SHA-1 not matching the stored one is what detects it.
        throw new EncryptionException (ErrorCodes.ERR_ENCRYPTION_INVALID_PASSWORD);
      }
      
      // The data key spec is built only after the hash check passes, so a rejected password leaves
      // no key spec from this load.
      m_keySpec = createSecretKeySpec (m_encryption, m_key);
    }
    catch (GeneralSecurityException e) {
      throw new IOException (e);
    }
    catch (java.io.IOException e) {
      throw new IOException (e);
    }
    finally {
      if (in != null) {
        try {
          in.close ();
        }
        catch (java.io.IOException e) {
          throw new IOException (e);
        }
      }
    }
  }
  
  @Override
  public void changePassword (String password) throws IOException
  {
    generateRandomBytes (m_salt);
    // Only the wrapping changes: the same data key and hash are saved again under a new salt and
    // the new password, so existing data files stay readable.
    save (extendToKey (password, getSize (m_encryption), getKeyAlgorithm (m_encryption), m_salt));
  }
  
  @Override
  public int getEncryptionType () throws IOException
  {
    return m_encryption;
  }
  
  @Override
  public void close () throws IOException
  {
    // nothing to do
  }
  
  @Override
  public void delete () throws IOException
  {
    if (m_file.isFile ()) {
      m_file.delete ();
    }
  }
  
  //###########################################################################
  //#                                                                         #
  //#                           DATA ENCRYPTION                               #
  //#                                                                         #
  //###########################################################################
  
  public synchronized void encrypt (RandomAccessFile access, int pos, byte[] buffer, int offset, int size) throws IOException
  {
    // check data block
    if ((size % BLOCK_SIZE != 0) || (offset != 0)) {
      // Callers must pass whole 4096-byte blocks starting at buffer offset 0; a size of 0 passes
      // the check and writes nothing.
      throw new IOException (ErrorCodes.ERR_ENCRYPTION_INVALID_OFFSET_COUNT_COMBINATION);
    }
    
    // encrypt fully blocks (seek and write)
    while (size > 0) {
      // copy fully block
      System.arraycopy (buffer, offset, m_buffer, 0, BLOCK_SIZE);
      
      // encrypt and write
      encryptChunk (access, pos, m_buffer, 0, BLOCK_SIZE);
      
      // increase for next block
      pos += BLOCK_SIZE;
      // Example: size 8192 at pos 4096 writes two chunks, at pos 4096 and at pos 8192.
      size -= BLOCK_SIZE;
      offset += BLOCK_SIZE;
    }
  }
  
  /**
   * encrypt, seek and write a chunk of 4k
   */
  private void encryptChunk (RandomAccessFile access, int pos, byte[] buffer, int offset, int size) throws IOException
  {
    try {
      // toAddress maps a plain position to the file offset of its block's IV, and toOffset must be
      // 0, so pos has to be a multiple of 4096.
      final int apos = toAddress (pos);
      final int ipos = toOffset (pos);
      if (ipos != 0) {
        throw new IOException (ErrorCodes.ERR_ENCRYPTION_INVALID_VIRTUAL_ADDRESS);
      }
      
      final int fileSize = (int) access.length ();
      
      // add file pointer
      access.seek (apos);
      
      // write a new vector or read the existing one
      if (apos >= fileSize) {
        // Past the current end of file the block is new, so a random IV is generated and written
        // before the ciphertext.
        m_cipher.init (Cipher.ENCRYPT_MODE, m_keySpec);
        byte[] iv = m_cipher.getParameters ().getParameterSpec (IvParameterSpec.class).getIV ();
        access.write (iv, 0, iv.length);
      }
      else {
        // An existing block keeps its stored IV; reading it also moves the file pointer past the
        // IV, so the write below replaces only the old ciphertext.
        byte[] iv = new byte[m_ivSize];
        if (access.read (iv, 0, iv.length) < m_ivSize) {
          throw new IOException (ErrorCodes.ERR_ENCRYPTION_IV_READ_FAILED);
        }
        
        m_cipher.init (Cipher.ENCRYPT_MODE, m_keySpec, new IvParameterSpec (iv));
      }
      
      // encrypt and write
      final byte[] enc = m_cipher.doFinal (buffer, offset, size);
      // With NoPadding, 4096 bytes in give exactly 4096 bytes out, so a rewritten block never
      // grows and the blocks around it stay in place.
      access.write (enc, 0, enc.length);
    }
    catch (java.io.IOException e) {
      throw new IOException (e);
    }
    catch (GeneralSecurityException e) {
      throw new IOException (e);
    }
  }
  
  public synchronized int decrypt (RandomAccessFile access, int pos, byte[] buffer, int offset, int size) throws IOException
  {
    try {
      int nbytes = 0;
      
      // check data block
      if ((size % BLOCK_SIZE != 0) || (offset != 0)) {
        throw new IOException (ErrorCodes.ERR_ENCRYPTION_INVALID_OFFSET_COUNT_COMBINATION);
      }
      
      // decrypt fully blocks (seek and read)
      while (size > 0) {
        // get block position
        final int apos = toAddress (pos);
        final int ipos = toOffset (pos);
        if (ipos != 0) {
          throw new IOException (ErrorCodes.ERR_ENCRYPTION_INVALID_VIRTUAL_ADDRESS);
        }
        
        // add file pointer
        access.seek (apos);
        
        // read vector
        byte[] iv = new byte[m_ivSize];
        if (access.read (iv, 0, iv.length) < m_ivSize) {
          throw new IOException (ErrorCodes.ERR_ENCRYPTION_IV_READ_FAILED);
        }
        
        // read data
        int read = access.read (m_buffer, 0, BLOCK_SIZE);
        if (read <= 0) {
          // Stops when nothing follows the IV, so a request that runs past the stored data returns
          // fewer bytes than asked.
          break;
        }
        
        // decrypt buffer
        m_cipher.init (Cipher.DECRYPT_MODE, m_keySpec, new IvParameterSpec (iv));
        final byte[] dec = m_cipher.doFinal (m_buffer, 0, read);
        System.arraycopy (dec, ipos, buffer, offset, BLOCK_SIZE);
        
        size -= BLOCK_SIZE;
        offset += BLOCK_SIZE;
        pos += BLOCK_SIZE;
        
        // count all read bytes
        nbytes += read;
      }
      
      // The count is of ciphertext bytes read, which equals plaintext bytes because NoPadding
      // keeps the lengths equal.
      return nbytes;
    }
    catch (java.io.IOException e) {
      throw new IOException (e);
    }
    catch (GeneralSecurityException e) {
      throw new IOException (e);
    }
  }
  
  private int toAddress (int pos)
  {
    // Every earlier block takes its IV plus 4096 bytes, after the hash header. Example with AES
    // (16-byte IV) and SHA-1 (20 bytes): pos 8192 is block 2, at 2 * 4112 + 20 = 8244.
    return (pos / BLOCK_SIZE) * (m_ivSize + BLOCK_SIZE) + m_hashSize;
  }
  
  private int toOffset (int pos)
  {
    // Position inside the block; a nonzero value is shifted by the IV size, and the callers reject
    // anything but 0.
    final int ipos = pos % BLOCK_SIZE;
    return (ipos > 0) ?
        ipos + m_ivSize :
        ipos;
  }
  
  public synchronized int toStorage (int pos)
  {
    // Negative values, such as -1 for a missing file, pass through unchanged.
    if (pos >= 0) {
      pos -= m_hashSize;
      // Inverse of toAddress: strip the header, count whole IV-plus-block records, then add the
      // bytes past the IV in a partial record. Example: 8244 - 20 = 8224 is exactly 2 records and
      // ipos = 0 - 16 is negative, so the result is 8192; a one-block file of 4132 bytes gives
      // 4096.
      int i = (pos / (BLOCK_SIZE + m_ivSize)) * BLOCK_SIZE;
      final int ipos = (pos % (BLOCK_SIZE + m_ivSize)) - m_ivSize;
      pos = ipos > 0 ?
          i + ipos :
          i;
    }
    return pos;
  }
  
  public synchronized void checkHash (RandomAccessFile access) throws IOException
  {
    try {
      final byte[] b = new byte[m_hashSize];
      // Reads the hash header from the current file position, which is the start for a freshly
      // opened file.
      access.read (b, 0, b.length);
      
      if (!isHashValid (b)) {
        throw new IOException (ErrorCodes.ERR_ENCRYPTION_INVALID_PASSWORD);
      }
    }
    catch (java.io.IOException e) {
      throw new IOException (e);
    }
  }
  
  public synchronized void saveHash (RandomAccessFile access) throws IOException
  {
    try {
      // Writes the hash at the current position, the start of a newly created file, which fills
      // the header that toAddress skips.
      access.write (m_hash, 0, m_hash.length);
    }
    catch (java.io.IOException e) {
      throw new IOException (e);
    }
  }
  
}
