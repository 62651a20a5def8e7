/*
 * Gson type token that keeps the BibleDataResponse list element type at runtime.
 */
package beldalin.biblediary.view

import beldalin.biblediary.model.bibleData.BibleDataResponse
import com.google.gson.reflect.TypeToken

class BibleDiaryNewOfflineBibleDataType : TypeToken<List<out BibleDataResponse>>() {
}
