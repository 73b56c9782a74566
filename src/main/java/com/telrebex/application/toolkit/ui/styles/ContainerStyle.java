package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.FontSupport;
import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * A class that represents the style of a container.
 * It is regarded like a Factory of the main available styles.
 *
 */
public class ContainerStyle extends VisualStyle implements ContainerStyleCallback {

   /**
    * Held only until initialize() fires it once, then cleared.
    */
   private ContainerStyleListener m_listener;

   /**
    * The container's background and font are stored here, not in a visual element, because the
    * super call passes none.
    */
   private Background m_background;
   private ApplicationFont m_font;

   /** The facility to get a clear reference to the style associated to the <code>Button</code> control. */
   public final ButtonStyle BUTTON;

   /** The facility to get a clear reference to the style associated to the <code>Label</code> control. */
   public final LabelStyle LABEL;

   /** The facility to get a clear reference to the style associated to the <code>TextField</code> control. */
   public final TextFieldStyle TEXTFIELD;

   /** The facility to get a clear reference to the style associated to the <code>Table</code> control. */
   public final TableStyle TABLE;

   /** The facility to get a clear reference to the style associated to the <code>RichTable</code> control. */
   public final RichTableStyle RICH_TABLE;

   /** The facility to get a clear reference to the style associated to the <code>MessageBox</code> control. */
   public final MessageBoxStyle MESSAGE_BOX;

   /** The facility to get a clear reference to the style associated to the <code>BarChart</code> control. */
   public BarChartStyle BarChart;

   /** The facility to get a clear reference to the style associated to the <code>BarGauge</code> control. */
   public BarGaugeStyle BarGauge;

   /** The facility to get a clear reference to the style associated to the <code>Breadcrumbs</code> control. */
   public BreadcrumbsStyle Breadcrumbs;

   /** The facility to get a clear reference to the style associated to the <code>Browser</code> control. */
   public BrowserStyle Browser;

   /** The facility to get a clear reference to the style associated to the <code>BackgroundButton</code> control. */
   public BackgroundButtonStyle BackgroundButton;

   /** The facility to get a clear reference to the style associated to the <code>ButtonStyle</code> control. */
   public ButtonStyle Button;

   /** The facility to get a clear reference to the style associated to the <code>CheckBox</code> control. */
   public CheckBoxStyle CheckBox;

   /** The facility to get a clear reference to the style associated to the <code>ComboBox</code> control. */
   public ComboBoxStyle ComboBox;

   /** The facility to get a clear reference to the style associated to the <code>DateBox</code> control. */
   public DateStyle DateBox;

   /** The facility to get a clear reference to the style associated to the <code>Drum</code> control. */
   public DrumStyle Drum;

   /** The facility to get a clear reference to the style associated to the <code>Flipper</code> control. */
   public FlipperStyle Flipper;

   /** The facility to get a clear reference to the style associated to the <code>Label</code> control. */
   public LabelStyle Label;

   /** The facility to get a clear reference to the style associated to the <code>RichLabel</code> control. */
   public RichLabelStyle RichLabel;

   /** The facility to get a clear reference to the style associated to the <code>LineChart</code> control. */
   public LineChartStyle LineChart;

   /** The facility to get a clear reference to the style associated to the <code>Link</code> control. */
   public LinkStyle Link;

   /** The facility to get a clear reference to the style associated to the <code>MessageBox</code> control. */
   public MessageBoxStyle MessageBox;

   /** The facility to get a clear reference to the style associated to the <code>MultiChoice</code> control. */
   public MultiChoiceStyle MultiChoice;
  
   /** The facility to get a clear reference to the style associated to the <code>MediaControl</code> control. */
   public MediaControlStyle MediaControl;

   /** The facility to get a clear reference to the style associated to the <code>PieChart</code> control. */
   public PieChartStyle PieChart;

   /** The facility to get a clear reference to the style associated to the <code>Picker</code> control. */
   public PickerStyle Picker;
   
   /** The facility to get a clear reference to the style associated to the <code>DatePicker</code> control. */
   public DatePickerStyle DatePicker;
   
   /** The facility to get a clear reference to the style associated to the <code>ProgressBar</code> control. */
   public ProgressBarStyle ProgressBar;

   /** The facility to get a clear reference to the style associated to the <code>RichTable</code> control. */
   public RichTableStyle RichTable;

   /** The facility to get a clear reference to the style associated to the <code>SectionedTable</code> control. */
   public SectionedTableStyle SectionedTable;
   
   /** The facility to get a clear reference to the style associated to the <code>Section</code> control. */
   public SectionStyle Section;

   /** The facility to get a clear reference to the style associated to the <code>Status</code> control. */
   public StatusStyle Status;

   /** The facility to get a clear reference to the style associated to the <code>TableView</code> control. */
   public TableViewStyle TableView;

   /** The facility to get a clear reference to the style associated to the <code>TabbedPanel</code> control. */
   public TabbedPanelStyle TabbedPanel;

   /** The facility to get a clear reference to the style associated to the <code>Table</code> control. */
   public TableStyle Table;

   /** The facility to get a clear reference to the style associated to the <code>TextArea</code> control. */
   public TextAreaStyle TextArea;

   /** The facility to get a clear reference to the style associated to the <code>TextField</code> control. */
   public TextFieldStyle TextField;

   /** The facility to get a clear reference to the style associated to the <code>TitleBar</code> control. */
   public TitleBarStyle TitleBar;

   /** The facility to get a clear reference to the style associated to the <code>ToolBar</code> control. */
   public ToolBarStyle ToolBar;

   /**
    * Builds one style of each control type under that type's default NAME, so every container owns
    * its own independent set of control styles.
    */
   public ContainerStyle(UIApplication app, String strName) {
      // Null visual element: a container has no per-state colors, unlike ControlStyle.
      super(app, strName, null);
      // The mixed-case fields must be set before the upper-case finals below, which copy them.
      // Reversing the order would leave the finals null.
      BarChart = new BarChartStyle(app);
      BarGauge = new BarGaugeStyle(app);
      Breadcrumbs = new BreadcrumbsStyle(app);
      Browser = new BrowserStyle(app);
      BackgroundButton = new BackgroundButtonStyle(app);
      Button = new ButtonStyle(app);
      CheckBox = new CheckBoxStyle(app);
      ComboBox = new ComboBoxStyle(app);
      DateBox = new DateStyle(app);
      Drum = new DrumStyle(app);
      Flipper = new FlipperStyle(app);
      Label = new LabelStyle(app);
      RichLabel = new RichLabelStyle(app);
      LineChart = new LineChartStyle(app);
      Link = new LinkStyle(app);
      MessageBox = new MessageBoxStyle(app);
      MultiChoice = new MultiChoiceStyle(app);
      MediaControl = new MediaControlStyle(app);
      PieChart = new PieChartStyle(app);
      Picker = new PickerStyle(app);
      DatePicker = new DatePickerStyle(app);
      ProgressBar = new ProgressBarStyle(app);
      RichTable = new RichTableStyle(app);
      SectionedTable = new SectionedTableStyle(app);
      Section = new SectionStyle(app);
      Status = new StatusStyle(app);
      TableView = new TableViewStyle(app);
      TabbedPanel = new TabbedPanelStyle(app);
      Table = new TableStyle(app);
      TextArea = new TextAreaStyle(app);
      TextField = new TextFieldStyle(app);
      TitleBar = new TitleBarStyle(app);
      ToolBar = new ToolBarStyle(app);

      // populate the facility variables
      BUTTON = Button;
      // The finals alias these instances only at construction. Reassigning a public field such as
      // Label later does not update LABEL.
      LABEL = Label;
      TEXTFIELD = TextField;
      TABLE = Table;
      RICH_TABLE = RichTable;
      MESSAGE_BOX = MessageBox;
   }

   /**
    * Gets the background of the container.
    *
    * @return the background of the container.
    */
   public final Background getBackground() {
      return this.m_background;
   }

   /**
    * Sets the background of the container.
    *
    * @param bkg
    *           the background of the container.
    */
   public final void setBackground(Background bkg) {
      this.m_background = bkg;
   }

   /**
    * Gets the font of the container.
    *
    * @return the font of the container.
    */
   public final ApplicationFont getFont() {
      // Returns a new copy on each call, so edits to the result do not affect this container; use
      // setFont to change it.
      return new ApplicationFont(m_font);
   }

   /**
    * Sets the font of the container.
    *
    * @param font
    *           the font of the container.
    */
   public final void setFont(ApplicationFont font) {

      // Merges the request with the current font through FontSupport.apply. A null result leaves
      // the current font unchanged.
      final ApplicationFont desired = FontSupport.apply(font, m_font, true);
      if (desired != null) {
         this.m_font = desired;
      }

   }

   /**
    * Returns the loaded native container as a whole; control styles instead pick their own field
    * from it.
    */
   @Override
   protected VisualStyle getNativeStyle() {
      return loadNativeStyle();
   }

   /**
    * Does nothing in this class.
    */
   protected void destroy() {
   }

   /**
    * Returns this instance typed as ContainerStyle.
    */
   protected ContainerStyle _I_ContainerStyle() {
      return this;
   }

   /* (non-Javadoc)
    * @see com.telrebex.application.toolkit.ui.styles.ContainerStyleCallback#initialize()
    */
   @Override
   public final void initialize() {
      // One-shot: the listener is notified and then dropped, so a second initialize() does
      // nothing. With no listener set, it does nothing at all.
      if (m_listener != null) {
         m_listener.onStyleCreation(this);
         // Reached only after the callback returns. If onStyleCreation throws, the listener is
         // kept and a later call tries again.
         m_listener = null;
      }
   }

   /* (non-Javadoc)
    * @see com.telrebex.application.toolkit.ui.styles.ContainerStyleCallback#setListener(com.telrebex.application.toolkit.ui.styles.ContainerStyleListener)
    */
   @Override
   public final void setListener(ContainerStyleListener listener) {
      // Replaces any listener not yet fired. Passing null cancels the pending notification.
      m_listener = listener;
   }
}
