/*
 * Declares the single entry point that fills a SignupDialog's dependencies.
 */
package com.alrovik.ui.signup;

@SuppressWarnings("unchecked")
public interface SignupDialog_GeneratedInjector {
  void injectSignupDialog(SignupDialog signupDialog);
}
