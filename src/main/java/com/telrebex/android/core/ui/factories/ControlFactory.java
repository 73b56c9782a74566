/*
 * Turns each toolkit control model into the Android implementation object that stands for it,
 * fulfilling the IControlFactory contract. Most methods call one implementation constructor with
 * the given model and return the new object, and the class keeps no fields, so calls are
 * independent and may come in any order. A few methods add a choice: an int style picks between
 * SearchControlImpl and EditControlImpl, and a boolean flag lets ToolBarControlImpl serve both
 * radio groups and toolbars. Style or flag arguments for tables, gauges, progress indicators and
 * password fields are forwarded unchanged. Label and link implementations are shared between
 * heavyweight and lightweight model types.
 */
package com.telrebex.android.core.ui.factories;

import com.telrebex.android.core.ui.controls.AnimationButtonControlImpl;
import com.telrebex.android.core.ui.controls.AnimationControlImpl;
import com.telrebex.android.core.ui.controls.BackgroundButtonControlImpl;
import com.telrebex.android.core.ui.controls.BookshelfControlImpl;
import com.telrebex.android.core.ui.controls.BrowserControlImpl;
import com.telrebex.android.core.ui.controls.ButtonControlImpl;
import com.telrebex.android.core.ui.controls.CanvasControlImpl;
import com.telrebex.android.core.ui.controls.CarouselControlImpl;
import com.telrebex.android.core.ui.controls.CheckboxControlImpl;
import com.telrebex.android.core.ui.controls.ChoiceControlImpl;
import com.telrebex.android.core.ui.controls.DateControlImpl;
import com.telrebex.android.core.ui.controls.DatePickerControlImpl;
import com.telrebex.android.core.ui.controls.EditControlImpl;
import com.telrebex.android.core.ui.controls.FlowBarControlImpl;
import com.telrebex.android.core.ui.controls.GaugeControlImpl;
import com.telrebex.android.core.ui.controls.ImageButtonControlImpl;
import com.telrebex.android.core.ui.controls.ImageControlImpl;
import com.telrebex.android.core.ui.controls.InteractiveImageControlImpl;
import com.telrebex.android.core.ui.controls.LabelControlImpl;
import com.telrebex.android.core.ui.controls.LinkControlImpl;
import com.telrebex.android.core.ui.controls.MapControlImpl;
import com.telrebex.android.core.ui.controls.MediaControlImpl;
import com.telrebex.android.core.ui.controls.PasswordControlImpl;
import com.telrebex.android.core.ui.controls.PickerControlImpl;
import com.telrebex.android.core.ui.controls.ProgressBarControlImpl;
import com.telrebex.android.core.ui.controls.ProgressIndicatorControlImpl;
import com.telrebex.android.core.ui.controls.RangedGaugeControlImpl;
import com.telrebex.android.core.ui.controls.RichLabelControlImpl;
import com.telrebex.android.core.ui.controls.RichTableControlImpl;
import com.telrebex.android.core.ui.controls.SearchControlImpl;
import com.telrebex.android.core.ui.controls.SectionedTableControlImpl;
import com.telrebex.android.core.ui.controls.SeparatorControlImpl;
import com.telrebex.android.core.ui.controls.SignatureCaptureControlImpl;
import com.telrebex.android.core.ui.controls.SwitcherControlImpl;
import com.telrebex.android.core.ui.controls.TableViewControlImpl3;
import com.telrebex.android.core.ui.controls.TextAreaControlImpl;
import com.telrebex.android.core.ui.controls.ToolBarControlImpl;
import com.telrebex.android.core.ui.controls.VirtualTableControlImpl;
import com.telrebex.android.core.ui.panels.ClickableTablePanelImpl;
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
import com.telrebex.application.toolkit.ui.platform.IAnimationButtonControl;
import com.telrebex.application.toolkit.ui.platform.IAnimationControl;
import com.telrebex.application.toolkit.ui.platform.IBackgroundButtonControl;
import com.telrebex.application.toolkit.ui.platform.IBarChartControl;
import com.telrebex.application.toolkit.ui.platform.IBookshelfControl;
import com.telrebex.application.toolkit.ui.platform.IBreadcrumbsControl;
import com.telrebex.application.toolkit.ui.platform.IBrowserControl;
import com.telrebex.application.toolkit.ui.platform.IButtonControl;
import com.telrebex.application.toolkit.ui.platform.ICalendarControl;
import com.telrebex.application.toolkit.ui.platform.ICanvasControl;
import com.telrebex.application.toolkit.ui.platform.ICarousel;
import com.telrebex.application.toolkit.ui.platform.ICheckboxControl;
import com.telrebex.application.toolkit.ui.platform.IChoiceControl;
import com.telrebex.application.toolkit.ui.platform.IClickableTablePanel;
import com.telrebex.application.toolkit.ui.platform.IControlFactory;
import com.telrebex.application.toolkit.ui.platform.IDateControl;
import com.telrebex.application.toolkit.ui.platform.IDatePickerControl;
import com.telrebex.application.toolkit.ui.platform.IEditControl;
import com.telrebex.application.toolkit.ui.platform.IFlowBar;
import com.telrebex.application.toolkit.ui.platform.IGaugeControl;
import com.telrebex.application.toolkit.ui.platform.IImageButtonControl;
import com.telrebex.application.toolkit.ui.platform.IImageControl;
import com.telrebex.application.toolkit.ui.platform.IInteractiveImageControl;
import com.telrebex.application.toolkit.ui.platform.ILabelControl;
import com.telrebex.application.toolkit.ui.platform.ILightweightControl;
import com.telrebex.application.toolkit.ui.platform.ILinkControl;
import com.telrebex.application.toolkit.ui.platform.IMapControl;
import com.telrebex.application.toolkit.ui.platform.IMediaControl;
import com.telrebex.application.toolkit.ui.platform.IMultiChoiceControl;
import com.telrebex.application.toolkit.ui.platform.IMultiLineChartControl;
import com.telrebex.application.toolkit.ui.platform.IMultiPartImageControl;
import com.telrebex.application.toolkit.ui.platform.IPasswordControl;
import com.telrebex.application.toolkit.ui.platform.IPickerControl;
import com.telrebex.application.toolkit.ui.platform.IPieChartControl;
import com.telrebex.application.toolkit.ui.platform.IProgressBarControl;
import com.telrebex.application.toolkit.ui.platform.IProgressIndicatorControl;
import com.telrebex.application.toolkit.ui.platform.IRadioGroup;
import com.telrebex.application.toolkit.ui.platform.IRangedGaugeControl;
import com.telrebex.application.toolkit.ui.platform.IRepeatableControl;
import com.telrebex.application.toolkit.ui.platform.IRichLabelControl;
import com.telrebex.application.toolkit.ui.platform.IRichTableCanvasControl;
import com.telrebex.application.toolkit.ui.platform.IRichTableControl;
import com.telrebex.application.toolkit.ui.platform.ISectionedTableControl;
import com.telrebex.application.toolkit.ui.platform.ISeparatorControl;
import com.telrebex.application.toolkit.ui.platform.ISignatureCaptureControl;
import com.telrebex.application.toolkit.ui.platform.IStatusControl;
import com.telrebex.application.toolkit.ui.platform.ISwitcherControl;
import com.telrebex.application.toolkit.ui.platform.ITableViewControl;
import com.telrebex.application.toolkit.ui.platform.ITextAreaControl;
import com.telrebex.application.toolkit.ui.platform.ITickerControl;
import com.telrebex.application.toolkit.ui.platform.IToolBar;
import com.telrebex.application.toolkit.ui.platform.IVirtualTableControl;
import com.telrebex.application.toolkit.ui.platform.IZoomControl;

/**
 * Holds no fields, so two calls with the same model produce two distinct implementation objects
 * rather than a shared one.
 */
public class ControlFactory implements IControlFactory
{
    /**
     * The animation model goes straight to AnimationControlImpl, which must implement
     * IAnimationControl for this return to compile.
     */
    @Override
    public IAnimationControl createAnimationControl( AnimationControl aAnimationControl )
    {
        return new AnimationControlImpl( aAnimationControl );
    }

    /**
     * The background button model is passed as is; BackgroundButtonControlImpl is the concrete
     * type returned behind IBackgroundButtonControl.
     */
    @Override
    public IBackgroundButtonControl createBackgroundButtonControl( final BackgroundButtonControl aControl )
    {
        return new BackgroundButtonControlImpl( aControl );
    }

    /**
     * The clickable table panel is built from a RichButtonControl, not a table model.
     * ClickableTablePanelImpl's two trailing int arguments are fixed at 0 for every panel made
     * here.
     */
    @Override
    public IClickableTablePanel createClickableTablePanel( RichButtonControl aRichButtonControl )
    {
        return new ClickableTablePanelImpl( aRichButtonControl, 0, 0 );
    }

    @Override
    public IBarChartControl createBarChartControl( BarChartControl aControl )
    {
        return null;
    }

    @Override
    public IBreadcrumbsControl createBreadcrumbsControl( final BreadcrumbsControl aControl )
    {
        return null;
    }

    /**
     * Browser models map one to one onto BrowserControlImpl, built from the model alone.
     */
    @Override
    public IBrowserControl createBrowserControl( final BrowserControl aControl )
    {
        return new BrowserControlImpl( aControl );
    }

    /**
     * Media models map one to one onto MediaControlImpl with no extra configuration.
     */
    @Override
    public IMediaControl createMediaControl( final MediaControl aControl )
    {
        return new MediaControlImpl( aControl );
    }

    /**
     * Plain buttons use ButtonControlImpl; background, image and animation buttons each have their
     * own factory method and implementation below.
     */
    @Override
    public IButtonControl createButtonControl( final ButtonControl aControl )
    {
        return new ButtonControlImpl( aControl );
    }

    @Override
    public ICalendarControl createCalendarControl( CalendarControl aControl )
    {
        return null;
    }

    /**
     * CanvasControlImpl receives only the canvas model.
     */
    @Override
    public ICanvasControl createCanvasControl( final CanvasControl aControl )
    {
        return new CanvasControlImpl( aControl );
    }

    /**
     * The method is named createCheckControl but takes and returns checkbox types; the name must
     * match IControlFactory for the override, so it cannot be renamed here alone.
     */
    @Override
    public ICheckboxControl createCheckControl( final CheckboxControl aControl )
    {
        return new CheckboxControlImpl( aControl );
    }

    @Override
    public IChoiceControl createChoiceControl( final ChoiceControl aControl, final int aOwnerStyle )
    {
        return new ChoiceControlImpl( aControl );
    }

    /**
     * Date display and date picking are separate: DateControlImpl here, DatePickerControlImpl in
     * createDatePickerControl.
     */
    @Override
    public IDateControl createDateControl( final DateControl aControl )
    {
        return new DateControlImpl( aControl );
    }

    @Override
    public IDatePickerControl createDatePickerControl( final DatePickerControl aControl )
    {
        return new DatePickerControlImpl( aControl );
    }

    /**
     * For any style other than 10, for example 3, the result is EditControlImpl(aControl, 3), so
     * the style value only reaches the edit implementation.
     */
    @Override
    public IEditControl createEditControl( final EditControl aControl, final int style )
    {
        // Style 10 selects a search box
        if( style == 10 )
        {
            // SearchControlImpl is built from the model alone; the style value 10 is not passed
            // on.
            return new SearchControlImpl( aControl );
        }
        else
        {
            return new EditControlImpl( aControl, style );
        }
    }

    /**
     * Static images use ImageControlImpl, and interactive ones use InteractiveImageControlImpl in
     * the next method.
     */
    @Override
    public IImageControl createImageControl( final ImageControl aControl )
    {
        return new ImageControlImpl( aControl );
    }

    @Override
    public IInteractiveImageControl createInteractiveImageControl( final InteractiveImageControl aControl )
    {
        return new InteractiveImageControlImpl( aControl );
    }

    @Override
    public IMultiPartImageControl createMultiPartImageControl( final MultiPartImageControl aControl )
    {
        return null;
    }

    /**
     * LabelControlImpl serves both this LabelControl model and LightweightLabelControl in
     * createLightweightLabelControl. Its constructors must accept each model type, so a change
     * there affects both factory methods.
     */
    @Override
    public ILabelControl createLabelControl( final LabelControl aControl )
    {
        return new LabelControlImpl( aControl );
    }

    @Override
    public ILightweightControl createLightweightCanvas( final LightweightControl aControl )
    {
        return null;
    }

    /**
     * Returns the same implementation class as createLabelControl, typed as ILabelControl.
     */
    @Override
    public ILabelControl createLightweightLabelControl( final LightweightLabelControl aControl )
    {
        return new LabelControlImpl( aControl );
    }

    /**
     * LinkControlImpl serves both lightweight and regular link models, as LabelControlImpl does
     * for labels.
     */
    @Override
    public ILinkControl createLightweightLinkControl( final LightweightLinkControl aControl )
    {
        return new LinkControlImpl( aControl );
    }

    @Override
    public ILinkControl createLinkControl( final LinkControl aControl )
    {
        return new LinkControlImpl( aControl );
    }

    /**
     * Map models go to MapControlImpl unchanged.
     */
    @Override
    public IMapControl createMapControl( final MapControl aControl )
    {
        return new MapControlImpl( aControl );
    }

    @Override
    public IMultiChoiceControl createMultiChoiceControl( final MultiChoiceControl aControl )
    {
        return null;
    }

    @Override
    public IMultiLineChartControl createMultiLineChartControl( final MultiLineChartControl aControl )
    {
        return null;
    }

    /**
     * Unlike most methods, the model is typed only as HeavyweightControl. aSourceStyle is passed
     * unchanged as PasswordControlImpl's second argument.
     */
    @Override
    public IPasswordControl createPasswordControl( final HeavyweightControl aControl, final int aSourceStyle )
    {
        return new PasswordControlImpl( aControl, aSourceStyle );
    }

    /**
     * PickerControlImpl receives the picker model alone.
     */
    @Override
    public IPickerControl createPickerControl( final PickerControl aControl )
    {
        return new PickerControlImpl( aControl );
    }

    @Override
    public IPieChartControl createPieChartControl( final PieChartControl aControl )
    {
        return null;
    }

    /**
     * aStyle goes unchanged to ProgressIndicatorControlImpl; no value is checked or remapped here.
     */
    @Override
    public IProgressIndicatorControl createProgressIndicatorControl( final ProgressIndicatorControl aControl,
        int aStyle )
    {
        return new ProgressIndicatorControlImpl( aControl, aStyle );
    }

    /**
     * Progress bars take no style and map directly onto ProgressBarControlImpl.
     */
    @Override
    public IProgressBarControl createProgressBarControl( final ProgressBarControl aControl )
    {
        return new ProgressBarControlImpl( aControl );
    }

    @Override
    public IZoomControl createZoomControl( final ZoomControl aControl )
    {
        return null;
    }

    /**
     * Radio groups reuse the toolbar implementation with its boolean set to true, while
     * createToolBar passes false. The flag and the model's type are the only differences between
     * the two calls, and ToolBarControlImpl must implement both IRadioGroup and IToolBar.
     */
    @Override
    public IRadioGroup createRadioGroup( final RadioGroup aControl )
    {
        return new ToolBarControlImpl( aControl, true );
    }

    @Override
    public IRepeatableControl createRepeatableControl( final RepeatableControl aControl, int ownerStyle )
    {
        return null;
    }

    /**
     * RichLabelControlImpl is built from the rich label model alone.
     */
    @Override
    public IRichLabelControl createRichLabelControl( final RichLabelControl aControl )
    {
        return new RichLabelControlImpl( aControl );
    }

    /**
     * A RichTableCanvasControl model is served by RichTableControlImpl, returned as
     * IRichTableCanvasControl.
     */
    @Override
    public IRichTableCanvasControl createRichTableCanvasControl( final RichTableCanvasControl aControl )
    {
        return new RichTableControlImpl( aControl );
    }

    @Override
    public IRichTableControl createRichTableControl( final RichTableControl aControl )
    {
        return null;
    }

    /**
     * aStyle is forwarded unchanged as SectionedTableControlImpl's second argument.
     */
    @Override
    public ISectionedTableControl createSectionedTableControl( final SectionedTableControl aControl, int aStyle )
    {
        return new SectionedTableControlImpl( aControl, aStyle );
    }

    /**
     * Separators map onto SeparatorControlImpl from the model alone.
     */
    @Override
    public ISeparatorControl createSeparator( final SeparatorControl aControl )
    {
        return new SeparatorControlImpl( aControl );
    }

    @Override
    public IStatusControl createStatusControl( final StatusControl aControl )
    {
        return null;
    }

    /**
     * Switcher models map onto SwitcherControlImpl with no extra configuration.
     */
    @Override
    public ISwitcherControl createSwitcherControl( final SwitcherControl aControl )
    {
        return new SwitcherControlImpl( aControl );
    }

    /**
     * Table views use TableViewControlImpl3, with aStyle forwarded as its second argument.
     */
    @Override
    public ITableViewControl createTableViewControl( final TableViewControl aControl, final int aStyle )
    {
        return new TableViewControlImpl3( aControl, aStyle );
    }

    /**
     * Text areas use TextAreaControlImpl, kept apart from the single-line edit and search
     * implementations chosen in createEditControl.
     */
    @Override
    public ITextAreaControl createTextAreaControl( final TextAreaControl aControl )
    {
        return new TextAreaControlImpl( aControl );
    }

    @Override
    public ITickerControl createTickerControl( final TickerControl aControl )
    {
        return null;
    }

    /**
     * Toolbar counterpart of createRadioGroup: the same ToolBarControlImpl class with its flag set
     * to false.
     */
    @Override
    public IToolBar createToolBar( final ToolBar aControl )
    {
        return new ToolBarControlImpl( aControl, false );
    }

    /**
     * Virtual tables map onto VirtualTableControlImpl from the model alone.
     */
    @Override
    public IVirtualTableControl createVirtualTableControl( final VirtualTableControl aControl )
    {
        return new VirtualTableControlImpl( aControl );
    }

    /**
     * Carousel models map onto CarouselControlImpl.
     */
    @Override
    public ICarousel createCarousel( final Carousel aControl )
    {
        return new CarouselControlImpl( aControl );
    }

    /**
     * Flow bars map onto FlowBarControlImpl.
     */
    @Override
    public IFlowBar createFlowBar( final FlowBar aControl )
    {
        return new FlowBarControlImpl( aControl );
    }

    /**
     * aStyle is forwarded unchanged as GaugeControlImpl's second argument.
     */
    @Override
    public IGaugeControl createGaugeControl( final GaugeControl aControl, int aStyle )
    {
        return new GaugeControlImpl( aControl, aStyle );
    }

    /**
     * aMainSlider is forwarded unchanged as RangedGaugeControlImpl's second argument.
     */
    @Override
    public IRangedGaugeControl createRangedGaugeControl( final RangedGaugeControl aControl,
        final boolean aMainSlider )
    {
        return new RangedGaugeControlImpl( aControl, aMainSlider );
    }

    /**
     * Bookshelf models map onto BookshelfControlImpl.
     */
    @Override
    public IBookshelfControl createBookshelfControl( final BookshelfControl aControl )
    {
        return new BookshelfControlImpl( aControl );
    }

    /**
     * Signature capture models map onto SignatureCaptureControlImpl.
     */
    @Override
    public ISignatureCaptureControl createSignatureCaptureControl( final SignatureCaptureControl aControl )
    {
        return new SignatureCaptureControlImpl( aControl );
    }

    /**
     * The name createdAnimationButtonControl, with its extra d, comes from the interface and must
     * match exactly for the override.
     */
    @Override
    public IAnimationButtonControl createdAnimationButtonControl( final AnimationButtonControl aControl )
    {
        return new AnimationButtonControlImpl( aControl );
    }

    /**
     * Image buttons use ImageButtonControlImpl, built from the model alone.
     */
    @Override
    public IImageButtonControl createImageButtonControl( final ImageButtonControl aControl )
    {
        return new ImageButtonControlImpl( aControl );
    }
}
