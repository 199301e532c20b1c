package app.callmenu.ui

/**
 * Check state of a row in SelectBottomSheetDialog; DISABLED rows show but cannot be picked.
 */
enum class ELCheckBoxState {
    CHECKED,
    UNCHECKED,
    DISABLED,
}
