/*
 * Displays a list split into sections by pairing a platform widget, built by the control factory
 * with this object as its callback, with an ordered list of Section objects. The widget refers to
 * sections by index, and this class resolves each index through getSection. It then hands sizing,
 * borders, backgrounds and painting to the matching Section, and forwards selection and key events
 * to the Section and to SectionedTableActionListener listeners. A SectionedTableModel, when set,
 * is the source of the sections: setFromDataModel destroys the old list and builds a new one from
 * the model's groups. While a batch update is open, refresh calls to the widget are skipped, and
 * endBatchUpdate replaces them with one full reload.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.ScrollIndicator;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.component.MultiRowSectionComponent;
import com.telrebex.application.toolkit.ui.component.MultiValueSectionComponent;
import com.telrebex.application.toolkit.ui.component.SectionedTableComponent;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.SectionDataModel;
import com.telrebex.application.toolkit.ui.model.SectionedTableModel;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IHasScrollIndicator;
import com.telrebex.application.toolkit.ui.platform.ISectionedTableControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.SectionStyle;
import com.telrebex.application.toolkit.ui.styles.SectionedTableStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.application.toolkit.ui.widgets.HasMetrics;
import com.telrebex.application.toolkit.ui.widgets.Section;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Control for displaying sectioned list.
 */
public class SectionedTableControl extends ControlWithGrid implements SectionedTableActionCallback {

	/**
	 * Negative markers stored in m_selectedIdx and passed to select in place of a cell index, so a
	 * header or footer selection stays apart from cell indices counted from zero.
	 */
	private static final int HEADER_INDEX = -1;
	private static final int FOOTER_INDEX = -2;
	/**
	 * Same object as m_dataModel when that is a SectionedTableModel, otherwise null, so any code
	 * using it must check for null first.
	 */
	SectionedTableModel   m_model;
	private Section       m_selected;
	/**
	 * Starts at HEADER_INDEX and cleanDataModel sets it back to that value, so a fresh or cleared
	 * control reports the header position.
	 */
	private int           m_selectedIdx = HEADER_INDEX;		
	/**
	 * While true, each widget refresh method in this class returns without calling the widget.
	 */
	private boolean		  m_batchUpdate;
	/**
	 * A section's position in this list equals the index that _addSection gives it and the
	 * sectionIndex the widget passes to the callbacks.
	 */
	private ArrayImpl     m_sections    = new ArrayImpl();
	/**
	 * Last section style taken from a SectionedTableStyle; _addSection applies it to sections
	 * added later, and it may still be null if no style has been set.
	 */
	SectionStyle m_sectionStyle;

	/*
	 * ====================================================================================================================== SectionedTableControl Client interface
	 * ======================================================================================================================
	 */
	/**
	 * Disables horizontal scrolling
	 */
	protected void disableHorizontalScroll(){
		getSectionedControl().disableHorizontalScroll();
	}
	/**
	 * Enables posting of horizontal scroll notifications
	 */
	protected void setHorizontalScrollNotification(boolean bo){
		getSectionedControl().setHorizontalScrollNotification(bo);
	}
	/**
	 * Enables unified horizontal movement of sections
	 */
	protected void forceUnifiedHorizontalSectionScrolling(){
		getSectionedControl().forceUnifiedHorizontalSectionScrolling();
	}
	/**
	 * Class constructor. Creates control with default options.
	 * 
	 * @param application - owning application.
	 * @param id - Section control id, may be <CODE>null</CODE>
	 */
	public SectionedTableControl(UIApplication application, String id) {
		// Options value 0 asks the factory for its default widget.
		this(application, id, 0);
	}

	/**
	 * Class constructor.
	 * 
	 * @param application - owning application.
	 * @param id - Section control id, may be <CODE>null</CODE>
	 * @param options - control option.
	 */
	protected SectionedTableControl(UIApplication application, String id, int options) {
		super(application, id);
		// The factory receives this object as the callback, which is how the widget later reaches
		// the fire, paint and size methods below.
		m_widget = UIPlatform.getControlFactory().createSectionedTableControl(this, options);
	}

	/**
	 * Method is allowing header could be selectable.
	 * 
	 * @param headerCouldBeSelectable - If <CODE>true</CODE> then header could be selected, otherwise - it is not possible.
	 */
	public void setHeaderCouldBeSelected(boolean headerCouldBeSelectable) {
		getSectionedControl().setHeaderCouldBeSelected(headerCouldBeSelectable);
	}

	/**
	 * Method is allowing footer could be selectable.
	 * 
	 * @param footerCouldBeSelectable - If <CODE>true</CODE> then footer could be selected, otherwise - it is not possible.
	 */
	public void setFooterCouldBeSelected(boolean footerCouldBeSelectable) {
		getSectionedControl().setFooterCouldBeSelected(footerCouldBeSelectable);
	}

	/**
	 * Method returns flag allowing to selected header.
	 * @return <CODE>true</CODE> if header could be selected, otherwise - <CODE>false</CODE>.
	 */
	public boolean headerCouldBeSelected() {
		return getSectionedControl().headerCouldBeSelected();
	}

	/**
	 * Method returns flag allowing to selected footer.
	 * @return <CODE>true</CODE> if footer could be selected, otherwise - <CODE>false</CODE>.
	 */
	public boolean footerCouldBeSelected() {
		return getSectionedControl().footerCouldBeSelected();
	}

	private ISectionedTableControl getSectionedControl() {
		// Assumes the factory's widget implements ISectionedTableControl; any other widget makes
		// this cast throw ClassCastException.
		return (ISectionedTableControl)m_widget;
	}

	/**
	 * Creates an empty SectionedTableComponent, named with this control's id, only when no table
	 * model is set, so the addMulti methods always have a model to register their section models
	 * with.
	 */
	private void ensureModel() throws DataSourceException {
		if(m_model == null) {
			setDataModel(new SectionedTableComponent(getApplication(), getId()));
		}
			
	}
	
	public boolean isBatchUpdate() {
		return m_batchUpdate;
	}
	
	/**
	 * Returns true only to the caller that opened the batch; a nested caller gets false and should
	 * not end it. For example, setDataModel calls this while a batch is already open, gets false,
	 * and leaves the reload to the outer endBatchUpdate.
	 */
	public boolean startBatchUpdate() {
		if(m_batchUpdate) {
			return false;
		}
		// The assignment evaluates to true, so one line both sets the flag and returns the result.
		return m_batchUpdate = true;
	}
	
	public boolean endBatchUpdate() {
		if(m_batchUpdate) {
			// The flag is cleared before the reload so that any m_batchUpdate check made while the
			// widget reloads already sees the batch as over.
			m_batchUpdate = false;
			_reload();
			return true;
		}
		return false;
	}
	
	private void _reload(){
		getSectionedControl().reload();
	}
	
	/**
	 * Subclasses can override this to supply their own Section type; addMultiValueSection and
	 * addMultiRowSection create their sections through it.
	 */
	protected Section createSection(String title) {
		return new Section(getApplication(), title);
	}
	
	public Section addMultiValueSection(String title) throws DataSourceException {
		// Runs before the section is added so that addSection finds a non-null m_model and
		// registers the new section's model with it.
		ensureModel();
		Section section = createSection(title);
		MultiValueSectionComponent comp = new MultiValueSectionComponent(getApplication(), title);
		section.setDataModel(comp);
		addSection(section);
		return section;
	}
	
	public Section addMultiRowSection(String title) throws DataSourceException {
		ensureModel();
		Section section = createSection(title);
		MultiRowSectionComponent comp = new MultiRowSectionComponent(getApplication(), title);
		section.setDataModel(comp);
		addSection(section);
		return section;
	}
	
	public void reset() throws DataSourceException {
		// A null model fails the SectionedTableModel test in setDataModel, so m_model also becomes
		// null.
		setDataModel(null);
	}
	
	@Override
	public void setDataModel(DataModel dataModel) throws DataSourceException {
		// ended is true only when this call opened the batch. In that case the final
		// endBatchUpdate performs one reload; otherwise the caller's own endBatchUpdate does it.
		boolean ended = startBatchUpdate();
		// m_model is updated before the superclass call, so it already matches the new model while
		// that call runs.
		if(dataModel instanceof SectionedTableModel) {
			m_model = (SectionedTableModel)dataModel;
		} else {
			m_model = null;
		}
		super.setDataModel(dataModel);
		if(ended) {
			endBatchUpdate();
		}
	}
	
	/**
	 * Gives the table model the drawing area as its parent; passing null detaches it.
	 */
	private void updateArea(HasMetrics metrics) {
		if(m_model != null) {
			m_model.setParent(metrics);
		}
	}
	
	/**
	 * Left empty because selection goes to the model directly through select, which calls
	 * m_model.select.
	 */
	@Override
	protected void setModelValueFromControl(int reason) {
	}
	
	/**
	 * Each section is destroyed before the list is cleared, so the next section added gets index
	 * 0.
	 */
	private void cleanSections(){
		int length =m_sections.size();
		for(int i=0; i<length; ++i){
			Section sect = getSection(i);
			if (sect !=null) sect.destroy();
		}
		m_sections.clear();
	}
	
	/**
	 * Builds one Section for each non-null group model. Null groups are skipped, so section
	 * indices can differ from group indices: groups [A, null, B] give section 0 = A and section 1
	 * = B. With addSectionToWidget false the widget is not told about each section, and the later
	 * reload covers them all.
	 */
	private void createSectionsFromModels(boolean addSectionToWidget){
		int numGroups = m_model==null?0:m_model.getNumberOfGroups();
		for(int i=0; i<numGroups; ++i){
			SectionDataModel model = m_model.getModel(i);
			if (model==null) continue;
			Section sect =new Section(getApplication(), model.getName());
			sect.setDataModel(model);
			_addSection(sect, addSectionToWidget);
		}		
	}
	
	@Override
	protected void setFromDataModel() throws DataSourceException {
		if(m_dataModel instanceof SectionedTableModel) {
			m_model = (SectionedTableModel)m_dataModel;
		} else {
			m_model = null;
		}
		super.setFromDataModel();
		
		m_changing = true;
		//force to reset external parent prior  
		updateArea(null);
		// Sections are destroyed while the model has no parent, and the parent is restored before
		// new sections are created from the model's groups.
		cleanSections();
		updateArea(getDrawableArea()); 
		createSectionsFromModels(false);
		// Skipped when this runs inside setDataModel's batch; endBatchUpdate then reloads once at
		// the end.
		reload();
		m_changing = false;
	}
	
	@Override
	public HasMetrics getDrawableArea() {
		// Assumes the widget implements HasMetrics; getSectionedControl makes the same kind of
		// assumption.
		return (HasMetrics)m_widget;
	}
	
	public void reload() {
		if(!m_batchUpdate) {
			_reload();
		}
	}
	
	@Override
	public void fireSelectionChanged(int sectionIndex, int cellIndex) {
		// Unknown indices resolve to null and the event is ignored. select runs first, so this
		// control's selection and its listeners are updated before the section raises its own
		// event.
		Section section = getSection(sectionIndex);
		if(section != null) {
			select(section, cellIndex);
			section.fireSelectionChanged(cellIndex);
		}		
	}
	
	@Override
	public void fireEnterKeyDown(int sectionIndex, int cellIndex) {
		// Listeners are told before the section; the current selection is left as it is.
		Section section = getSection(sectionIndex);
		if(section != null) {
			notifyAboutEnterKey(section, cellIndex);
			section.fireKeyDown(cellIndex);
		}	
	}
	
	@Override
	public void fireHeaderSelectionChanged(int sectionIndex){
		Section section = getSection(sectionIndex);
		if(section != null) {
			// Recording HEADER_INDEX makes isHeaderSelected return true after this call.
			select(section, HEADER_INDEX);
			section.fireHeaderSelectionChanged();
		}		
	}
	
	@Override
	public void fireFooterSelectionChanged(int sectionIndex){
		Section section = getSection(sectionIndex);
		if(section != null) {
			// Recording FOOTER_INDEX makes isFooterSelected return true after this call.
			select(section, FOOTER_INDEX);
			section.fireFooterSelectionChanged();
		}		
	}
	
	@Override
	public void fireHeaderEnterKeyDown(int sectionIndex) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			notifyAboutHeaderEnterKey(section);
			section.fireHeaderKeyDown();
		}	
	}
	
	@Override
	public void fireFooterEnterKeyDown(int sectionIndex) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			notifyAboutFooterEnterKey(section);
			section.fireFooterKeyDown();
		}	
	}

	
	@Override
	public Dimension getContentPreferredSize(int widthConstraint, int heightConstraint) {
		// Stacks the sections vertically: the width is the widest section and the height is the
		// sum of all section heights. Sections of 100x20 and 80x30 give 100x50. Each section is
		// measured against the full constraints, not the space left over.
		Dimension result = new Dimension(0, 0);
		int length =m_sections.size();
		for(int i=0; i<length; ++i){
			Section sect = getSection(i);
			if (sect!=null){
				Dimension pSize = sect.getPreferredSize(widthConstraint, heightConstraint);
				result.m_width = Math.max(result.m_width, pSize.m_width); 
				result.m_height +=pSize.m_height;
			}
		}
		return result;
	}
	
	@Override
	public Dimension getPreferredSize(int widthConstraint, int heightConstraint) {
		Dimension result =getContentPreferredSize(widthConstraint, heightConstraint); 
		// Widens the result to at least the width constraint but leaves the height as measured:
		// with a constraint of 240 and a content width of 100, the width becomes 240.
		result.m_width = Math.max(widthConstraint, result.m_width);
		return result;
	}

	@Override
	public Dimension getPreferredHeaderSize(int sectionIndex, int widthConstraint, int heightConstraint){
		// An unknown section index gives a 0x0 size, so the widget can lay out without a null
		// check.
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.getPreferredHeaderSize(widthConstraint, heightConstraint);
		}
		return new Dimension(0, 0);		
	}
	
	@Override
	public Dimension getPreferredFooterSize(int sectionIndex, int widthConstraint, int heightConstraint){
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.getPreferredFooterSize(widthConstraint, heightConstraint);
		}
		return new Dimension(0, 0);			
	}  

	@Override
	public Dimension getPreferredCellSize(int sectionIndex, int widthConstraint, int heightConstraint) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.getPreferredCellSize(widthConstraint, heightConstraint);
		}
		return new Dimension(0, 0);	
	}
	
	@Override
	public Border getSectionHeaderBorder(int sectionIndex) {
		// An unknown section index gives a null border.
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.getHeaderBorder();
		}
		return null;		
	}
	@Override
	public Border getSectionFooterBorder(int sectionIndex) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.getFooterBorder();
		}
		return null;		
	}


	@Override
	public Border getSectionCellBorder(int sectionIndex) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.getCellBorder();
		}
		return null;		
	}
	
	@Override
	public Background getSectionHeaderBackground(int sectionIndex) {
		// An unknown section index gives a null background; the other background getters below
		// follow the same rule.
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.getHeaderBackground();
		}
		return null;		
	}

	public Background getSectionFocusedHeaderBackground(int sectionIndex) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.getFocusedHeaderBackground();
		}
		return null;		
	}

	@Override
	public Background getSectionFooterBackground(int sectionIndex) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.getFooterBackground();
		}
		return null;		
	}

	public Background getSectionFocusedFooterBackground(int sectionIndex) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.getFocusedFooterBackground();
		}
		return null;		
	}
	
	@Override
	public Background getSectionCellBackground(int sectionIndex) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.getCellBackground();
		}
		return null;		
	}

	@Override
	public Background getSectionFocusedCellBackground(int sectionIndex) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.getFocusedCellBackground();
		}
		return null;		
	}
	
	@Override
	public boolean hasSectionHeader(int sectionIndex) {
		// An unknown section index reports no header.
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.hasHeader();
		}
		return false;	
	}
	
	@Override
	public boolean hasSectionFooter(int sectionIndex) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			return section.hasFooter();
		}
		return false;	
	}
	@Override
	public void paintCellHeader(IGraphics graphics, int x, int y, int width, int height,
			int sectionIndex, boolean focused) {
		// This shorter overload always paints the header as selected.
		paintCellHeader(graphics, x, y, width, height, sectionIndex, focused, true);
		
	}
	
	@Override
	public void paintCellHeader(IGraphics graphics, int x, int y, int width, int height,
			int sectionIndex, boolean focused, boolean selected) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			section.paintHeader(graphics, x, y, width, height, focused, selected);
		}
		
	}
	
	@Override
	public void paintCellFooter(IGraphics graphics, int x, int y, int width, int height,
			int sectionIndex, boolean focused){
		// This shorter overload always paints the footer as selected.
		paintCellFooter(graphics, x, y, width, height,
				sectionIndex, focused, true);
	}
	@Override
	public void paintCellFooter(IGraphics graphics, int x, int y, int width, int height,
			int sectionIndex, boolean focused, boolean selected){
		Section section = getSection(sectionIndex);
		if(section != null) {
			section.paintFooter(graphics, x, y, width, height, focused, selected);
		}
		
	}

	@Override
	public void paintCell(IGraphics graphics, int x, int y, int width, int height,
			int sectionIndex, int cellIndex, boolean focused, boolean selected) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			section.paintCell(graphics, x, y, width, height, cellIndex, focused, selected);
		}
	}
	@Override
	public void paintCell(IGraphics graphics, int x, int y, int width, int height,
			int sectionIndex, int cellIndex, boolean focused, boolean selected,
			boolean active) {
		Section section = getSection(sectionIndex);
		if(section != null) {
			// The active flag is passed through to the section; the other overload leaves it out.
			section.paintCell(graphics, x, y, width, height, cellIndex, focused, selected, active);
		}
		
	}
	
	private void notifyAboutSelectionChange(Section section, int cellIndex) {
		// Only listeners that implement SectionedTableActionListener are told, in the order
		// getActionListeners returns them; all other listeners are skipped.
		for(ControlActionListener listener : getActionListeners()) {
			if(listener instanceof SectionedTableActionListener) {
				((SectionedTableActionListener)listener).onSelectionChanged(this, section, cellIndex);
			}
		}
	}
	
	private void notifyAboutEnterKey(Section section, int cellIndex) {
		for(ControlActionListener listener : getActionListeners()) {
			if(listener instanceof SectionedTableActionListener) {
				((SectionedTableActionListener)listener).onEnterKey(this, section, cellIndex);
			}
		}
	}
	
	private void notifyAboutHeaderSelectionChange(Section section) {
		for(ControlActionListener listener : getActionListeners()) {
			if(listener instanceof SectionedTableActionListener) {
				((SectionedTableActionListener)listener).onHeaderSelectionChanged(this, section);
			}
		}
	}
	
	private void notifyAboutFooterSelectionChange(Section section){
		for(ControlActionListener listener : getActionListeners()) {
			if(listener instanceof SectionedTableActionListener) {
				((SectionedTableActionListener)listener).onFooterSelectionChanged(this, section);
			}
		}
	}
	
	/**
	 * Protected, unlike the selection notifiers, so subclasses can also raise header Enter-key
	 * events.
	 */
	protected void notifyAboutHeaderEnterKey(Section section) {
		for(ControlActionListener listener : getActionListeners()) {
			if(listener instanceof SectionedTableActionListener) {
				((SectionedTableActionListener)listener).onHeaderEnterKey(this, section);
			}
		}
	}
	
	protected void notifyAboutFooterEnterKey(Section section) {
		for(ControlActionListener listener : getActionListeners()) {
			if(listener instanceof SectionedTableActionListener) {
				((SectionedTableActionListener)listener).onFooterEnterKey(this, section);
			}
		}
	}
	
	
	@Override
	public void fillItemInfoFromActionListeners(Section section, int cellIndex, CellInfo info, boolean groupHasSelectedItem) {
		// Every matching listener receives the same CellInfo object in turn, so a later listener
		// sees and may overwrite what an earlier one set.
		for(ControlActionListener listener : getActionListeners()) {
			if(listener instanceof SectionedTableActionListener) {
				((SectionedTableActionListener)listener).onCellInfo(this, section, cellIndex, info, groupHasSelectedItem);
			}
		}		
	}
	
	@Override
	public void fillHeaderInfoFromActionListeners(Section section, HeaderInfo info, boolean groupHasSelectedItem) {
		for(ControlActionListener listener : getActionListeners()) {
			if(listener instanceof SectionedTableActionListener) {
				((SectionedTableActionListener)listener).onHeaderInfo(this, section, info, groupHasSelectedItem);
			}
		}		
	}
	
	@Override
	public void fillFooterInfoFromActionListeners(Section section, FooterInfo info, boolean groupHasSelectedItem) {
		for(ControlActionListener listener : getActionListeners()) {
			if(listener instanceof SectionedTableActionListener) {
				((SectionedTableActionListener)listener).onFooterInfo(this, section, info, groupHasSelectedItem);
			}
		}
	}
	
	
	@Override
	public void sectionChanged(Section section) {
		// During a batch the notification is dropped, not queued; the full reload in
		// endBatchUpdate stands in for it. The change methods below follow the same rule.
		if(!m_batchUpdate) {
			getSectionedControl().sectionChanged(section);
		}
	}
	
	@Override
	public void reloadSection(Section section){
		if(!m_batchUpdate) {
			getSectionedControl().reloadSection(section);
		}
		
	}
	@Override
	public void headerChanged(Section section){
		if(!m_batchUpdate) {
			getSectionedControl().headerChanged(section);
		}		
	}
	
	@Override
	public void footerChanged(Section section){
		if(!m_batchUpdate) {
			getSectionedControl().footerChanged(section);
		}		
	}
	
	@Override
	public void cellChanged(Section section) {
		if(!m_batchUpdate) {
			getSectionedControl().cellChanged(section);
		}
	}

	@Override
	public void countChanged(Section section, int itemsCount) {
		if(!m_batchUpdate) {
			getSectionedControl().countChanged(section, itemsCount);
		}
	}
	
	@Override
	public void loadStarted(Section section) {
		if(!m_batchUpdate) {
			getSectionedControl().loadStarted(section);
		}
	}

	@Override
	public void loadEnded(Section section) {
		if(!m_batchUpdate) {
			getSectionedControl().loadEnded(section);
		}
	}

	/**
	 * Method returns section item by its <CODE><CODE>index</CODE></CODE>.
	 * @param index - <CODE>int</CODE> section index in list, it is not opened groups count.
	 * @return requested <CODE>section</CODE>, if index is correct, otherwise - <CODE>null</CODE>.
	 */
	public Section getSection(int index) {
		// The bounds check is what lets every callback pass a widget-supplied index without
		// validating it first.
		if(index < 0 || index >= m_sections.size()) {
			return null;
		}
		return (Section)m_sections.getElement(index);
	}

	public Section getSelectedSection(){
		return m_selected;
	}
	
	private void _addSection(Section section, boolean addSectionToWidget){
		// The parent is set before the duplicate check, so a section that is already listed still
		// gets its parent reset but is not added again or given a new index.
		section.setParent(this);
		if (m_sections.contains(section)) return;
		// The index is the list size before the add, which keeps it equal to the section's
		// position in the list.
		section.setIndex(m_sections.size());
		m_sections.add(section);
		section.applySectionStyle(m_sectionStyle);
		// Only the widget path tells the section to notify its parent about its model; sections
		// added without it reach the widget through the next reload.
		if (addSectionToWidget){
			getSectionedControl().addSection(section);
			section.notifyParentAboutModel();
		}
		// The first section added becomes the selection with index -1, which equals HEADER_INDEX,
		// so header-selection listeners are notified.
		if (m_selected==null) select(section, -1);
		
	}
	/**
	 * Method is adding section to list. 
	 * @param section - <CODE>Section</CODE> item is added to list.
	 */
	public void addSection(Section section){
		//during a batch update the widget is refreshed when the batch ends
		_addSection(section, m_batchUpdate==false);
		// Keeps the table model's groups in step with the section list; there is no model to
		// update when m_model is null.
		if (m_model != null){
			m_model.addModel(section.getSectionModel());
		}
	}
	
	/**
	 * Method select ite, from section.
	 * 
	 * @param section - <CODE>Section</CODE> contained item are wanted to be selected
	 * @param itemIndex is <CODE>int</CODE> with index of selected item. If <CODE>itemIdex</CODE>
	 * is <CODE>-1</CODE>, then <CODE>section</CODE> has been selected but not its item. 
	 */
	public void select(Section section, int itemIndex){
		// The model is told first and listeners next, and m_selected changes only afterwards, so
		// getSelectedSection still returns the previous section while listeners run. Indices other
		// than HEADER_INDEX and FOOTER_INDEX are reported as cell selections.
		if (m_model!=null) m_model.select(section.getSectionModel());
		if (itemIndex==HEADER_INDEX)
			notifyAboutHeaderSelectionChange(section);
		else if (itemIndex==FOOTER_INDEX)
			notifyAboutFooterSelectionChange(section);
		else notifyAboutSelectionChange(section, itemIndex);
		m_selected = section;
		m_selectedIdx = itemIndex;
	}

	/**
	 * Method indicates validity of selection. 
	 * @return <CODE>true</CODE> is selection is valid, otherwise - <CODE>false</CODE>.
	 */
	public boolean hasSelection(){
		return m_selected!=null;
	}
	
	/**
	 * Method indicates selected item is header.
	 * @return <CODE>true</CODE> if selected item is header, otherwise - <CODE>false</CODE>.
	 */
	public boolean isHeaderSelected(){
		// Right after the first section is added this returns true, because _addSection selects it
		// with -1.
		return hasSelection() && m_selectedIdx==HEADER_INDEX;
	}

	/**
	 * Method indicates selected item is footer.
	 * @return <CODE>true</CODE> if selected item is footer, otherwise - <CODE>false</CODE>.
	 */
	public boolean isFooterSelected(){
		return hasSelection() && m_selectedIdx==FOOTER_INDEX;
	}

	/**
	 * Method returns section count
	 * @return number of sections.
	 */
	public int getSectionsCount() {
		return m_sections.size();
	}

	private int indexOf(Section section){
		return m_sections.indexOf(section);
	}
	/**
	 * Returns the current item count of a section.
	 * 
	 * @param groupIndex - Concrete section index. 
	 * @return current number of items of the section with given index, or <CODE>0</CODE> if there is no such section.
	 */
	public int getCurrentItemCount(int groupIndex){
		// Returns 0 for an index with no section.
		Section section = getSection(groupIndex);
		if (section != null){
			return section.getItemCount();
		}
		return 0;
	}
	
	@Override
	protected void cleanDataModel(){
		// Selection and sections are cleared before the superclass clears its own state.
		m_model = null;
		m_selected = null;
		m_selectedIdx = HEADER_INDEX;
		cleanSections();
		super.cleanDataModel();
	}
	
	@Override
	public void setVisualStyle(VisualStyleHider visualStyleHider) {
		super.setVisualStyle(visualStyleHider);
		SectionedTableStyle style = null;
		VisualStyle vStyle = visualStyleHider.getStyle();
		
		// A ContainerStyle supplies the font and its nested SectionedTable style, and a
		// SectionedTableStyle is used directly. Any other style leaves style null, which
		// applySectionsStyle ignores, so the stored section style stays in place.
		if(vStyle instanceof ContainerStyle) {
			applyFont(((ContainerStyle)vStyle).getFont());
			style = ((ContainerStyle)vStyle).SectionedTable;
		} else if(vStyle instanceof SectionedTableStyle) {
			style = (SectionedTableStyle)vStyle;
		}
		applyControlStyle(style);
		applySectionsStyle(style);
		super.applyGridStyle(style);
	}

	protected void applySectionsStyle(SectionedTableStyle style){
		// With a null style the stored section style is kept unchanged.
		if (style ==null) return;
		// Stored first so that sections added later get the same style as those already listed.
		m_sectionStyle = style.getSectionStyle();
		int length = m_sections.size();
		for(int i=0; i<length; ++i){
			Section sect = getSection(i);
			if (sect !=null){
				sect.applySectionStyle(m_sectionStyle);
			}
		}		
	}

    public void setScrollIndicator(ScrollIndicator scrollIndicator) {
        // Widgets without scroll-indicator support ignore the call.
        if (m_widget instanceof IHasScrollIndicator) {
            ((IHasScrollIndicator) m_widget).setScrollIndicator(scrollIndicator);
        }
    }
}
