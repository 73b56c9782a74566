/*
 * Reads a bundled Android asset as a toolkit input stream. openInputStream opens the named asset
 * through the Context's AssetManager the first time, keeps the resulting java.io.InputStream in
 * m_input, and returns an InputStreamImpl wrapper around it. Any failure to obtain the asset is
 * reported as InputNotFoundException carrying the resource name.
 */
package com.telrebex.android.core.platform;

import android.content.Context;

import com.telrebex.cldc2.core.platform.InputStreamImpl;
import com.telrebex.common.core.platform.AbstractConnection;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;

import java.io.IOException;
import java.io.InputStream;

public class ResourceConnectionImpl extends AbstractConnection implements InputConnection {
  //###########################################################################
  //#                                                                         #
  //#                               MEMBER                                    #
  //#                                                                         #
  //###########################################################################

  private String m_resource;
  /**
   * Cached after the first successful open; later openInputStream calls wrap this same stream
   * instead of reopening the asset, so all returned wrappers share one read position.
   */
  private InputStream m_input;
  private Context m_context;

  //###########################################################################
  //#                                                                         #
  //#                               CONSTRUCTOR                               #
  //#                                                                         #
  //###########################################################################

  public ResourceConnectionImpl (Context context, String resource)
  {
    m_resource = resource;
    m_context = context;
  }

  //###########################################################################
  //#                                                                         #
  //#                             AbstractConnection                          #
  //#                                                                         #
  //###########################################################################
  
  @Override
  public com.telrebex.common.toolkit.bl.io.InputStream openInputStream () throws com.telrebex.common.toolkit.bl.io.IOException
  {
    // A null context skips the lookup and falls through to the not-found case below.
    if (m_input == null && m_context != null) {
      try {
        // An IOException from the asset manager, such as a name not present among the assets, is
        // swallowed here so that the single null check below turns it into InputNotFoundException.
        m_input = m_context.getAssets().open(m_resource);
      }
      catch (IOException e) {
        // ignore
      }
    }
    if (m_input == null) {
      throw new InputNotFoundException (m_resource);
    }
    
    return new InputStreamImpl(m_input);
  }
  
}
