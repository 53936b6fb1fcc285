/*
 * Checkbox callback that adds its code to the shared selected list when passed true and removes
 * one occurrence of it when passed false.
 */
package app.schedule

internal class AppSelectionCallback(
    private val selected: MutableList<String>,
    code: String
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        setSelected(p1)
    }

    private val code: String

    fun setSelected(checked: Boolean) =
        if (checked) {
            selected.add(code)
        } else {
            selected.remove(code)
        }

    init {
        this.code = code
    }
}
