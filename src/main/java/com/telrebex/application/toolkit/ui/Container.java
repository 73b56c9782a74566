package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.CouldScroll;
import com.telrebex.application.toolkit.ui.platform.IContainer;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.StyleCallbackListener;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * <p><code><b>Container</b></code> is the base class for all containers.  It provides support for child widget 
 * hierarchies.  Containers are specific types of widgets which hold other types of widgets.</p>
 * 
 */
public class Container extends Widget implements ContainerListenerCallback
{
	/**
	 * Returned whenever no listener has ever been added. Being zero-length, it holds nothing a
	 * caller could change.
	 */
	private static final ContainerListener[] EMPTY = new ContainerListener[0];
	private ArrayImpl m_listeners;
	/**
	 * Guards every read and write of m_listeners.
	 */
	private final Object m_listenersLock = new Object();

	/**
	 * The ArrayImpl of child widgets.
	 */
	protected ArrayImpl m_widgets = new ArrayImpl();

	/**
	 * <code>Background</code> that applies to this <code>Drawable</code>
	 */
	protected Background m_background;

	/**
	 * Insets that applies to this <code>Drawable</code>
	 */
	private Insets m_insets;

	/**
	 * {@link Container} constructor.
	 * @param ui UI reference
	 * @param name Container name
	 */
	protected Container (final UIApplication ui, final String name) {
		super(ui, name);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override public IContainer getContainer() {
		// The cast throws ClassCastException if the platform widget is not an IContainer.
		return (IContainer) m_widget;
	}

	protected void afterOpen() {
	}

	protected void beforeOpen() {
	}

	protected void beforeClose() {
	}

	protected void beforeCreate() {
	}

	protected void afterCreate() {
	}

	/**
	 * Closing ends in destroy(). An override that does not call super leaves the children
	 * undestroyed.
	 */
	protected void afterClose() {
		destroy();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override public void onActivate() {
		callOnActivate();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override public void onDeactivate() {
		callOnDeactivate();
	}

	@Override
	public void destroy() {
		// Children are destroyed before this container's own widget.
		destroyWidgets();
		super.destroy();
	}

	protected void destroyWidgets() {
		final int count = m_widgets.size();
		// Non-Widget entries, including null slots left by setChild, are skipped. The list is
		// emptied afterwards either way.
		for (int i = 0; i < count; ++i) {
			Object w = m_widgets.getElement(i);
			if (w instanceof Widget) {
				((Widget) w).destroy();
			}
		}
		m_widgets.clear();
	}

	protected Container _D_Container() {
		return this;
	}

	protected Container _I_Container() {
		onCreate();
		return this;
	}

	protected void callOnCreate() {
		// The loop runs over a snapshot. An exception from one listener is logged and the rest are
		// still called.
		final ContainerListener[] listeners = getListeners();
		for (ContainerListener listener : listeners) {
			try {
				listener.onCreate(this);
			} catch (Exception e) {
				getLog().println(LogConstants.ERROR, "Exception in Container.callOnCreate", e);
			}
		}
	}

	protected void callOnOpen() {
		ContainerListener[] listeners = getListeners();
		for (ContainerListener listener : listeners) {
			try {
				listener.onOpen(this);
			} catch (Exception e) {
				getLog().println(LogConstants.ERROR, "Exception in Container.callOnOpen", e);
			}
		}
		// Children open only after this container's listeners have run. Closing uses the reverse
		// order.
		final int count = m_widgets.size();
		for (int i = 0; i < count; ++i) {
			Object w = m_widgets.getElement(i);
			if (w instanceof Container) {
				((Container) w).onOpen();
			}
		}
	}

	protected void callOnClose() {
		//close child containers before notifying the listeners
		final int count = m_widgets.size();
		for (int i = 0; i < count; ++i) {
			Object w = m_widgets.getElement(i);
			if (w instanceof Container) {
				((Container) w).onClose();
			}
		}
		final ContainerListener[] listeners = getListeners();
		for (ContainerListener listener : listeners) {
			try {
				listener.onClose(this);
			} catch (Exception e) {
				getLog().println(LogConstants.ERROR, "Exception in Container.callOnClose", e);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override protected StyleCallbackListener[] getStyleListeners() {
		return getListeners();
	}

	/**
	 * Returns a copy made under the lock, so listeners may add or remove listeners during a
	 * callback without affecting the running loop.
	 */
	protected ContainerListener[] getListeners() {
		synchronized (m_listenersLock) {
			if (m_listeners != null) {
				final ContainerListener[] arr = new ContainerListener[m_listeners.size()];
				m_listeners.copyTo(arr);
				return arr;
			} else {
				return EMPTY;
			}
		}
	}

	protected void callOnActivate() {
		ContainerListener[] listeners = getListeners();
		for (ContainerListener listener : listeners) {
			try {
				listener.onActivate(this);
			} catch (Exception e) {
				getLog().println(LogConstants.ERROR, "Exception in Container.callOnActivate", e);
			}
		}
	}

	protected void callOnDeactivate() {
		ContainerListener[] listeners = getListeners();
		for (ContainerListener listener : listeners) {
			try {
				listener.onDeactivate(this);
			} catch (Exception e) {
				getLog().println(LogConstants.ERROR, "Exception in Container.callOnDeactivate", e);
			}
		}
	}

	protected void callOnReveal(final Drawable drawable) {
		final ContainerListener[] listeners = getListeners();
		for (ContainerListener l : listeners) {
			// Only ScrollableContainerListener instances receive reveal and conceal events; all
			// other listeners are skipped.
			if (l instanceof ScrollableContainerListener) {
				try {
					((ScrollableContainerListener) l).onReveal(this, drawable);
				} catch (Exception e) {
					getLog().println(LogConstants.ERROR, "Exception in Container.callOnReveal", e);
				}
			}
		}
	}

	protected void callOnConceal(final Drawable drawable) {
		final ContainerListener[] listeners = getListeners();
		for (ContainerListener l : listeners) {
			if (l instanceof ScrollableContainerListener) {
				try {
					((ScrollableContainerListener) l).onConceal(this, drawable);
				} catch (Exception e) {
					getLog().println(LogConstants.ERROR, "Exception in Container.callOnConceal", e);
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override public void addListener(final ContainerListener listener) {
		synchronized (m_listenersLock) {
			if (m_listeners == null) {
				m_listeners = new ArrayImpl();
			}
			// Duplicates are ignored, so each listener is called once per event.
			if (!m_listeners.contains(listener)) {
				m_listeners.add(listener);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override public void removeListener(final ContainerListener listener) {
		synchronized (m_listenersLock) {
			if (m_listeners != null) {
				m_listeners.remove(listener);
			}
		}
	}

	/**{@inheritDoc}*/
	@Override public void onCreate() {
		beforeCreate();
		callOnCreate();
		afterCreate();
	}

	/**{@inheritDoc}*/
	@Override public void onOpen() {
		beforeOpen();
		callOnOpen();
		afterOpen();
	}

	@Override
	public void onClose() {
		beforeClose();
		callOnClose();
		afterClose();
	}

	@Override
	public void setVisualStyle(final VisualStyleHider hider) {
		super.setVisualStyle(hider);

		// The field is replaced by the hider's style after the superclass has handled it.
		m_visualStyle = hider.getStyle();

		//apply background to container if none was set
		if (m_visualStyle != null && m_background == null && !isDisposed()) {
			Background b = ((ContainerStyle) m_visualStyle).getBackground();
			if (b != null) {
				setBackground(b);
			}
		}

		//call setVisualStyle on all children widgets
		final int count = m_widgets.size();
		for (int i = 0; i < count; ++i) {
			Object w = m_widgets.getElement(i);
			if (w instanceof Widget) {
				((Widget) w).setVisualStyle(hider);
				hider.applyVisualStyle(m_visualStyle);
			}
		}

	}

	protected void setChild(final int index, final Object o) {
		int numChilds = m_widgets.size();
		// Pads with nulls up to the index. Example: with size 2 and index 4, three nulls are added
		// and the size becomes 5.
		while (numChilds <= index) {
			m_widgets.add(null);
			numChilds = m_widgets.size();
		}

		m_widgets.setElement(index, o);
		// Null slots get no style.
		if (o != null) {
			applyStyleToChild(o);
		}
	}

	protected void addChild(final Object o) {
		m_widgets.add(o);
		applyStyleToChild(o);
	}

	protected boolean hasChild(final Object o) {
		return m_widgets.contains(o);
	}

	protected void removeChild(final Object o) {
		m_widgets.remove(o);
	}

	protected void applyStyleToChild(final Object o) {
		if (o instanceof Widget) {
			((Widget) o).setVisualStyle(new VisualStyleHider(this.m_visualStyle));
		}
	}

	protected Widget getWidget(final int index) {
		if (index >= 0 && index < m_widgets.size()) {
			// An out-of-range index gives null. A non-Widget element at a valid index throws
			// ClassCastException.
			return (Widget) m_widgets.getElement(index);
		}
		return null;
	}

	protected int getWidgetCount() {
		return m_widgets.size();
	}

	/**
	 * Sets the background of this <code>Container</code>.
	 * 
	 * @param background new background value for this container
	 */
	public void setBackground(final Background background) {
		// The value is kept even when disposed, but the platform container is updated only while
		// not disposed.
		m_background = background;
		if (!isDisposed()) {
			getContainer().setBackground(m_background);
		}
	}

	/**
	 * Sets the overlay of this <code>Container</code>.
	 * 
	 * @param overlay new overlay value for this container
	 */
	public final void setOverlay(final Overlay overlay) {
		if (!isDisposed()) {
			getContainer().setOverlay(overlay);
		}
	}

	/**
	 * Returns the <code>Background</code> that applies to this <code>Drawable</code>.
	 * 
	 * @return current background of the container
	 */
	public final Background getBackground() {
		return m_background;
	}

	/**
	 * Sets a filled rectangle background using the given background color.
	 * 
	 * @param backColor new background color for this container
	 */
	public final void setBackColor(final ApplicationColor backColor) {
		setBackground(Background.createColorRectangleBackground(backColor));
	}

	/**
	 * Lays out the container.
	 */
	public final void layout() {
		if (!isDisposed()) {
			getContainer().layout();
		}
	}

	/**
	 * Lays out the container; scrollable containers receive the given flag.
	 * 
	 * @param ignoreScrolling flag passed to the layout of a scrollable container
	 */
	public final void layout(final boolean ignoreScrolling) {
		if (!isDisposed()) {
			// Only CouldScroll widgets receive the flag. Other containers do a plain layout.
			if (m_widget instanceof CouldScroll) {
				((CouldScroll) m_widget).layout(ignoreScrolling);
			} else {
				getContainer().layout();
			}
		}
	}

	/**
	 * Lays out and repaints the container.
	 */
	@Override
	public void refresh() {
		layout();
		repaint();
	}

	/**
	 * Sets the insets of the container.
	 *
	 * @param top The top container's insets
	 * @param left The left container's insets
	 * @param bottom The bottom container's insets
	 * @param right The right container's insets
	 */
	public final void setInsets(final int top, final int left, final int bottom, final int right) {
		// Each call replaces the insets with a new Border, leaving any previously returned one
		// untouched.
		m_insets = new Border(top, left, bottom, right);
		if (!isDisposed()) {
			getContainer().setInsets(m_insets);
		}
	}

	/**
	 * Returns the container's insets if any has been set.
	 * @return container's insets or <code>null</code>
	 */
	public final Insets getInsets() {
		return m_insets;
	}

}
