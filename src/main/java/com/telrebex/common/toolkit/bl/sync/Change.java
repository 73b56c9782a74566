/*
 * Holds one change record: an ID, an add, modify or delete type, the Location it targets and,
 * except for a delete, the ChangeValue to apply. The constructors and setters keep these rules by
 * throwing IllegalArgumentException or CheckException. When the type moves away from one that
 * needs them, setChangeType drops the data or the add-update flag. encode and the stream
 * constructor write and read the same field order, so a record survives a round trip except for
 * the add-update flag, which is not written.
 */
package com.telrebex.common.toolkit.bl.sync;

import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.CheckException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Minimal change record.
 */
public class Change {
  public static final int ADD_TYPE = 0x46;
  public static final int MODIFY_TYPE = 0x47;
  public static final int DELETE_TYPE = 0x48;

  private static final String ERRMSG_ILLEGAL = "Cannot access non-applicable value";

  private int m_changeID;
  private int m_changeType;
  private Location m_loc; // never null.
  private ChangeValue m_cvalData; // never null unless delete type
  private boolean m_bIsAddUpdate; // only valid for modify type

  /**
   * @param cid
   * @param type
   * @param loc
   * @param cval
   *
   * @throws SyncException
   */
  public Change(int cid, int type, Location loc, ChangeValue cval) throws SyncException
  {
    // IDs must be zero or more; a null value is required for DELETE and refused for every other
    // type.
    if (cid < 0) {
      throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad ID: " + cid);
    }
    if (cval == null) {
      if (type != DELETE_TYPE) {
        throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null value");
      }
    } else if (type == DELETE_TYPE) {
      throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Unexpected non-null value");
    }
    m_changeID = cid;
    // Because m_changeType starts at 0, which is not a valid type, this first call always stores
    // the type.
    setChangeType(type);
    setLocation(loc);
    m_cvalData = cval;
  }

  public Change(EncodableInput in) throws IOException
  {
    m_changeID = in.decodeInt();
    m_changeType = in.decodeByte();
    m_loc = new Location(in);
    // Reads and discards the long placeholder that encode writes as 0, keeping the stream aligned
    // with the value that follows.
    in.decodeLong(); // dummy
    if (m_changeType != DELETE_TYPE) {
      m_cvalData = new ChangeValue(in);
    } else { // no data
      m_cvalData = null;
    }
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer("[");
    sb.append(m_changeID);
    sb.append(' ');
    sb.append(toStringChangeType(m_changeType));
    // A modify marked as add-update prints with '@' after its type; e.g. a delete with ID 5 at a
    // one-step location named a prints as "[5 DEL /a NO_DATA]".
    if (m_changeType == MODIFY_TYPE && m_bIsAddUpdate) {
      sb.append('@');
    }
    sb.append(' ');
    sb.append(m_loc.toString());
    sb.append(' ');
    if (m_cvalData == null) {
      sb.append("NO_DATA");
    } else {
      sb.append(m_cvalData.toString());
    }
    sb.append(']');
    return sb.toString();
  }

  /**
   * Convert the specified ChangeType number to a string
   */
  public static String toStringChangeType(int nType)
  {
    String sChangeType;
    switch (nType) {
      case ADD_TYPE:
        sChangeType = "ADD";
        break;
      case MODIFY_TYPE:
        sChangeType = "MOD";
        break;
      case DELETE_TYPE:
        sChangeType = "DEL";
        break;
      default:
        // Unknown codes give "???(n)" instead of failing, so toString works on any decoded type.
        sChangeType = "???(" + nType + ")";
    }
    return sChangeType;
  }

  /**
   * Convert the specified ChangeType string to a number
   */
  public static int parseChangeType(String sName)
  {
    int nType;
    // Accepts exactly the three tokens toStringChangeType produces, case-sensitive; anything else
    // throws, and a null name throws NullPointerException.
    if (sName.equals("ADD")) {
      nType = ADD_TYPE;
    } else if (sName.equals("MOD")) {
      nType = MODIFY_TYPE;
    } else if (sName.equals("DEL")) {
      nType = DELETE_TYPE;
    } else {
      throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Unknown change type: " + sName);
    }
    return nType;
  }

  public void encode(EncodableOutput out) throws IOException
  {
    out.encodeInt(m_changeID);
    out.encodeByte(m_changeType);
    m_loc.encode(out);
    out.encodeLong(0); // dummy
    // Data is written only for non-DELETE types, so after changing a DELETE to another type,
    // setData must be called before encoding.
    if (m_changeType != DELETE_TYPE) {
      m_cvalData.encode(out);
    }
  }

  public int getChangeID()
  {
    return m_changeID;
  }

  public void setChangeID(int cid)
  {
    m_changeID = cid;
  }

  public int getChangeType()
  {
    return m_changeType;
  }

  public final void setChangeType(int type)
  {
    if (type != ADD_TYPE && type != MODIFY_TYPE && type != DELETE_TYPE) {
      throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad type: " + type);
    }
    // Setting the current type again does nothing, so the add-update flag and data are kept.
    if (m_changeType != type) {
      if (m_changeType == MODIFY_TYPE) {
        // old type was modify
        m_bIsAddUpdate = false;
      }
      m_changeType = type;
      if (type == DELETE_TYPE) {
        // discard any data
        m_cvalData = null;
      }
    }
  }

  public Location getLocation()
  {
    return m_loc;
  }

  public final void setLocation(Location loc)
  {
    if (loc == null) {
      throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null Location");
    }
    m_loc = loc;
  }

  public long getTimestamp()
  {
    return 0;
  }

  /**
   * Return value may be null (if change type is DELETE).
   */
  public ChangeValue getData()
  {
    return m_cvalData;
  }

  public void setData(ChangeValue cval)
  {
    Check.notNull(cval, "Missing value");
    m_cvalData = cval;
  }

  public boolean isAddUpdate()
  {
    if (m_changeType != MODIFY_TYPE) {
      throw new CheckException(ERRMSG_ILLEGAL);
    }
    return m_bIsAddUpdate;
  }

  /**
   * Like isAddUpdate, this throws unless the type is MODIFY, so the type must be set first.
   */
  public void setIsAddUpdate(boolean bUpd)
  {
    if (m_changeType != MODIFY_TYPE) {
      throw new CheckException(ERRMSG_ILLEGAL);
    }
    m_bIsAddUpdate = bUpd;
  }

}
