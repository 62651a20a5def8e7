/*
 * Declares a class that has no members and does nothing on its own.
 */
package beldalin.biblediary.viewmodel

class MyDownloadsViewModel
