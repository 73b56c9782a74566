/*
 * Last-in-first-out stack on top of an array, with the last element as the top; peek returns null
 * when nothing is stored.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.common.core.bl.ArrayImpl;

public class Stack extends ArrayImpl {

  public Object push (Object element) {
    add (element);
    return element;
  }

  public Object pop () {
    int length = size ();
    Object obj = peek ();
    remove (length - 1);
    return obj;
  }

  public Object peek () {
    int length = size ();
    return (length == 0) ? null : getElement (length - 1);
  }

  public boolean empty () {
    return (size () == 0);
  }

}
