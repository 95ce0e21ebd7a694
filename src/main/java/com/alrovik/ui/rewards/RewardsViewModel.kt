/*
 * Holds only the rewards screen's navigator; it loads no data.
 */
package com.alrovik.ui.rewards

import com.alrovik.ui.base.BaseViewModel

class RewardsViewModel : BaseViewModel<RewardsNavigator>()
