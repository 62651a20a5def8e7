/*
 * Callback that reports whether the on-screen keyboard opened, and its height.
 */
package beldalin.biblediary.interfaces

interface KeyboardApperanceListener {
    fun OnKeyBoardAppear(isOpen: Boolean, keyboardHeight: Int)
}
