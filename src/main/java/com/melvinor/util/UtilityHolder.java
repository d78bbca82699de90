/*
 * Declares an empty final class with no members, so it cannot be extended.
 */
package com.melvinor.util;

public final class UtilityHolder {
}
