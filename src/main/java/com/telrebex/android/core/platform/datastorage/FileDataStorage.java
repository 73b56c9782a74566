/*
 * Stores data in one local file, either plain or encrypted. After construction, open attaches to
 * an existing file and checks its hash header, or create starts a new file and writes that header.
 * read and write then either seek and copy raw bytes or hand the RandomAccessFile to
 * DataPasswordImpl to encrypt or decrypt whole 4096-byte blocks. size reports the usable data
 * length by converting the file length, and close or delete release the RandomAccessFile.
 */
package com.telrebex.android.core.platform.datastorage;

import com.telrebex.common.core.bl.datastorage.DataPassword;
import com.telrebex.common.core.bl.datastorage.DataStorage;
import com.telrebex.common.toolkit.bl.io.IOException;

import java.io.File;
import java.io.RandomAccessFile;

public
final class FileDataStorage implements DataStorage
{
  //###########################################################################
  //#                                                                         #
  //#                              MEMBER                                     #
  //#                                                                         #
  //###########################################################################
  
  private File m_file;
  /**
   * Null until open or create succeeds, and null again after close or delete; read, write and
   * flush need it set.
   */
  private RandomAccessFile m_access;
  /**
   * Null means the file is plain; otherwise the positions passed to read and write are plain data
   * positions that the password object maps to file offsets.
   */
  private DataPasswordImpl m_password;
  
  //###########################################################################
  //#                                                                         #
  //#                             CONSTRUCTOR                                 #
  //#                                                                         #
  //###########################################################################
  
  public static boolean hasData (String path)
  {
    return new File (path).isFile ();
  }
  
  public FileDataStorage (String path, DataPassword password, boolean clear) throws IOException
  {
    m_file = new File (path);
    // The cast requires this package's DataPasswordImpl; any other DataPassword implementation
    // fails with ClassCastException, while null passes.
    m_password = (DataPasswordImpl) password;
    
    // With clear set, the old file is removed now, before open or create runs; create then makes
    // it again.
    if (m_file.exists () && clear) {
      m_file.delete ();
    }
  }
  
  //###########################################################################
  //#                                                                         #
  //#                              DataStorage                                #
  //#                                                                         #
  //###########################################################################
  
  @Override
  public int size () throws IOException
  {
    // Example with AES: a file of 20 + 16 + 4096 = 4132 bytes reports 4096, and -1 for a missing,
    // unopened file passes through unchanged.
    return toStorage (getFileSize ());
  }
  
  private int getFileSize () throws IOException
  {
    try {
      // The open handle is asked first; without one the File is queried, and a missing file gives
      // -1. The int cast limits lengths to Integer.MAX_VALUE.
      return (m_access != null) ?
          (int) m_access.length () :
          (m_file.exists ()) ?
              (int) m_file.length () :
              -1;
    }
    catch (java.io.IOException e) {
      throw new IOException (e);
    }
  }
  
  private int toStorage (int fpos)
  {
    return (m_password == null) ?
        fpos :
        m_password.toStorage (fpos);
  }
  
  @Override
  public void open () throws IOException
  {
    if (m_file.exists ()) {
      try {
        m_access = new RandomAccessFile (m_file, "rw");
        
        // check if data passwords are equals
        if (m_password != null) {
          // Fails with an invalid-password error when the file's hash header differs from the
          // password's key hash, meaning the file was written with another key.
          m_password.checkHash (m_access);
        }
      }
      catch (java.io.IOException e) {
        throw new IOException (e);
      }
    }
    else {
      throw new IOException ("file does not exist!");
    }
  }
  
  @Override
  public void create (int size) throws IOException
  {
    // create is refused while a handle is already open; opening in rw mode creates the file if it
    // is missing.
    if (m_access == null) {
      try {
        m_access = new RandomAccessFile (m_file, "rw");
        
        if (m_password != null) {
          // The hash header goes first, at offset 0, so every encrypted block lands after it at
          // the offsets toAddress computes.
          m_password.saveHash (m_access);
        }
      }
      catch (java.io.IOException e) {
        throw new IOException (e);
      }
    }
    else {
      throw new IOException ("file already exists!");
    }
  }
  
  @Override
  public int read (int fpos, byte[] buffer, int offset, int size)
      throws IOException
  {
    int nbytes = 0;
    try {
      // Plain files are read directly at fpos, and the result is whatever RandomAccessFile.read
      // returns, -1 at end of file.
      if (m_password == null) {
        // seek
        m_access.seek (fpos);
        
        // read data and count
        nbytes = m_access.read (buffer, offset, size);
      }
      else {
        // decrypt data
        nbytes = m_password.decrypt (m_access, fpos, buffer, offset, size);
      }
    }
    catch (java.io.IOException e) {
      throw new IOException (e);
    }
    return nbytes;
  }
  
  @Override
  public void write (int fpos, byte[] buffer, int offset, int nbytes) throws IOException
  {
    try {
      // Encrypted writes must be whole 4096-byte blocks from offset 0 at a block-aligned fpos;
      // plain writes have no such limit.
      if (m_password == null) {
        // seek
        m_access.seek (fpos);
        
        // write data
        m_access.write (buffer, offset, nbytes);
      }
      else {
        // encrypt data
        m_password.encrypt (m_access, fpos, buffer, offset, nbytes);
      }
    }
    catch (java.io.IOException e) {
      throw new IOException (e);
    }
  }
  
  @Override
  public void flush () throws IOException
  {
    try {
      // Forces the written bytes out to the storage device through the file descriptor.
      m_access.getFD ().sync ();
    }
    catch (java.io.IOException e) {
      throw new IOException (e);
    }
  }
  
  @Override
  public void close () throws IOException
  {
    if (m_access == null) {
      // Closing twice, or closing without open or create, does nothing.
      return;
    }
    try {
      m_access.close ();
      // The field is cleared only after close succeeds, so a failed close leaves the handle set.
      m_access = null;
    }
    catch (java.io.IOException e) {
      throw new IOException (e);
    }
  }
  
  @Override
  public void delete () throws IOException
  {
    if (m_access != null) {
      try {
        m_access.close ();
        m_access = null;
      }
      catch (java.io.IOException e) {
        throw new IOException (e);
      }
    }
    // The file is deleted whether or not it was open.
    m_file.delete ();
  }
  
}
