package com.telrebex.application.toolkit.ui;

/**
 * Specifies how the internal elements of a Container should be aligned vertically when a visual Container is larger
 * than the combined size of it's internal elements.
 */
public final class VerticalAlignmentType
{
    /**
     * The difference between two alignment values that are opposite to each other (TOP and BOTTOM).
     */
    private static final int OPPOSITE_AMOUNT = 2;

    /**
     * Align the controls along the top of the Container.
     */
    public static final int TOP = 0;

    /**
     * Align the controls in the center of the Container.
     */
    public static final int CENTER = 1;

    /**
     * Align the controls along the bottom of the Container.
     */
    public static final int BOTTOM = 2;

    /**
     * Compare two arguments to see if they are enumerated as opposite values.
     * @param valueA a value starting with zero of a existing Vertical Alignments
     * @param valueB a value starting with zero of a existing Vertical Alignments
     * @return true if the two alignments are opposite
     */
    public static boolean areOppositeAlignments(int valueA, int valueB)
    {
        // Only TOP (0) and BOTTOM (2) differ by exactly 2: |0 - 2| = 2 gives true, |1 - 2| = 1
        // gives false. Argument order does not matter. Pass only the defined constants, since
        // values outside 0..2 are not rejected.
        if (Math.abs(valueA - valueB) == OPPOSITE_AMOUNT)
        {
            return true;
        }
        return false;
    }
}
