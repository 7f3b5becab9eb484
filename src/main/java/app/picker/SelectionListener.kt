package app.picker

interface SelectionListener {
    /**
     * callback for selection of item with checkbox
     *
     * @param selected is selected boolean
     */
    fun onSelectionChanged(selected: Boolean)
}
