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
  private InputStream m_input;

  //###########################################################################
  //#                                                                         #
  //#                               CONSTRUCTOR                               #
  //#                                                                         #
  //###########################################################################

  public ResourceConnectionImpl (Context context, String resource)
  {
    m_resource = resource;
    if (context != null) {
      try {
        m_input = context.getAssets().open(resource);
      }
      catch (IOException e) {
        // ignore
      }
    }
  }

  //###########################################################################
  //#                                                                         #
  //#                             AbstractConnection                          #
  //#                                                                         #
  //###########################################################################
  
  @Override
  public com.telrebex.common.toolkit.bl.io.InputStream openInputStream () throws com.telrebex.common.toolkit.bl.io.IOException
  {
    if (m_input == null) {
      throw new InputNotFoundException (m_resource);
    }
    
    return new InputStreamImpl(m_input);
  }
  
}
