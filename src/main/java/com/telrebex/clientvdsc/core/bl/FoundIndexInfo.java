/*
 * Holds a main index together with a sort order value as one result.
 */
package com.telrebex.clientvdsc.core.bl;

class FoundIndexInfo
{
    MainIndex m_index;
    int m_order;
}
