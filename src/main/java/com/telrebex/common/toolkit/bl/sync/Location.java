/*
 * Names an object by a path of one to three LocationSteps and orders paths step by step. compareTo
 * reports whether two paths differ at some step or, when one is a prefix of the other, how many
 * levels apart they are, and equals and hashCode are built on that. encode writes the step count
 * and then each step, in the order the stream constructor reads them back.
 */
package com.telrebex.common.toolkit.bl.sync;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Describes a unique object location.
 */
public class Location
{
    /**
     * CMP_PARENT, CMP_CHILD and CMP_GREATER are private but are still returned by compareTo as -1,
     * 1 and 3.
     */
    public static final int CMP_LESS = -3;
    public static final int CMP_ANCESTOR = -2;
    private static final int CMP_PARENT = -1;
    public static final int CMP_EQUALS = 0;
    private static final int CMP_CHILD = 1;
    public static final int CMP_DESCENDANT = 2;
    private static final int CMP_GREATER = 3;

    private LocationStep [] m_alsSteps;

    public Location(LocationStep [] alsSteps)
    {
        if (alsSteps == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null steps");
        }
        int nStepCount = alsSteps.length;
        // The same limit of 1 to 3 steps is enforced on decoded input, so every Location has at
        // least one step.
        if (nStepCount < 1 || nStepCount > 3) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad step count: " + nStepCount);
        }
        m_alsSteps = alsSteps;
    }

    public Location(EncodableInput in) throws IOException
    {
        int nStepCount = in.decodeInt();
        if (nStepCount < 1 || nStepCount > 3) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad step count: " + nStepCount);
        }
        LocationStep [] alsSteps = new LocationStep[nStepCount];
        for (int i = 0; i < nStepCount; i++) {
            alsSteps[i] = new LocationStep(in);
        }
        m_alsSteps = alsSteps;
    }

    public String toString()
    {   
        StringBuffer sb = new StringBuffer();
        int nStepCount = getStepCount();
        for (int i = 0; i < nStepCount; i++) {
          sb.append(m_alsSteps[i].toString());
        }
        return sb.toString();
    }

    public boolean equals(Object obj)
    {
        // Two Locations are equal only when every step compares as equal and the depths match.
        return obj instanceof Location && ((Location) obj).compareTo(this) == CMP_EQUALS;
    }

    public int hashCode()
    {
        int nHash = 0;
        // Summing the step hashes keeps equal Locations equal in hash, but it ignores order, so
        // /a/b and /b/a share a hash.
        for (int i = m_alsSteps.length - 1; i >= 0; i--) {
            nHash += m_alsSteps[i].hashCode();
        }
        return nHash;
    }
    
    public void encode(EncodableOutput out) throws IOException
    {
        int nStepCount = getStepCount();
        out.encodeInt(nStepCount);
        for (int i = 0; i < nStepCount; i++) {
            m_alsSteps[i].encode(out);
        }
    }

    /**
     * Compares step by step; if all common steps are equal, the result tells
     * the relation by depth (parent, ancestor, child, descendant or equal).
     */
    public int compareTo(Location loc2)
    {
        int nSteps1 = getStepCount();
        int nSteps2 = loc2.getStepCount();
        
        //Compare the common steps in order until one differs.
        for (int i = 0; i < (nSteps1 < nSteps2 ? nSteps1 : nSteps2); i++) {
            int nStepComp = getStep(i).compareTo(loc2.getStep(i));
            if (nStepComp != 0) {
                // The first differing step decides and depth is then ignored; e.g. /a/z against /b
                // gives CMP_LESS.
                return nStepComp < 0 ? CMP_LESS : CMP_GREATER;
            }
        }
        // all common steps are equal, so compare by depth
        if (nSteps1 < nSteps2) {
            // Results describe this Location relative to loc2: e.g. /a against /a/b/c gives
            // CMP_ANCESTOR, while a path one level shorter gives CMP_PARENT.
            return nSteps1 == nSteps2 - 1 ? CMP_PARENT : CMP_ANCESTOR;
        } else if (nSteps1 > nSteps2) {
            return nSteps1 == nSteps2 + 1 ? CMP_CHILD : CMP_DESCENDANT;
        }
        return CMP_EQUALS;
    }
    
    public LocationStep getStep(int nOffset)
    {
        // Offsets run from 0 to getStepCount() - 1.
        return m_alsSteps[nOffset];
    }

    /**
     * Return the last step in the location.
     */
    public LocationStep getLastStep()
    {
        int nSteps = getStepCount();
        return nSteps > 0 ? getStep(nSteps - 1) : null;
    }

    public int getStepCount()
    {
        return m_alsSteps.length;
    }
}
