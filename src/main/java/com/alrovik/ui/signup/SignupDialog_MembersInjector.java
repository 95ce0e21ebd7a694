/*
 * Implements Dagger's MembersInjector for SignupDialog: injectMembers takes a MyPreferences from
 * the stored provider and writes it straight into the dialog's myPreferences field.
 */
package com.alrovik.ui.signup;

import com.alrovik.data.local.my_preferences.MyPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignupDialog_MembersInjector implements MembersInjector<SignupDialog> {
  private final Provider<MyPreferences> myPreferencesProvider;

  public SignupDialog_MembersInjector(Provider<MyPreferences> myPreferencesProvider) {
    this.myPreferencesProvider = myPreferencesProvider;
  }

  public static MembersInjector<SignupDialog> create(
      Provider<MyPreferences> myPreferencesProvider) {
    return new SignupDialog_MembersInjector(myPreferencesProvider);
  }

  @Override
  public void injectMembers(SignupDialog instance) {
    // get() runs on every injectMembers call, so whether dialogs share one MyPreferences depends
    // on the provider.
    injectMyPreferences(instance, myPreferencesProvider.get());
  }

  // This is static, so callers can assign an already obtained MyPreferences without a provider,
  // and the target field must be visible within this package.
  public static void injectMyPreferences(SignupDialog instance, MyPreferences myPreferences) {
    instance.myPreferences = myPreferences;
  }
}
