/*
 * Turns toolkit control descriptions into platform controls: each method takes one object from the
 * control package and returns the matching platform interface from this package. A few creators
 * also take a layout figure or a flag, which the caller must supply when the control is created.
 * Two pairs of creators share a return type, so regular and lightweight labels, and regular and
 * lightweight links, are handled through one interface each.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.control.AnimationButtonControl;
import com.telrebex.application.toolkit.ui.control.AnimationControl;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.BarChartControl;
import com.telrebex.application.toolkit.ui.control.BookshelfControl;
import com.telrebex.application.toolkit.ui.control.BreadcrumbsControl;
import com.telrebex.application.toolkit.ui.control.BrowserControl;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.CalendarControl;
import com.telrebex.application.toolkit.ui.control.CanvasControl;
import com.telrebex.application.toolkit.ui.control.Carousel;
import com.telrebex.application.toolkit.ui.control.CheckboxControl;
import com.telrebex.application.toolkit.ui.control.ChoiceControl;
import com.telrebex.application.toolkit.ui.control.DateControl;
import com.telrebex.application.toolkit.ui.control.DatePickerControl;
import com.telrebex.application.toolkit.ui.control.EditControl;
import com.telrebex.application.toolkit.ui.control.FlowBar;
import com.telrebex.application.toolkit.ui.control.GaugeControl;
import com.telrebex.application.toolkit.ui.control.HeavyweightControl;
import com.telrebex.application.toolkit.ui.control.ImageButtonControl;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.control.InteractiveImageControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.LightweightControl;
import com.telrebex.application.toolkit.ui.control.LightweightLabelControl;
import com.telrebex.application.toolkit.ui.control.LightweightLinkControl;
import com.telrebex.application.toolkit.ui.control.LinkControl;
import com.telrebex.application.toolkit.ui.control.MapControl;
import com.telrebex.application.toolkit.ui.control.MediaControl;
import com.telrebex.application.toolkit.ui.control.MultiChoiceControl;
import com.telrebex.application.toolkit.ui.control.MultiLineChartControl;
import com.telrebex.application.toolkit.ui.control.MultiPartImageControl;
import com.telrebex.application.toolkit.ui.control.PickerControl;
import com.telrebex.application.toolkit.ui.control.PieChartControl;
import com.telrebex.application.toolkit.ui.control.ProgressBarControl;
import com.telrebex.application.toolkit.ui.control.ProgressIndicatorControl;
import com.telrebex.application.toolkit.ui.control.RadioGroup;
import com.telrebex.application.toolkit.ui.control.RangedGaugeControl;
import com.telrebex.application.toolkit.ui.control.RepeatableControl;
import com.telrebex.application.toolkit.ui.control.RichButtonControl;
import com.telrebex.application.toolkit.ui.control.RichLabelControl;
import com.telrebex.application.toolkit.ui.control.RichTableCanvasControl;
import com.telrebex.application.toolkit.ui.control.RichTableControl;
import com.telrebex.application.toolkit.ui.control.SectionedTableControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.control.SignatureCaptureControl;
import com.telrebex.application.toolkit.ui.control.StatusControl;
import com.telrebex.application.toolkit.ui.control.SwitcherControl;
import com.telrebex.application.toolkit.ui.control.TableViewControl;
import com.telrebex.application.toolkit.ui.control.TextAreaControl;
import com.telrebex.application.toolkit.ui.control.TickerControl;
import com.telrebex.application.toolkit.ui.control.ToolBar;
import com.telrebex.application.toolkit.ui.control.VirtualTableControl;
import com.telrebex.application.toolkit.ui.control.ZoomControl;

public interface IControlFactory {

	/**
	 * Takes the AnimationControl description and returns its platform counterpart; the other
	 * creators follow the same shape of one description in and one interface out.
	 */
	public IAnimationControl createAnimationControl(AnimationControl control);

	public IBackgroundButtonControl createBackgroundButtonControl(BackgroundButtonControl backgroundButtonControl);

	public IBarChartControl createBarChartControl(BarChartControl barChartControl);

	public IBookshelfControl createBookshelfControl(BookshelfControl bookshelfControl);
	
	public IBreadcrumbsControl createBreadcrumbsControl(BreadcrumbsControl breadcrumbsControl);
	
	public IBrowserControl createBrowserControl(BrowserControl browserControl);

	public IButtonControl createButtonControl(ButtonControl buttonControl);

	public ICalendarControl createCalendarControl(CalendarControl calendarControl);

	public ICanvasControl createCanvasControl(CanvasControl canvasControl);

	public ICarousel createCarousel(Carousel carousel);

	/**
	 * The description type is CheckboxControl, but the method name uses Check, so callers must
	 * look it up by this name.
	 */
	public ICheckboxControl createCheckControl(CheckboxControl description);

	/**
	 * A height is passed with the description. The edit, password and repeatable creators take the
	 * same extra int.
	 */
	public IChoiceControl createChoiceControl(ChoiceControl description, int height);

	/**
	 * Builds a clickable table panel from a RichButtonControl description. No other creator in
	 * this interface takes a RichButtonControl.
	 */
	public IClickableTablePanel createClickableTablePanel(RichButtonControl buttonControl);

	public IDateControl createDateControl(DateControl dateControl);

	public IDatePickerControl createDatePickerControl(DatePickerControl datePickerControl);

	/**
	 * The edit control gets its height at creation, like the choice control.
	 */
	public IEditControl createEditControl(EditControl editControl, int height);
	
	public IFlowBar createFlowBar(FlowBar flowBar);

	/**
	 * The gauge receives the width it may use. createProgressIndicatorControl takes the same
	 * argument, which matches IGaugeControl extending IProgressIndicatorControl.
	 */
	public IGaugeControl createGaugeControl(GaugeControl gaugeControl,
			int availableWidth);

	public IImageButtonControl createImageButtonControl(ImageButtonControl imageButtonControl);

	public IImageControl createImageControl(ImageControl imageControl);

	public IInteractiveImageControl createInteractiveImageControl(InteractiveImageControl interactiveImageControl);

	public ILabelControl createLabelControl(LabelControl labelControl);

	/**
	 * The LightweightControl description yields an ILightweightControl, which uses Background
	 * objects rather than the back colours of heavyweight controls.
	 */
	public ILightweightControl createLightweightCanvas(LightweightControl lightweightControl);

	/**
	 * Returns ILabelControl, the same type as createLabelControl, so callers can treat both label
	 * kinds alike.
	 */
	public ILabelControl createLightweightLabelControl(LightweightLabelControl lightweightLabelControl);

	/**
	 * Returns ILinkControl, the same type as createLinkControl.
	 */
	public ILinkControl createLightweightLinkControl(LightweightLinkControl lightweightLinkControl);

	public ILinkControl createLinkControl(LinkControl linkControl);

	public IMapControl createMapControl(MapControl mapControl);

	public IMediaControl createMediaControl(MediaControl mediaControl);
	
	public IMultiChoiceControl createMultiChoiceControl(MultiChoiceControl multiChoiceControl);
	
	public IMultiLineChartControl createMultiLineChartControl(MultiLineChartControl multiLineChartControl);

	public IMultiPartImageControl createMultiPartImageControl(MultiPartImageControl multiPartControl);

	/**
	 * Takes a general HeavyweightControl description rather than a password-specific type,
	 * together with a height.
	 */
	public IPasswordControl createPasswordControl(HeavyweightControl control, int height);

	public IPickerControl createPickerControl(PickerControl pickerControl);

	public IPieChartControl createPieChartControl(PieChartControl pieChartControl);

	public IProgressBarControl createProgressBarControl(ProgressBarControl progressBarControl);

	/**
	 * Takes an available width, like the gauge and sectioned table creators.
	 */
	public IProgressIndicatorControl createProgressIndicatorControl(ProgressIndicatorControl progressIndicatorControl, int availableWidth);

	public IRadioGroup createRadioGroup(RadioGroup radioGroup);

	/**
	 * The boolean includeLabels is chosen at creation, so it is fixed for the returned control.
	 */
	public IRangedGaugeControl createRangedGaugeControl(RangedGaugeControl rangedGaugeControl, boolean includeLabels);

	/**
	 * Like the choice, edit and password creators, this one takes a height.
	 */
	public IRepeatableControl createRepeatableControl(RepeatableControl repeatableControl, int height);
	
	public IRichLabelControl createRichLabelControl(RichLabelControl richLabelControl);

	public IRichTableCanvasControl createRichTableCanvasControl(RichTableCanvasControl tableCanvasControl);

	public IRichTableControl createRichTableControl(RichTableControl richTableControl);

	/**
	 * The sectioned table receives the width available to it when it is built.
	 */
	public ISectionedTableControl createSectionedTableControl(SectionedTableControl sectionedTableControl, int availableWidth);
	
	public ISeparatorControl createSeparator(SeparatorControl separatorControl);

	public ISignatureCaptureControl createSignatureCaptureControl(SignatureCaptureControl signatureCaptureControl);

	public IStatusControl createStatusControl(StatusControl statusControl);

	public ISwitcherControl createSwitcherControl(SwitcherControl switcherControl);

	/**
	 * Takes a headerHeight instead of the plain height used by other creators.
	 */
	public ITableViewControl createTableViewControl(TableViewControl tableViewControl, int headerHeight);

	public ITextAreaControl createTextAreaControl(TextAreaControl textAreaControl);

	public ITickerControl createTickerControl(TickerControl tickerControl);
	
	public IToolBar createToolBar(ToolBar toolBar);

	public IVirtualTableControl createVirtualTableControl(VirtualTableControl virtualTableControl);

	public IZoomControl createZoomControl(ZoomControl zoomControl);

	/**
	 * Creates the platform counterpart of an AnimationButtonControl description, following the
	 * same shape as the other creators.
	 */
	public IAnimationButtonControl createdAnimationButtonControl(
			AnimationButtonControl animationButtonControl);

}
