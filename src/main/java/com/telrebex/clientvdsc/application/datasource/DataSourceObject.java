package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.ArrayRowSet;
import com.telrebex.clientvdsc.toolkit.bl.ConstrainedArrayRowSet;
import com.telrebex.clientvdsc.toolkit.bl.ExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.ExecutionPlan2DataQuery;
import com.telrebex.clientvdsc.toolkit.bl.MutableAndConstraints;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.ObjectExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.SortOrder;
import com.telrebex.clientvdsc.toolkit.bl.SortedArrayRowSet;
import com.telrebex.clientvdsc.toolkit.bl.UnionExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.UniqueExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.ViewExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptObject;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.ComparableComparator;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataObject;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

/**
 *  Common extension for all client side DataObject's.
 *
 *
 */
public abstract class DataSourceObject implements VScriptObject, DataObject {

    // Cached, sorted DataRowSets.
    private ArrayImpl m_sorted;
    // This DataObject's DataSourceAttribute's.
    private final ArrayImpl m_attributes = new ArrayImpl();
    /**
     * The name is fixed at construction and getName always returns it unchanged.
     */
    private final String m_name;

    public DataSourceObject(String name) {
        m_name = name;
    }


    public final String getDisplayName() throws DataSourceException {
        return getObjectMetaData().getDisplayName();
    }

    public final String getName() {
        return m_name;
    }

    /**
     *  Template method to allow this DataObject to specify the pseudo-IndexedDataAttribute
     *  for a specific DataSourceAttribute.
     * @param source The DataSourceAttribute requesting the pseudo-IndexedDataAttribute.
     * @return The pseudo-IndexedDataAttribute.
     * @throws DataSourceException
     */
    protected IndexedDataAttribute initializeAttribute(
            final DataSourceAttribute source) throws DataSourceException
    {
        // By default, a null is returned, indicating that a pseudo IndexedDataAttribute
        // was not created for the specified DataSourceAttribute. Subclasses should
        // override this method to provide the pseudo IndexedDataAttribute's as required.
        return null;
    }

    /**
     * Attributes are inserted using the same comparator that getAttribute(String) searches with.
     * Changing one without the other breaks lookup by name.
     */
    final void addAttribute(final DataSourceAttribute value) {
        m_attributes.add(value, ComparableComparator.getInstance());
    }

    /**
     *  Invoked by DataSourceAttribute's to extract its value from the underlying DataObject.
     * @param source The DataSourceAttribute requesting the source value.
     * @param dataRow The DataRow.
     * @return The source value.
     */
    public Object getCallbackValue(final DataSourceAttribute source, final DataRow dataRow) {
        // Note: this is only completed if the callback returns a pseudo IndexedDataAttribute!!!
        throw new com.telrebex.common.toolkit.bl.IllegalArgumentException(source.getName());
    }

    /**
     *  DataObject's must provide the source value for the specified attribute.
     * @param attribute The underlying attribute.
     * @param dataRow The DataRow.
     * @return The source value.
     * @throws DataSourceException
     * @throws VScriptException
     */
    @Override
    public final String getVScriptAttributeValue(final DataAttribute attribute, final DataRow dataRow)
            throws DataSourceException, VScriptException
    {
        // The attribute must have been registered through addAttribute under this exact name.
        // Otherwise getAttribute returns null and the call on it fails.
        return this.getAttribute(attribute.getName()).getCallbackValue(dataRow);
    }

    public final int getAttributeCount() {
        return m_attributes.size();
    }

    public final DataSourceAttribute getAttribute(final int index) {
        return (DataSourceAttribute)m_attributes.getElement(index);
    }

    public final DataSourceAttribute getAttribute(final String name) {
        // indexOf returns -1 when no attribute matches, and that case is mapped to null rather
        // than to an out-of-range index.
        final int index = m_attributes.indexOf(name, ComparableComparator.getInstance());
        return index == -1 ? null : getAttribute(index);
    }

    /**
     *  Helper method to allow the implicit mutable constraints passed in to be incorporated in the lower
     *  level query creation.
     * @param constraints The constraints specified by the caller.
     * @param mutableConstraints The implicit mutable constraints.
     * @return The constraints including the implicit mutable constraints.
     */
    private static DataConstraint[] addMutableAndConstraints(
            final DataConstraint[] constraints, final MutableAndConstraints mutableConstraints)
    {
        // A new array is built, so the caller's array is never modified. A null constraints array
        // is treated as empty.
        final ArrayImpl list = new ArrayImpl();
        if (constraints != null) {
            for (DataConstraint element : constraints) {
                list.add(element);
            }
        }
        // The mutable constraint is always appended last. For example, two caller constraints give
        // a three-element result with the MutableAndConstraints at index 2, and null input gives a
        // one-element result.
        list.add(mutableConstraints);
        final DataConstraint[] result = new DataConstraint[list.size()];
        list.copyTo(result);
        return result;
    }

    /**
     *  DataObject shortcut to allow a DataQuery with no initial constraints or sort order to
     *  be created.
     * @return A MutableDataQuery.
     */
    public final MutableDataQuery createQuery() throws DataSourceException {
        // Note: not very useful, but a shortcut none-the-less.
        final MutableAndConstraints mutableConstraints = new MutableAndConstraints();
        // The same MutableAndConstraints instance is placed both in the constraint array and in
        // the returned MutableDataQuery, so the two share one object.
        return MutableDataQuery.getInstance(
                this.createQuery(addMutableAndConstraints(null, mutableConstraints), (DataSortOrder)null),
                mutableConstraints);
    }

    /**
     *  DataObject shortcut to allow a DataQuery with the initial constraints and sort order to
     *  be created.
     * @param constraints The constraints.
     * @param sortOrder The sort order.
     * @return A MutableDataQuery.
     */
    protected final MutableDataQuery createQuery(
            final DataConstraint[] constraints, final DataSortOrder[] sortOrder) throws DataSourceException
    {
        final MutableAndConstraints mutableConstraints = new MutableAndConstraints();
        return MutableDataQuery.getInstance(
                this.createQuery(addMutableAndConstraints(constraints, mutableConstraints), SortOrder.getInstance(sortOrder)),
                mutableConstraints);
    }

    /**
     *  Helper method used by subclasses to get the IndexedDataAttribute from DataSourceAttribute's
     *  which may or may not have them.
     * @param source A DataSourceAttribute or null.
     * @return The IndexedDataAttribute or null if the DataSourceAttribute also returns null.
     */
    protected static IndexedDataAttribute getAttribute(
            final DataSourceAttribute source) throws DataSourceException
    {
        // This accepts null and passes it through, so subclasses can chain it directly on
        // getAttribute(String) lookups that found nothing.
        return source == null ? null : source.getIndexedAttribute();
    }

    /**
     *  Destroys and clears all cached, sorted DataRowSets.
     */
    public void invalidateCache() {
        // m_sorted stays null until a sorted row set is first requested. Each cached row set is
        // destroyed before the list is emptied, and the emptied list is kept for reuse.
        if (m_sorted != null) {
            final int max1 = m_sorted.size();
            for (int i1 = 0; i1 < max1; i1++) {
                ((SortedArrayRowSet)m_sorted.getElement(i1)).Destroy();
            }
            m_sorted.clear();
        }
    }

    /**
     * Returns null when no SortedArrayRowSet can be produced, which happens whenever baseRowSet is
     * null.
     */
    protected ConstrainedArrayRowSet createConstrainedRowSet(
            final ArrayRowSet baseRowSet, final DataConstraint[] constraints, DataSortOrder sortOrder
    ) throws DataSourceException {
        // Without an explicit sort order, the attribute of the first DataAttributeConstraint is
        // used. For example, with [other, GE on "age", EQ on "name"] the sort is on "age", because
        // the loop stops as soon as sortOrder is set.
        if (sortOrder == null && constraints != null) {
            // Extract the first sort order from the constraint.
            for (int i1 = 0, max1 = constraints.length; i1 < max1 && sortOrder == null; i1++) {
                final DataConstraint constraint = constraints[i1];
                if (constraint instanceof DataAttributeConstraint) {
                    final DataAttributeConstraint ac = (DataAttributeConstraint)constraint;
                    sortOrder = SortOrder.getInstance(ac.getAttributePath().getAttributeName(), true);
                }
            }
        }

        // Check the cache to see if a suitable SortedArrayRowSet exists so that its
        // contents can be resued.
        SortedArrayRowSet sortedRowSet;
        // An unsorted wrapper is never cached. A new one is built on every call.
        if (sortOrder == null) {
            sortedRowSet = baseRowSet == null ? null : new SortedArrayRowSet(baseRowSet, null);
        }
        else {
            // The cache is created lazily here. cleanup sets it back to null.
            if (m_sorted == null) {
                m_sorted = new ArrayImpl();
            }
            // This is a linear scan for the first cached row set whose sort order starts with the
            // requested one. A startsWith result of zero or less counts as no match.
            final int max1 = m_sorted.size();
            int i1;
            // sortedRowSet is reset to null before the scan, so it ends non-null only on a match.
            // i1 is then one past the matching index.
            for (i1 = 0, sortedRowSet = null; i1 < max1 && sortedRowSet == null; i1++) {
                sortedRowSet = (SortedArrayRowSet)m_sorted.getElement(i1);

                // A match is only possible if this SortedDataRowSet's sort order starts with the specified sort order.
                if (sortedRowSet.getSortOrder().startsWith(sortOrder) <= 0) {
                    sortedRowSet = null;
                }
            }

            // A cached match is reused by updating it with the new base rows instead of sorting
            // again.
            if (sortedRowSet != null) {
                if (baseRowSet != null) {
                    // Just need to update this SortedDataRowSet and continue processing.
                    sortedRowSet.update(baseRowSet);
                }
                else {
                    // There is no base DataRowSet, so drop this SortedDataRowSet from the cache.
                    sortedRowSet.Destroy();
                    // The loop advanced past the match before exiting.
                    m_sorted.remove(i1 - 1);
                    sortedRowSet = null;
                }
            }
            else if (baseRowSet != null) {
                // A new sorted row set is added to the cache only when there are base rows to
                // sort. The assignment inside the call also sets the value that is returned.
                m_sorted.add(
                        sortedRowSet = new SortedArrayRowSet(baseRowSet, sortOrder));
            }
        }

        // Create our final ConstrainedDataRowSet from the SortedDataRowSet.
        return sortedRowSet == null ? null :
                new ConstrainedArrayRowSet(sortedRowSet, constraints);
    }

    /**
     * The plan is always built against this object's own DataSource, even when a different
     * DataObject is passed.
     */
    protected final ObjectExecutionPlan createObjectPlan(
            final DataObject object, final DataConstraint[] constraints, final DataSortOrder sortOrder
    ) throws DataSourceException {
        return new ObjectExecutionPlan(this.getDataSource(), object, constraints, sortOrder);
    }

    private DataQuery createQuery(
            final DataConstraint[] constraints, final DataSortOrder sortOrder,
            final boolean unique, final DataSourceAttribute attribute, final ExecutionPlan executionPlan
    ) throws DataSourceException {
        // In the unique case, rows are made unique on the attribute's name, or with a null name
        // when no attribute is given. Otherwise the plan is only wrapped as a view with the same
        // constraints and sort order.
        return new ExecutionPlan2DataQuery(this.getDataSource(),
                unique ?
                        new UniqueExecutionPlan(
                                executionPlan, attribute == null ? null : attribute.getName(), constraints, sortOrder) :
                        new ViewExecutionPlan(
                                executionPlan, constraints, sortOrder));
    }

    /**
     *  DataSource method used to create the base DataQuery. This method will add the
     *  MutableAndConstraints to the specified constraints and invoke the above createQuery
     *  method which accepts a sort order.
     * @param constraints The initial constraints.
     * @param sortOrder The sort order.
     * @param unique When true, indicates that the returned DataQuery must return unique
     *  documents. False needs to generate multiple documents if the constraints are satisfied
     *  by multiple objects in this DataSource.
     * @param attribute When not null, returned DataQuery's return unique rows based on this
     *  attribute.
     * @return A DataQuery.
     * @throws DataSourceException
     */
    public final MutableDataQuery createQuery(
            final DataConstraint[] constraints, final DataSortOrder[] sortOrder,
            final boolean unique, final DataSourceAttribute attribute
    ) throws DataSourceException {
        // The sort order array is collapsed once and shared by both branches below.
        final DataSortOrder order = SortOrder.getInstance(sortOrder);
        final MutableAndConstraints mutableConstraints = new MutableAndConstraints();
        // This constraint list already contains the mutable constraints, so the object plan and
        // the outer plan filter on the same set.
        final DataConstraint[] constraintList = addMutableAndConstraints(constraints, mutableConstraints);
        // Only the unique path builds an ObjectExecutionPlan over this object. The non-unique path
        // delegates to the subclass's createQuery(DataConstraint[], DataSortOrder).
        return MutableDataQuery.getInstance(
                unique ?
                    this.createQuery(constraintList, order, unique, attribute,
                            createObjectPlan(this, constraintList, order)) :
                    this.createQuery(constraintList, order),
                mutableConstraints);
    }

    /**
     * This is the same as the unique path above, but it uses the caller's execution plan instead
     * of an ObjectExecutionPlan over this object.
     */
    public final MutableDataQuery createQuery(
            final DataConstraint[] constraints, final DataSortOrder[] sortOrder,
            final boolean unique, final DataSourceAttribute attribute,
            final ExecutionPlan executionPlan
    ) throws DataSourceException {
        final MutableAndConstraints mutableConstraints = new MutableAndConstraints();
        return MutableDataQuery.getInstance(
                this.createQuery(
                        addMutableAndConstraints(constraints, mutableConstraints),
                        SortOrder.getInstance(sortOrder), unique, attribute, executionPlan),
                mutableConstraints);
    }


    public final MutableDataQuery createQuery(
            final DataConstraint[] constraints, final DataSortOrder[] sortOrder,
            final boolean unique, final DataSourceAttribute attribute,
            final ExecutionPlan[] executionPlans
    ) throws DataSourceException {
        // The plans are merged into one UnionExecutionPlan and then treated as a single plan.
        return this.createQuery(
                constraints, sortOrder, unique, attribute, new UnionExecutionPlan(executionPlans));
    }

    /**
     *  Destroys and removes all DataSourceAttribute's of this DataObject.
     */
    private void cleanupAttributes() {
        // Each attribute is destroyed before the list is cleared, so no destroyed attribute
        // remains reachable through getAttribute.
        final int max1 = m_attributes.size();
        for (int i1 = 0; i1 < max1; i1++) {
            this.getAttribute(i1).destroy();
        }
        m_attributes.clear();
    }

    /**
     *  Does the final cleanup of cached DataRowSets and DataSourceAttribute's. Subclasses
     *  should override this method to do all their additional cleanup.
     */
    protected void cleanup() {

        // invalidateCache must run before m_sorted is set to null. Otherwise the cached row sets
        // would be dropped without being destroyed.
        this.invalidateCache();
        this.cleanupAttributes();
        m_sorted = null;
    }

    /**
     *  DataObject adapter for the ConstrainedDataRowSet method.
     * @param constraints The constraints used to filter the DataRowSet for this DataObject.
     * @param sortOrder Optional sort order. If specified, only constraints matching the
     *  sort order are honored and the DataRowSet is sorted.
     * @throws DataSourceException
     */
    @Override
    public abstract DataQuery createQuery(
            final DataConstraint[] constraints, final DataSortOrder sortOrder)
            throws DataSourceException;

    public abstract DataSource getDataSource() throws DataSourceException;

    public abstract DataRow getNewRow() throws DataSourceException;

    @Override
    public abstract DataObjectMetaData getObjectMetaData() throws DataSourceException;

    /**
     *  Returns all DataRow's in this DataSourceObject.
     * @return A DataRowSet.
     */
    public abstract DataRowSet getRowSet() throws DataSourceException;

    /**
     *  Returns all DataRow's in this DataSourceObject in the specified sort order.
     * @param order The sort order.
     * @return A sorted DataRowSet.
     */
    public abstract DataRowSet getRowSet(final DataSortOrder order) throws DataSourceException;

    public abstract DataRowSet getRowSet(
            final DataConstraint[] constraints, final DataSortOrder orderInfo)
            throws DataSourceException;
}
