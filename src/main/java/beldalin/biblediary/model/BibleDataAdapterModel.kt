/*
 * Holds one bible entry's title, reference and content, each nullable.
 */
package beldalin.biblediary.model

data class BibleDataAdapterModel(var title: String?, var reference: String?, var content: String?)
