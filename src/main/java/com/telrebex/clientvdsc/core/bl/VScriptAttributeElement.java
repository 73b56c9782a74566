/*
 * Tracks one attribute's original and current string values.
 */
package com.telrebex.clientvdsc.core.bl;

class VScriptAttributeElement
{
  private String m_old;
  private String m_new;

  VScriptAttributeElement(String value)
  {
    this.m_new = (this.m_old = value);
  }

  String getValue() {
    return this.m_new;
  }

  void setValue(String value) {
    // Keeps the old reference when the value is equal, so the reference check in isUpdated sees no
    // change: with old "A", setting "A" gives false and setting "B" gives true.
    this.m_new = (((this.m_old == value) || ((this.m_old != null) && (this.m_old.equals(value)))) ? this.m_old : value);
  }

  void reset()
  {
    this.m_new = this.m_old;
  }

  boolean isUpdated()
  {
    return this.m_old != this.m_new;
  }

  boolean isSet() {
    return (this.m_old != null) || (this.m_new != null);
  }
}
