/*
 * Gives read, overwrite, append, delete and size access to one local file through the toolkit's
 * ExternalConnection interface. The constructor turns the path string into a java.io.File, each
 * open method builds a fresh JDK file stream on it and wraps it in InputStreamImpl or
 * OutputStreamImpl, and remove and size work on the File directly. JDK failures become the toolkit
 * IOException, and a missing file on read becomes InputNotFoundException. close drops the File and
 * then always runs the base connection's close.
 */
package com.telrebex.android.core.platform;

import com.telrebex.cldc2.core.platform.InputStreamImpl;
import com.telrebex.cldc2.core.platform.OutputStreamImpl;
import com.telrebex.common.core.platform.AbstractConnection;
import com.telrebex.common.toolkit.bl.io.ExternalConnection;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

final
class StreamConnectionImpl extends AbstractConnection implements ExternalConnection
{
  //###########################################################################
  //#                                                                         #
  //#                               MEMBER                                    #
  //#                                                                         #
  //###########################################################################
  
  private File m_file;
  
  //###########################################################################
  //#                                                                         #
  //#                              CONSTRUCTOR                                #
  //#                                                                         #
  //###########################################################################
  
  StreamConnectionImpl (String file)
  {
    super ();
    // Only the path is captured here; nothing is checked or opened until a method is called, so a
    // connection can be made for a file that does not exist yet.
    m_file = new File (file);
  }
  
  //###########################################################################
  //#                                                                         #
  //#                           OutputConnection                              #
  //#                                                                         #
  //###########################################################################
  
  @Override
  public OutputStream openOutputStream () throws IOException
  {
    try {
      // Without the append flag an existing file is truncated to zero length; a missing file is
      // created if its parent directory exists.
      return new OutputStreamImpl (new FileOutputStream (m_file));
    }
    catch (FileNotFoundException e) {
      throw new IOException (e);
    }
  }
  
  //###########################################################################
  //#                                                                         #
  //#                            ExternalConnection                           #
  //#                                                                         #
  //###########################################################################
  
  @Override
  public OutputStream openAppendStream () throws IOException
  {
    try {
      // The true flag makes every write go to the current end of the file, keeping the existing
      // content; a missing file is created just as in openOutputStream.
      return new OutputStreamImpl (new FileOutputStream (m_file, true));
    }
    catch (FileNotFoundException e) {
      throw new IOException (e);
    }
  }
  
  @Override
  public void remove () throws IOException
  {
    try {
      // The error is raised only when delete() returns false and the file is still there, so a
      // file that is already gone, or vanishes between the calls, counts as success. The
      // java.io.IOException built here is caught just below and wrapped, with the absolute path as
      // its message.
      if (m_file.exists () && !m_file.delete () && m_file.exists ()) {
        throw new java.io.IOException (m_file.getAbsolutePath ());
      }
    }
    catch (Exception e) {
      throw new IOException (e);
    }
  }
  
  @Override
  public long size () throws IOException
  {
    try {
      // A missing file and a directory both report 0 instead of failing, so a size of 0 does not
      // tell an empty file from an absent one.
      return (m_file.exists () && !m_file.isDirectory ()) ? m_file.length () : 0;
    }
    catch (Exception e) {
      // Catching Exception also covers runtime errors such as a SecurityException from the File
      // queries and reports them as the toolkit IOException.
      throw new IOException (e);
    }
  }
  
  //###########################################################################
  //#                                                                         #
  //#                             InputConnection                             #
  //#                                                                         #
  //###########################################################################
  
  @Override
  public InputStream openInputStream () throws IOException
  {
    try {
      return new InputStreamImpl (new FileInputStream (m_file));
    }
    catch (FileNotFoundException e) {
      // The absolute path, not the string given to the constructor, is reported, so a relative
      // name can still be located from the error.
      throw new InputNotFoundException (m_file.getAbsolutePath ());
    }
  }
  
  //###########################################################################
  //#                                                                         #
  //#                               Connection                                #
  //#                                                                         #
  //###########################################################################
  
  @Override
  public void close () throws IOException
  {
    try {
      m_file = null;
    }
    finally {
      // The finally block makes sure the base close runs whatever happens while the field is
      // cleared.
      super.close ();
    }
  }
  
}
