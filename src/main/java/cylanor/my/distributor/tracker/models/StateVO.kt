package cylanor.my.distributor.tracker.models

data class StateVO(val name: String?, var selected: Boolean?) {
    /**
     * Returns the nullable flag as is; null is not turned into false.
     */
    fun isSelected(): Boolean? {
        return selected
    }

    // Primitive overload next to the generated nullable setter
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
