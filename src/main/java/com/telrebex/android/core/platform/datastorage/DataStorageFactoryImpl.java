/*
 * Creates and opens password files and data files under one base path. Each method prefixes the
 * name with m_localPath by plain string concatenation and hands the result to DataPasswordImpl or
 * FileDataStorage. A typical sequence is createDataPassword or openDataPassword, then
 * createDataStorage or openDataStorage with that password.
 */
package com.telrebex.android.core.platform.datastorage;

import com.telrebex.common.core.bl.datastorage.DataPassword;
import com.telrebex.common.core.bl.datastorage.DataStorage;
import com.telrebex.common.core.bl.datastorage.DataStorageFactory;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.IOException;

public final
class DataStorageFactoryImpl implements DataStorageFactory
{
  //###########################################################################
  //#                                                                         #
  //#                                 MEMBER                                  #
  //#                                                                         #
  //###########################################################################
  
  String m_localPath;
  
  //###########################################################################
  //#                                                                         #
  //#                             CONSTRUCTOR                                 #
  //#                                                                         #
  //###########################################################################
  
  public DataStorageFactoryImpl (String localPath)
  {
    // Joined directly to each name with no separator added, so it must end with a path separator
    // if it names a directory.
    m_localPath = localPath;
  }
  
  //###########################################################################
  //#                                                                         #
  //#                              DataPassword                               #
  //#                                                                         #
  //###########################################################################
  
  @Override
  public DataPassword createDataPassword (String name, String password, int encryption) throws IOException, EncryptionException
  {
    // Writes a new password file with a fresh data key, replacing any existing file of that name.
    return new DataPasswordImpl (m_localPath + name, password, encryption);
  }
  
  @Override
  public DataPassword openDataPassword (String name, String password) throws IOException, EncryptionException
  {
    // Requires the file to exist and the password to match its stored hash; otherwise the
    // constructor throws.
    return new DataPasswordImpl (m_localPath + name, password);
  }
  
  //###########################################################################
  //#                                                                         #
  //#                              DataStorage                                #
  //#                                                                         #
  //###########################################################################
  
  @Override
  public DataStorage createDataStorage (String name, DataPassword key) throws IOException
  {
    // clear = true deletes any existing data file first, so its old data is lost; the key must be
    // a DataPasswordImpl from this factory or null.
    return new FileDataStorage (m_localPath + name, key, true);
  }
  
  @Override
  public DataStorage openDataStorage (String name, DataPassword key) throws IOException
  {
    // Keeps the existing file; its hash header is checked against the password only when open() is
    // called.
    return new FileDataStorage (m_localPath + name, key, false);
  }
  
  @Override
  public boolean hasData (String name)
  {
    // True only for an existing regular file; a directory counts as no data.
    return FileDataStorage.hasData (m_localPath + name);
  }
  
}
