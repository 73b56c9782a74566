/*
 * Keeps history entries of fixed length, sized by History.length for the given value count, in a
 * LinkedEntries list. A single History cursor is shared by the constructor, addHistory and
 * getHistory, so each call repositions the object that earlier calls returned. On construction it
 * walks the list and removes each entry whose type is still 0.
 */
package com.telrebex.common.core.bl.vdsc.historystore;

import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.datamanager.LinkedEntries;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class HistoryStore extends LinkedEntries {

    private History m_history;

    public HistoryStore(DataManager manager, DataRoot root, int valueCount, int headerLength) throws DataSourceException {
        super(manager, root, History.length(valueCount), headerLength);
        m_history = new History(this);
        int history = first();
        while (history != 0) {
            m_history.setHistory(history);
            // The next offset is read before the current entry may be removed, so the walk does
            // not follow links of a removed entry.
            history = next(history);
            // Entries still of type 0 were never completed; drop them
            if (m_history.getType() == 0) {
                m_history.remove();
            }
        }
    }

    public History addHistory() throws DataSourceException {
        // Callers must set a nonzero type, or the entry is dropped by the next load's scan.
        m_history.setHistory(allocate(true));
        return m_history;
    }

    public History getHistory(int history) {
        m_history.setHistory(history);
        return m_history;
    }

}
