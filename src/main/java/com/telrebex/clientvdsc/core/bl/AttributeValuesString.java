/*
 * Pairs a raw attribute string with its decoded object for sorting.
 */
package com.telrebex.clientvdsc.core.bl;

final class AttributeValuesString {

  final String m_string;
  final Object m_object;

  AttributeValuesString(String string, Object object) {
    m_string = string;
    m_object = object;
  }
}
