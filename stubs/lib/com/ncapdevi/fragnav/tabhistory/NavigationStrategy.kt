// Stand-in for FragNav's tab history strategies (com.ncapdevi:frag-nav 3.x, not served): the
// stand-in controller keeps no history, so a strategy only holds what it is given.
package com.ncapdevi.fragnav.tabhistory

import com.ncapdevi.fragnav.FragNavSwitchController

sealed class NavigationStrategy

class UniqueTabHistoryStrategy(val fragNavSwitchController: FragNavSwitchController) : NavigationStrategy()
