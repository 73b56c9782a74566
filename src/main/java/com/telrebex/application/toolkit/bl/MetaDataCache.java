/*
 * Searches the link graph of data-object metadata for a row of a named object, starting from a
 * given row and stepping from child rows to parent rows. findRow checks the current row's object
 * name, then for each qualifying link uses findParentRow to query the parent object for the
 * matching row and recurses on it. A shared TraversedObjects records each metadata already
 * visited, so cycles in the links end the search; only the outermost call resets it. A separate
 * table keeps link collections per object name through getLinksFor and saveLinksFor.
 */
package com.telrebex.application.toolkit.bl;

import com.telrebex.clientvdsc.toolkit.bl.AttributeConstraint;
import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCRow;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataObject;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

public class MetaDataCache {

    /**
     * Created on the first reset and reused afterwards; it is shared by every level of one search,
     * so a search must start with a reset.
     */
    private TraversedObjects m_traversedObjects;  //used to prevent an infinite loop when finding objects in hierarchy

    // objectname, wrapperlinkarray
    private final IHashtable m_linksForObject = Platform.createHashtable();

    public MetaDataCache() {
    }


    public IHashtable getLinksFor(String toObjectName)
    {
        return (IHashtable) m_linksForObject.getItem(toObjectName);
    }

    public void saveLinksFor(final String toObjectName, final IHashtable listOfWrappedLinks)
    {
        m_linksForObject.putItem(toObjectName, listOfWrappedLinks);
    }

    /**
     * Builds a query on the parent object from one link: the link's from attribute lives in the
     * parent and its to attribute in the child row. It reads the child's value for the to
     * attribute and constrains the parent's from attribute with it. It returns the first row of
     * the result, or null when the value is missing, the query has no row set or any step throws,
     * in which case the error is logged.
     */
    private static DataRow findParentRow(final ILog log, final DataObject toObject, final DataLink link, final DataRow data)
    {
        try {
            final IndexedDataAttribute attr = (IndexedDataAttribute) link.getFrom();
            final String strValue = data.getString(link.getTo().getName());
            if (strValue == null) {
                return null;
            }

            // find the row in the parent object
            final DataQuery qry = toObject.createQuery(new DataConstraint[]{new AttributeConstraint(attr, strValue, strValue,
                                                                                                true, true)}, null);
            final DataRowSet rowSet = qry.getRowSet();
            if (rowSet != null) {
                return rowSet.first();
            }
        }
        catch (Exception e) {
            log.println(LogConstants.ERROR, "Error trying to find parent row", e);
        }

        return null;
    }

    /**
     * Creates the tracker on first use, otherwise empties it, so the next search starts with no
     * visited metadata.
     */
    private void resetSeenObjects()
    {
        if (m_traversedObjects == null)
        {
            m_traversedObjects = new TraversedObjects();
            m_traversedObjects.resetSeenObjects();
        }
        else
        {
            m_traversedObjects.resetSeenObjects();
        }
    }

    /**
     * Returns false whenever no tracker exists yet, so before any reset the cycle check lets
     * everything through.
     */
    private boolean seenObject(final ILog log, final Object test)
    {
        boolean bResult = false;
        if (m_traversedObjects != null)
        {
            bResult = m_traversedObjects.seenObject(log, test);
        }

        return bResult;
    }

    /**
     * Depth-first search: the first link whose chain reaches the named object wins, and later
     * links are not tried. A null parent row ends that branch at the null check and the loop moves
     * on to the next link.
     */
    private DataRow findRow(final ILog log, final DataRow fromRow, final String findObjectName, boolean bReset)
    {
        DataRow retDataRow = null;

        if (fromRow != null && findObjectName != null) {
            try {
                    // A row that is not a VDSCRow fails this cast; the exception is caught below,
                    // logged, and the result is null.
                    VDSCConnection connection = ((VDSCRow)fromRow).getConnection();

                    if(connection == null) { // connection has already been lost!
                        log.println(LogConstants.ERROR, "[findRow] fromRow:" + fromRow.toString() + " findObjectName:" + findObjectName + " bReset:" + bReset + " connection was lost.");
                        return null;
                    }
                    if (bReset) {
                        resetSeenObjects();
                    }

                    // This check runs before the name test, so each metadata is examined at most
                    // once per search, even when it is the target and is reached again by another
                    // path.
                    if (seenObject(log, fromRow.getObjectMetaData())) {
                        return null;
                    }

                    if (fromRow.getObjectMetaData().getName().equals(findObjectName)) {
                        return fromRow;
                    }

                    // look through all the links in metadata
                    final DataObjectMetaData rowMeta = fromRow.getObjectMetaData();
                    final int linkCount = rowMeta.getLinkCount();

                for (int i = 0; i < linkCount; i++) {
                    final DataLink link = rowMeta.getLink(i);
                    // Only links of type 0 whose to side belongs to this row's own metadata are
                    // followed, so the walk goes from this row toward the object on the link's
                    // from side.
                    if (link.getLinkType() == 0) {
                        if (link.getTo().getObjectMetaData() == rowMeta) {
                            final DataObject toObject = connection.getObject(link.getFrom().getObjectMetaData().getName());

                            // find parent row using this link's constraint attributes
                            final DataRow parentRow = findParentRow(log, toObject, link, fromRow);
                            // Passes false so the visited set built so far is kept across the
                            // recursion.
                            DataRow rowThatFound = findRow(log, parentRow, findObjectName, false);
                            if (rowThatFound != null) {
                                return rowThatFound;
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
                log.println(LogConstants.ERROR, "Error trying to find row", e);
            }
        }

        return retDataRow;
    }

    /**
     * Entry point that always resets the visited set before searching.
     */
    private DataRow findRow(final ILog log, final DataRow fromRow, final String findObjectName)
    {
        return findRow(log, fromRow, findObjectName, true);
    }
}
