package net.tornerel.merchant.toolbox.utils

/** When the last accepted tap was, in SystemClock.elapsedRealtime() time; shared by the screens. */
var lastClickTime: Long = 0L
