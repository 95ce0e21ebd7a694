/*
 * Declares no clicks; the signup binding wires none either.
 */
package com.alrovik.ui.signup

interface SignupNavigator
