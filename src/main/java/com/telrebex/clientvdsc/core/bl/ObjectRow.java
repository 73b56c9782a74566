/*
 * Holds one row of an object store for a client: values are read from a shared record reference,
 * edits are kept in a pending array, and applying them writes the record, its indices and its
 * history. Reads go through getValue, which takes a pending edit first, then the record's stored
 * or cached calculated value, and otherwise evaluates the attribute or follows a linked row.
 * updateString records an edit, marks dependent calculated attributes stale and drops cached
 * linked rows. applyUpdates then rewrites the record under the object store's lock, and
 * processUpdates recomputes calculated values, fills the indices holding them and fires a row
 * event. Copy links, linked attributes and delete carry changes on to rows of other objects.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.AttributePath;
import com.telrebex.clientvdsc.toolkit.bl.FollowConstraint;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.vdsc.historystore.History;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.toolkit.bl.IBitSet;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataObjectEvent;
import com.telrebex.common.toolkit.bl.datasource.DataRowEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEventType;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.bl.datasource.config.LinkedAttribute;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Attribute indices fall into three ranges set by m_object: below m_objectAttributeCount are
 * stored attributes whose record values are string offsets, with 0 meaning null. From there up to
 * m_updateAttributeCount are calculated attributes that m_object evaluates and that may also be
 * edited. The rest, up to m_attributeCount, are linked attributes read through a row of another
 * object. For example, with 10 stored, 12 updatable and 15 attributes in all, index 11 is an
 * editable calculated attribute and index 13 is linked attribute 1.
 */
public class ObjectRow extends Row implements ClientDataRow
{
	/**
	 * Debug level for this component: above 0 logs events and linked-attribute work, and above 1
	 * also logs each string update and invalidation.
	 */
	private static final int DEBUG = Platform.getDebugLevel("VDSC");

	/**
	 * Marks an attribute explicitly set to null in m_updates, where a plain null slot means not
	 * edited; it is tested with ==, so only this instance acts as the marker.
	 */
	private static final String NULL_VALUE = "<NULL VALUE>";

	/**
	 * Shared reference into the object store; it is null for a row never written, and applyUpdates
	 * then creates one.
	 */
	private ObjectRecordReference m_record;
	/**
	 * Key of a row not yet inserted; while it is set, applyUpdates inserts rather than modifies,
	 * and processUpdates clears it.
	 */
	private String m_newKey;
	/**
	 * Pending edits indexed by attribute, sized m_updateAttributeCount; null when nothing is
	 * pending.
	 */
	private String[] m_updates;
	/**
	 * Snapshot taken by applyUpdates of which pending edits differ from the record;
	 * processUpdates, updateCopyLinks and updateLinkedAttributes read it afterwards.
	 */
	private boolean[] m_updated;
	/**
	 * Stale calculated attributes, one bit per attribute at position attributeIndex minus
	 * m_objectAttributeCount.
	 */
	private IBitSet m_invalidCalculatedAttributes;

	/*
	 * Used for linked properties.
	 */
	private int[] m_linkTo;
	/**
	 * These arrays are indexed by link number and allocated together by initializeLinkedRow:
	 * m_linkTo holds the lookup value's hash code, m_linkToValue the source value,
	 * m_linkToValueInitialized whether both are cached, and m_linkedRow the resolved target row.
	 */
	private Object[] m_linkToValue;
	private boolean[] m_linkToValueInitialized;
	/**
	 * Per link, the user object of the linked object, resolved once for rows that belong to a user
	 * object.
	 */
	private UserObject m_linkedAttributeUserObject[];
	private ObjectRow m_linkedRow[];

	synchronized ObjectRecordReference getRecord()
	{
		return m_record;
	}

	/**
	 * Drops pending edits, stale marks and link caches, since all of that belongs to the previous
	 * record; m_linkedAttributeUserObject is kept because it depends only on the object.
	 */
	private void initialize()
	{
		m_newKey = null;
		m_updates = null;
		m_updated = null;
		m_invalidCalculatedAttributes = null;

		m_linkedRow = null;
		m_linkToValueInitialized = null;
		m_linkToValue = null;
		m_linkTo = null;
	}

	synchronized void setRecord(ObjectRecordReference record)
	{
		m_record = record;

		initialize();
	}

	/**
	 * Starts an unsaved row, for which m_updates is the only storage of its values.
	 */
	private void initializeNewRow(String newKey) throws DataSourceException
	{
		m_newKey = newKey;

		m_updates = new String[m_object.m_updateAttributeCount];

		initializeNewRowValues();
	}

	private void initializeNewRowValues() throws DataSourceException
	{
		final int objectAttributeCount = m_object.m_objectAttributeCount;
		for (int i = 0; i < objectAttributeCount; i++)
			m_updates[i] = m_object.m_objectInfo.getAttribute(i).getDefault();

		// Only stored attributes receive defaults; editable calculated slots stay null, and the
		// key overwrites any default on the key attribute.
		m_updates[m_object.m_keyAttributeIndex] = m_newKey;
	}

	ObjectRow(UserObject object) throws DataSourceException
	{
		super(object);
	}

	ObjectRow(MainObject object) throws DataSourceException
	{
		super(object);
	}

	/**
	 * A null key gives an empty row with no record and no pending edits.
	 */
	ObjectRow(UserObject object, String newKey) throws DataSourceException
	{
		super(object);

		if (newKey != null)
			initializeNewRow(newKey);
	}

	ObjectRow(MainObject object, String newKey) throws DataSourceException
	{
		super(object);

		if (newKey != null)
			initializeNewRow(newKey);
	}

	ObjectRow(UserObject object, ObjectRecordReference record) throws DataSourceException
	{
		super(object);

		m_record = record;
	}

	ObjectRow(MainObject object, ObjectRecordReference record) throws DataSourceException
	{
		super(object);

		m_record = record;
	}

	/**
	 * The copy carries no pending edits or new key: only a copy of the record reference, or
	 * nothing when there is no record.
	 */
	public synchronized ClientDataRow copy() throws DataSourceException
	{
		if (m_record == null)
			return m_userObject == null ? new ObjectRow(m_object) : new ObjectRow(m_userObject);
		else
			return m_userObject == null ? new ObjectRow(m_object, m_record.copy()) : new ObjectRow(m_userObject, m_record.copy());
	}

	// history types: 0 = none, 3 = deleted
	synchronized int getHistoryType() throws DataSourceException
	{
		// Without a record the type is 0. When the connection holds no data, a super user sees 0
		// and any other user sees 3, so isDeleted reports such rows as deleted.
		return m_record == null ? 0 : m_object.m_connection.hasData() ? m_record.getHistoryType() : m_superUser ? 0 : 3;
	}

	synchronized long getHistoryTime() throws DataSourceException
	{
		long time = 0;

		if (m_record != null)
		{
			// A negative history number gives -1 and 0 gives time 0; only a positive number is
			// looked up in the history store.
			int h = m_record.getHistory();
			if (h < 0)
				time = -1;
			else if (h > 0)
				time = m_object.getHistoryStore().getHistory(h).getTime();
		}

		return time;
	}

	public boolean isDeleted() throws DataSourceException
	{
		return getHistoryType() == 3;
	}

	/********************************************************************************************************
	****** This code manages cross rows stuff	****************************************************
	********************************************************************************************************/

	private void initializeLinkedRow(int index) throws DataSourceException, VScriptException
	{
		// Resolves and caches the target row for link number index. The lookup value comes from
		// source attribute m_linkedAttributeToIndex[index] and is reduced to a hash code through
		// m_object.getDataObject. The target is then found by that code in the linked attribute of
		// the other object.
		final int linkedAttributeLinkCount = m_object.m_linkedAttributeLinkCount;

		if (m_linkedRow == null)
			m_linkedRow = new ObjectRow[linkedAttributeLinkCount];

		if (m_linkToValueInitialized == null)
			m_linkToValueInitialized = new boolean[linkedAttributeLinkCount];

		if (m_linkToValue == null)
			m_linkToValue = new Object[linkedAttributeLinkCount];

		if (m_linkTo == null)
			m_linkTo = new int[linkedAttributeLinkCount];

		int hashCode;

		// A cached hash code of 0 is recomputed from the cached value on each call and stored once
		// it becomes nonzero; a nonzero code stays until clearLinkedRows resets it.
		if (m_linkToValueInitialized[index])
		{
			hashCode = m_linkTo[index];

			if (hashCode == 0)
			{
				Object value = m_linkToValue[index];

				Object dataObject = m_object.getDataObject(value);
				if (dataObject != null)
					hashCode = dataObject.hashCode();

				if (hashCode != 0)
					m_linkTo[index] = hashCode;
			}
		}
		else
		{
			int attributeIndex = m_object.m_linkedAttributeToIndex[index];

			// Only a stored source is cached, because clearLinkedRows runs only when a stored
			// attribute is edited; a calculated or linked source is re-read on every call.
			boolean valueCacheable = attributeIndex < m_object.m_objectAttributeCount;

			Object value = getValue(attributeIndex);

			if (valueCacheable)
				m_linkToValue[index] = value;

			Object dataObject = m_object.getDataObject(value);

			if (dataObject == null)
				hashCode = 0;
			else
				hashCode = dataObject.hashCode();

			if (valueCacheable)
			{
				m_linkTo[index] = hashCode;
				m_linkToValueInitialized[index] = true;
			}
		}

		ObjectRow row = m_linkedRow[index];

		// Returns early when there is no lookup value but a row is already cached, or when the
		// null row marks an earlier failed lookup; that marker is not rechecked until the caches
		// are cleared.
		if (hashCode == 0 && row != null || row == m_object.getNullRow())
			return;

		if (hashCode != 0)
		{
			DataLink link = m_object.m_linkedAttributeLink[index];
			MainObject linkedObject[] = m_object.m_linkedAttributeObject;
			int linkedIndex[] = m_object.m_linkedAttributeFromIndex;

			MainObject object = linkedObject[index];

			String objectName = null;
			// The linked object and the position of the link's source attribute in it are resolved
			// once and stored in m_object's shared arrays, where other rows of this object reuse
			// them.
			if (object == null && m_userObject == null)
			{
				objectName = link.getFrom().getObjectMetaData().getName();

				object = (MainObject)m_connection.getObject(objectName);

				linkedObject[index] = object;
				linkedIndex[index] = object.indexOf(link.getFrom());
			}

			UserObject userObject = null;
			// A user-object row needs the matching user object for findRow, and that object's main
			// object fills the shared arrays if they are still empty.
			if (m_userObject != null)
			{
				UserObject linkedAttributeUserObject[] = m_linkedAttributeUserObject;
				if (linkedAttributeUserObject == null)
				{
					linkedAttributeUserObject = new UserObject[linkedAttributeLinkCount];
					m_linkedAttributeUserObject = linkedAttributeUserObject;
				}

				userObject = linkedAttributeUserObject[index];
				if (userObject == null)
				{
					if (objectName == null)
						objectName = link.getFrom().getObjectMetaData().getName();

					userObject = (UserObject)m_userObject.m_connection.getObject(objectName);
					linkedAttributeUserObject[index] = userObject;
				}

				if (object == null)
				{
					object = userObject.m_object;
					linkedObject[index] = object;
					linkedIndex[index] = object.indexOf(link.getFrom());
				}
			}

			ObjectRow oldRow = row;
			if (oldRow != null)
			{
				// A cached row is kept only if it is not deleted and its record still holds this
				// hash code at the linked attribute; otherwise it is looked up again. Both checks
				// run under the linked object's store lock.
				synchronized (object.getObjectStore())
				{
					if (oldRow.isDeleted())
						row = null;
					else
					{
						int attribute = linkedIndex[index];

						if (hashCode != oldRow.m_record.getValue(attribute))
							row = null;
					}
				}
			}

			if (row == null)
				row = (ObjectRow)object.findRow((IndexedDataAttribute)link.getFrom(), userObject, Platform.createInteger(hashCode));
		}

		// No match is stored as the null row on FDR connections and as null otherwise, so only in
		// FDR mode does the early return above remember a failed lookup.
		m_linkedRow[index] = row == null ? (m_object.m_connection.isFDR() ? m_object.getNullRow() : null) : row;
	}

	/**
	 * Forgets each cached link whose source is attributeIndex, so the next read resolves the
	 * target again with the new value.
	 */
	private void clearLinkedRows(int attributeIndex)
	{
		if (m_linkedRow != null)
		{
			final int linkedAttributeToIndex[] = m_object.m_linkedAttributeToIndex;

			final int count = m_linkedRow.length;

			for (int i = 0; i < count; i++)
			{
				if (linkedAttributeToIndex[i] == attributeIndex)
				{
					m_linkedRow[i] = null;
					m_linkToValueInitialized[i] = false;
					m_linkToValue[i] = null;
					m_linkTo[i] = 0;
				}
			}
		}
	}

	/**
	 * Walks an attribute path from position index. While more than three entries remain, the
	 * attribute at index must be a linked attribute of this object; its target row is resolved and
	 * the walk continues there at index + 2. With a five-entry path, position 0 follows a link (0
	 * + 3 < 5) and position 2 reads the value (2 + 3 = 5). A missing target or a non-linked
	 * attribute gives null.
	 */
	private String getString(AttributePath attributePath, int index) throws DataSourceException, VScriptException
	{
		String value;
		int attributeIndex = m_object.indexOf(attributePath.getAttributeName(index, index + 3));
		if (index + 3 < attributePath.getPathLength())
		{
			int linkedAttributeIndex = attributeIndex - m_object.m_updateAttributeCount;
			if (linkedAttributeIndex < 0 || linkedAttributeIndex >= m_object.m_linkedAttributeCount)
				value = null;
			else
			{
				int linkedAttributeLinkIndex = m_object.m_linkedAttributeLinkIndex[linkedAttributeIndex];

				initializeLinkedRow(linkedAttributeLinkIndex);

				ObjectRow row = m_linkedRow[linkedAttributeLinkIndex];

				value = row == null || row == m_object.getNullRow() ? null : row.getString(attributePath, index + 2);
			}
		}
		else
			value = getString(attributeIndex, null);

		return value;
	}

	/**
	 * An index of -1 means the attribute is named by attributeExpression, which must parse to an
	 * odd count of at least three entries: one entry names an attribute this object lacks, and an
	 * even count is not a valid path.
	 */
	String getString(int attributeIndex, String attributeExpression) throws DataSourceException, VScriptException
	{
		String result = null;
		// -1: the attribute is given as a path expression
		if (attributeIndex == -1)
		{
			String ap[] = AttributePath.parse(attributeExpression);
			final int l = ap.length;
			if (l == 1)
				throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_DOES_NOT_HAVE_ATTRIBUTE, m_object.m_name, attributeExpression);
			else if (l == 0 || l % 2 == 0)
				throw new DataSourceException(ErrorCodes.ERR_VDSC_INVALID_LINKED_ATTRIBUTE, attributeExpression);
			else
				result = getString(new AttributePath(ap), 0);
		}
		else
		{
			// Pending edits come back as strings and record values as offsets, which the
			// connection turns into text; any other value type yields null.
			Object value = getValue(attributeIndex);
			if (value instanceof String)
				result = (String)value;
			else if (value instanceof IInteger)
				result = m_object.m_connection.offset2string(value.hashCode());
		}

		return result;
	}

	/********************************************************************************************************
	****** This code manages attribute values stuff	****************************************************
	********************************************************************************************************/

	private synchronized Object getValue(int attributeIndex) throws DataSourceException, VScriptException
	{
		// Reads in order of precedence: a pending edit, with NULL_VALUE read as null; for a stored
		// attribute the record's offset as an IInteger, or null without a record; for a calculated
		// attribute the value cached in the record, or else a fresh evaluation or a read through
		// the linked row.
		final int objectAttributeCount = m_object.m_objectAttributeCount;
		final int updateAttributeCount = m_object.m_updateAttributeCount;

		final DataAttribute attribute = m_object.m_objectInfo.getAttribute(attributeIndex);

		Object value = m_updates == null || attributeIndex >= updateAttributeCount ? null : m_updates[attributeIndex];
		if (value != null)
		{
			if (value == NULL_VALUE)
				value = null;
		}
		else if (attributeIndex < objectAttributeCount)
		{
			if (m_record != null)
			{
				synchronized (m_record)
				{
					// Each record read first runs the deleted-row and lease check, under the
					// record's own lock.
					checkIfRowDeletedOrLeaseExpired();

					value = Platform.createInteger(m_record.getValue(attributeIndex));
				}
			}
		}
		else
		{
			int calculatedIndex = m_objectStore.calculatedAttributeIndex(attributeIndex);
			// An attribute marked stale is treated as not cacheable: it is recomputed on every
			// read and never written back here, and applyUpdates later replaces the record's old
			// cache.
			boolean isCalculatedAttribute = calculatedIndex != 0 && m_record != null &&
			(m_invalidCalculatedAttributes == null || !m_invalidCalculatedAttributes.getItem(attributeIndex - objectAttributeCount));

			// true while the record holds a valid calculated value
			boolean isCached = isCalculatedAttribute;

			if (isCalculatedAttribute)
			{
				synchronized (m_record)
				{
					checkIfRowDeletedOrLeaseExpired();

					int calculatedValue = m_record.getCalculatedAttribute(calculatedIndex);
					// -1 is the record's marker for no cached value.
					if (calculatedValue == -1)
						isCached = false;
					else
						value = Platform.createInteger(calculatedValue);
				}
			}

			if (!isCached)
			{
				if (attributeIndex < updateAttributeCount)
					value = m_object.getValue(attribute, this);
				else
				{
					int linkAttribute = attributeIndex - updateAttributeCount;

					int linkedAttributeLinkIndex = m_object.m_linkedAttributeLinkIndex[linkAttribute];

					initializeLinkedRow(linkedAttributeLinkIndex);

					ObjectRow row = m_linkedRow[linkedAttributeLinkIndex];

					if (row != null && row != m_object.getNullRow())
					{
						final int linkedAttributeLinkAttribute[] = m_object.m_linkedAttributeLinkAttribute;
						// The target-side index of a linked attribute is resolved on first use and
						// kept in m_object's shared array, where -1 means not yet resolved.
						if (linkedAttributeLinkAttribute[linkAttribute] == -1)
							linkedAttributeLinkAttribute[linkAttribute] = m_object.m_linkedAttributeObject[linkedAttributeLinkIndex].indexOf(((LinkedAttribute)attribute).getAttribute());

						value = row.getValue(linkedAttributeLinkAttribute[linkAttribute]);
					}
				}
			}

			// Writes a fresh value back to the record cache, which happens only when the attribute
			// was cacheable but the record held -1.
			if (isCalculatedAttribute && !isCached)
			{
				synchronized (m_record)
				{
					checkIfRowDeletedOrLeaseExpired();

					m_record.setCalculatedAttribute(attributeIndex, m_object.m_isAttributeTrimmable[attributeIndex], calculatedIndex, value);
				}
			}
		}

		return value;
	}

	public synchronized void updateString(int attributeIndex, String newValue) throws DataSourceException
	{
		if (DEBUG > 1)
			Platform.println(m_object.m_name + ":" + Platform.toString(m_record) + ": updateString: " + m_object.m_objectInfo.getAttribute(attributeIndex).getName() + "=" + (newValue == null ? NULL_VALUE : newValue));

		// Checks run in a fixed order: the index must be below m_updateAttributeCount, then
		// trimming, the empty string becoming null, the nullable check and the modifiable check;
		// super users skip the last two. For example, "  " on a trimmable, nullable attribute
		// becomes "", then null, then NULL_VALUE.
		int updateAttributeCount = m_object.m_updateAttributeCount;

		if (attributeIndex >= updateAttributeCount)
			throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_ATTRIBUTE_IS_NOT_MODIFIABLE);

		if (newValue != null && m_object.m_isAttributeTrimmable[attributeIndex])
			newValue = newValue.trim();

		if ("".equals(newValue))
			newValue = null;

		if (newValue == null)
		{
			if (!m_superUser && !m_object.m_isAttributeNullable[attributeIndex])
				throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_ATTRIBUTE_IS_NOT_NULLABLE);

			newValue = NULL_VALUE;
		}

		if (!m_superUser && !m_object.m_isAttributeModifiable[attributeIndex])
			throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_ATTRIBUTE_IS_NOT_MODIFIABLE);

		// Nothing is recorded when the value equals the pending edit.
		if (m_updates == null || !newValue.equals(m_updates[attributeIndex]))
		{
			int objectAttributeCount = m_object.m_objectAttributeCount;
			// With no pending edit on a stored attribute, the new value is compared with the
			// record: 0 matches NULL_VALUE and a positive offset matches its text, and a match
			// leaves the row unedited. Without a record avalue stays -1 and nothing matches.
			if ((m_updates == null || m_updates[attributeIndex] == null) && attributeIndex < objectAttributeCount)
			{
				int avalue = -1;

				if (m_record != null)
				{
					synchronized (m_record)
					{
						checkIfRowDeletedOrLeaseExpired();

						avalue = m_record.getValue(attributeIndex);
					}
				}

				if (avalue == 0 && newValue == NULL_VALUE || avalue > 0 && newValue.equals(m_object.m_connection.offset2string(avalue)))
					return;

				if (DEBUG > 0 && avalue >= 0)
					Platform.println(m_object.m_objectInfo.getAttribute(attributeIndex).getName() + ": updateString: new value=" + newValue + ", old value=" + m_object.m_connection.offset2string(avalue));
			}

			if (m_updates == null)
				m_updates = new String[updateAttributeCount];

			m_updates[attributeIndex] = newValue;

			// Only stored sources are cached by initializeLinkedRow, so only their edits clear
			// link caches.
			if (attributeIndex < objectAttributeCount)
				clearLinkedRows(attributeIndex);

			// Each calculated attribute depending on this one is marked stale, transitively.
			invalidateCalculatedAttributes(attributeIndex);
		}
	}

	/**
	 * Walks the set bits of m_dependencies[attributeIndex] from m_objectAttributeCount upward, so
	 * only calculated attributes are visited; -1 from nextSetItem ends the walk, and i++ resumes
	 * the search past the bit just handled.
	 */
	private void invalidateCalculatedAttributes(int attributeIndex) throws DataSourceException
	{
		IBitSet dependants = m_object.m_dependencies[attributeIndex];

		for (int i = m_object.m_objectAttributeCount; i > 0;)
		{
			i = dependants.nextSetItem(i);
			if (i == -1)
				break;
			else
				invalidateCalculatedAttribute(i++);
		}
	}

	/**
	 * Sets the stale bit and recurses into the attribute's own dependants only when the bit was
	 * clear, which ends the recursion on cycles and skips shared dependants already reached. With
	 * 10 stored attributes, attribute 12 uses bit 2.
	 */
	void invalidateCalculatedAttribute(int attributeIndex) throws DataSourceException
	{
		if (m_invalidCalculatedAttributes == null)
			m_invalidCalculatedAttributes = Platform.createBitSet(m_object.m_calculatedAttributeCount);

		int invalidCalculatedAttributes = attributeIndex - m_object.m_objectAttributeCount;
		if (!m_invalidCalculatedAttributes.getItem(invalidCalculatedAttributes))
		{
			m_invalidCalculatedAttributes.setItem(invalidCalculatedAttributes);

			if (DEBUG > 1)
				Platform.println("invalidateCalculatedAttribute: " + m_object.m_objectInfo.getAttribute(attributeIndex).getName());

			invalidateCalculatedAttributes(attributeIndex);
		}
	}

	public synchronized boolean isUpdated(int attributeIndex) throws DataSourceException
	{
		// Reports whether a pending edit differs from the record. For a stored attribute
		// NULL_VALUE is a change unless the record holds 0, text is compared with the record's
		// offset text, and any value is a change when the record holds 0 or there is no record. An
		// edited calculated attribute is a change, and an unedited one counts when stale. Without
		// m_updates, or at a linked index, the answer is false.
		if (m_updates != null && attributeIndex < m_object.m_updateAttributeCount)
		{
			final int objectAttributeCount = m_object.m_objectAttributeCount;

			String update = m_updates[attributeIndex];
			if (update != null)
			{
				if (attributeIndex < objectAttributeCount)
				{
					int oldValue = -1;

					if (m_record != null)
					{
						synchronized (m_record)
						{
							checkIfRowDeletedOrLeaseExpired();

							oldValue = m_record.getValue(attributeIndex);
						}
					}

					if (update == NULL_VALUE)
						return oldValue != 0;
					else if (oldValue > 0)
						return !update.equals(m_object.m_connection.offset2string(oldValue));
					else
						return true;
				}
				else
					return true;
			}
			else if (attributeIndex >= objectAttributeCount && m_invalidCalculatedAttributes != null)
				return m_invalidCalculatedAttributes.getItem(attributeIndex - objectAttributeCount);
		}

		return false;
	}

	/**
	 * Takes the record out of each still-listed index that uses the attribute as its starts-with
	 * or contains attribute or as one of its attributes, and clears that slot so a later attribute
	 * does not remove it again.
	 */
	private void removeFromIndices(MainIndex indices[], DataAttribute attribute) throws DataSourceException
	{
		final int count = indices.length;
		for (int i = 0; i < count; i++)
		{
			MainIndex index = indices[i];
			if (index != null)
			{
				String startsWithAttribute = index.getStartsWithAttribute();
				if (startsWithAttribute != null && startsWithAttribute.equals(attribute.getName()))
				{
					index.remove(m_record);
					indices[i] = null;
				}
				else
				{
					String containsAttribute = index.getContainsAttribute();
					if (containsAttribute != null && containsAttribute.equals(attribute.getName()))
					{
						index.remove(m_record);
						indices[i] = null;
					}
					else
					{
						int count2 = index.getAttributeCount();
						for (int j = 0; j < count2; j++)
						if (attribute == index.getAttribute(j))
						{
							index.remove(m_record);
							indices[i] = null;
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Reverse of removeFromIndices over empty slots only: the slot is filled from m_object and the
	 * record inserted when the index uses the attribute and its containsCalculatedAttributes flag
	 * equals calculatedOnly. applyUpdates passes false once stored values are written;
	 * processUpdates passes true once calculated values are recomputed.
	 */
	private void addToIndices(MainIndex indices[], DataAttribute attribute, boolean calculatedOnly) throws DataSourceException
	{
		final int count = indices.length;
		for (int i = 0; i < count; i++)
		{
			if (indices[i] == null)
			{
				MainIndex index = m_object.getIndex(i);
				if (calculatedOnly == index.containsCalculatedAttributes())
				{
					String startsWithAttribute = index.getStartsWithAttribute();
					if (startsWithAttribute != null && startsWithAttribute.equals(attribute.getName()))
					{
						index.insert(m_record);
						indices[i] = index;
					}
					else
					{
						String containsAttribute = index.getContainsAttribute();
						if (containsAttribute != null && containsAttribute.equals(attribute.getName()))
						{
							index.insert(m_record);
							indices[i] = index;
						}
						else
						{
							int count2 = index.getAttributeCount();
							for (int j = 0; j < count2; j++)
							if (attribute == index.getAttribute(j))
							{
								index.insert(m_record);
								indices[i] = index;
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Applies with the connection's FDR flag and wraps any failure, script errors included, in a
	 * DataSourceException.
	 */
	public void applyUpdates() throws DataSourceException
	{
		try
		{
			applyUpdates(m_object.m_connection.isFDR());
		}
		catch (Exception err)
		{
			throw DataSourceException.wrap(err, "applyUpdates", this);
		}
	}

	synchronized void applyUpdates(boolean FDR) throws DataSourceException, VScriptException
	{
		// All steps below run under the object store lock, so index removal, record writes,
		// history and reinsertion happen together.
		if (m_updates != null || m_invalidCalculatedAttributes != null)
		{
			int attributeCount = m_object.m_attributeCount;
			int objectAttributeCount = m_object.m_objectAttributeCount;
			int updateAttributeCount = m_object.m_updateAttributeCount;

			boolean doInsert = m_newKey != null;

			synchronized (m_objectStore)
			{
				checkIfRowDeletedOrLeaseExpired();

				if (m_updated == null)
					m_updated = new boolean[updateAttributeCount];

				// Snapshot of the real changes; edits equal to the record count as unchanged and
				// are skipped below.
				for (int i = 0; i < updateAttributeCount; i++)
					m_updated[i] = isUpdated(i);

				MainIndex indices[] = new MainIndex[m_object.getIndexCount()];

				// An existing row leaves each index touched by a changed or stale attribute before
				// its values change, since its position there depends on them; a new row is in no
				// index yet, so all slots stay empty and each matching index is filled later.
				if (!doInsert)
				{
					final int count = indices.length;
					for (int i = 0; i < count; i++)
						indices[i] = m_object.getIndex(i);

					for (int i = 0; i < updateAttributeCount; i++)
					{
						if (m_updated[i])
							removeFromIndices(indices, m_object.m_objectInfo.getAttribute(i));
					}

					if (m_invalidCalculatedAttributes != null)
					{
						for (int i = objectAttributeCount; i < attributeCount; i++)
						{
							if (m_invalidCalculatedAttributes.getItem(i - objectAttributeCount))
								removeFromIndices(indices, m_object.m_objectInfo.getAttribute(i));
						}
					}
				}

				if (m_record == null)
					m_record = m_objectStore.addRecord();

				History history = null;
				for (int i = 0; i < updateAttributeCount; i++)
				{
					if (m_updated[i])
					{
						String val = m_updates[i];
						if (val != null)
						{
							if (val == NULL_VALUE)
								val = null;

							m_record.updateString(i, val);

							// Cached calculated values in the record that depend on the written
							// attribute are cleared.
							m_record.clearDependants(m_object.m_dependencies[i]);

							if (i < objectAttributeCount)
							{
								// At most one history entry per apply, created at the first
								// changed stored attribute and only when the row has a user; it
								// flags each changed attribute and, after the loop, takes a
								// snapshot of all stored values.
								if (history == null && hasUser())
								{
									history = m_object.getHistoryStore().addHistory();
									// history types: 1 = inserted, 2 = modified
									history.setType(doInsert ? (byte)1 : (byte)2);
									history.setRecord(m_record);
									history.setUser(getUser());
									history.setTime(m_object.m_connection.getCurrentTime());
								}

								if (history != null)
									history.setModified(i, true);
							}
						}
					}
				}

				if (history != null)
				{
					for (int i = 0; i < objectAttributeCount; i++)
						history.setValue(i, m_record.getValue(i));

					m_record.printHistory(history);
				}

				// Stale calculated attributes lose their record cache and that of their
				// dependants, so processUpdates recomputes them.
				if (m_invalidCalculatedAttributes != null)
				{
					for (int i = objectAttributeCount; i < attributeCount; i++)
					{
						if (m_invalidCalculatedAttributes.getItem(i - objectAttributeCount))
						{
							m_record.invalidateCalculatedAttribute(i);

							m_record.clearDependants(m_object.m_dependencies[i]);
						}
					}
				}

				// An insert adds the record to the non-calculated indices of all stored
				// attributes, an update only for changed ones, matching the slots emptied above.
				for (int i = 0; i < objectAttributeCount; i++)
				{
					if (doInsert || m_updated[i] == true)
						addToIndices(indices, m_object.m_objectInfo.getAttribute(i), false);
				}

				// An insert without a user has no history entry, so the record's history number is
				// set to 0.
				if (doInsert && history == null)
					m_record.setHistory(0);

				// On FDR connections only the pending edits are dropped here, with no calculated
				// values, events or linked attributes processed; otherwise processUpdates finishes
				// the row and linked attributes of other objects are updated.
				if (FDR)
					m_updates = null;
				else
				{
					processUpdates(false);

					updateLinkedAttributes(m_updated);
				}
			}
		}
	}

	void processUpdates(boolean ignoreUpdates) throws DataSourceException, VScriptException
	{
		// ignoreUpdates treats every attribute as changed when filling calculated indices, while
		// copy links are skipped and no event is raised.
		if (m_updates != null || m_invalidCalculatedAttributes != null || ignoreUpdates)
		{
			int attributeCount = m_object.m_attributeCount;
			int objectAttributeCount = m_object.m_objectAttributeCount;
			int updateAttributeCount = m_object.m_updateAttributeCount;

			boolean doInsert = m_newKey != null;

			// Clearing the key makes this the last step of an insert; later applies modify the
			// row.
			if (doInsert)
				m_newKey = null;

			DataRowEvent event = null;
			synchronized (m_objectStore)
			{
				checkIfRowDeletedOrLeaseExpired();

				if (!ignoreUpdates)
					updateCopyLinks();

				// Recomputes each calculated attribute whose record cache was cleared, before the
				// calculated indices are filled.
				processCalculatedAttributes();

				MainIndex indices[] = new MainIndex[m_object.getIndexCount()];

				for (int i = 0; i < attributeCount; i++)
				{
					if (ignoreUpdates || doInsert || i < updateAttributeCount && m_updated[i] == true || i >= objectAttributeCount && m_invalidCalculatedAttributes != null && m_invalidCalculatedAttributes.getItem(i - objectAttributeCount))
						addToIndices(indices, m_object.m_objectInfo.getAttribute(i), true);
				}

				// Pending edits and stale marks are spent once the record and indices are current.
				m_updates = null;
				m_invalidCalculatedAttributes = null;

				if (!ignoreUpdates)
				{
					// An ordinary user gets a row event carrying the key, fired only after the
					// store lock is released; a super user on a user object only queues an object
					// event on that connection.
					if (!m_superUser)
						event = new DataRowEvent(doInsert ? DataSourceEventType.ROW_ADDED : DataSourceEventType.ROW_MODIFIED, m_object.m_objectInfo, m_record.getString(m_object.m_keyAttributeIndex), this);
					else if (m_userObject != null)
						m_userObject.m_connection.addEvent(new DataObjectEvent(m_object.m_objectInfo));
				}
			}

			if (event != null)
			{
				if (DEBUG > 0)
				{
					m_object.m_connection.getWrapperLog().println("Event=" + Platform.toString(event));

					printRow("processUpdates");
				}

				m_object.m_connection.fireDataSourceEvent(event);
			}
		}
	}

	/**
	 * Collects the linked attributes of other objects that depend on each changed attribute, or on
	 * every updatable attribute when updated is null, and applies them in one pass; m_updated is
	 * reset for each attribute handled.
	 */
	private void updateLinkedAttributes(boolean updated[]) throws VScriptException, DataSourceException
	{
		final LinkedAttributeUpdateInfo updateInfo = new LinkedAttributeUpdateInfo();

		int updateAttributeCount = m_object.m_updateAttributeCount;
		for (int i = 0; i < updateAttributeCount; i++)
		{
			if (updated == null)
				addLinkedAttributes(updateInfo, i);
			else
			{
				if (updated[i])
				{
					m_updated[i] = false;

					addLinkedAttributes(updateInfo, i);
				}
			}
		}

		updateInfo.updateLinkedAttributes(this);
	}

	public void cancelUpdates() throws DataSourceException
	{
		checkIfRowDeletedOrLeaseExpired();

		// An unsaved row keeps its defaults and key, since m_updates is its only storage; a saved
		// row just drops its edits.
		if (m_newKey == null)
			m_updates = null;
		else
			initializeNewRowValues();

		m_invalidCalculatedAttributes = null;
	}

	public void delete() throws DataSourceException
	{
		// Only a saved row is deleted; a row with a pending key is left as it is.
		if (m_newKey == null)
		{
			try
			{
				DataRowEvent event = null;
				synchronized (m_objectStore)
				{
					checkIfRowDeletedOrLeaseExpired();

					// With a user, deletion is recorded as a history entry of type 3 with a
					// snapshot of the stored values instead of removing the data; without one the
					// data is removed from the object.
					if (hasUser())
					{
						History history = m_object.getHistoryStore().addHistory();
						// history type 3 = deleted
						history.setType((byte)3);
						history.setRecord(m_record);
						history.setUser(getUser());
						history.setTime(m_object.m_connection.getCurrentTime());

						int objectAttributeCount = m_object.m_objectAttributeCount;
						for (int i = 0; i < objectAttributeCount; i++)
							history.setValue(i, m_record.getValue(i));

						m_record.printHistory(history);
					}
					else
						m_object.removeData(m_record);

					// Same event rule as processUpdates, with no row passed to the event.
					if (!m_superUser)
						event = new DataRowEvent(DataSourceEventType.ROW_DELETED, m_object.m_objectInfo, m_record.getString(m_object.m_keyAttributeIndex), null);
					else if (m_userObject != null)
						m_userObject.m_connection.addEvent(new DataObjectEvent(m_object.m_objectInfo));
				}

				if (event != null)
				{
					if (DEBUG > 0)
						m_object.m_connection.getWrapperLog().println("Event=" + Platform.toString(event));

					m_object.m_connection.fireDataSourceEvent(event);
				}

				// Linked attributes depending on any updatable attribute of this row are
				// refreshed.
				updateLinkedAttributes(null);
			}
			catch (Exception err)
			{
				throw DataSourceException.wrap(err, "delete", this);
			}
		}
	}

	/**
	 * Rows without a record hash to 0.
	 */
	public synchronized int hashCode()
	{
		return m_record == null ? 0 : m_record.getOffset();
	}

	public synchronized boolean equals(Object obj)
	{
		// Requires a record on this row, so a row without one is not equal even to itself.
		return super.equals(obj) && m_record != null && m_record.equals(((ObjectRow)obj).m_record);
	}

	/********************************************************************************************************
	****** This code manages dependant objects stuff	****************************************************
	********************************************************************************************************/

	private void processCalculatedAttributes() throws DataSourceException, VScriptException
	{
		// For each calculated attribute with no record cache (-1): an editable one is evaluated by
		// m_object and flagged in m_updated so processUpdates reindexes it, a linked one is read
		// through getValue, and the result is stored in the record.
		int attributeCount = m_object.m_attributeCount;

		for (int i = m_object.m_objectAttributeCount, updateAttributeCount = m_object.m_updateAttributeCount; i < attributeCount; i++)
		{
			int calculatedIndex = m_objectStore.calculatedAttributeIndex(i);
			if (calculatedIndex != 0)
			{
				if (m_record.getCalculatedAttribute(calculatedIndex) == -1)
				{
					Object value;
					if (i < updateAttributeCount)
					{
						if (m_updated != null)
							m_updated[i] = true;

						value = m_object.getValue(m_object.m_objectInfo.getAttribute(i), this);
					}
					else
						value = getValue(i);

					m_record.setCalculatedAttribute(i, m_object.m_isAttributeTrimmable[i], calculatedIndex, value);
				}
			}
		}
	}

	private void updateCopyLinks() throws DataSourceException, VScriptException
	{
		// For each copy link (type 1) whose source is a changed attribute of this object, the new
		// value is written into the target attribute of each row reached from this one and applied
		// there, which can cascade through further applyUpdates calls.
		final int linkCount = m_object.m_objectInfo.getLinkCount();
		for (int i = 0; i < linkCount; i++)
		{
			DataLink link = m_object.m_objectInfo.getLink(i);

			// link type 1: copy link
			if (link.getLinkType() == 1)
			{
				DataAttribute from = link.getFrom();

				if (from.getObjectMetaData() == m_object.m_objectInfo)
				{
					int fromIndex = m_object.indexOf(from);

					if (m_updated[fromIndex])
					{
						String val = m_updates[fromIndex];
						if (val == NULL_VALUE)
							val = null;

						DataAttribute to = link.getTo();

						// The target rows are found through the first type-0 link from this object
						// to the target's object; without such a link the update fails.
						final int linkCount1 = m_object.m_objectInfo.getLinkCount();
						DataLink once = null;
						for (int i1 = 0; i1 < linkCount1 && once == null; i1++)
						{
							once = m_object.m_objectInfo.getLink(i1);

							// link type 0: link to the target object
							if (once.getLinkType() != 0 || once.getFrom().getObjectMetaData() != m_object.m_objectInfo || once.getTo().getObjectMetaData() != to.getObjectMetaData())
								once = null;
						}

						if (once == null)
							throw new DataSourceException(ErrorCodes.ERR_VDSC_FOLLOW_LINK_NOT_FOUND, "object", m_object.m_name, to.getObjectMetaData().getName());

						FollowConstraint constraint = (FollowConstraint)getFollowConstraint(once);

						// The target object is resolved through m_userObject's connection.
						UserObject targetUserObject = (UserObject)m_userObject.m_connection.getObject(to.getObjectMetaData().getName());

						RowSet targetRowSet = new RowSet(targetUserObject.m_object.createCursor(targetUserObject, new DataAttributeConstraint[] { constraint }, null));

						// Rows are collected first and the row set is closed, also on failure,
						// before any of them is updated.
						ArrayImpl linkedRows = null;
						try
						{
							linkedRows = linkedRows == null ? new ArrayImpl() : null;
							for (ObjectRow targetRow = (ObjectRow)targetRowSet.first(); targetRow != null; targetRow = (ObjectRow)targetRowSet.next())
								linkedRows.add(targetRow);
						}
						finally
						{
							targetRowSet.close();
						}

						if (linkedRows != null)
						{
							for (int i1 = 0, count1 = linkedRows.size(); i1 < count1; i1++)
							{
								ObjectRow linkedRow = (ObjectRow)linkedRows.getElement(i1);

								linkedRow.updateString(to.getName(), val);

								// applyUpdates(false) runs processUpdates and the linked updates
								// on the target regardless of the connection's FDR flag.
								linkedRow.applyUpdates(false);
							}
						}
					}
				}
			}
		}
	}

	private void addLinkedAttributes(LinkedAttributeUpdateInfo updateInfo , int attributeIndex) throws DataSourceException
	{
		// The list holds pairs, a LinkedAttribute followed by its IndexedDataAttribute[][] path,
		// hence the step of 2.
		ArrayImpl dependentLinkedAttributes = m_object.m_dependentLinkedAttributes[attributeIndex];
		if (dependentLinkedAttributes != null)
		{
			for (int j = 0, size = dependentLinkedAttributes.size(); j < size; j+=2)
				addLinkedAttribute(updateInfo, attributeIndex, (LinkedAttribute)dependentLinkedAttributes.getElement(j), (IndexedDataAttribute[][])dependentLinkedAttributes.getElement(j+1));
		}
	}

	private void addLinkedAttribute(LinkedAttributeUpdateInfo updateInfo, int attributeIndex, LinkedAttribute attribute, IndexedDataAttribute attributes[][]) throws DataSourceException
	{
		// Passes the path's last position; the result of add only controls the log line.
		boolean updated = updateInfo.add(attributes, attributes.length - 1, attribute);
		if (DEBUG > 0 && updated)
			m_object.m_connection.getWrapperLog().println("Added Linked Attribute For Update: " + attribute.getName() + " (because of update to " + m_object.m_objectInfo.getAttribute(attributeIndex).getName() + ")");
	}

	/********************************************************************************************************
	****** This code updates linked attributes	********************************************************
	********************************************************************************************************/

	void addLinkedRows(DataAttribute keyAttribute, IndexedDataAttribute attribute, ArrayImpl rows) throws DataSourceException
	{
		// Appends each row of the attribute's object that follows to this row's key value; a null
		// key adds nothing.
		String key = m_record.getString(m_object.indexOf(keyAttribute));
		if (key != null)
		{
			FollowConstraint constraint = new FollowConstraint(attribute, key);

			if (DEBUG > 0)
				m_object.m_connection.getWrapperLog().println("Linked Rows Constraint=" + Platform.toString(constraint));

			UserObject targetUserObject = (UserObject)m_userObject.m_connection.getObject(attribute.getObjectMetaData().getName());
			RowSet targetRowSet = new RowSet(targetUserObject.m_object.createCursor(targetUserObject, new DataAttributeConstraint[] { constraint }, null));

			try
			{
				for (ObjectRow targetRow = (ObjectRow)targetRowSet.first(); targetRow != null; targetRow = (ObjectRow)targetRowSet.next())
					rows.add(targetRow);
			}
			finally
			{
				targetRowSet.close();
			}
		}
	}

	public synchronized int getOffset()
	{
		return m_record == null ? 0 : m_record.getOffset();
	}

	public synchronized void setOffset(int rowReferenceID) throws DataSourceException
	{
		// 0 detaches the record; otherwise the existing reference is repointed or a new one
		// fetched from the store, and pending or cached state is dropped either way.
		if (rowReferenceID == 0)
			m_record = null;
		else
		{
			if (m_record == null)
				m_record = m_object.getObjectStore().getRecord(rowReferenceID, null);
			else
				m_record.setOffset(rowReferenceID);
		}

		initialize();
	}

	public Object getAttributeValue(IndexedDataAttribute attribute) throws DataSourceException
	{
		try
		{
			// Pending strings are decoded by the attribute's type; record offsets are turned into
			// text first, except for type id 4; other values give null. Failures are wrapped under
			// the name getAttributeValueOffset.
			int attributeIndex = attribute.getAttributeIndex();
			DataType type = attribute.getType();

			Object value = getValue(attributeIndex);
			if (value instanceof String)
				value = type.decodeString((String)value);
			else if (value instanceof IInteger)
			{
				// type id 4 keeps the raw offset value
				if (type.getTypeID() != 4)
					value = type.decodeString(m_object.m_connection.offset2string(value.hashCode()));
			}
			else
				value = null;

			return value;
		}
		catch (Exception err)
		{
			throw DataSourceException.wrap(err, "getAttributeValueOffset", this);
		}
	}

	private ObjectRow getLinkedRow(AttributePath attributePath, int index) throws DataSourceException, VScriptException
	{
		// Same walk as getString(AttributePath, int), but returns the target row of the last hop:
		// with a three-entry path, the row behind the link at position 0.
		int attributeIndex = m_object.indexOf(attributePath.getAttributeName(index, index + 3));

		int linkedAttributeIndex = attributeIndex - m_object.m_updateAttributeCount;

		int linkedAttributeLinkIndex = m_object.m_linkedAttributeLinkIndex[linkedAttributeIndex];

		initializeLinkedRow(linkedAttributeLinkIndex);

		ObjectRow row = m_linkedRow[linkedAttributeLinkIndex];

		return row == null || row == m_object.getNullRow() ? null : index + 3 == attributePath.getPathLength() ? row : row.getLinkedRow(attributePath, index + 2);
	}

	public ObjectRow getLinkedRow(String attributeExpression) throws DataSourceException, VScriptException
	{
		// The expression must have an odd count of at least three entries, each further two adding
		// one hop.
		String ap[] = AttributePath.parse(attributeExpression);
		final int l = ap.length;
		if (l < 2 || l % 2 == 0)
			throw new DataSourceException(ErrorCodes.ERR_VDSC_INVALID_LINKED_ATTRIBUTE, attributeExpression);
		else
			return getLinkedRow(new AttributePath(ap), 0);
	}
}
