/*
 * Turns one configured object description (ObjectInfo) into a queryable data object, backed by a
 * history store, a record store, an object store and a list of indices. These stores are built
 * lazily: the first call to _refresh, reached through getObjectStore, getHistoryStore,
 * getIndexCount or getIndex, runs refresh. The constructor sorts attributes into plain, vscript
 * and linked counts, prepares per-attribute dependency bit sets and removes duplicate links of
 * linked attributes. Queries go through createCursor, which flattens constraints, splits OR
 * constraints into one cursor per branch, moves equality constraints to the front and asks
 * findIndex for an index whose order fits. Key lookups in findRow use the same index search.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.AttributePath;
import com.telrebex.clientvdsc.toolkit.bl.DataRowSet2DataCursor;
import com.telrebex.clientvdsc.toolkit.bl.MutableAndConstraints;
import com.telrebex.clientvdsc.toolkit.bl.SortOrder;
import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCObject;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptObject;
import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.datasource.config.AttributeImpl;
import com.telrebex.common.core.bl.datasource.config.IndexImpl;
import com.telrebex.common.core.bl.datasource.config.ObjectInfo;
import com.telrebex.common.core.bl.vdsc.historystore.History;
import com.telrebex.common.core.bl.vdsc.historystore.HistoryStore;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordStore;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectStore;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectStoreProvider;
import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.bl.IBitSet;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.datasource.DataAndConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeContainsConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeEqualsConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributePath;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeStartsWithConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeValues;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataCursor;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataObject;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataOrConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataPickListMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.bl.datasource.config.ConfigIndex;
import com.telrebex.common.toolkit.bl.datasource.config.LinkedAttribute;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.vscript.datasource.VScriptAttribute;
import com.telrebex.common.toolkit.bl.vscript.datasource.VScriptLinkType;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

final class MainObject
implements VDSCObject, ObjectStoreProvider, Comparator
{
    // DEBUG
    private static final int DEBUG = Platform.getDebugLevel("VDSC");

	/**
	 * True until refresh has built the stores, and set back to true if building fails, so _refresh
	 * tries again on the next access.
	 */
	private boolean m_refreshRequired = true;

	/**
	 * Shared empty row, created on first request by getNullRow and reused after that.
	 */
	private ObjectRow m_nullRow;

	final ObjectInfo m_objectInfo;
	final String m_name;

	final int m_attributeCount;
	/**
	 * Per-attribute flags copied once from the metadata in the constructor and indexed by
	 * attribute position.
	 */
	final boolean[] m_isAttributeNullable;
	final boolean[] m_isAttributeModifiable;
	/**
	 * False only for attributes whose type ID is 4.
	 */
	final boolean[] m_isAttributeTrimmable;

	/**
	 * Counts by attribute kind. The code relies on a layout of plain attributes first, then
	 * vscript, then linked ones. For example, with 5 plain, 2 vscript and 3 linked attributes, the
	 * update count is 7, the calculated count is 5, and the linked attributes sit at positions 7
	 * to 9.
	 */
	private int m_vscriptAttributeCount;
	int m_linkedAttributeCount;
	int m_objectAttributeCount;
	int m_updateAttributeCount;
	int m_calculatedAttributeCount;
	/**
	 * One bit set per attribute. setDependency(row, column) sets bit column of row, and
	 * isLinkedAttributeStored reads row bits starting at the plain attribute count.
	 */
	IBitSet[] m_dependencies;
	/**
	 * Given one entry per linked attribute, each set to -1 in the constructor.
	 */
	int[] m_linkedAttributeLinkAttribute;
	/**
	 * For linked attribute w (counted from the first linked attribute), the position of its link
	 * in m_linkedAttributeLink. Linked attributes that share a link share the same position.
	 */
	int[] m_linkedAttributeLinkIndex;
	/**
	 * Distinct links used by linked attributes, with their count.
	 */
	int m_linkedAttributeLinkCount;
	DataLink[] m_linkedAttributeLink;
	/**
	 * Attribute index of each distinct link's to-attribute. The two arrays below have the same
	 * length.
	 */
	int[] m_linkedAttributeToIndex;
	MainObject[] m_linkedAttributeObject;
	int[] m_linkedAttributeFromIndex;
    final MainConnection m_connection;

	/**
	 * Index configuration from the constructor. refresh uses it to build the index objects and to
	 * supply the attribute array that the object store takes.
	 */
	private Indices m_indices;
	/**
	 * Created by the first refresh. Later refresh calls refresh or clear them instead of replacing
	 * them.
	 */
	private HistoryStore m_historyStore;
	private ObjectRecordStore m_recordStore;
	private ObjectStore m_objectStore;
    /**
     * MainIndex instances built once from m_indices, in configuration order.
     */
    private ArrayImpl m_objectIndices;

	VScriptObject m_vscriptObject;
    /**
     * Accumulated script time per vscript attribute. Non-null only between startVScriptTiming and
     * stopVScriptTiming.
     */
    private long[] m_vscriptElapsedTime;

    /**
     * Per update-attribute list filled by addDependentLinkedAttribute, holding alternating
     * entries: a LinkedAttribute followed by its chain array.
     */
    ArrayImpl[] m_dependentLinkedAttributes;

	private IndexedDataAttribute m_keyAttribute;
	int m_keyAttributeIndex;

    /**
     * Reads all per-attribute facts up front. Anything that depends on stores or indices waits for
     * refresh.
     */
    MainObject(MainConnection connection, ObjectInfo objectInfo)
	throws DataSourceException
    {
        m_connection = connection;
        m_objectInfo = objectInfo;
        m_name = m_objectInfo.getName();

        m_attributeCount = m_objectInfo.getAttributeCount();

        m_isAttributeNullable = new boolean[m_attributeCount];
        m_isAttributeModifiable = new boolean[m_attributeCount];
        m_isAttributeTrimmable = new boolean[m_attributeCount];

        for (int a = 0; a < m_attributeCount; ++a) {
            DataAttribute attribute = m_objectInfo.getAttribute(a);
            m_isAttributeNullable[a] = attribute.isNullable();
            m_isAttributeModifiable[a] = attribute.isModifiable();
            // Every type except type ID 4 is marked trimmable.
            m_isAttributeTrimmable[a] = (attribute.getType().getTypeID() != 4);
            // Anything that is neither a VScriptAttribute nor a LinkedAttribute counts as a plain
            // object attribute.
            if (attribute instanceof VScriptAttribute) {
                ++m_vscriptAttributeCount;
            }
            else if (attribute instanceof LinkedAttribute) {
                ++m_linkedAttributeCount;
            }
            else {
                ++m_objectAttributeCount;
            }
        }
        m_updateAttributeCount = m_objectAttributeCount + m_vscriptAttributeCount;
        m_calculatedAttributeCount = m_vscriptAttributeCount + m_linkedAttributeCount;

        // Each bit set can hold one bit per attribute, so any row/column pair of attribute indices
        // fits.
        m_dependencies = new IBitSet[m_attributeCount];
        for (int w = 0; w < m_attributeCount; ++w) {
            m_dependencies[w] = Platform.createBitSet(m_attributeCount);
        }

        int linkCount = m_objectInfo.getLinkCount();
        for (int l = 0; l < linkCount; ++l) {
			DataLink link = m_objectInfo.getLink(l);
            // Only VSCRIPT_DEPEND links with both ends in this object are recorded. The
            // to-attribute gives the row and the from-attribute the column.
            if (link.getLinkType() == VScriptLinkType.VSCRIPT_DEPEND) {
				DataAttribute attribute1 = link.getFrom();
				DataAttribute attribute2 = link.getTo();
                if (attribute1.getObjectMetaData() == m_objectInfo
				&&  attribute2.getObjectMetaData() == m_objectInfo) {
                    setDependency("vscript", indexOf(attribute2), indexOf(attribute1));
                }
            }
        }

        // Gives each linked attribute the position of its link in a list without repeats. For
        // example, links L1, L1, L2 give positions 0, 0, 1 and a distinct count of 2.
        if (m_linkedAttributeCount > 0) {
			m_linkedAttributeLinkAttribute = new int[m_linkedAttributeCount];
			m_linkedAttributeLinkIndex = new int[m_linkedAttributeCount];
			ArrayImpl a = new ArrayImpl();
			for (int w = 0; w < m_linkedAttributeCount; ++w) {
				m_linkedAttributeLinkAttribute[w] = -1;
				// Linked attributes are read from position m_updateAttributeCount onward, which
				// depends on the attribute layout described at the count fields.
				DataLink link = ((LinkedAttribute)m_objectInfo.getAttribute(m_updateAttributeCount + w)).getLink();
				int i = a.indexOf(link);
				if (i == -1) {
					i = a.size();
					a.add(link);
				}
				m_linkedAttributeLinkIndex[w] = i;
			}
			m_linkedAttributeLinkCount = a.size();
			m_linkedAttributeLink = new DataLink[m_linkedAttributeLinkCount];
			a.copyTo(m_linkedAttributeLink);
			m_linkedAttributeToIndex = new int[m_linkedAttributeLinkCount];
			m_linkedAttributeObject = new MainObject[m_linkedAttributeLinkCount];
			m_linkedAttributeFromIndex = new int[m_linkedAttributeLinkCount];
			for (int l = 0; l < m_linkedAttributeLinkCount; ++l) {
				m_linkedAttributeToIndex[l] = indexOf(m_linkedAttributeLink[l].getTo());
			}
        }

		// The key attribute must be an IndexedDataAttribute, or this cast throws.
		m_keyAttribute = (IndexedDataAttribute)m_objectInfo.getKeyAttribute();
		m_keyAttributeIndex = indexOf(m_keyAttribute);

		m_indices = new Indices(m_connection.getConfig(), m_objectInfo, m_keyAttribute);
		// Sized by the update count, so only plain and vscript attribute indices can hold
		// dependent linked attribute lists.
		m_dependentLinkedAttributes = new ArrayImpl[m_updateAttributeCount];
	}

    private void printDependency(String message, int row, int column)
	{
	}

	/**
	 * Always sets the bit. With debugging on, it first checks whether the bit was already set so
	 * the trace can say existing or new.
	 */
	private void setDependency(String dependency, int row, int column)
	throws DataSourceException
	{
		if (DEBUG > 0) {
			if (m_dependencies[row].getItem(column)) {
				printDependency("existing " + dependency + " dependency: ", row, column);
			} else {
				m_dependencies[row].setItem(column);
				printDependency("new " + dependency + " dependency: ", row, column);
			}
		} else {
			m_dependencies[row].setItem(column);
		}
	}

	/**
	 * Only reports pairs. It sets no bits, so m_dependencies stays the same. For example, if r→i
	 * and i→c are set but r→c is not, the pair (r, c) is reported once, and the search stops at
	 * the first intermediate attribute found.
	 */
	void checkDependencies()
	throws DataSourceException
	{
	// reports indirect dependencies found through one intermediate attribute
	for (int r = 0; r < m_attributeCount; ++r) {
		for (int c = 0; c < m_attributeCount; ++c) {
			boolean dependent = m_dependencies[r].getItem(c);
			if (!dependent) {
				for (int i = 0; i < m_attributeCount && !dependent; ++i) {
					dependent = m_dependencies[r].getItem(i) && m_dependencies[i].getItem(c);
					if (dependent) {
						printDependency("new dependency: ", r, c);
					}
				}
			}
		}
	}
	}

	/**
	 * A linked attribute counts as stored when the object store gives it a nonzero calculated
	 * index or a datum index other than -1. Otherwise, any attribute it depends on that meets the
	 * same test makes it stored. Only stored ones get their path dependencies recorded.
	 */
	boolean isLinkedAttributeStored(LinkedAttribute linkedAttribute)
	throws DataSourceException
	{
		boolean stored = false;
		int linkedAttributeIndex = indexOf(linkedAttribute);
		if (getObjectStore().calculatedAttributeIndex(linkedAttributeIndex) != 0
		||  getObjectStore().datumIndex(linkedAttributeIndex) != -1) {
			stored = true;
		}
        if (!stored) {
            IBitSet dependencies = m_dependencies[linkedAttributeIndex];
            // nextSetItem returns -1 when there are no more bits. The loop increment then makes i
            // equal 0, which fails i > 0 and ends the scan.
            for (int i = m_objectAttributeCount; !stored && i > 0; ++i) {
				i = dependencies.nextSetItem(i);
				if (i != -1) {
					if (getObjectStore().calculatedAttributeIndex(i) != 0
					||  getObjectStore().datumIndex(i) != -1) {
						stored = true;
					}
				}
			}
		}
		if (stored) {
			AttributePath attributePath = new AttributePath(linkedAttribute);
			setDependency("A-link",
				indexOf(attributePath.getPathElement(0)),
				linkedAttributeIndex);
			int pathLength = attributePath.getPathLength();
			// Walks the link steps at odd path positions. For a path of length 5: i=1 records
			// B-link on name(0,2)|element 1 and C-link on name(0,2)|element 2 because 3 < 5; i=3
			// records B-link on name(0,4)|element 3 and no C-link because 5 < 5 fails.
			for (int i = 1; i < pathLength; i += 2) {
				String linkName = attributePath.getAttributeName(0, i + 1);
				setDependency("B-link",
					indexOf(linkName + "|" +
					attributePath.getPathElement(i)),
					linkedAttributeIndex);
				if (i + 2 < pathLength) {
					setDependency("C-link",
						indexOf(linkName + "|" +
						attributePath.getPathElement(i + 1)),
						linkedAttributeIndex);
				}
			}
			DataAttribute attribute = linkedAttribute.getAttribute();
			// A target attribute in this same object also becomes a direct dependency.
			if (attribute.getObjectMetaData() == m_objectInfo) {
				setDependency("self",
					indexOf(attribute.getName()),
					linkedAttributeIndex);
			}
		}
		if (DEBUG > 0) {
			if (stored) {
				Platform.println(m_name + ":isLinkedAttributeStored:" + linkedAttribute.getName() + ": " + stored);
			}
		}
		return stored;
	}

	/**
	 * Appends the pair (linked attribute, chain) to the list for this attribute. A linked
	 * attribute already present, checked by identity, is skipped. The scan also visits chain
	 * entries, but a chain array can never be identical to a LinkedAttribute.
	 */
	private void addDependentLinkedAttribute(int attribute, LinkedAttribute linkedAttribute, IndexedDataAttribute[][] chain)
	throws DataSourceException
	{
		ArrayImpl dependentLinkedAttributes = m_dependentLinkedAttributes[attribute];
		if (dependentLinkedAttributes != null) {
			for (int i = 0, z = dependentLinkedAttributes.size(); i < z; ++i) {
				if (dependentLinkedAttributes.getElement(i) == linkedAttribute) {
					if (DEBUG > 0) Platform.println("Attribute " + m_objectInfo.getAttribute(attribute).getName() + ": Dependent Linked Attribute Already Added: " + linkedAttribute.getName());
					return;
				}
			}
		} else {
			dependentLinkedAttributes = m_dependentLinkedAttributes[attribute] = new ArrayImpl();
		}
		if (DEBUG > 0) {
			Platform.println("Attribute " + m_objectInfo.getAttribute(attribute).getName() + ": Dependent Linked Attribute Added: " + linkedAttribute.getName());
			for (int i = 0, z = chain.length; i < z; ++i) {
				Platform.println(i + ". " + chain[i][0].getName() + " " + chain[i][1].getName());
			}
		}
		dependentLinkedAttributes.add(linkedAttribute);
		dependentLinkedAttributes.add(chain);
	}

	/**
	 * Resolves the linked attribute's path into pairs of (from-attribute, to-attribute), starting
	 * from the last step, which is resolved against this object. Each later step is resolved
	 * against the object reached by the previous one. For a path of length 5 there are two steps:
	 * step 1 uses elements 3 and 2 on this object, then step 0 uses elements 1 and 0 on the linked
	 * object.
	 */
	void addDependentLinkedAttribute(LinkedAttribute linkedAttribute)
	throws DataSourceException
	{
		AttributePath attributePath = new AttributePath(linkedAttribute);
		int pathLength = attributePath.getPathLength() >> 1;
		IndexedDataAttribute[][] mapChain = new IndexedDataAttribute[pathLength][2];
		DataObjectMetaData omd = m_objectInfo;
		while (pathLength > 0) {
			--pathLength;
			int p = (pathLength << 1) + 1;
			IndexedDataAttribute fromAttribute = (IndexedDataAttribute)omd.getAttribute(attributePath.getPathElement(p));
			mapChain[pathLength][0] = fromAttribute;
			String linkName = attributePath.getPathElement(--p);
			DataAttribute toAttribute = null;
			// Picks the first link of type 0 from fromAttribute whose to-attribute has the
			// requested name. The empty if-branch keeps the match, which ends the loop.
			for (int l = 0, z = omd.getLinkCount(); l < z && toAttribute == null; ++l) {
				DataLink link = omd.getLink(l);
				toAttribute = link.getTo();
				if (link.getLinkType() == 0
				&&  link.getFrom() == fromAttribute
				&&  linkName.equals(toAttribute.getName())) {
				} else {
					toAttribute = null;
				}
			}
			// A step with no matching link stops the whole registration with an exception, and
			// nothing is added for this linked attribute.
			if (toAttribute == null) {
				throw new DataSourceException(ErrorCodes.ERR_VDSC_FOLLOW_LINK_NOT_FOUND, "attribute", fromAttribute.getName(), linkName);
			} else {
				mapChain[pathLength][1] = (IndexedDataAttribute)toAttribute;
				omd = toAttribute.getObjectMetaData();
			}
		}
 		// The same pair is registered twice: under the linked attribute's target attribute, and
 		// under the from-attribute of the last chain entry, which belongs to this object.
 		addDependentLinkedAttribute(indexOf(linkedAttribute.getAttribute()), linkedAttribute, mapChain);
		addDependentLinkedAttribute(indexOf(mapChain[mapChain.length - 1][0]), linkedAttribute, mapChain);
	}

	/**
	 * Takes the record out of every index and then sets its history to -1. Both steps run under
	 * the object store lock. A null reference does nothing.
	 */
	void removeData(ObjectRecordReference selectRecordRef)
	throws DataSourceException
	{
		if (selectRecordRef != null) {
            synchronized (getObjectStore()) {
				int indexCount = getIndexCount();
				for (int i = 0; i < indexCount; ++i) {
					getIndex(i).remove(selectRecordRef);
				}
				selectRecordRef.setHistory(-1);
			}
		}
	}

    // DataObject implementation
    public VDSCConnection getConnection()
	{
		return m_connection;
	}

    public DataObjectMetaData getObjectMetaData()
	{
		return m_objectInfo;
	}

    public DataCursor createCursor(DataConstraint[] constraints, DataSortOrder sortOrder)
	throws DataSourceException
	{
		return new DataRowSet2DataCursor(getRowSet(constraints, sortOrder));
	}

    public DataQuery createQuery(DataConstraint[] constraints, DataSortOrder sortOrder)
	throws DataSourceException
	{
		// Goes through the internal createCursor with no user object. RowSetCursor2DataQuery
		// adapts the resulting cursor.
		return new RowSetCursor2DataQuery(m_connection, createCursor(null, constraints, sortOrder));
	}

    public DataRow getNewRow()
	throws DataSourceException
	{
		return getNewRow(null);
	}

    public DataRow getNewRow(String key)
	throws DataSourceException
	{
		return getNewRow(null, key);
	}

    /**
     * A null key is replaced by a fresh key from the connection. A non-null user object is passed
     * to the row instead of this object.
     */
    DataRow getNewRow(UserObject userObject, String key)
	throws DataSourceException
	{
		if (key == null) {
			key = m_connection.getNewKey();
		}
		return (userObject != null) ? (DataRow)new ObjectRow(userObject, key) : (DataRow)new ObjectRow(this, key);
	}

    public DataRow findRow(String keyString)
	throws DataSourceException
	{
		return findRow(null, keyString);
	}

    DataRow findRow(UserObject userObject, String keyString)
    throws DataSourceException
    {
		return findRow(m_keyAttribute, userObject, keyString);
    }

	/**
	 * Finds the first row whose key matches and that is not deleted. It returns null when the key
	 * is null, no index covers the key attribute, or no live row matches.
	 */
	Row findRow(IndexedDataAttribute keyAttribute, UserObject userObject, Object keyObject)
    throws DataSourceException
    {
    	RowSetCursor rowSetCursor = null;
    	try {
    		if (keyObject != null) {
    			// Keys of type ID 4 are replaced by the data store's object. IInteger keys become
    			// the connection's string for their hashCode.
    			if (keyAttribute.getType().getTypeID() == 4) {
    				keyObject = getDataObject(keyObject);
				} else if (keyObject instanceof IInteger) {
					keyObject = m_connection.offset2string(keyObject.hashCode());
				}
			}
    		Row row = null;
    		if (keyObject != null) {
    			ObjectStore objectStore = getObjectStore();
				synchronized (objectStore) {
					// Asks for an index ordered by the key attribute, logging at level 70 if none
					// exists. The search runs under the object store lock.
					FoundIndexInfo found = findIndex(keyAttribute.getName(), null, null, null, 70);
					if (found != null) {
						rowSetCursor = found.m_index.createCursor(userObject, found.m_order);
						if (rowSetCursor.moveTo(keyObject)) {
							int c;
							// Equal keys can repeat. Deleted rows with the key are skipped, and
							// the scan stops at the first live match, when the compare result
							// turns positive, or at the end of the cursor.
							do {
								c = rowSetCursor.compare(keyObject);
								if (c == 0) {
									row = rowSetCursor.getTestRow();
									if (row.isDeleted()) {
										row = null;
									}
								}
							} while (row == null && c <= 0 && rowSetCursor.next());
						}
					}
				}
			}
    		return row;
    	} catch (Exception ex) {
    		// Any failure, including a DataSourceException, is wrapped with the method name and
    		// this object. The finally block still closes the cursor.
    		throw DataSourceException.wrap(ex, "findRow", this);
    	} finally {
    		if (rowSetCursor != null) {
    			rowSetCursor.close();
			}
		}
    }

    public DataRowSet getRowSet(DataConstraint[] constraints, DataSortOrder sortOrder)
	throws DataSourceException
	{
		return new RowSet(createCursor(null, constraints, sortOrder));
	}

	/**
	 * Flattens one constraint into the list. Multi-step attribute constraints that do not resolve
	 * in this object become SearchResults. Starts-with and contains constraints with null values
	 * are dropped, as are null constraints. AND constraints are flattened recursively.
	 */
	private void addConstraint(ArrayImpl a, DataConstraint constraint)
	throws DataSourceException
	{
		if (constraint instanceof DataAttributeConstraint) {
			DataAttributeConstraint attributeConstraint = (DataAttributeConstraint)constraint;
			DataAttributePath attributePath = attributeConstraint.getAttributePath();
			if (attributePath.getPathLength() > 1
			&&  attributePath.getAttribute(m_objectInfo) == null) {
				a.add(new SearchResults(this, attributeConstraint));
			} else {
				a.add(attributeConstraint);
			}
		} else if (constraint instanceof DataAttributeStartsWithConstraint) {
			DataAttributeStartsWithConstraint startsWith = (DataAttributeStartsWithConstraint)constraint;
			if (startsWith.getStartsWithValue() != null) {
				a.add(startsWith);
			}
		} else if (constraint instanceof DataAttributeContainsConstraint) {
			DataAttributeContainsConstraint contains = (DataAttributeContainsConstraint)constraint;
			if (contains.getContainsValue() != null) {
				a.add(contains);
			}
		} else if (constraint instanceof MutableAndConstraints) {
			a.add(constraint);
		} else if (constraint instanceof DataAndConstraint) {
			DataAndConstraint andConstraints = (DataAndConstraint)constraint;
			int constraintCount = andConstraints.getConstraintCount();
			for (int i = 0; i < constraintCount; ++i) {
				addConstraint(a, andConstraints.getConstraint(i));
			}
		} else if (constraint != null) {
			a.add(constraint);
		}
	}

	/**
	 * A null array gives an empty list.
	 */
	private ArrayImpl normalizeConstraints(DataConstraint[] constraints)
    throws DataSourceException
	{
		ArrayImpl a = new ArrayImpl();
		if (constraints != null) {
			for (DataConstraint constraint : constraints) {
				addConstraint(a, constraint);
			}
		}
		return a;
	}

	private ArrayImpl normalizeConstraint(DataConstraint constraint)
	throws DataSourceException
	{
		ArrayImpl a = new ArrayImpl();
		addConstraint(a, constraint);
		return a;
	}

	/**
	 * Returns a new list with the element at insertionPoint replaced by all of a2. For example,
	 * [A, OR, C] with insertion point 1 and a2 [X, Y] gives [A, X, Y, C].
	 */
	private ArrayImpl mergeConstraints(ArrayImpl a1, int insertionPoint, ArrayImpl a2)
	{
		ArrayImpl a = new ArrayImpl();
		for (int i = 0; i < insertionPoint; ++i) {
			a.add(a1.getElement(i));
		}
		for (int i = 0, z = a2.size(); i < z; ++i) {
			a.add(a2.getElement(i));
		}
		for (int i = insertionPoint + 1, z = a1.size(); i < z; ++i) {
			a.add(a1.getElement(i));
		}
		return a;
	}

	RowSetCursor createCursor(UserObject userObject, DataConstraint[] constraints, DataSortOrder sortOrder)
	throws DataSourceException
	{
	// Only the first OR constraint with at least one branch is expanded here. Each branch cursor
	// is built recursively, so any later OR constraints are expanded inside those calls. An OR
	// with no branches stays in the list.
	ArrayImpl constraintObjects = normalizeConstraints(constraints);
	int constraintCount = constraintObjects.size();
	for (int i = 0; i < constraintCount; ++i) {
		if (constraintObjects.getElement(i) instanceof DataOrConstraint) {
			DataOrConstraint or = (DataOrConstraint)constraintObjects.getElement(i);
			int orCount = or.getConstraintCount();
			if (orCount > 0) {
				RowSetCursor[] orCursor = new RowSetCursor[orCount];
				for (int j = 0; j < orCount; ++j) {
					ArrayImpl orA = mergeConstraints(constraintObjects, i, normalizeConstraint(or.getConstraint(j)));
					DataConstraint[] a = new DataConstraint[orA.size()];
					orA.copyTo(a);
					orCursor[j] = createCursor(userObject, a, sortOrder);
				}
				return new OrCursor(userObject, this, orCursor);
			}
		}
	}
	// The comparator at the end of this class moves equality constraints to the front, ordered by
	// attribute name, so equal paths end up next to each other for the removal loop below.
	constraintObjects.sort(this);

	// where several adjacent equality constraints apply to the same
	// attribute, keep the first one and discard the others
	int equalityCount = 0;
	if (constraintCount > 0
	&&  constraintObjects.getElement(0) instanceof DataAttributeEqualsConstraint) {
		DataAttributePath previousAttributePath = ((DataAttributeEqualsConstraint)constraintObjects.getElement(0)).getAttributePath();
		++equalityCount;
		while (equalityCount < constraintCount
		&&     constraintObjects.getElement(equalityCount) instanceof DataAttributeEqualsConstraint) {
			DataAttributePath attributePath = ((DataAttributeEqualsConstraint)constraintObjects.getElement(equalityCount)).getAttributePath();
			if (previousAttributePath.equals(attributePath)) {
				constraintObjects.remove(equalityCount);
				--constraintCount;
			} else {
				previousAttributePath = attributePath;
				++equalityCount;
			}
		}
	}

	ArrayImpl constraintAttributeSortOrderObjects = null;
	DataSortOrder constraintSortOrder;
	// Candidate index orders are gathered only when the caller asked for no sort order.
	if (sortOrder == null) {
		constraintAttributeSortOrderObjects = new ArrayImpl();
		constraintSortOrder = null;
	} else {
		constraintSortOrder = sortOrder;
	}
	// The equality attribute names are placed in front of the requested order. For example,
	// equality constraints on a and b with a requested order on c give an order of a, b, then c.
	if (equalityCount > 0) {
		String[] equalityNames = new String[equalityCount];
		for (int i = 0; i < equalityCount; ++i) {
			equalityNames[i] = ((DataAttributeEqualsConstraint)constraintObjects.getElement(i)).getAttributePath().getAttributeName();
		}
		constraintSortOrder = SortOrder.getInstance(equalityNames, sortOrder);
	}

	int constraintAttributeSortOrderCount = 0;
	RowSetCursor keyedCursor = null;
    // For each remaining attribute constraint, tries the equality order extended by that
    // constraint's attribute. For each such order it looks for a starts-with index, then a
    // contains index, then a plain index, and stops at the first index found.
    if (constraintAttributeSortOrderObjects != null) {
		for (int i = equalityCount; i < constraintCount; ++i) {
			if (constraintObjects.getElement(i) instanceof DataAttributeConstraint) {
				DataAttributeConstraint attributeConstraint = (DataAttributeConstraint)constraintObjects.getElement(i);
				DataAttributePath attributePath = attributeConstraint.getAttributePath();
				constraintAttributeSortOrderObjects.add(SortOrder.getInstance(constraintSortOrder, attributePath.getAttributeName()));
				++constraintAttributeSortOrderCount;
			}
		}
		for (int i = 0; i < constraintAttributeSortOrderCount && keyedCursor == null; ++i) {
			DataSortOrder testSortOrder = (DataSortOrder)constraintAttributeSortOrderObjects.getElement(i);
			for (int j = equalityCount; j < constraintCount && keyedCursor == null; ++j) {
				if (constraintObjects.getElement(j) instanceof DataAttributeStartsWithConstraint) {
					DataAttributeStartsWithConstraint startsWith = (DataAttributeStartsWithConstraint)constraintObjects.getElement(j);
					FoundIndexInfo found = findIndex(null, testSortOrder, startsWith.getAttributePath().getAttributeName(), null, 50);
					if (found != null) {
						keyedCursor = found.m_index.createCursor(userObject, found.m_order);
					}
				}
			}
			for (int j = equalityCount; j < constraintCount && keyedCursor == null; ++j) {
				if (constraintObjects.getElement(j) instanceof DataAttributeContainsConstraint) {
					DataAttributeContainsConstraint contains = (DataAttributeContainsConstraint)constraintObjects.getElement(j);
					FoundIndexInfo found = findIndex(null, testSortOrder, null, contains.getAttributePath().getAttributeName(), 50);
					if (found != null) {
						keyedCursor = found.m_index.createCursor(userObject, found.m_order);
					}
				}
			}
			if (keyedCursor == null) {
				FoundIndexInfo found = findIndex(null, testSortOrder, null, null, 50);
				if (found != null) {
					keyedCursor = found.m_index.createCursor(userObject, found.m_order);
				}
			}
		}
	}
	// Fallback that uses constraintSortOrder for starts-with and then contains indices. When that
	// order is null, findIndex matches on the starts-with or contains attribute alone.
	for (int i = equalityCount; i < constraintCount && keyedCursor == null; ++i) {
		if (constraintObjects.getElement(i) instanceof DataAttributeStartsWithConstraint) {
			DataAttributeStartsWithConstraint startsWith = (DataAttributeStartsWithConstraint)constraintObjects.getElement(i);
			FoundIndexInfo found = findIndex(null, constraintSortOrder, startsWith.getAttributePath().getAttributeName(), null, 50);
			if (found != null) {
				keyedCursor = found.m_index.createCursor(userObject, found.m_order);
			}
		}
	}
	for (int i = equalityCount; i < constraintCount && keyedCursor == null; ++i) {
		if (constraintObjects.getElement(i) instanceof DataAttributeContainsConstraint) {
			DataAttributeContainsConstraint contains = (DataAttributeContainsConstraint)constraintObjects.getElement(i);
			FoundIndexInfo found = findIndex(null, constraintSortOrder, null, contains.getAttributePath().getAttributeName(), 50);
			if (found != null) {
				keyedCursor = found.m_index.createCursor(userObject, found.m_order);
			}
		}
	}
	// Last index attempt, logging at level 70. If the order is still null, findIndex returns null
	// here.
	if (keyedCursor == null) {
		FoundIndexInfo found = findIndex(null, constraintSortOrder, null, null, 70);
		if (found != null) {
			keyedCursor = found.m_index.createCursor(userObject, found.m_order);
		}
	}
	// With no usable index, an ObjectCursor is used instead.
	RowSetCursor ucCursor = (keyedCursor == null) ? new ObjectCursor(userObject, this) : keyedCursor;

	// Every remaining constraint, including those that guided the index choice, goes to
	// ConstrainedRowSetCursor.
	DataConstraint[] constraintArray = new DataConstraint[constraintCount];
	constraintObjects.copyTo(constraintArray);

	return new ConstrainedRowSetCursor(ucCursor, constraintArray);
	}

	/**
	 * The history type codes passed by the methods below are 1 for added, 3 for deleted and 2 for
	 * modified rows.
	 */
	private DataRowSet getHistoryRowSet(byte type, UserObject userObject, long fromTimeStamp, long toTimeStamp)
	throws DataSourceException
	{
		return new HistoryRowSet(type, userObject, this, fromTimeStamp, toTimeStamp);
	}

	DataRowSet getAddedRows(UserObject userObject, long fromTimeStamp, long toTimeStamp)
	throws DataSourceException
	{
		return getHistoryRowSet((byte) 1, userObject, fromTimeStamp, toTimeStamp);
	}

	DataRowSet getDeletedRows(UserObject userObject, long fromTimeStamp, long toTimeStamp)
	throws DataSourceException
	{
		return getHistoryRowSet((byte) 3, userObject, fromTimeStamp, toTimeStamp);
	}

	DataRowSet getModifiedRows(UserObject userObject, long fromTimeStamp, long toTimeStamp)
	throws DataSourceException
	{
		return getHistoryRowSet((byte) 2, userObject, fromTimeStamp, toTimeStamp);
	}

    public DataRowSet getAddedRows(long fromTimeStamp, long toTimeStamp)
	throws DataSourceException
	{
		return getAddedRows(null, fromTimeStamp, toTimeStamp);
	}

    public DataRowSet getDeletedRows(long fromTimeStamp, long toTimeStamp)
	throws DataSourceException
	{
		return getDeletedRows(null, fromTimeStamp, toTimeStamp);
	}

    public DataRowSet getModifiedRows(long fromTimeStamp, long toTimeStamp)
	throws DataSourceException
	{
		return getModifiedRows(null, fromTimeStamp, toTimeStamp);
	}

	public String toString()
	{
		return m_name;
	}

	/**
	 * Makes sure the indices exist first. Returns 0 if they were never built.
	 */
	synchronized int getIndexCount()
	throws DataSourceException
	{
		_refresh();
		return (m_objectIndices == null) ? 0 : m_objectIndices.size();
	}

	synchronized MainIndex getIndex(int index)
	throws DataSourceException
	{
		_refresh();
		return (MainIndex)m_objectIndices.getElement(index);
	}

	/**
	 * Only AttributeImpl attributes are supported. Any other implementation causes a
	 * ClassCastException.
	 */
	int indexOf(DataAttribute attribute)
	throws DataSourceException
	{
	    return ((AttributeImpl)attribute).getAttributeIndex();
	}
	
	int indexOf(String attributeName)
	throws DataSourceException
	{
	    return m_objectInfo.getAttributeIndex(attributeName, true);
	}

	/**
	 * Looks through the indices in two passes, first those without calculated attributes and then
	 * those with them, and returns the first match. With an order, an index must start with that
	 * order and also match the starts-with attribute, the contains attribute, or, when neither is
	 * requested, have neither itself. Logs at logLevel when nothing matches.
	 */
	FoundIndexInfo findIndex(String startsWithSortOrderAttribute, DataSortOrder testSortOrder, String startsWithAttribute, String containsAttribute, int logLevel)
	throws DataSourceException
	{
	FoundIndexInfo found = new FoundIndexInfo();

	if (testSortOrder != null) {
		for (int i = 0, z = getIndexCount(); i < z; ++i) {
			MainIndex mainIndex = getIndex(i);
			// found.m_order keeps the value from startsWith for each index tested. Only the value
			// from the matching index reaches the caller.
			if (!mainIndex.containsCalculatedAttributes()
			&&  (found.m_order = mainIndex.startsWith(testSortOrder)) != 0
			&& ((startsWithAttribute != null && startsWithAttribute.equals(mainIndex.getStartsWithAttribute()))
			||  (containsAttribute != null && containsAttribute.equals(mainIndex.getContainsAttribute()))
			||  (startsWithAttribute == null
				 && mainIndex.getStartsWithAttribute() == null
				 && containsAttribute == null
				 && mainIndex.getContainsAttribute() == null))) {
				found.m_index = mainIndex;
				return found;
			}
		}
		for (int i = 0, z = getIndexCount(); i < z; ++i) {
			MainIndex mainIndex = getIndex(i);
			if (mainIndex.containsCalculatedAttributes()
			&&  (found.m_order = mainIndex.startsWith(testSortOrder)) != 0
			&& ((startsWithAttribute != null && startsWithAttribute.equals(mainIndex.getStartsWithAttribute()))
			||  (containsAttribute != null && containsAttribute.equals(mainIndex.getContainsAttribute()))
			||  (startsWithAttribute == null
				 && mainIndex.getStartsWithAttribute() == null
				 && containsAttribute == null
				 && mainIndex.getContainsAttribute() == null))) {
				found.m_index = mainIndex;
				return found;
			}
		}
		if (m_connection.getWrapperLog().isPrintable(logLevel)) {
			m_connection.getWrapperLog().println(logLevel, ErrorCodes.getMessage(ErrorCodes.ERR_VDSC_THERE_IS_NO_INDEX_FOR_ORDER, testSortOrder.toString()));
		}
	} else if (startsWithSortOrderAttribute != null) {
		return findIndex(null, SortOrder.getInstance(startsWithSortOrderAttribute, null), startsWithAttribute, containsAttribute, logLevel);
	} else {
		for (int i = 0, z = getIndexCount(); i < z; ++i) {
			MainIndex mainIndex = getIndex(i);
			if (!mainIndex.containsCalculatedAttributes()
			&& ((startsWithAttribute != null && startsWithAttribute.equals(mainIndex.getStartsWithAttribute()))
			||  (containsAttribute != null && containsAttribute.equals(mainIndex.getContainsAttribute())))) {
				found.m_index = mainIndex;
				return found;
			}
		}
		for (int i = 0, z = getIndexCount(); i < z; ++i) {
			MainIndex mainIndex = getIndex(i);
			if (mainIndex.containsCalculatedAttributes()
			&& ((startsWithAttribute != null && startsWithAttribute.equals(mainIndex.getStartsWithAttribute()))
			||  (containsAttribute != null && containsAttribute.equals(mainIndex.getContainsAttribute())))) {
				found.m_index = mainIndex;
				return found;
			}
		}
	}

	return null;
	}

	/**
	 * Empties each index and both stores but keeps the objects themselves. _refresh runs first so
	 * the stores exist.
	 */
	synchronized void clear()
	throws DataSourceException
	{
		_refresh();
		if (m_objectIndices != null) {
			for (int i = 0, z = m_objectIndices.size(); i < z; ++i) {
				getIndex(i).clear();
			}
		}
		if (m_objectStore != null) {
			m_objectStore.clear();
		}
		if (m_historyStore != null) {
			m_historyStore.clear();
		}
	}

	synchronized void _refresh()
	throws DataSourceException
	{
		if (m_refreshRequired) {
			refresh();
		}
	}

	/**
	 * The first call builds all stores and indices. Later calls refresh the history and object
	 * stores, clear the record store, and leave the index list unchanged.
	 */
	synchronized void refresh()
    throws DataSourceException
	{
		try {
			// The flag is cleared before the stores are built. If a constructor below throws,
			// the flag is set again so a later _refresh call runs refresh again.
			m_refreshRequired = false;

			if (m_historyStore == null) {
				m_historyStore = new HistoryStore(m_connection.getDataManager(), m_objectInfo.getHistoryStoreRoot(), m_objectAttributeCount, 512);
			} else {
				m_historyStore.refresh();
			}
			if (m_recordStore == null) {
				m_recordStore = new ObjectRecordStore(this, 4096);
			} else {
				m_recordStore.clear();
			}
			if (m_objectStore == null) {
				m_objectStore = new ObjectStore(m_connection.getWrapperLog(), m_recordStore, m_connection.getDataStore(), m_historyStore, m_objectInfo, m_objectAttributeCount, m_calculatedAttributeCount, m_indices.addAttributes(new DataAttribute[m_attributeCount]),
					(m_objectInfo instanceof DataPickListMetaData) ? 32 : 512);
			} else {
				m_objectStore.refresh();
			}
			if (m_objectIndices == null) {
				m_objectIndices = new ArrayImpl();
				for (int i = 0, z = m_indices.size(); i < z; ++i) {
					ConfigIndex objectIndex = m_indices.getIndex(i);
					// The index kind follows the configuration: a starts-with attribute, then a
					// contains attribute, otherwise a plain ObjectIndex.
					if (objectIndex.getStartsWithAttribute() != null) {
						m_objectIndices.add(new StartsWithIndex(this, (IndexImpl)objectIndex));
					} else if (objectIndex.getContainsAttribute() != null) {
						m_objectIndices.add(new ContainsIndex(this, (IndexImpl)objectIndex));
					} else {
						m_objectIndices.add(new ObjectIndex(this, objectIndex));
					}
				}
			}
		} catch (DataSourceException ex) {
			m_refreshRequired = true;
			throw ex;
		}
	}

	/**
	 * Only type 3 entries remove the record from the indices. Every entry is then set to type 0.
	 */
	void deleteHistory(History history)
    throws DataSourceException
	{
		if (history.getType() == 3) {
			removeData(getObjectStore().getRecord(history.getObject(), null));
		}
		history.setType((byte) 0);
	}

	/**
	 * The first object set stays. Setting the same object again does nothing, and setting a
	 * different one throws.
	 */
	public void setVScriptObject(VScriptObject vscriptObject)
	throws DataSourceException, VScriptException
	{
		if (m_vscriptObject != null) {
			if (m_vscriptObject != vscriptObject) {
				throw new VScriptException(ClientVDSCErrorCodes.ERR_VSCRIPT_OBJECT_ALREADY_DEFINED, m_objectInfo.getName());
			}
		} else {
			m_vscriptObject = vscriptObject;
		}
	}

	public DataAttributeValues getAttributeValues(DataAttribute attribute, DataAttributeConstraint[] constraints)
	throws DataSourceException
	{
		return getAttributeValues(null, attribute, constraints);
	}

	DataAttributeValues getAttributeValues(UserObject userObject, DataAttribute attribute, DataAttributeConstraint[] constraints)
	throws DataSourceException
	{
		return new AttributeValues(userObject, this, (IndexedDataAttribute)attribute, constraints);
	}

	/**
	 * Checks rows added since timeStamp for key links that do not resolve. objectLinks maps each
	 * plain attribute to the object whose key its values should match: links inside this object
	 * between the key and another attribute, links to another object's key, and links from another
	 * object's key.
	 */
	private synchronized void validate(long timeStamp, boolean logErrors)
	throws DataSourceException
	{
		DataObject[] objectLinks = new DataObject[m_objectAttributeCount];
		int linkCount = m_objectInfo.getLinkCount();
		for (int l = 0; l < linkCount; ++l) {
			DataLink link = m_objectInfo.getLink(l);
			if (link.getLinkType() == 0) {
				DataAttribute fromAttribute = link.getFrom();
				DataAttribute toAttribute = link.getTo();
				if (fromAttribute.getObjectMetaData() == m_objectInfo) {
					if (toAttribute.getObjectMetaData() == m_objectInfo) {
						if (fromAttribute == m_keyAttribute
						&&  toAttribute != m_keyAttribute) {
							objectLinks[indexOf(toAttribute)] = this;
						}
						if (fromAttribute != m_keyAttribute
						&&  toAttribute == m_keyAttribute) {
							objectLinks[indexOf(fromAttribute)] = this;
						}
					} else {
						// only supports links from key attributes
						if (toAttribute == toAttribute.getObjectMetaData().getKeyAttribute()) {
							objectLinks[indexOf(fromAttribute)] = m_connection.getObject(toAttribute.getObjectMetaData().getName());
						}
					}
				} else {
					if (toAttribute.getObjectMetaData() == m_objectInfo) {
						if (fromAttribute == fromAttribute.getObjectMetaData().getKeyAttribute()) {
							objectLinks[indexOf(toAttribute)] = m_connection.getObject(fromAttribute.getObjectMetaData().getName());
						}
					}
				}
			}
		}

		DataRowSet objectRowSet = getAddedRows(timeStamp, 0);
		if (objectRowSet != null) {
			for (DataRow objectRow = objectRowSet.first(); objectRow != null; objectRow = objectRowSet.next()) {
				for (int attribute = 0, z = objectLinks.length; attribute < z; ++attribute) {
					VDSCObject linkObject = (VDSCObject)objectLinks[attribute];
					if (linkObject != null) {
						String keyString = objectRow.getString(attribute);
						// A missing target is reported only for key strings starting with "_vdsc".
						// With logErrors set, it is logged as a warning and checking goes on;
						// otherwise the first one is thrown.
						if (keyString != null
						&&  linkObject.findRow(keyString) == null) {
							if (keyString.startsWith("_vdsc")) {
								DataSourceException ex = new DataSourceException(ErrorCodes.ERR_VDSC_BROKEN_LINK,
									new Object[] {
									m_name,
									objectRow.getString(m_keyAttributeIndex),
									m_objectInfo.getAttribute(attribute).getName(),
									keyString,
									linkObject.getObjectMetaData().getKeyAttribute().getName(),
									});
								if (!logErrors) {
									throw ex;
								}
								m_connection.getWrapperLog().println(LogConstants.WARNING, ex.getMessage());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Runs processUpdates(true) on every record while holding the object store lock, then saves
	 * the connection. It reuses a single ObjectRow and moves it with setRecord. Does nothing when
	 * the store has no calculated attributes.
	 */
	void processCalculatedAttributes()
	throws DataSourceException, VScriptException
	{
		if (getObjectStore().containsCalculatedAttributes()) {
			synchronized (getObjectStore()) {
				long timeStamp = m_connection.markTime();
				ObjectRecordReference recordRef = getObjectStore().first();
				ObjectRow objectRow = null;
				while (recordRef != null) {
					if (objectRow == null) {
						objectRow = new ObjectRow(this, recordRef);
					} else {
						objectRow.setRecord(recordRef);
					}
					objectRow.processUpdates(true);
					recordRef = getObjectStore().next(recordRef);
				}
				if (DEBUG > 0) timeStamp = m_connection.elapsedTime(timeStamp, "indexing calculated attributes for " + m_name);
				m_connection.save();
				if (DEBUG > 0) m_connection.elapsedTime(timeStamp, "commit " + m_name + " indices");
			}
		}
	}

	void printObject()
	throws DataSourceException
	{
		printForward(m_name, getRowSet(null, null));
	}

	private static void printForward(String className, DataRowSet rowSet)
	throws DataSourceException
	{
	DataRow row = rowSet.first();
	int rowNumber = 0;
	while (row != null) {
		Platform.println(className + rowNumber + ": " + row.toString());
		row = rowSet.next();
		++rowNumber;
	}
	}

	/**
	 * Allocates a new zeroed array, dropping any totals collected before.
	 */
	void startVScriptTiming()
	{
			m_vscriptElapsedTime = new long[m_vscriptAttributeCount];
	}

	/**
	 * Logs each vscript attribute with a nonzero total, found at position m_objectAttributeCount +
	 * i, and then stops timing.
	 */
	void stopVScriptTiming()
	{
		if (m_vscriptElapsedTime != null) {
			for (int i = 0; i < m_vscriptAttributeCount; ++i) {
				long elapsedTime = m_vscriptElapsedTime[i];
				if (elapsedTime > 0) {
					m_connection.getWrapperLog().println("\"" + Platform.toString(m_objectInfo.getAttribute(m_objectAttributeCount + i)) + "\" elapsed time: " + Platform.toString(elapsedTime));
				}
			}
		}
		m_vscriptElapsedTime = null;
	}

	/**
	 * Returns the script's value for the attribute. A script failure gives null instead of an
	 * exception. Only a missing script object throws.
	 */
	String getValue(DataAttribute attribute, DataRow row)
	throws DataSourceException, VScriptException
	{
		if (m_vscriptObject == null) {
			throw new VScriptException(ClientVDSCErrorCodes.ERR_VSCRIPT_INVALID_VSCRIPT_OBJECT, m_name);
		}
		String value = null;
		if (DEBUG > 0) {
			long timeStamp = Platform.getCurrentTime();
			if (m_vscriptElapsedTime != null) {
				try {
					value = m_vscriptObject.getVScriptAttributeValue(attribute, row);
				} catch (VScriptException ex) {
					value = null;
				} finally {
					long elapsedTime = Platform.getCurrentTime() - timeStamp;
					// The slot is the attribute index minus the plain count. For example, with 5
					// plain attributes, the vscript attribute at index 6 uses slot 1.
					m_vscriptElapsedTime[indexOf(attribute) - m_objectAttributeCount] += elapsedTime;
				}
			} else {
				try {
					value = m_vscriptObject.getVScriptAttributeValue(attribute, row);
				} catch (VScriptException ex) {
					value = null;
				}
			}
		} else {
			try {
				value = m_vscriptObject.getVScriptAttributeValue(attribute, row);
			} catch (VScriptException ex) {
				value = null;
			}
		}
		return value;
	}

	public synchronized ObjectStore getObjectStore()
	throws DataSourceException
	{
		_refresh();
		return m_objectStore;
	}

	synchronized HistoryStore getHistoryStore()
	throws DataSourceException
	{
		_refresh();
		return m_historyStore;
	}

	synchronized ObjectRow getNullRow()
	throws DataSourceException
	{
		if (m_nullRow == null) {
			m_nullRow = new ObjectRow(this);
		}
		return m_nullRow;
	}

	Object getDataObject(Object keyObject)
	throws DataSourceException
	{
        return m_connection.getDataStore().getDataObject(keyObject);
	}

	/**
	 * Orders equality constraints before all others and sorts them by attribute name. Any two
	 * non-equality constraints compare as equal.
	 */
	public int compare(Object o1, Object o2)
	{
		return (o1 instanceof DataAttributeEqualsConstraint)
		? (o2 instanceof DataAttributeEqualsConstraint)
		? ((DataAttributeEqualsConstraint)o1).getAttributePath().getAttributeName().compareTo(((DataAttributeEqualsConstraint)o2).getAttributePath().getAttributeName())
		: -1
		: (o2 instanceof DataAttributeEqualsConstraint)
		?  1
		:  0;
	}
}
