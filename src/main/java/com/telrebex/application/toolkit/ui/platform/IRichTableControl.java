/*
 * Same contract as IRichTableCanvasControl under a separate type, with no added members.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IRichTableControl extends IRichTableCanvasControl
{
}
