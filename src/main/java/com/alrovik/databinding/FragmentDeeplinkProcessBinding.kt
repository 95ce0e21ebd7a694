/*
 * Exposes no views; only the view model binds, under variable id 20.
 */
package com.alrovik.databinding

import android.view.View

class FragmentDeeplinkProcessBinding(root: View) : BoundLayout(root, 20)
