/*
 * Declares an empty package-private class with no members.
 */
package com.welrinia.nelson.graduateapp.component;

class EmptyPlaceholder {
}
