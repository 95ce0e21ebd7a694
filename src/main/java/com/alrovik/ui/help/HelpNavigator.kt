/*
 * Declares nothing; the help layout's binding wires no clicks to it.
 */
package com.alrovik.ui.help

interface HelpNavigator
