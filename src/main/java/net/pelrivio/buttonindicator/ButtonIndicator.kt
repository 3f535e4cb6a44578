package net.pelrivio.buttonindicator

/**
 * button indicator / tab
 *
 */

class ButtonIndicator {
    /**
     * Where a tab button sits in its row: first, inner or last.
     */
    enum class TabButtonType {
        /**
         * Start
         */
        START,

        /**
         * Middle
         */
        MIDDLE,

        /**
         * End
         */
        END
    }
}
