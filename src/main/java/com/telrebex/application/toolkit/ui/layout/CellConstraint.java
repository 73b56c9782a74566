/*
 * Turns a comma-separated list of key=value settings into grid-cell placement values. The
 * constructors set fixed defaults for position, insets and anchor, then apply the parsed string.
 * parseEncoding splits that string at commas, and processArg handles each setting in order, so a
 * later setting overrides an earlier one. processArg adjusts the anchor and fill bit masks, or
 * stores span and minimum sizes, and throws on any setting it cannot read.
 */
package com.telrebex.application.toolkit.ui.layout;

import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.common.toolkit.bl.FormatException;
import com.telrebex.common.toolkit.bl.StringTokenizer;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * This class extends GridBagConstraints to provide an easier way to 
 * specify parameters.
 *
 */
public class CellConstraint extends GridBagConstraints {
	public static final Tag CENTER = new Tag( "center" );
	public static final Tag LEFT = new Tag( "left" );
	public static final Tag RIGHT = new Tag( "right" );
	public static final Tag BOTTOM = new Tag( "bottom" );
	public static final Tag MIDDLE = new Tag( "middle" );
	public static final Tag TOP = new Tag( "top" );
	public static final Tag FILL = new Tag( "fill" );
	public static final Tag PREF = new Tag( "pref" );
	public static final Tag ALIGN = new Tag( "align" );
	public static final Tag VALIGN = new Tag( "valign" );
	public static final Tag HALIGN = new Tag( "halign" );
	public static final Tag VFILL = new Tag( "vfill" );
	public static final Tag HFILL = new Tag( "hfill" );
	public static final Tag COLSPAN = new Tag( "colSpan" );
	public static final Tag ROWSPAN = new Tag( "rowSpan" );
	public static final Tag LINESPAN = new Tag( "lineSpan" );
	public static final Tag PREFHEIGHT = new Tag( "prefHeight" );
	public static final Tag PREFWIDTH = new Tag( "prefWidth" );
	
	/**
	 * Keys on the left of "=" are looked up in TAGS and values on the right in VALUES; a lookup
	 * that matches nothing yields null.
	 */
	protected static final Tag[] VALUES = { CENTER, LEFT, RIGHT, 
		BOTTOM, MIDDLE, TOP, FILL, PREF };
	protected static final Tag[] TAGS = { ALIGN, VALIGN, HALIGN, 
		VFILL, HFILL,
		COLSPAN, ROWSPAN, LINESPAN, PREFHEIGHT, PREFWIDTH };
	
	protected static Tag getTagValue( String key ) {
		for( int i = 0; i < VALUES.length; ++i ) {
			if( VALUES[i].isTheSame( key ) ) {
				return VALUES[i];
			}
		}
		return null;
	}
	
	protected static Tag getTag( String key ) {
		for( int i = 0; i < TAGS.length; ++i ) {
			if( TAGS[i].isTheSame( key ) ) {
				return TAGS[i];
			}
		}
		return null;
	}
	
	/**
	 * Anchor 16 is the 0x10 bit that processArg sets for halign=left, with both vertical bits
	 * clear; zero weights keep the cell from taking extra space until setXFill or setYFill is
	 * called.
	 */
	public CellConstraint( int x, int y, int top, int left, int bottom, int right ) {
	 	super();
		m_fill = 0;
		m_gridx = x;
		m_gridy = y;
		m_weightx = 0;
		m_weighty = 0;
		m_insets = new Border( top, left, bottom, right );
		m_anchor = 16;
	}
	
	public void setXFill( boolean truth )	{
		m_weightx = ( truth )? 1 : 0;
	}
	
	public void setYFill( boolean truth )	{
		m_weighty = ( truth )? 1 : 0;
	}
	
	/**
	 * With null args only the defaults above apply; otherwise the tokens are joined with no
	 * separator before parsing.
	 */
	public CellConstraint( int x, int y, 
							int top, int left, int bottom, int right,
							String args) {
		this( x, y, top, left, bottom, right );
		if( args != null ) {
			StringBuffer b = new StringBuffer();
			StringTokenizer work = new StringTokenizer( args );
			while( work.hasMoreTokens() ) {
				b.append( work.nextToken()  );
			} 
			parseEncoding( b.toString(), this );
		} 
	}

	private static void parseEncoding( String in, GridBagConstraints gc ) {
		String[] args = StringTools.splitString( in, "," );
		for( int i = 0; i < args.length; ++i ) {
			processArg( args[i], gc );
		} 		
	}
	
	/**
	 * Starts from a plain GridBagConstraints, so this constructor's anchor and insets defaults do
	 * not apply here.
	 */
	public static GridBagConstraints parseConstraints( String in ) {
		GridBagConstraints result = new GridBagConstraints();
		parseEncoding( in, result );
		return result;
	}
	
	public int ColSpan() {
		return m_gridwidth;
	}
	
	public int RowSpan() {
		return m_gridheight;
	}
	
	/**
	 * Example: "colSpan=2" sets gridwidth to 2; "valign=bottom" on anchor 0x10 gives (0x10 &
	 * ~0x03) | 2 = 0x12.
	 */
	private static void processArg( String arg, GridBagConstraints gc ) {
		boolean success = true;
		String [] subargs = StringTools.splitString( arg, "=" );
		if( subargs.length == 2 ) {
			Tag tag = getTag( subargs[0] );
			if( tag != null ) {
				Tag val = getTagValue( subargs[1] );
				// align=fill is handled as hfill=fill; any other align value is handled as valign.
				if( tag == ALIGN ) {
					tag = ( val == FILL )? HFILL : VALIGN;
				}
				if( tag == VALIGN ) {
					//  clear vertical values
					gc.m_anchor &= ~0x03;
					// Any value other than bottom or top, including middle or an unmatched one,
					// leaves both vertical bits clear.
					if( val == BOTTOM ) {
						gc.m_anchor |= 2;
					} else if( val == TOP ) {
						gc.m_anchor |= 1;
					}
				} else if( tag == HALIGN ) {
					//  clear horizontal values
					gc.m_anchor &= ~0x30;
					if( val == LEFT ) {
						gc.m_anchor |= 0x10;
					} else if( val == RIGHT ) {
						gc.m_anchor |= 0x20;
					}
				} else if( tag == VFILL || tag == HFILL ) {
					// Any value other than fill clears the fill bit for that direction.
					if( val == FILL ) {
						if( tag == VFILL ) {
							gc.m_fill |= 0x200;
						} else {
							gc.m_fill |= 0x100;
						}
					} else {
						if( tag == VFILL ) {
							gc.m_fill &= ~0x200;
						} else {
							gc.m_fill &= ~0x100;							
						}
					}
				} else {
					try {
						int iVal = Platform.parseInt( subargs[1] );
						// Negative numbers are ignored silently, while text that cannot be parsed
						// ends in the exception below.
						if( iVal >= 0 ) {
							if( tag == COLSPAN ) {
								gc.m_gridwidth = iVal;
							} else if( tag == ROWSPAN ||
									tag == LINESPAN ) {
								gc.m_gridheight = iVal;
							} else if( tag == PREFHEIGHT ) {
								gc.m_minHeight = iVal;
							} else if( tag == PREFWIDTH ) {
								gc.m_minWidth = iVal;
							}
						}
					} catch( FormatException ex ) {
						success = false;						
					}
				} 
			} else {
				success = false;
			}
		} else {
			success = false;
		}
		// Settings before the failing one have already been written to gc and are not rolled back.
		if( !success ) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException( "Invalid constraint argument: " + arg );
		}
	}
}
