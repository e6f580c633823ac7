/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belnevex.hdb.activity;

class UnusedPlaceholder {}
