package com.alrovik.ui.base;

import androidx.lifecycle.ViewModel;

/**
 * The view model every screen's view model extends: it holds the screen as its navigator, which
 * the layout's click bindings call.
 */
public class BaseViewModel<N> extends ViewModel {
    private N navigator;

    public N getNavigator() {
        return navigator;
    }

    public void setNavigator(N navigator) {
        this.navigator = navigator;
    }
}
