/*
 * Tests how TableLayout places components by column widths, row heights, spans, alignment and
 * fill. One helper adds a component with a preferred size and a constraint string. Another
 * compares a component's bounds as a single "x,y,w,h" string, so a failure shows all four numbers.
 * Each test fills a layout, lays it out in a container of fixed size and checks each component's
 * bounds.
 */
package com.telrebex.application.toolkit.ui.layout;

import static org.junit.Assert.assertEquals;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Rectangle;
import com.telrebex.application.toolkit.ui.control.RichTableLayoutComponent;
import com.telrebex.application.toolkit.ui.control.RichTableLayoutContainer;
import org.junit.Test;

public class TableLayoutTest
{
    private static RichTableLayoutComponent add(TableLayout layout, int w, int h, String constraints)
    {
        RichTableLayoutComponent c = new RichTableLayoutComponent();
        c.setPreferredDimensions(new Dimension(w, h));
        layout.addLayoutComponent(c, constraints);
        return c;
    }

    private static void assertPlaced(ILayoutComponent c, int x, int y, int w, int h)
    {
        assertEquals(x + "," + y + "," + w + "," + h,
            c.getX() + "," + c.getY() + "," + c.getWidth() + "," + c.getHeight());
    }

    @Test
    public void columnsSpansAnchorsAndFill()
    {
        // The 2 shows up in the results as a 2 px gap between columns: column 2 gets 200 - 30 - 2
        // - 50 - 2 = 116.
        TableLayout layout = new TableLayout(null, 2, 0);
        RichTableLayoutContainer target = new RichTableLayoutContainer();
        target.setComponentSize(200, 100);
        layout.setColumnWidth(0, 1, 30);   // fixed
        layout.setColumnWidth(1, 2, 25);   // 25 % of 200
        layout.setColumnWidth(2, 0, 1);    // takes the rest
        // Constraint strings take spaces around "=" (compare c) and commas between keys.
        RichTableLayoutComponent a = add(layout, 10, 10, "hfill=fill");
        RichTableLayoutComponent b = add(layout, 20, 10, "halign=right");
        RichTableLayoutComponent c = add(layout, 5, 10, "hfill = fill");
        assertEquals(1, layout.startNewRow());
        RichTableLayoutComponent d = add(layout, 10, 10, "colspan=2,hfill=fill");
        RichTableLayoutComponent e = add(layout, 6, 4, "halign=center");
        layout.layoutContainer(target);

        assertPlaced(a, 0, 0, 30, 10);
        // b is right-aligned in column 1, which runs from 32 to 82, so x = 82 - 20 = 62; the 10 px
        // row height centres nothing.
        assertPlaced(b, 62, 0, 20, 10);
        assertPlaced(c, 84, 0, 116, 10);
        // d spans columns 0 and 1 and fills them: 30 + 2 + 50 = 82.
        assertPlaced(d, 0, 10, 82, 10);
        // e is centred in column 2: x = 84 + (116 - 6) / 2 = 139, and y = 10 + (10 - 4) / 2 = 13,
        // so vertical centring is the default.
        assertPlaced(e, 139, 13, 6, 4);
        assertEquals(116, layout.getColumnWidth(2));
        assertEquals("3x2", layout.getLayoutGridDimension(target).m_width + "x"
            + layout.getLayoutGridDimension(target).m_height);

        // AdjustForGravity moves a rectangle to fit the current size under b's right alignment: x
        // = 62 + 20 - 8 = 74, and y = 0 + (10 - 6) / 2 = 2, centred.
        GridBagConstraints gb = layout.getConstraints(b);
        gb.setCurrWidth(8);
        gb.setCurrHeight(6);
        Rectangle r = new Rectangle(62, 0, 20, 10);
        layout.AdjustForGravity(gb, r);
        assertEquals(74, r.m_x);
        assertEquals(2, r.m_y);
    }

    @Test
    public void rowspanWeightedRowAndHiddenChild()
    {
        TableLayout layout = new TableLayout(null, 0, 1);
        RichTableLayoutContainer target = new RichTableLayoutContainer();
        target.setComponentSize(100, 60);
        // On an empty layout startNewRow returns 0, so no empty row is left in front.
        assertEquals(0, layout.startNewRow());
        RichTableLayoutComponent a = add(layout, 10, 20, "rowspan=2, vfill=fill");
        RichTableLayoutComponent b = add(layout, 20, 4, "valign=bottom");
        assertEquals(1, layout.startNewRow());
        RichTableLayoutComponent c = add(layout, 10, 8, "halign=right");
        assertEquals(2, layout.startNewRow());
        RichTableLayoutComponent hidden = new RichTableLayoutComponent()
        {
            public boolean isComponentVisible()
            {
                return false;
            }
        };
        hidden.setPreferredDimensions(new Dimension(30, 30));
        // The hidden child takes no room: the 30 by 30 size counts neither in the preferred size
        // nor in the placement.
        layout.addLayoutComponent(hidden, "");
        // The row started here has a weight of 1 and takes the spare height, yet d stays at the
        // row's top because of valign=top.
        layout.setRowHeight(layout.startNewRow(), 0, 1);
        RichTableLayoutComponent d = add(layout, 15, 12, "valign=top");

        Dimension pref = layout.preferredLayoutDimensions(target);
        // The width is 15 for column 0 (d, the widest visible there) plus 20 for b; the hidden
        // child's 30 would otherwise win.
        assertEquals(35, pref.m_width);
        // The height is d's top of 21 plus its 12.
        assertEquals(33, pref.m_height);
        layout.layoutContainer(target);
        assertPlaced(a, 0, 0, 10, 20);
        assertPlaced(b, 15, 3, 20, 4);
        // c is right-aligned under column 1: x = 15 + 20 - 10 = 25.
        assertPlaced(c, 25, 10, 10, 8);
        assertPlaced(d, 0, 21, 15, 12);
        assertPlaced(hidden, 0, 0, 0, 0);
    }

    @Test
    public void rowWithHeightSetCountsAsBegun()
    {
        // As the article view builds its details: a 10 px spacer row, then the date's row.
        TableLayout layout = new TableLayout(null, 0, 0);
        RichTableLayoutContainer target = new RichTableLayoutContainer();
        target.setComponentSize(100, 60);
        // Giving row 0 a fixed height marks it as begun, so the next startNewRow gives 1 rather
        // than reusing row 0.
        layout.setRowHeight(0, 1, 10);
        int row = layout.startNewRow();
        assertEquals(1, row);
        layout.setRowHeight(row, 1, 17);
        RichTableLayoutComponent date = add(layout, 40, 5, "");
        layout.layoutContainer(target);
        // The date is centred in the 17 px row that starts at 10: y = 10 + (17 - 5) / 2 = 16.
        assertPlaced(date, 0, 16, 40, 5);
    }
}
