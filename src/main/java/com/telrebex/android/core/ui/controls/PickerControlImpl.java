/*
 * A button that opens a single-choice dialog listing PickerElement entries. A button click builds
 * an AlertDialog backed by PickerAdapter. Tapping a row calls onClick, which selects that index,
 * puts the element's text on the button, fires a value change event and closes the dialog.
 * m_choices is shared by the adapter and the selection methods. A negative index shows the
 * placeholder's text, or three spaces when there is no placeholder.
 */
package com.telrebex.android.core.ui.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.FontProvider;
import com.telrebex.android.core.ui.ScreenActivity;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.PickerElement;
import com.telrebex.application.toolkit.ui.platform.IPickerControl;

import java.util.ArrayList;

public class PickerControlImpl
    extends BackgroundButtonControlImpl
        implements IPickerControl,
            DialogInterface.OnClickListener
{
    // instance data
    private BackgroundImpl m_activeBackground;
    /**
     * -1 means nothing is selected.
     */
    private int m_selectedIndex = -1;

    private PickerElement m_placeHolder;
    private ArrayList<PickerElement> m_choices = new ArrayList<PickerElement>();
    private PickerAdapter m_adapter;

    public PickerControlImpl(final Control control)
    {
        super(control);

        m_adapter = new PickerAdapter();
    }

    @Override
    public int addElement(final PickerElement element)
    {
        m_choices.add(element);
        // Tells the adapter the list changed, so an open dialog shows the new row.
        m_adapter.notifyDataSetChanged();
        // Returns the count after adding, which is the new element's index plus one; the first add
        // returns 1.
        return m_choices.size();
    }

    @Override
    public void clearAll()
    {
        m_choices.clear();
        // After a clear, the index -1 passes the size check, so the placeholder text is shown
        // unless -1 was already selected.
        setSelectedIndex(-1);
    }

    @Override
    public void doneAddingElements()
    {
    }

    @Override
    public PickerElement getElement(final int index)
    {
        // Out-of-range indexes return null instead of throwing.
        return (index < 0 || index >= m_choices.size())
            ? null : m_choices.get(index);
    }

    @Override
    public int getSelectedIndex()
    {
        return m_selectedIndex;
    }

    @Override
    public int getSize()
    {
        return m_choices.size();
    }

    @Override
    public void setActiveBackground(final Background background)
    {
        m_activeBackground = (BackgroundImpl)background;
    }

    @Override
    public void setMenuItemLabel(final String text)
    {
        // this Android component does not use this member
    }

    @Override
    public void setPlaceHolder(final PickerElement placeHolder)
    {
        m_placeHolder = placeHolder;
    }

    @Override
    public void setSelectedIndex(final int index)
    {
        // Selection made from code does not fire a value change event; only dialog clicks do.
        setSelectedIndex(index, false);
    }

    private void setSelectedIndex(final int index, final boolean bFireEvent)
    {
        // A request for the current index, or for an index at or past the end, is ignored. With 3
        // choices, 3 is ignored and 1 shows choice 1's text. Any negative index passes and shows
        // the placeholder.
        if (m_selectedIndex != index && index < m_choices.size())
        {
            m_selectedIndex = index;

            if (m_selectedIndex >= 0)
                setText(m_choices.get(m_selectedIndex).getText());
            else
                setText((m_placeHolder != null) ? m_placeHolder.getText() : "   ");

            if (bFireEvent)
                m_control.fireControlValueChangeEvent(1);
        }
    }

    /*
    * Android specific implementation
    * ----------------------------------------------------------------------- */

    private AlertDialog getPickerDialog()
    {
        // The dialog uses the current activity as its window context.
        final Activity currentActivity = ((ApplicationUI)m_control.
            getApplication().getUI()).getCurrentActivity();

        final AlertDialog.Builder builder =
            new AlertDialog.Builder(currentActivity);
        // The adapter supplies the rows and this class receives the row clicks.
        builder.setAdapter(m_adapter, this);

        final AlertDialog dialog = builder.create();

        // The title feature is removed before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The screen activity is told which dialog is open.
        if (currentActivity instanceof ScreenActivity)
            ((ScreenActivity)currentActivity).setCurrentDialog(dialog);

        return dialog;
    }

    private String[] getChoices()
    {
        final String [] list = new String[m_choices.size()];

        int index = 0;
        for (PickerElement element : m_choices)
            list[index++] = element.getText();

        return list;
    }

    /*
    * DialogInterface.OnClickListener
    * ----------------------------------------------------------------------- */

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which)
    {
        // which is the tapped row's position, and that is also its index in m_choices.
        setSelectedIndex(which, true);

        // close dialog
        dialogInterface.dismiss();
    }

    @Override
    public void onButtonClick()
    {
        super.onButtonClick();

        // A new dialog is built on every click, so it always reflects the current list and
        // selection.
        final AlertDialog dialog = getPickerDialog();
        dialog.show();
    }

    private class PickerAdapter
        extends BaseAdapter
    {
        private LayoutInflater m_inflater = (LayoutInflater)getContext().
            getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        @Override
        public int getCount()
        {
            return m_choices.size();
        }

        @Override
        public Object getItem(final int position)
        {
            return null;
        }

        @Override
        public long getItemId(final int position)
        {
            return position;
        }
    
        @Override
        public View getView(final int position, View view, final ViewGroup viewGroup)
        {
            // An unstyled recycled row view is reused; a row is inflated when none is supplied or
            // the supplied one was styled.
            if (view == null || view.getTag() != null)
                view = m_inflater.inflate(android.R.layout.select_dialog_singlechoice,
                    null);

            final PickerElement element = m_choices.get(position);

            final CheckedTextView textView =
                ((CheckedTextView)view.findViewById(android.R.id.text1));
            textView.setText(element.getText());
            // Only the selected row is shown as checked.
            textView.setChecked(position == m_selectedIndex);

            final ApplicationFont font = element.getFont();
            if (font != null)
            {
                // The font size is applied in scaled pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font.getSize());

                int paintFlags = textView.getPaintFlags();

                // Underline and strike-through are each set or cleared from the font.
                paintFlags = (font.isUnderlined())
                    ? paintFlags | Paint.UNDERLINE_TEXT_FLAG
                    : paintFlags & ~Paint.UNDERLINE_TEXT_FLAG;

                paintFlags = (font.isStrikeThrough())
                    ? paintFlags | Paint.STRIKE_THRU_TEXT_FLAG
                    : paintFlags & ~Paint.STRIKE_THRU_TEXT_FLAG;

                textView.setPaintFlags(paintFlags);

                textView.setTypeface(FontProvider.getTypeFaceForFont(font), FontProvider.getStyleForFont(font));
            }

            if (element.getForeColor() != null)
                textView.setTextColor(element.getForeColor().getValue());

            if (element.getBackColor() != null)
                textView.setBackgroundColor(element.getBackColor().getValue());

            if (element.getBackground() != null)
                textView.setBackgroundDrawable(((BackgroundImpl)
                    element.getBackground()).getDrawable());

            // A styled row is tagged TRUE so getView will not reuse it for another position. A
            // plain row is tagged null and can be recycled, because none of its defaults were
            // changed.
            view.setTag((font != null || element.getForeColor() != null
                || element.getBackColor() != null || element.getBackground() != null)
                ? Boolean.TRUE : null);

            return view;
        }
    }
}
