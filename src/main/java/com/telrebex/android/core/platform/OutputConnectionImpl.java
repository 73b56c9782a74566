/*
 * Writes a file at a fixed path through the toolkit's stream abstraction. openOutputStream opens a
 * java.io.FileOutputStream on the stored path and wraps it in OutputStreamImpl, and close forgets
 * the path before running the base connection's close.
 */
package com.telrebex.android.core.platform;

import com.telrebex.cldc2.core.platform.OutputStreamImpl;
import com.telrebex.common.core.platform.AbstractConnection;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputConnection;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

final
class OutputConnectionImpl extends AbstractConnection implements OutputConnection {
  //###########################################################################
  //#                                                                         #
  //#                               MEMBER                                    #
  //#                                                                         #
  //###########################################################################
  
  private String m_path;
  
  
  //###########################################################################
  //#                                                                         #
  //#                              CONSTRUCTOR                                #
  //#                                                                         #
  //###########################################################################

  OutputConnectionImpl (String path)
  {
    m_path = path;
  }

  //###########################################################################
  //#                                                                         #
  //#                             AbstractConnection                          #
  //#                                                                         #
  //###########################################################################
  
  @Override
  public com.telrebex.common.toolkit.bl.io.OutputStream openOutputStream () throws com.telrebex.common.toolkit.bl.io.IOException
  {
    try {
      // Each call opens a new stream in overwrite mode, so an existing file is truncated to zero
      // length rather than appended to.
      return new OutputStreamImpl(new FileOutputStream(m_path));
    }
    catch (FileNotFoundException e) {
      // A missing directory or an unwritable path comes from the JDK as FileNotFoundException; it
      // is rethrown as the toolkit IOException so callers handle a single exception type.
      throw new IOException(e);
    }
  }

  @Override
  public void close() throws com.telrebex.common.toolkit.bl.io.IOException 
  {
    // The path is cleared before the base close runs, so it is dropped even if super.close()
    // throws, and a later open has no path to use.
    m_path = null;
    super.close();
  }
  
}
