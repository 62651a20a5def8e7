/*
 * Callback that reports which bible menu entry was clicked, as an integer.
 */
package beldalin.biblediary.interfaces

interface BibleMenuClickedListener {
    fun onBibleMenuClicked(menuClicked: Int)
}
