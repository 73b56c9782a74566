/*
 * Unchecked exception type adding no members of its own to RuntimeException.
 */
package com.telrebex.clientvdsc.application.toolkit;

public class StringsServiceIsNotAvailableException extends RuntimeException {
}
